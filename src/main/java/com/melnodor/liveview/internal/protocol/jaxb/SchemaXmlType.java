package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Schema XML type.
 * <p/>
 * <p>Java class for schema-xml-type complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="schema-xml-type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="schema"/>
 *         &lt;element name="keyFields" type="column-name-xml-type" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="dataFields" type="column-name-xml-type" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "schema-xml-type", propOrder = {
    "schema",
    "keyFields",
    "dataFields"
})
public class SchemaXmlType
        implements Serializable {

    // The referenced schema element maps to Object, so callers must check the runtime type of what
    // getSchema returns before casting it.
    @XmlElement(required = true)
    protected Object schema;
    // These unannotated list fields map to repeated elements named after the field. Each entry
    // becomes one keyFields or dataFields element, written after the schema element.
    protected List<String> keyFields;
    protected List<String> dataFields;

    /**
     * Gets the value of the schema property.
     */
    public Object getSchema() {
        return schema;
    }

    /**
     * Sets the value of the schema property.
     */
    public void setSchema(Object value) {
        this.schema = value;
    }

    /**
     * Gets the value of the keyFields property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the keyFields property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getKeyFields().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     */
    public List<String> getKeyFields() {
        // Created on first access so the live list is never null. An empty list writes no
        // keyFields elements.
        if (keyFields == null) {
            keyFields = new ArrayList<String>();
        }
        return this.keyFields;
    }

    /**
     * Gets the value of the dataFields property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dataFields property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDataFields().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     */
    public List<String> getDataFields() {
        // Same lazy creation as the key list. An empty list writes no dataFields elements.
        if (dataFields == null) {
            dataFields = new ArrayList<String>();
        }
        return this.dataFields;
    }

}
