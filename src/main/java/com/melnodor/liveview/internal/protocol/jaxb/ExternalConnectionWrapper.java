/*
 * Root element that carries a single connection child. It lets an ExternalServerConnectionType,
 * which has no root element annotation of its own, be marshalled or unmarshalled as a standalone
 * document.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "connection"
})
@XmlRootElement(name = "external-connection-wrapper")
public class ExternalConnectionWrapper
    implements Serializable
{

    // Required only as a schema declaration; the field stays null until it is set or unmarshalled.
    @XmlElement(required = true)
    protected ExternalServerConnectionType connection;

    public ExternalServerConnectionType getConnection() {
        return this.connection;
    }

    public void setConnection(ExternalServerConnectionType value) {
        this.connection = value;
    }

}
