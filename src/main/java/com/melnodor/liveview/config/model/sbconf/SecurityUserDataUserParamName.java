package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * User data name.
 * 
 * <p>Java class for security.user-data.user.param.name.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="security.user-data.user.param.name">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="cn"/>
 *     &lt;enumeration value="role"/>
 *     &lt;enumeration value="password"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "security.user-data.user.param.name")
@XmlEnum
public enum SecurityUserDataUserParamName {

    /**
     * Each XmlEnumValue text must match its constructor argument so that JAXB binding and
     * fromValue agree.
     */
    @XmlEnumValue("cn")
    CN("cn"),
    @XmlEnumValue("role")
    ROLE("role"),
    @XmlEnumValue("password")
    PASSWORD("password");
    private final String value;

    SecurityUserDataUserParamName(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive lookup among "cn", "role" and "password". "CN" or null throws
     * IllegalArgumentException with the unmatched text as its message.
     */
    public static SecurityUserDataUserParamName fromValue(String v) {
        for (SecurityUserDataUserParamName c: SecurityUserDataUserParamName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
