// Stand-in for the maker's API component descriptor (hope.common.service), written from this library's callers.
package hope.common.service.api;

import hope.common.proto.constant.Meta;

import java.util.List;

/**
 * A class of the API: its fields, or its constants when it is an enum.
 */
public class Component {

    private boolean enumeration;

    private List<ComponentItem> items;

    private List<Meta> metas;

    public boolean isEnum() {
        return enumeration;
    }

    public Component setEnum(boolean enumeration) {
        this.enumeration = enumeration;
        return this;
    }

    public List<ComponentItem> getItems() {
        return items;
    }

    public List<Meta> getMetas() {
        return metas;
    }
}
