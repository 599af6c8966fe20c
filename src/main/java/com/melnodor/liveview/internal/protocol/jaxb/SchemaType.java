/*
 * JAXB binding for a schema as a list of columns, each a Field with a name, a DataType, optional
 * descriptions and an optional internal flag. getField creates the list on first call and returns
 * it for direct reading and editing. JAXB fills the same field when reading and walks it in order
 * when writing. The type attribute is bound to the DataType enum instead of being kept as text.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The flat schema element: one field element per column, in schema order. It is not a root
 * element, so a schema element inside schema-xml still unmarshals as a DOM element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "schema-type", propOrder = {
    "field"
})
public class SchemaType
    implements Serializable
{

    // Has no @XmlElement, so each column is read and written as an element named field.
    protected List<Field> field;

    // Returns the live, never-null list, in column order.
    public List<Field> getField() {
        if ((this.field == null)) {
            this.field = new ArrayList<Field>();
        }
        return this.field;
    }

    // One column, described by attributes only.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Field
        implements Serializable
    {

        @XmlAttribute(name = "name", required = true)
        protected String name;
        /**
         * Bound to DataType, so the XML text must match a constant name exactly, such as INT.
         */
        @XmlAttribute(name = "type", required = true)
        protected DataType type;
        @XmlAttribute(name = "description")
        protected String description;
        @XmlAttribute(name = "short-description")
        protected String shortDescription;
        /**
         * Boxed so that an absent attribute stays null and is left out when writing, instead of
         * being written as false.
         */
        @XmlAttribute(name = "internal")
        protected Boolean internal;

        public String getName() {
            return this.name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public DataType getType() {
            return this.type;
        }

        public void setType(DataType value) {
            this.type = value;
        }

        public String getDescription() {
            return this.description;
        }

        public void setDescription(String value) {
            this.description = value;
        }

        public String getShortDescription() {
            return this.shortDescription;
        }

        public void setShortDescription(String value) {
            this.shortDescription = value;
        }

        // An absent internal attribute reads as false.
        public boolean isInternal() {
            if ((this.internal == null)) {
                return false;
            } else {
                return this.internal;
            }
        }

        /**
         * Passing null drops the attribute on the next write, while isInternal still reads false.
         */
        public void setInternal(Boolean value) {
            this.internal = value;
        }

    }

}
