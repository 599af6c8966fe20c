package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for custom-functions.custom-function complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "custom-functions.custom-function", propOrder = {
    "argsOrReturn"
})
public class CustomFunctionsCustomFunction {

    // Args and return children share one list in document order, and each item's class selects its
    // element name. This list is separate from the args attribute below, which is only a string.
    @XmlElements({
        @XmlElement(name = "args", type = CustomFunctionsCustomFunctionArgs.class),
        @XmlElement(name = "return", type = CustomFunctionsCustomFunctionArgsReturn.class)
    })
    protected List<Object> argsOrReturn;
    // This attribute is required by the schema, but nothing here enforces it, so getName can
    // return null on an instance built in code.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "type")
    protected String type;
    @XmlAttribute(name = "alias")
    protected String alias;
    @XmlAttribute(name = "language")
    protected String language;
    // The XML attribute is named "class", which is a Java keyword, so the field and its accessors
    // use clazz.
    @XmlAttribute(name = "class")
    protected String clazz;
    // This is a plain string attribute that shares its name with the args child elements; the two
    // are stored independently.
    @XmlAttribute(name = "args")
    protected String args;
    // The Boolean wrapper keeps an absent attribute as null rather than false. The getter is
    // therefore isIsVarargs and returns a possibly null Boolean.
    @XmlAttribute(name = "isVarargs")
    protected Boolean isVarargs;

    /**
     * Gets the value of the argsOrReturn property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the argsOrReturn property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getArgsOrReturn().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CustomFunctionsCustomFunctionArgs }
     * {@link CustomFunctionsCustomFunctionArgsReturn }
     * 
     * 
     */
    public List<Object> getArgsOrReturn() {
        // The list is created lazily and stored, so the result is never null and edits persist.
        if (argsOrReturn == null) {
            argsOrReturn = new ArrayList<Object>();
        }
        return this.argsOrReturn;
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

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the alias property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Sets the value of the alias property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAlias(String value) {
        this.alias = value;
    }

    /**
     * Gets the value of the language property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Sets the value of the language property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLanguage(String value) {
        this.language = value;
    }

    /**
     * Gets the value of the clazz property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClazz() {
        return clazz;
    }

    /**
     * Sets the value of the clazz property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClazz(String value) {
        this.clazz = value;
    }

    /**
     * Gets the value of the args property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getArgs() {
        return args;
    }

    /**
     * Sets the value of the args property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setArgs(String value) {
        this.args = value;
    }

    /**
     * Gets the value of the isVarargs property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsVarargs() {
        return isVarargs;
    }

    /**
     * Sets the value of the isVarargs property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsVarargs(Boolean value) {
        this.isVarargs = value;
    }

}
