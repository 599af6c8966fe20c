/*
 * Root element reporting a server's version, its capabilities as a list of class names, and an
 * optional server URI, in that element order. Capabilities is a nested container whose list is
 * created on first access. Version and capabilities are required in the schema but stay null in
 * the object until set or unmarshalled.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "version",
    "capabilities",
    "serverURI"
})
@XmlRootElement(name = "LiveViewConnectionInfo")
public class LiveViewConnectionInfo
    implements Serializable
{

    @XmlElement(required = true)
    protected VersionType version;
    @XmlElement(required = true)
    protected Capabilities capabilities;
    // Mapped to the element server-URI; when that element is absent the field stays null.
    @XmlElement(name = "server-URI")
    protected String serverURI;

    public VersionType getVersion() {
        return this.version;
    }

    public void setVersion(VersionType value) {
        this.version = value;
    }

    public Capabilities getCapabilities() {
        return this.capabilities;
    }

    public void setCapabilities(Capabilities value) {
        this.capabilities = value;
    }

    public String getServerURI() {
        return this.serverURI;
    }

    public void setServerURI(String value) {
        this.serverURI = value;
    }

    // Container for the capabilities element; each child element adds one class name string, in
    // document order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "className"
    })
    public static class Capabilities
        implements Serializable
    {

        // With no @XmlElement, the child element name is the field name itself, className, unlike
        // the hyphenated names used elsewhere.
        protected List<String> className;

        public List<String> getClassName() {
            if ((this.className == null)) {
                this.className = new ArrayList<String>();
            }
            return this.className;
        }

    }

}
