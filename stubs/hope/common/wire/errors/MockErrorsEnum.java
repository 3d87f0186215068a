// Stand-in for the maker's mock error codes (hope.common.wire), written from this library's callers.
package hope.common.wire.errors;

public enum MockErrorsEnum {
    OAS_FAIL_PARSER
}
