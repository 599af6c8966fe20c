package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * ParamName for SSL authentication configuration.
 * 
 * <p>Java class for security.ssl-authentication.param.name.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="security.ssl-authentication.param.name">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="keystore"/>
 *     &lt;enumeration value="keystore-password"/>
 *     &lt;enumeration value="key-password"/>
 *     &lt;enumeration value="truststore"/>
 *     &lt;enumeration value="truststore-password"/>
 *     &lt;enumeration value="enabled"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "security.ssl-authentication.param.name")
@XmlEnum
public enum SecuritySslAuthenticationParamName {
    /**
     * Each XmlEnumValue must equal its constructor argument. JAXB reads and writes the annotation
     * text, while value() and fromValue use the field, so a mismatch would make the two disagree.
     */
    @XmlEnumValue("keystore")
    KEYSTORE("keystore"),
    @XmlEnumValue("keystore-password")
    KEYSTORE_PASSWORD("keystore-password"),
    @XmlEnumValue("key-password")
    KEY_PASSWORD("key-password"),
    @XmlEnumValue("truststore")
    TRUSTSTORE("truststore"),
    @XmlEnumValue("truststore-password")
    TRUSTSTORE_PASSWORD("truststore-password"),
    @XmlEnumValue("enabled")
    ENABLED("enabled");
    private final String value;

    SecuritySslAuthenticationParamName(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive lookup over the six constants, so "key-password" gives KEY_PASSWORD.
     * Any other text, including null, throws IllegalArgumentException carrying that text.
     */
    public static SecuritySslAuthenticationParamName fromValue(String v) {
        for (SecuritySslAuthenticationParamName c: SecuritySslAuthenticationParamName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
