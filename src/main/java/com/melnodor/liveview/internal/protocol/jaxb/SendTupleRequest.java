package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request for Send Tuple method.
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
 *         &lt;element name="json-tuple" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="streambase-server-uri" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="target-inputstream-name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="response-outputstream-name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="responseWaitMillis" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "jsonTuple",
    "streambaseServerUri",
    "targetInputstreamName",
    "responseOutputstreamName",
    "responseWaitMillis"
})
@XmlRootElement(name = "send-tuple-request")
public class SendTupleRequest
        implements Serializable {

    // The tuple travels as a JSON string inside the XML. Nothing here parses or checks it.
    @XmlElement(name = "json-tuple", required = true)
    protected String jsonTuple;
    // Optional; a null value omits the element.
    @XmlElement(name = "streambase-server-uri")
    protected String streambaseServerUri;
    // Required; together with the JSON tuple, it is one of the two elements the schema demands.
    @XmlElement(name = "target-inputstream-name", required = true)
    protected String targetInputstreamName;
    // Optional; a null value omits the element.
    @XmlElement(name = "response-outputstream-name")
    protected String responseOutputstreamName;
    // This field is unannotated, so its element is named responseWaitMillis in camel case, unlike
    // the hyphenated names around it. Renaming the field would change the tag.
    protected Long responseWaitMillis;

    /**
     * Gets the value of the jsonTuple property.
     */
    public String getJsonTuple() {
        return jsonTuple;
    }

    /**
     * Sets the value of the jsonTuple property.
     */
    public void setJsonTuple(String value) {
        this.jsonTuple = value;
    }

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

    /**
     * Gets the value of the responseWaitMillis property.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getResponseWaitMillis() {
        // Returns null when the element was absent. No default wait is applied here, so callers
        // must handle null before unboxing.
        return responseWaitMillis;
    }

    /**
     * Sets the value of the responseWaitMillis property.
     *
     * @param value allowed object is
     * {@link Long }
     */
    public void setResponseWaitMillis(Long value) {
        this.responseWaitMillis = value;
    }

}
