package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Retry parameters type.
 * <p/>
 * <p>Java class for retry-parameters-type complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="retry-parameters-type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="wait-seconds" type="{http://www.w3.org/2001/XMLSchema}int" default="10" />
 *       &lt;attribute name="maximum-failed-attempts" type="{http://www.w3.org/2001/XMLSchema}int" default="0" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retry-parameters-type")
public class RetryParametersType
        implements Serializable {

    /**
     * The fields are boxed so that null records an absent attribute. The getters then supply the
     * schema defaults, and a null field is left out when marshalled.
     */
    @XmlAttribute(name = "wait-seconds")
    protected Integer waitSeconds;
    @XmlAttribute(name = "maximum-failed-attempts")
    protected Integer maximumFailedAttempts;

    /**
     * Gets the value of the waitSeconds property.
     */
    public int getWaitSeconds() {
        // An absent wait-seconds reads as 10, the schema default. Passing null to the setter
        // brings that default back.
        if (waitSeconds == null) {
            return 10;
        } else {
            return waitSeconds;
        }
    }

    /**
     * Sets the value of the waitSeconds property.
     */
    public void setWaitSeconds(Integer value) {
        this.waitSeconds = value;
    }

    /**
     * Gets the value of the maximumFailedAttempts property.
     */
    public int getMaximumFailedAttempts() {
        // An absent maximum-failed-attempts reads as 0, the schema default, so callers cannot tell
        // an explicit 0 from a missing attribute.
        if (maximumFailedAttempts == null) {
            return 0;
        } else {
            return maximumFailedAttempts;
        }
    }

    /**
     * Sets the value of the maximumFailedAttempts property.
     */
    public void setMaximumFailedAttempts(Integer value) {
        this.maximumFailedAttempts = value;
    }

}
