// Stand-in for the maker's project identity (hope.common.meta), written from this library's callers.
package hope.common.meta.project;

public record ProjectIdentify(String domain, String artifactId, String groupId) {
}
