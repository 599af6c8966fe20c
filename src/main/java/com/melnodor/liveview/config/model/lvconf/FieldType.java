package com.melnodor.liveview.config.model.lvconf;

import com.melnodor.liveview.internal.protocol.jaxb.BaseFieldType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Extends the base field definition, adding insert and update values
 *         
 * 
 * <p>Java class for field-type complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="field-type">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.melnodor.com/liveviewprotocol}base-field-type">
 *       &lt;sequence>
 *         &lt;element name="insert-rule" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="update-rule" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="use-insert-rule" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "field-type", propOrder = {
    "insertRule",
    "updateRule"
})
public class FieldType
    extends BaseFieldType
{

    // Both rule elements are optional and come after the inherited BaseFieldType content, with
    // insert-rule before update-rule per propOrder. Each getter returns null when its element is
    // absent.
    @XmlElement(name = "insert-rule")
    protected FieldType.InsertRule insertRule;
    @XmlElement(name = "update-rule")
    protected FieldType.UpdateRule updateRule;

    /**
     * Gets the value of the insertRule property.
     * 
     * @return
     *     possible object is
     *     {@link FieldType.InsertRule }
     *     
     */
    public FieldType.InsertRule getInsertRule() {
        return insertRule;
    }

    /**
     * Sets the value of the insertRule property.
     * 
     * @param value
     *     allowed object is
     *     {@link FieldType.InsertRule }
     *     
     */
    public void setInsertRule(FieldType.InsertRule value) {
        this.insertRule = value;
    }

    /**
     * Gets the value of the updateRule property.
     * 
     * @return
     *     possible object is
     *     {@link FieldType.UpdateRule }
     *     
     */
    public FieldType.UpdateRule getUpdateRule() {
        return updateRule;
    }

    /**
     * Sets the value of the updateRule property.
     * 
     * @param value
     *     allowed object is
     *     {@link FieldType.UpdateRule }
     *     
     */
    public void setUpdateRule(FieldType.UpdateRule value) {
        this.updateRule = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class InsertRule {

        // XmlValue binds the element's text content, so <insert-rule>x</insert-rule> gives a value
        // of "x".
        @XmlValue
        protected String value;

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


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *       &lt;attribute name="use-insert-rule" type="{http://www.w3.org/2001/XMLSchema}boolean" />
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class UpdateRule {

        // This is the text content of update-rule, as in InsertRule. The use-insert-rule attribute
        // sits on the same element.
        @XmlValue
        protected String value;
        // A wrapper Boolean is used so that an absent attribute stays null. isUseInsertRule maps
        // that null to false.
        @XmlAttribute(name = "use-insert-rule")
        protected Boolean useInsertRule;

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

        /**
         * Gets the value of the useInsertRule property.
         * 
         */
        public boolean isUseInsertRule() {
            // An absent use-insert-rule means false. The field stays null, so marshalling omits
            // the attribute.
            if (useInsertRule == null) {
                return false;
            } else {
                return useInsertRule;
            }
        }

        /**
         * Sets the value of the useInsertRule property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setUseInsertRule(Boolean value) {
            // Passing null restores the false default and drops the attribute on output.
            this.useInsertRule = value;
        }

    }

}
