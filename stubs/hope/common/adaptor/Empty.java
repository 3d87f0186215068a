// Stand-in for the maker's "no response" marker (hope.common.adaptor), written from this library's callers.
package hope.common.adaptor;

public class Empty {
}
