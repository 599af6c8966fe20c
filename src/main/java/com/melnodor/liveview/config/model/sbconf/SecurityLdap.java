package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for security.ldap complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "security.ldap", propOrder = {
        "serverOrParam"
})
public class SecurityLdap {

    // "server" and "param" children share one list so their interleaved order survives a round
    // trip. A "param" here binds to Param, not to SecurityLdapServerParam, which belongs to server
    // children.
    @XmlElements({
            @XmlElement(name = "server", type = SecurityLdapServer.class),
            @XmlElement(name = "param", type = Param.class)
    })
    protected List<Object> serverOrParam;

    /**
     * Gets the value of the serverOrParam property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the serverOrParam property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getServerOrParam().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link SecurityLdapServer }
     * {@link Param }
     * 
     * 
     */
    public List<Object> getServerOrParam() {
        // The list is typed Object, so callers must check each entry with instanceof. Never
        // returns null.
        if (serverOrParam == null) {
            serverOrParam = new ArrayList<Object>();
        }
        return this.serverOrParam;
    }

}
