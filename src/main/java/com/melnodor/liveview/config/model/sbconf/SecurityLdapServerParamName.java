/*
 * Enumerates the seven tokens a SecurityLdapServerParam name may take, covering principal lookup,
 * role lookup, root DN and password settings; each constant keeps its token so value() and
 * fromValue translate both ways.
 */
package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for security.ldap.server.param.name.
 */
@XmlType(name = "security.ldap.server.param.name")
@XmlEnum
public enum SecurityLdapServerParamName {

    @XmlEnumValue("principal-root")
    PRINCIPAL_ROOT("principal-root"),
    @XmlEnumValue("principal-search")
    PRINCIPAL_SEARCH("principal-search"),
    @XmlEnumValue("root-dn")
    ROOT_DN("root-dn"),
    @XmlEnumValue("password")
    PASSWORD("password"),
    @XmlEnumValue("role-root")
    ROLE_ROOT("role-root"),
    @XmlEnumValue("role-search")
    ROLE_SEARCH("role-search"),
    @XmlEnumValue("role-attribute")
    ROLE_ATTRIBUTE("role-attribute");
    private final String value;

    SecurityLdapServerParamName(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares with String.equals, so matching is case-sensitive and whole-token: "root-dn" gives
     * ROOT_DN, while "ROOT-DN" or null ends in IllegalArgumentException.
     */
    public static SecurityLdapServerParamName fromValue(String v) {
        for (SecurityLdapServerParamName c: SecurityLdapServerParamName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
