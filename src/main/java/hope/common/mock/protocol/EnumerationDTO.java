/*
 * Mutable description of one enumeration value: a title, two descriptions, a deprecation flag, and
 * an int code and a string code. Jackson reads and writes the annotated fields directly. The
 * accessors take the field names without a get prefix. Each setter returns this so a value can be
 * built in one chain.
 */
package hope.common.mock.protocol;

import com.fasterxml.jackson.annotation.JsonProperty;

import hope.common.enumeration.Enumeration;

/**
 * 枚举类型
 */
public class EnumerationDTO implements Enumeration<EnumerationDTO> {

    /**
     * Annotated protected fields let Jackson bind them directly, independent of the accessor
     * names.
     */
    @JsonProperty
    protected String title;

    @JsonProperty
    protected String description;

    @JsonProperty
    protected String description2;

    /**
     * 是否废弃
     */
    @JsonProperty
    protected boolean deprecated;

    @JsonProperty
    protected int code;

    @JsonProperty
    protected String codeStr;

    public String title() {
        return title;
    }

    /**
     * Delegates to the interface's default emptiness check, so no field of this class affects the
     * result.
     */
    @Override
    public boolean empty() {
        return Enumeration.super.empty();
    }

    public boolean deprecated() {
        return deprecated;
    }

    public int code() {
        return code;
    }

    public String codeStr() {
        return codeStr;
    }

    public String description() {
        return description;
    }

    public String description2() {
        return description2;
    }

    public EnumerationDTO setTitle(String title) {
        this.title = title;
        return this;
    }

    public EnumerationDTO setDescription(String description) {
        this.description = description;
        return this;
    }

    public EnumerationDTO setDescription2(String description2) {
        this.description2 = description2;
        return this;
    }

    public EnumerationDTO setDeprecated(boolean deprecated) {
        this.deprecated = deprecated;
        return this;
    }

    public EnumerationDTO setCode(int code) {
        this.code = code;
        return this;
    }

    public EnumerationDTO setCodeStr(String codeStr) {
        this.codeStr = codeStr;
        return this;
    }

    /**
     * The printed form is the title alone, null if it was never set.
     */
    @Override
    public String toString() {
        return title;
    }

}
