package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for security.role complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "security.role", propOrder = {
        "param"
})
public class SecurityRole {

    // Binds to repeated "param" children. The name attribute is outside propOrder because only
    // elements are ordered.
    protected List<SecurityRoleParam> param;
    // Required in the schema, but an unvalidated document can leave this null. Nothing here checks
    // that role names are unique across the security list.
    @XmlAttribute(name = "name", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String name;

    /**
     * Gets the value of the param property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the param property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getParam().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link SecurityRoleParam }
     * 
     * 
     */
    public List<SecurityRoleParam> getParam() {
        // Never returns null. A role with no params marshals without child elements.
        if (param == null) {
            param = new ArrayList<SecurityRoleParam>();
        }
        return this.param;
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
