/*
 * JAXB binding for a rule case's insert or update element. field is required, while value and
 * variable are both optional attributes, so either, both or neither may be null. Choosing between
 * them is left to the code that reads the object. The fields are set by JAXB directly and the
 * class is Serializable.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Content of an insert or update element of a rule case: the field to set and either a value or
 * the variable to take it from. Only the attributes carry data, so the element itself is empty.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "insert-update-type")
public class InsertUpdateType
    implements Serializable
{

    @XmlAttribute(name = "field", required = true)
    protected String field;
    /**
     * Null when the attribute is absent; JAXB leaves null attributes out when writing.
     */
    @XmlAttribute(name = "value")
    protected String value;
    @XmlAttribute(name = "variable")
    protected String variable;

    public String getField() {
        return this.field;
    }

    public void setField(String value) {
        this.field = value;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getVariable() {
        return this.variable;
    }

    public void setVariable(String value) {
        this.variable = value;
    }

}
