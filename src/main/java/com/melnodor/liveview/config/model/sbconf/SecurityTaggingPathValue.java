/*
 * JAXB binding for a security-tagging path-value element that pairs a required path attribute with
 * a required value attribute, both untyped strings.
 */
package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for security-tagging.path-value complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "security-tagging.path-value")
public class SecurityTaggingPathValue {

    /**
     * Both attributes are copied as text without checks, so the path is neither validated nor
     * normalised here.
     */
    @XmlAttribute(name = "path", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String path;
    @XmlAttribute(name = "value", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String value;

    public String getPath() {
        return path;
    }

    public void setPath(String value) {
        this.path = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
