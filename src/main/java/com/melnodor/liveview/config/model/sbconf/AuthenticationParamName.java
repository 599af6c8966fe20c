/*
 * Lists the five names an authentication param may carry, and JAXB maps each constant to its
 * XmlEnumValue string when it reads or writes the name attribute.
 */
package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for authentication.param.name.
 */
@XmlType(name = "authentication.param.name")
@XmlEnum
public enum AuthenticationParamName {

    @XmlEnumValue("enabled")
    ENABLED("enabled"),
    @XmlEnumValue("type")
    TYPE("type"),
    @XmlEnumValue("filepath")
    FILEPATH("filepath"),
    @XmlEnumValue("adminuser")
    ADMINUSER("adminuser"),
    @XmlEnumValue("adminpassword")
    ADMINPASSWORD("adminpassword");
    private final String value;

    AuthenticationParamName(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Checks each constant in declaration order with an exact, case-sensitive equals, so "Enabled"
     * or null matches nothing and throws an IllegalArgumentException holding the input.
     */
    public static AuthenticationParamName fromValue(String v) {
        for (AuthenticationParamName c: AuthenticationParamName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
