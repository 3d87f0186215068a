// Stand-in for the maker's module contract (hope.common.service), written from this library's callers.
package hope.common.service;

import hope.common.meta.project.Project;

public interface Module<T extends Collector> {

    T service();

    Project project();
}
