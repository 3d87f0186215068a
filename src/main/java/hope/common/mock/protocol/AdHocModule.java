/*
 * Module pairing an AdHocCollector with its Project, built by OAS2JavaRuntimeBridge.
 */
package hope.common.mock.protocol;

import hope.common.meta.project.Project;
import hope.common.service.Module;

public record AdHocModule(AdHocCollector service, Project project) implements Module<AdHocCollector> {
}
