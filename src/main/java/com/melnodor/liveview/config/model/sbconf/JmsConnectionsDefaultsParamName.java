/*
 * Names accepted in the name attribute of a jms-connections-defaults param element.
 * JmsConnectionsDefaultsParam pairs one of these constants with a free-form string value, and
 * JmsConnectionsDefaults keeps a list of those params. JAXB binds through each XmlEnumValue, while
 * value() and fromValue convert the same strings by hand.
 */
package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "jms-connections-defaults.param.name")
@XmlEnum
public enum JmsConnectionsDefaultsParamName {

    @XmlEnumValue("provider-context-factory")
    PROVIDER_CONTEXT_FACTORY("provider-context-factory"),
    @XmlEnumValue("provider-url")
    PROVIDER_URL("provider-url"),
    @XmlEnumValue("connection-factory-name")
    CONNECTION_FACTORY_NAME("connection-factory-name"),
    @XmlEnumValue("jndi-security-principal")
    JNDI_SECURITY_PRINCIPAL("jndi-security-principal"),
    @XmlEnumValue("jndi-security-credentials")
    JNDI_SECURITY_CREDENTIALS("jndi-security-credentials"),
    @XmlEnumValue("jndi-security-authentication")
    JNDI_SECURITY_AUTHENTICATION("jndi-security-authentication"),
    @XmlEnumValue("jndi-security-protocol")
    JNDI_SECURITY_PROTOCOL("jndi-security-protocol"),
    @XmlEnumValue("jndi-authoritative")
    JNDI_AUTHORITATIVE("jndi-authoritative"),
    @XmlEnumValue("jndi-dns-url")
    JNDI_DNS_URL("jndi-dns-url"),
    @XmlEnumValue("jndi-referral")
    JNDI_REFERRAL("jndi-referral"),
    @XmlEnumValue("client-id")
    CLIENT_ID("client-id"),
    @XmlEnumValue("subscriber-name")
    SUBSCRIBER_NAME("subscriber-name"),
    @XmlEnumValue("delivery-mode")
    DELIVERY_MODE("delivery-mode"),
    @XmlEnumValue("username")
    USERNAME("username"),
    @XmlEnumValue("password")
    PASSWORD("password"),
    @XmlEnumValue("acknowledge-mode")
    ACKNOWLEDGE_MODE("acknowledge-mode"),
    @XmlEnumValue("create-destinations")
    CREATE_DESTINATIONS("create-destinations"),
    @XmlEnumValue("use-topics")
    USE_TOPICS("use-topics");
    /**
     * This text must stay identical to the XmlEnumValue above each constant. fromValue matches
     * against this field, while JAXB matches against the annotation, so a mismatch would make the
     * two conversions disagree.
     */
    private final String value;

    JmsConnectionsDefaultsParamName(String v) {
        value = v;
    }

    /**
     * Gives back the attribute text exactly as written in XML, such as "provider-url" for
     * PROVIDER_URL.
     */
    public String value() {
        return value;
    }

    /**
     * Scans values() in declaration order and returns the first exact, case-sensitive match. For
     * example, "use-topics" yields USE_TOPICS only after every earlier constant is checked.
     * "USE-TOPICS" or null throws IllegalArgumentException.
     */
    public static JmsConnectionsDefaultsParamName fromValue(String v) {
        for (JmsConnectionsDefaultsParamName c: JmsConnectionsDefaultsParamName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
