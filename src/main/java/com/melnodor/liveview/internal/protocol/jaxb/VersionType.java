package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Version type.
 * <p/>
 * <p>Java class for version-type complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="version-type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="version-number" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="version-string" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "version-type")
public class VersionType
        implements Serializable {

    /**
     * A primitive long, so a missing version-number unmarshals as 0 and cannot be told apart from
     * an explicit 0. The required flag is not checked here.
     */
    @XmlAttribute(name = "version-number", required = true)
    protected long versionNumber;
    /**
     * Optional; a null value omits the attribute.
     */
    @XmlAttribute(name = "version-string")
    protected String versionString;

    /**
     * Gets the value of the versionNumber property.
     */
    public long getVersionNumber() {
        return versionNumber;
    }

    /**
     * Sets the value of the versionNumber property.
     */
    public void setVersionNumber(long value) {
        this.versionNumber = value;
    }

    /**
     * Gets the value of the versionString property.
     */
    public String getVersionString() {
        return versionString;
    }

    /**
     * Sets the value of the versionString property.
     */
    public void setVersionString(String value) {
        this.versionString = value;
    }

}
