package com.melnodor.liveview.config.model.lvconf;

import com.melnodor.liveview.internal.protocol.jaxb.TypedFieldType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A set of field objects to be used to edit collections of field
 *         descriptors
 * 
 * <p>Java class for defined-field-set complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="defined-field-set">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.melnodor.com/lvconf}field" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "defined-field-set", propOrder = {
    "field"
})
public class DefinedFieldSet {

    // Each entry is a field element, in document order, and the entries are TypedFieldType.
    // Fields, by contrast, holds FieldType. The required flag only shapes the schema, so this is
    // null until the getter runs or input supplies an element.
    @XmlElement(required = true)
    protected List<TypedFieldType> field;

    /**
     * Gets the value of the field property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the field property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getField().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypedFieldType }
     * 
     * 
     */
    public List<TypedFieldType> getField() {
        // The list is created on demand, so the getter never returns null and callers add through
        // the returned list.
        if (field == null) {
            field = new ArrayList<TypedFieldType>();
        }
        return this.field;
    }

}
