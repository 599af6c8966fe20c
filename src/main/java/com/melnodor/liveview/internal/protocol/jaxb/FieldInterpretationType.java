/*
 * Pairs a required field-name element with zero or more semantic-interpretation strings that
 * follow it. JAXB fills both fields directly, and the list is created on first access.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "field-interpretation-type", propOrder = {
    "fieldName",
    "semanticInterpretation"
})
public class FieldInterpretationType
    implements Serializable
{

    @XmlElement(name = "field-name", required = true)
    protected String fieldName;
    @XmlElement(name = "semantic-interpretation")
    protected List<String> semanticInterpretation;

    public String getFieldName() {
        return this.fieldName;
    }

    public void setFieldName(String value) {
        this.fieldName = value;
    }

    // Returns the live list, created empty on first call. Duplicates are kept as written, and an
    // empty list marshals no semantic-interpretation elements.
    public List<String> getSemanticInterpretation() {
        if ((this.semanticInterpretation == null)) {
            this.semanticInterpretation = new ArrayList<String>();
        }
        return this.semanticInterpretation;
    }

}
