/*
 * JAXB binding for a field with a required name and type attribute and zero or more
 * semantic-interpretation child elements, each holding only text. Field access means JAXB reads
 * and writes the fields directly rather than through the accessors. propOrder puts the
 * interpretations first, so a subclass's own elements always follow them.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A named, typed field with optional semantic interpretations. It is the base of base-field-type,
 * so subclasses write their own content after the semantic-interpretation elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typed-field-type", propOrder = {
    "semanticInterpretation"
})
public class TypedFieldType
    implements Serializable
{

    // The list can stay null until the getter or unmarshalling fills it, so code should go through
    // the getter rather than read the field.
    @XmlElement(name = "semantic-interpretation")
    protected List<SemanticInterpretation> semanticInterpretation;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // The type is kept as the text written in the document.
    @XmlAttribute(name = "type", required = true)
    protected String type;

    // Returns the live, never-null list, in document order.
    public List<SemanticInterpretation> getSemanticInterpretation() {
        // Creating the list on first access lets callers add to the returned list directly. No
        // setter exists, so this is the only way to fill it from code.
        if ((this.semanticInterpretation == null)) {
            this.semanticInterpretation = new ArrayList<SemanticInterpretation>();
        }
        return this.semanticInterpretation;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String value) {
        this.type = value;
    }

    // The element text is the interpretation.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class SemanticInterpretation
        implements Serializable
    {

        // XmlValue binds the element's text content, which is the whole of this element since the
        // class has no other field.
        @XmlValue
        protected String value;

        public String getValue() {
            return this.value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

}
