// Stand-in for the maker's date kind (hope.common.proto), written from this library's callers.
package hope.common.proto.swagger;

public enum DateTimeType {
    DATE, TIME, DATE_TIME
}
