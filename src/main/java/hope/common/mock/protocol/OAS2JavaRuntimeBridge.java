/*
 * Reads a JSON document into an ApiHugCollector record, then converts it into an AdHocModule. The
 * module's collector holds the parsed services and components, and its Project copies every
 * ProjectView field. Both toModule overloads share one configured ObjectMapper and the same
 * converter and differ only in input type. Any failure while reading or converting is rethrown as
 * a HopeErrorDetailException with the OAS_FAIL_PARSER error and the original cause attached.
 */
package hope.common.mock.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;

import hope.common.api.exceptions.HopeErrorDetailException;
import hope.common.meta.artifact.Artifact;
import hope.common.meta.project.Project;
import hope.common.service.Module;
import hope.common.service.api.Component;
import hope.common.service.api.Service;
import hope.common.wire.errors.MockErrorsEnum;

import java.io.InputStream;
import java.util.Map;

import tools.jackson.databind.DeserializationFeature;
import tools.jackson.databind.ObjectMapper;
import tools.jackson.databind.json.JsonMapper;

/**
 * 适用于 OAS 重写
 */
public class OAS2JavaRuntimeBridge implements External2JavaRuntimeBridge {

    /**
     * Project section of the input; fields bind by record component name, and any that are absent
     * stay null.
     */
    public record ProjectView(String apiRoot, Artifact artifact, String name, String description, String application,
                              String packageName, String domain, String module) {
    }

    /**
     * Top-level shape of the input: a project object plus maps of components and services keyed by
     * name.
     */
    public record ApiHugCollector(ProjectView project, Map<String, Component> components, Map<String, Service> services) {
    }

    /**
     * Written output skips null values and empty contents. Reading ignores unknown properties and
     * any content after the first JSON value, so only the recognised fields are taken.
     */
    protected final ObjectMapper objectMapper = JsonMapper.builder()
            .changeDefaultPropertyInclusion(incl -> incl.withValueInclusion(JsonInclude.Include.NON_NULL))
            .changeDefaultPropertyInclusion(incl -> incl.withContentInclusion(JsonInclude.Include.NON_EMPTY))
            .disable(DeserializationFeature.FAIL_ON_TRAILING_TOKENS)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .build();

    private Module converter(ApiHugCollector apiHugCollector) {
        // AdHocCollector takes services first and components second, the reverse of the
        // ApiHugCollector component order.
        AdHocCollector service = new AdHocCollector(apiHugCollector.services(), apiHugCollector.components());
        var projectView = apiHugCollector.project();
        var project = new Project();
        project.setApiRoot(projectView.apiRoot());
        project.setArtifact(projectView.artifact());
        project.setName(projectView.name());
        project.setDescription(projectView.description());
        project.setApplication(projectView.application());
        project.setPackageName(projectView.packageName());
        project.setDomain(projectView.domain());
        project.setModule(projectView.module());
        return new AdHocModule(service, project);
    }

    @Override
    public Module toModule(InputStream inputStream) {
        try {
            ApiHugCollector apiHugCollector = objectMapper.readValue(inputStream, ApiHugCollector.class);
            return converter(apiHugCollector);
        } catch (Exception e) {
            throw HopeErrorDetailException.errorBuilder(MockErrorsEnum.OAS_FAIL_PARSER).setCause(e).build();
        }
    }

    @Override
    public Module toModule(String content) {
        try {
            ApiHugCollector apiHugCollector = objectMapper.readValue(content, ApiHugCollector.class);
            return converter(apiHugCollector);
        } catch (Exception e) {
            throw HopeErrorDetailException.errorBuilder(MockErrorsEnum.OAS_FAIL_PARSER).setCause(e).build();
        }
    }

}
