package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Variable type.
 * <p/>
 * <p>Java class for variable-type complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="variable-type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="insert-dcl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="update-dcl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" use="required" type="data-type-type" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "variable-type", propOrder = {
    "insertDcl",
    "updateDcl"
})
public class VariableType
        implements Serializable {

    // Both declaration elements are optional strings, written insert first and then update, as
    // propOrder sets. A null value omits the element.
    @XmlElement(name = "insert-dcl")
    protected String insertDcl;
    @XmlElement(name = "update-dcl")
    protected String updateDcl;
    // name and type are required attributes. propOrder covers elements only, so they are not
    // listed there. Null values are omitted on output rather than rejected.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // Bound to DataTypeType, so the attribute text must match one of that type's values to
    // unmarshal into a non-null value.
    @XmlAttribute(name = "type", required = true)
    protected DataTypeType type;

    /**
     * Gets the value of the insertDcl property.
     */
    public String getInsertDcl() {
        return insertDcl;
    }

    /**
     * Sets the value of the insertDcl property.
     */
    public void setInsertDcl(String value) {
        this.insertDcl = value;
    }

    /**
     * Gets the value of the updateDcl property.
     */
    public String getUpdateDcl() {
        return updateDcl;
    }

    /**
     * Sets the value of the updateDcl property.
     */
    public void setUpdateDcl(String value) {
        this.updateDcl = value;
    }

    /**
     * Gets the value of the name property.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link DataTypeType }
     */
    public DataTypeType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     * {@link DataTypeType }
     */
    public void setType(DataTypeType value) {
        this.type = value;
    }

}
