package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for runtime.application.extension complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="runtime.application.extension">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}module-parameters" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="module" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * &lt;/pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "runtime.application.extension", propOrder = { "moduleParameters" })
public class RuntimeApplicationExtension {

    // A single optional child, not a list. It stays null when the element is absent, and unlike
    // the list getters elsewhere, getModuleParameters() creates nothing on read.
    @XmlElement(name = "module-parameters")
    protected RuntimeApplicationModuleParameters moduleParameters;
    // The schema requires both module and name, but the setters still accept null. A newly created
    // object has neither until they are set.
    @XmlAttribute(name = "module", required = true)
    protected String module;
    @XmlAttribute(name = "name", required = true)
    protected String name;

    /**
     * Gets the value of the moduleParameters property.
     * 
     * @return possible object is {@link RuntimeApplicationModuleParameters }
     * 
     */
    public RuntimeApplicationModuleParameters getModuleParameters() {
        // May return null, so callers must check before reading the parameters.
        return moduleParameters;
    }

    /**
     * Sets the value of the moduleParameters property.
     * 
     * @param value
     *        allowed object is {@link RuntimeApplicationModuleParameters }
     * 
     */
    public void setModuleParameters(RuntimeApplicationModuleParameters value) {
        this.moduleParameters = value;
    }

    /**
     * Gets the value of the module property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getModule() {
        return module;
    }

    /**
     * Sets the value of the module property.
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setModule(String value) {
        this.module = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

}
