/*
 * JAXB binding for an ha-application element whose only data is the required file attribute,
 * stored exactly as written.
 */
package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for high-availability.ha-application complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "high-availability.ha-application")
public class HighAvailabilityHaApplication {

    /**
     * Held as a String, not a File or path, so no resolution or existence check happens here.
     */
    @XmlAttribute(name = "file", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String file;

    public String getFile() {
        return file;
    }

    public void setFile(String value) {
        this.file = value;
    }

}
