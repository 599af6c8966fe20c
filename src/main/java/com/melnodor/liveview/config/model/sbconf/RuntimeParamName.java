/*
 * Lists the tokens accepted by the required name attribute of RuntimeParam and maps each to a
 * constant; fromValue turns a token back into a constant, and value() gives the token out.
 */
package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for runtime.param.name.
 */
@XmlType(name = "runtime.param.name")
@XmlEnum
public enum RuntimeParamName {

    @XmlEnumValue("application-file")
    APPLICATION_FILE("application-file"),
    @XmlEnumValue("schema-max-size")
    SCHEMA_MAX_SIZE("schema-max-size"),
    @XmlEnumValue("now-implementation")
    NOW_IMPLEMENTATION("now-implementation");
    private final String value;

    RuntimeParamName(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive: "schema-max-size" yields SCHEMA_MAX_SIZE, while
     * "Schema-Max-Size" or null throws.
     */
    public static RuntimeParamName fromValue(String v) {
        for (RuntimeParamName c: RuntimeParamName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
