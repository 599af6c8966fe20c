/*
 * Defines the four tokens accepted as the name of a SecurityParam entry under the security
 * element; value() returns the token and fromValue resolves it back.
 */
package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for security.param.name.
 */
@XmlType(name = "security.param.name")
@XmlEnum
public enum SecurityParamName {

    @XmlEnumValue("authentication-cache-timeout-ms")
    AUTHENTICATION_CACHE_TIMEOUT_MS("authentication-cache-timeout-ms"),
    @XmlEnumValue("perform-authentication")
    PERFORM_AUTHENTICATION("perform-authentication"),
    @XmlEnumValue("ldap-server-algorithm")
    LDAP_SERVER_ALGORITHM("ldap-server-algorithm"),
    @XmlEnumValue("localhost-only")
    LOCALHOST_ONLY("localhost-only");
    private final String value;

    SecurityParamName(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Each lookup walks all constants; "localhost-only" returns LOCALHOST_ONLY, and any other
     * string, null included, throws IllegalArgumentException with that string as message.
     */
    public static SecurityParamName fromValue(String v) {
        for (SecurityParamName c: SecurityParamName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
