// Stand-in for the maker's artifact coordinates (hope.common.meta), written from this library's callers.
package hope.common.meta.artifact;

public class Artifact {

    private String groupId;

    private String artifactId;

    public String getGroupId() {
        return groupId;
    }

    public String getArtifactId() {
        return artifactId;
    }
}
