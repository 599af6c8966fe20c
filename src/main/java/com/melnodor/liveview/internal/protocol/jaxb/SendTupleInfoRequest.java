package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request Info for Send Tuple method.
 * <p/>
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="streambase-server-uri" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="target-inputstream-name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="response-outputstream-name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "streambaseServerUri",
    "targetInputstreamName",
    "responseOutputstreamName"
})
@XmlRootElement(name = "send-tuple-info-request")
public class SendTupleInfoRequest
        implements Serializable {

    // Optional; a null value omits the element entirely.
    @XmlElement(name = "streambase-server-uri")
    protected String streambaseServerUri;
    // The only element the schema requires. It is still written between the two optional ones
    // because propOrder fixes the sequence to match the schema.
    @XmlElement(name = "target-inputstream-name", required = true)
    protected String targetInputstreamName;
    // Optional; a null value omits the element.
    @XmlElement(name = "response-outputstream-name")
    protected String responseOutputstreamName;

    /**
     * Gets the value of the streambaseServerUri property.
     */
    public String getStreambaseServerUri() {
        return streambaseServerUri;
    }

    /**
     * Sets the value of the streambaseServerUri property.
     */
    public void setStreambaseServerUri(String value) {
        this.streambaseServerUri = value;
    }

    /**
     * Gets the value of the targetInputstreamName property.
     */
    public String getTargetInputstreamName() {
        return targetInputstreamName;
    }

    /**
     * Sets the value of the targetInputstreamName property.
     */
    public void setTargetInputstreamName(String value) {
        this.targetInputstreamName = value;
    }

    /**
     * Gets the value of the responseOutputstreamName property.
     */
    public String getResponseOutputstreamName() {
        return responseOutputstreamName;
    }

    /**
     * Sets the value of the responseOutputstreamName property.
     */
    public void setResponseOutputstreamName(String value) {
        this.responseOutputstreamName = value;
    }

}
