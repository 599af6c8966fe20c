/*
 * JAXB binding for a java-vm lib element whose required path attribute is stored as plain text.
 */
package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for java-vm.lib complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "java-vm.lib")
public class JavaVmLib {

    /**
     * Field access means JAXB sets this directly and bypasses setPath, so logic added to the
     * setter would not run on unmarshal.
     */
    @XmlAttribute(name = "path", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String path;

    public String getPath() {
        return path;
    }

    public void setPath(String value) {
        this.path = value;
    }

}
