// Stand-in for the maker's component field descriptor (hope.common.service), written from this library's callers.
package hope.common.service.api;

import hope.common.proto.swagger.JSONSchema;

import java.util.Map;

/**
 * One field of a component.
 */
public class ComponentItem {

    public enum Complex {
        SINGLE, LIST, MAP
    }

    private String fieldName;

    private String clzName;

    /**
     * Class of the values when the field is a map.
     */
    private String valueClzName;

    private Complex complex;

    private String discriminatorName;

    /**
     * Discriminator value to component class name.
     */
    private Map<String, String> polymorphicMapping;

    private JSONSchema schema;

    public String getFieldName() {
        return fieldName;
    }

    public String getClzName() {
        return clzName;
    }

    public String getValueClzName() {
        return valueClzName;
    }

    public Complex getComplex() {
        return complex;
    }

    public String getDiscriminatorName() {
        return discriminatorName;
    }

    public Map<String, String> getPolymorphicMapping() {
        return polymorphicMapping;
    }

    public JSONSchema getSchema() {
        return schema;
    }
}
