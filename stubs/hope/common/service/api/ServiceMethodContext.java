// Stand-in for the maker's operation key (hope.common.service), written from this library's callers.
package hope.common.service.api;

public record ServiceMethodContext(String service, String method, String path, Integer priority, String httpMethod) {
}
