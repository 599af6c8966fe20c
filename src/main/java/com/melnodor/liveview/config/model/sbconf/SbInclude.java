/*
 * Root binding for an sb-include element, so it can be read on its own; its only data is the
 * required file attribute.
 */
package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "sb-include")
public class SbInclude {

    /**
     * The file reference is kept as written; this class neither resolves nor loads it.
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
