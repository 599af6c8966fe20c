package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for security.role.param.name.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="security.role.param.name">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="action"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "security.role.param.name")
@XmlEnum
public enum SecurityRoleParamName {

    @XmlEnumValue("action")
    ACTION("action");
    private final String value;

    SecurityRoleParamName(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the constructor string, so "action" gives ACTION but "Action"
     * throws. A null argument matches nothing and also ends in IllegalArgumentException.
     */
    public static SecurityRoleParamName fromValue(String v) {
        for (SecurityRoleParamName c: SecurityRoleParamName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
