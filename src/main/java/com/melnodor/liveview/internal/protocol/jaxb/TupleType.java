package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Tuple type.
 * <p/>
 * <p>Java class for tuple-type complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="tuple-type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="field" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="idx" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *                 &lt;attribute name="dval" type="{http://www.w3.org/2001/XMLSchema}double" />
 *                 &lt;attribute name="lval" type="{http://www.w3.org/2001/XMLSchema}long" />
 *                 &lt;attribute name="ival" type="{http://www.w3.org/2001/XMLSchema}int" />
 *                 &lt;attribute name="tval" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *                 &lt;attribute name="fval" type="{http://www.w3.org/2001/XMLSchema}float" />
 *                 &lt;attribute name="bval" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *                 &lt;attribute name="nil" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="tid" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tuple-type", propOrder = {
    "field"
})
public class TupleType
        implements Serializable {

    // The schema sets no minOccurs on this element, so it expects at least one field. Nothing here
    // checks that, and an empty list writes no field elements.
    @XmlElement(required = true)
    protected List<Field> field;
    // A primitive long, so an absent tid unmarshals as 0 and cannot be told apart from an explicit
    // 0. The required flag is not checked here.
    @XmlAttribute(name = "tid", required = true)
    protected long tid;

    /**
     * Gets the value of the field property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the field property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getField().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link TupleType.Field }
     */
    public List<TupleType.Field> getField() {
        // Created on first access so the live list is never null. Fields keep their document
        // order.
        if (field == null) {
            field = new ArrayList<TupleType.Field>();
        }
        return this.field;
    }

    /**
     * Gets the value of the tid property.
     */
    public long getTid() {
        return tid;
    }

    /**
     * Sets the value of the tid property.
     */
    public void setTid(long value) {
        this.tid = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *       &lt;attribute name="idx" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
     *       &lt;attribute name="dval" type="{http://www.w3.org/2001/XMLSchema}double" />
     *       &lt;attribute name="lval" type="{http://www.w3.org/2001/XMLSchema}long" />
     *       &lt;attribute name="ival" type="{http://www.w3.org/2001/XMLSchema}int" />
     *       &lt;attribute name="tval" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
     *       &lt;attribute name="fval" type="{http://www.w3.org/2001/XMLSchema}float" />
     *       &lt;attribute name="bval" type="{http://www.w3.org/2001/XMLSchema}boolean" />
     *       &lt;attribute name="nil" type="{http://www.w3.org/2001/XMLSchema}boolean" />
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class Field
            implements Serializable {

        // This is the text content of the field element. propOrder lists only it because
        // attributes never take part in element order.
        @XmlValue
        protected String value;
        // Primitive, so a missing idx reads as 0, the same as an explicit idx of 0.
        @XmlAttribute(name = "idx", required = true)
        protected int idx;
        // The typed value attributes are boxed so that absent ones stay null and are omitted on
        // output. Nothing here ensures that only one of them, or only the text value, is set.
        @XmlAttribute(name = "dval")
        protected Double dval;
        @XmlAttribute(name = "lval")
        protected Long lval;
        @XmlAttribute(name = "ival")
        protected Integer ival;
        // Bound as xs:dateTime, so it is written in that lexical form, including any time zone
        // offset the calendar holds.
        @XmlAttribute(name = "tval")
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar tval;
        @XmlAttribute(name = "fval")
        protected Float fval;
        // isBval returns a Boolean, so the result may be null. Unboxing it without a check throws
        // NullPointerException.
        @XmlAttribute(name = "bval")
        protected Boolean bval;
        // Boxed, and isNil maps null to false, so an absent nil attribute reads the same as
        // nil="false".
        @XmlAttribute(name = "nil")
        protected Boolean nil;

        /**
         * Gets the value of the value property.
         */
        public String getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Gets the value of the idx property.
         */
        public int getIdx() {
            return idx;
        }

        /**
         * Sets the value of the idx property.
         */
        public void setIdx(int value) {
            this.idx = value;
        }

        /**
         * Gets the value of the dval property.
         *
         * @return possible object is
         * {@link Double }
         */
        public Double getDval() {
            return dval;
        }

        /**
         * Sets the value of the dval property.
         *
         * @param value allowed object is
         * {@link Double }
         */
        public void setDval(Double value) {
            this.dval = value;
        }

        /**
         * Gets the value of the lval property.
         *
         * @return possible object is
         * {@link Long }
         */
        public Long getLval() {
            return lval;
        }

        /**
         * Sets the value of the lval property.
         *
         * @param value allowed object is
         * {@link Long }
         */
        public void setLval(Long value) {
            this.lval = value;
        }

        /**
         * Gets the value of the ival property.
         *
         * @return possible object is
         * {@link Integer }
         */
        public Integer getIval() {
            return ival;
        }

        /**
         * Sets the value of the ival property.
         *
         * @param value allowed object is
         * {@link Integer }
         */
        public void setIval(Integer value) {
            this.ival = value;
        }

        /**
         * Gets the value of the tval property.
         *
         * @return possible object is
         * {@link XMLGregorianCalendar }
         */
        public XMLGregorianCalendar getTval() {
            return tval;
        }

        /**
         * Sets the value of the tval property.
         *
         * @param value allowed object is
         * {@link XMLGregorianCalendar }
         */
        public void setTval(XMLGregorianCalendar value) {
            this.tval = value;
        }

        /**
         * Gets the value of the fval property.
         *
         * @return possible object is
         * {@link Float }
         */
        public Float getFval() {
            return fval;
        }

        /**
         * Sets the value of the fval property.
         *
         * @param value allowed object is
         * {@link Float }
         */
        public void setFval(Float value) {
            this.fval = value;
        }

        /**
         * Gets the value of the bval property.
         *
         * @return possible object is
         * {@link Boolean }
         */
        public Boolean isBval() {
            return bval;
        }

        /**
         * Sets the value of the bval property.
         *
         * @param value allowed object is
         * {@link Boolean }
         */
        public void setBval(Boolean value) {
            this.bval = value;
        }

        /**
         * Gets the value of the nil property.
         */
        public boolean isNil() {
            // A missing nil attribute counts as not nil.
            if (nil == null) {
                return false;
            } else {
                return nil;
            }
        }

        /**
         * Sets the value of the nil property.
         */
        public void setNil(Boolean value) {
            this.nil = value;
        }

    }

}
