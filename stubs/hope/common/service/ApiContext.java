// Stand-in for the maker's API context type (hope.common.service), written from this library's callers.
package hope.common.service;

public interface ApiContext {
}
