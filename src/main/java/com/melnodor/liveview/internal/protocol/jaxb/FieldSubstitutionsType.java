/*
 * JAXB binding for a field-substitutions element: an ordered list of field elements, each pairing
 * a required id attribute with text content. JAXB fills the list directly when reading. Callers
 * add or read entries through getField, which never returns null. Both classes are Serializable,
 * so a whole substitution set can be serialized with its entries.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "field-substitutions-type", propOrder = {
    "field"
})
public class FieldSubstitutionsType
    implements Serializable
{

    // Has no @XmlElement, so each entry is read and written as an element named field, taken from
    // this Java field's name.
    protected List<Field> field;

    // Returns the live, never-null list, in document order.
    public List<Field> getField() {
        if ((this.field == null)) {
            this.field = new ArrayList<Field>();
        }
        return this.field;
    }

    // Maps to a field element whose id attribute names the field and whose text is the value.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class Field
        implements Serializable
    {

        @XmlValue
        protected String value;
        @XmlAttribute(name = "id", required = true)
        protected String id;

        public String getValue() {
            return this.value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getId() {
            return this.id;
        }

        public void setId(String value) {
            this.id = value;
        }

    }

}
