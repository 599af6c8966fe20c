package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Name/value pair.
 * 
 * <p>Java class for security.transform-principal.param complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="security.transform-principal.param">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" use="required" type="{}security.transform-principal.param.name" />
 *       &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "security.transform-principal.param")
public class SecurityTransformPrincipalParam {

    /**
     * Populated by field access. The required flag is descriptive only, so name may be null if set
     * that way or never assigned.
     */
    @XmlAttribute(name = "name", required = true)
    protected SecurityTransformPrincipalParamName name;
    /**
     * Held as plain text. When the name is SEARCH_REGEXP or REPLACE_REGEXP, the text is a pattern
     * or a replacement that this class never compiles, so a malformed expression is not caught
     * here.
     */
    @XmlAttribute(name = "value", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String value;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link SecurityTransformPrincipalParamName }
     *     
     */
    public SecurityTransformPrincipalParamName getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link SecurityTransformPrincipalParamName }
     *     
     */
    public void setName(SecurityTransformPrincipalParamName value) {
        this.name = value;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

}
