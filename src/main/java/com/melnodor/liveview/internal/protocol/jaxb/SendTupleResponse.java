package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response for Send Tuple method.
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
 *         &lt;element name="json-tuple-result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element ref="error" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "jsonTupleResult",
    "error"
})
@XmlRootElement(name = "send-tuple-response")
public class SendTupleResponse
        implements Serializable {

    // Both elements are optional and independent, so a response may carry a result, an error, both
    // or neither. Nothing here enforces one or the other.
    @XmlElement(name = "json-tuple-result")
    protected String jsonTupleResult;
    // Named after the field, which matches the referenced error element. Null means no error was
    // sent.
    protected ErrorType error;

    /**
     * Gets the value of the jsonTupleResult property.
     */
    public String getJsonTupleResult() {
        return jsonTupleResult;
    }

    /**
     * Sets the value of the jsonTupleResult property.
     */
    public void setJsonTupleResult(String value) {
        this.jsonTupleResult = value;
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
