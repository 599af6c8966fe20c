package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for schema complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "schema", propOrder = {
    "field"
})
public class Schema {

    // required=true gives field a minimum of one occurrence in the schema, but nothing here
    // enforces it. An empty list marshals with no field elements, which validation against that
    // schema rejects.
    @XmlElement(required = true)
    protected List<SchemaField> field;
    // Optional, and null when the element carries no name attribute.
    @XmlAttribute(name = "name")
    protected String name;

    /**
     * Gets the value of the field property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the field property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getField().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link SchemaField }
     * 
     * 
     */
    public List<SchemaField> getField() {
        // Created lazily; calling this on a freshly built Schema does not add any field.
        if (field == null) {
            field = new ArrayList<SchemaField>();
        }
        return this.field;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

}
