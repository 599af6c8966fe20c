package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Info Response for sendTuple method.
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
 *         &lt;element name="target-schema-xml" type="schema-xml-type" minOccurs="0"/>
 *         &lt;element name="response-outputstream-name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="response-schema-xml" type="schema-xml-type" minOccurs="0"/>
 *         &lt;element ref="error" minOccurs="0"/>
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
    "targetSchemaXml",
    "responseOutputstreamName",
    "responseSchemaXml",
    "error"
})
@XmlRootElement(name = "send-tuple-info-response")
public class SendTupleInfoResponse
        implements Serializable {

    // This mirrors the request's three names, adds a schema after each stream name, and ends with
    // an optional error. propOrder must keep this interleaved order to match the schema sequence.
    @XmlElement(name = "streambase-server-uri")
    protected String streambaseServerUri;
    // Required by the schema, though nothing here prevents it from being null.
    @XmlElement(name = "target-inputstream-name", required = true)
    protected String targetInputstreamName;
    // Null when the element was absent, so callers must check it before reading its key or data
    // fields.
    @XmlElement(name = "target-schema-xml")
    protected SchemaXmlType targetSchemaXml;
    @XmlElement(name = "response-outputstream-name")
    protected String responseOutputstreamName;
    // Optional in the same way as the target schema; null omits the element.
    @XmlElement(name = "response-schema-xml")
    protected SchemaXmlType responseSchemaXml;
    // With no annotation, the element name comes from the field and matches the referenced error
    // element. Null means no error element was present.
    protected ErrorType error;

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
     * Gets the value of the targetSchemaXml property.
     *
     * @return possible object is
     * {@link SchemaXmlType }
     */
    public SchemaXmlType getTargetSchemaXml() {
        return targetSchemaXml;
    }

    /**
     * Sets the value of the targetSchemaXml property.
     *
     * @param value allowed object is
     * {@link SchemaXmlType }
     */
    public void setTargetSchemaXml(SchemaXmlType value) {
        this.targetSchemaXml = value;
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
     * Gets the value of the responseSchemaXml property.
     *
     * @return possible object is
     * {@link SchemaXmlType }
     */
    public SchemaXmlType getResponseSchemaXml() {
        return responseSchemaXml;
    }

    /**
     * Sets the value of the responseSchemaXml property.
     *
     * @param value allowed object is
     * {@link SchemaXmlType }
     */
    public void setResponseSchemaXml(SchemaXmlType value) {
        this.responseSchemaXml = value;
    }

    /**
     * Gets the value of the error property.
     *
     * @return possible object is
     * {@link ErrorType }
     */
    public ErrorType getError() {
        return error;
    }

    /**
     * Sets the value of the error property.
     *
     * @param value allowed object is
     * {@link ErrorType }
     */
    public void setError(ErrorType value) {
        this.error = value;
    }

}
