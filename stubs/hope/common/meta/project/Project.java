// Stand-in for the maker's project descriptor (hope.common.meta), written from this library's callers.
package hope.common.meta.project;

import hope.common.meta.artifact.Artifact;

public class Project {

    private String apiRoot;

    private Artifact artifact;

    private String name;

    private String description;

    private String application;

    private String packageName;

    private String domain;

    private String module;

    public Artifact getArtifact() {
        return artifact;
    }

    public String getDomain() {
        return domain;
    }

    public Project setApiRoot(String apiRoot) {
        this.apiRoot = apiRoot;
        return this;
    }

    public Project setArtifact(Artifact artifact) {
        this.artifact = artifact;
        return this;
    }

    public Project setName(String name) {
        this.name = name;
        return this;
    }

    public Project setDescription(String description) {
        this.description = description;
        return this;
    }

    public Project setApplication(String application) {
        this.application = application;
        return this;
    }

    public Project setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public Project setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public Project setModule(String module) {
        this.module = module;
        return this;
    }
}
