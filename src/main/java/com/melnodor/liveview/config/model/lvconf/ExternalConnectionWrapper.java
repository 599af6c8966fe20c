package com.melnodor.liveview.config.model.lvconf;

import com.melnodor.liveview.internal.protocol.jaxb.ExternalServerConnectionType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Mixin holding the attributes.
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="connection" type="{http://www.melnodor.com/liveviewprotocol}external-server-connection-type"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "connection"
})
@XmlRootElement(name = "external-connection-wrapper")
public class ExternalConnectionWrapper {

    // Because the class is an XmlRootElement, it can be marshalled and unmarshalled on its own as
    // external-connection-wrapper. That element holds exactly one connection element. The required
    // flag only shapes the schema, so a missing connection unmarshals as null.
    @XmlElement(required = true)
    protected ExternalServerConnectionType connection;

    /**
     * Gets the value of the connection property.
     * 
     * @return
     *     possible object is
     *     {@link ExternalServerConnectionType }
     *     
     */
    public ExternalServerConnectionType getConnection() {
        return connection;
    }

    /**
     * Sets the value of the connection property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExternalServerConnectionType }
     *     
     */
    public void setConnection(ExternalServerConnectionType value) {
        this.connection = value;
    }

}
