package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for runtime.application.extension-point complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "runtime.application.extension-point", propOrder = {
        "extension"
})
public class RuntimeApplicationExtensionPoint {

    // With FIELD access JAXB reads and writes this field directly. Having no annotation, it binds
    // to repeated "extension" child elements named after the field. It stays null until
    // getExtension is called or such an element is read.
    protected List<RuntimeApplicationExtension> extension;
    // required=true only marks the attribute as mandatory in the generated schema. Without schema
    // validation, an unmarshalled object can still hold null here.
    @XmlAttribute(name = "target-id", required = true)
    protected String targetId;

    /**
     * Gets the value of the extension property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the extension property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getExtension().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link RuntimeApplicationExtension }
     * 
     * 
     */
    public List<RuntimeApplicationExtension> getExtension() {
        // Never returns null. The empty list is created on the first call and marshals to no
        // extension elements.
        if (extension == null) {
            extension = new ArrayList<RuntimeApplicationExtension>();
        }
        return this.extension;
    }

    /**
     * Gets the value of the targetId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTargetId() {
        return targetId;
    }

    /**
     * Sets the value of the targetId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTargetId(String value) {
        this.targetId = value;
    }

}
