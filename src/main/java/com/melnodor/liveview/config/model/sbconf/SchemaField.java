/*
 * JAXB binding for one field of a schema element: a required name attribute and a required type
 * attribute, both plain strings.
 */
package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for schema.field complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "schema.field")
public class SchemaField {

    @XmlAttribute(name = "name", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String name;
    /**
     * The type stays free-form text here, unlike SchemaType.Field, which binds it to the DataType
     * enum.
     */
    @XmlAttribute(name = "type", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String type;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

}
