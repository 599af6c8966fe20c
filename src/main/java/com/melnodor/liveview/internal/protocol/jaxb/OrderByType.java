package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access means JAXB reads and writes the fields directly, not through the getters. A
 * directions list never touched stays null rather than empty when marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "order-by-type", propOrder = {
    "directions"
})
public class OrderByType
    implements Serializable
{

    // Marked required in the binding, but nothing here stops the list from being empty or null.
    @XmlElement(required = true)
    protected List<Directions> directions;
    // A wrapper type, so an absent attribute stays null. No default limit is applied.
    @XmlAttribute(name = "limit")
    protected Integer limit;

    /**
     * Gets the value of the directions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the directions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDirections().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Directions }
     * 
     * 
     */
    public List<Directions> getDirections() {
        // Created on first access, so this getter never returns null. Code that reads the field
        // directly must still handle null.
        if (directions == null) {
            directions = new ArrayList<Directions>();
        }
        return this.directions;
    }

    /**
     * Gets the value of the limit property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getLimit() {
        return limit;
    }

    /**
     * Sets the value of the limit property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setLimit(Integer value) {
        this.limit = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;attribute name="field" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="direction" use="required" type="{}direction-type" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Directions
        implements Serializable
    {

        /**
         * Required in the binding, but the setter accepts null.
         */
        @XmlAttribute(name = "field", required = true)
        protected String field;
        /**
         * Required in the binding. The value is a DirectionType, and a null here is not rejected
         * by the setter.
         */
        @XmlAttribute(name = "direction", required = true)
        protected DirectionType direction;

        /**
         * Gets the value of the field property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getField() {
            return field;
        }

        /**
         * Sets the value of the field property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setField(String value) {
            this.field = value;
        }

        /**
         * Gets the value of the direction property.
         * 
         * @return
         *     possible object is
         *     {@link DirectionType }
         *     
         */
        public DirectionType getDirection() {
            return direction;
        }

        /**
         * Sets the value of the direction property.
         * 
         * @param value
         *     allowed object is
         *     {@link DirectionType }
         *     
         */
        public void setDirection(DirectionType value) {
            this.direction = value;
        }

    }

}
