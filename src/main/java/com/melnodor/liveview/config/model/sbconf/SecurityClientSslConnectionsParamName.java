/*
 * Holds the tokens allowed in the name attribute of a SecurityClientSslConnectionsParam; the
 * @XmlEnumValue annotations drive XML binding, and the stored value field repeats each token for
 * value() and fromValue.
 */
package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for security.client-ssl-connections.param.name.
 */
@XmlType(name = "security.client-ssl-connections.param.name")
@XmlEnum
public enum SecurityClientSslConnectionsParamName {

    @XmlEnumValue("require-client-authentication")
    REQUIRE_CLIENT_AUTHENTICATION("require-client-authentication"),
    @XmlEnumValue("cipher-suite")
    CIPHER_SUITE("cipher-suite");
    private final String value;

    SecurityClientSslConnectionsParamName(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Searches values() in order; a null or unknown token, such as "cipher-suites", falls through
     * to an IllegalArgumentException carrying that token.
     */
    public static SecurityClientSslConnectionsParamName fromValue(String v) {
        for (SecurityClientSslConnectionsParamName c: SecurityClientSslConnectionsParamName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
