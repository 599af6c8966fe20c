package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "paramOrSslAuthenticationOrClientSslConnections"
})
@XmlRootElement(name = "security")
public class Security {

    // Root element "security" has an anonymous type. The eight child kinds share one list so their
    // mixed document order is kept. The element name decides which class is created, so a "role"
    // child becomes a SecurityRole. An object of any other type has no element name, and
    // marshalling fails.
    @XmlElements({
            @XmlElement(name = "param", type = SecurityParam.class),
            @XmlElement(name = "ssl-authentication", type = SecuritySslAuthentication.class),
            @XmlElement(name = "client-ssl-connections", type = SecurityClientSslConnections.class),
            @XmlElement(name = "role", type = SecurityRole.class),
            @XmlElement(name = "ldap", type = SecurityLdap.class),
            @XmlElement(name = "ldap-connector-factory", type = SecurityLdapConnectorFactory.class),
            @XmlElement(name = "transform-principal", type = SecurityTransformPrincipal.class),
            @XmlElement(name = "user-data", type = SecurityUserData.class)
    })
    protected List<Object> paramOrSslAuthenticationOrClientSslConnections;

    /**
     * Gets the value of the paramOrSslAuthenticationOrClientSslConnections property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the paramOrSslAuthenticationOrClientSslConnections property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getParamOrSslAuthenticationOrClientSslConnections().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link SecurityParam }
     * {@link SecuritySslAuthentication }
     * {@link SecurityClientSslConnections }
     * {@link SecurityRole }
     * {@link SecurityLdap }
     * {@link SecurityLdapConnectorFactory }
     * {@link SecurityTransformPrincipal }
     * {@link SecurityUserData }
     * 
     * 
     */
    public List<Object> getParamOrSslAuthenticationOrClientSslConnections() {
        // The list is typed Object, so callers must test each entry with instanceof. Never returns
        // null.
        if (paramOrSslAuthenticationOrClientSslConnections == null) {
            paramOrSslAuthenticationOrClientSslConnections = new ArrayList<Object>();
        }
        return this.paramOrSslAuthenticationOrClientSslConnections;
    }

}
