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
 * Rule type.
 * <p/>
 * <p>Java class for rule-type complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="rule-type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="case" maxOccurs="unbounded"/>
 *         &lt;element ref="default"/>
 *       &lt;/sequence>
 *       &lt;attribute name="description" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rule-type", propOrder = {
    "_case",
    "_default"
})
public class RuleType
        implements Serializable {

    // The fields carry an underscore prefix because case and default are Java keywords. The
    // propOrder entries must name these fields exactly, or building the JAXB context fails.
    @XmlElement(name = "case")
    protected List<Case> _case;
    // The schema sequence requires this element, but nothing here enforces it, so getDefault
    // returns null when it was absent.
    @XmlElement(name = "default")
    protected RuleCaseType _default;
    // Optional; a null description omits the attribute on output.
    @XmlAttribute(name = "description")
    protected String description;

    /**
     * Gets the value of the case property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the case property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCase().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link Case }
     */
    public List<Case> getCase() {
        // Lazily created so the live list is never null. Cases keep the order in which they appear
        // in the document.
        if (_case == null) {
            _case = new ArrayList<Case>();
        }
        return this._case;
    }

    /**
     * Gets the value of the default property.
     *
     * @return possible object is
     * {@link RuleCaseType }
     */
    public RuleCaseType getDefault() {
        return _default;
    }

    /**
     * Sets the value of the default property.
     *
     * @param value allowed object is
     * {@link RuleCaseType }
     */
    public void setDefault(RuleCaseType value) {
        this._default = value;
    }

    /**
     * Gets the value of the description property.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     */
    public void setDescription(String value) {
        this.description = value;
    }


    /**
     * Case type used in the case elements of rules.
     * <p/>
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="rule-case-type">
     *       &lt;attribute name="test" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Case
            extends RuleCaseType
            implements Serializable {

        /**
         * Case inherits the insert and update list from RuleCaseType and adds only this attribute.
         * The schema requires it, yet no check happens here, and a null test is simply omitted
         * when marshalled.
         */
        @XmlAttribute(name = "test", required = true)
        protected String test;

        /**
         * Gets the value of the test property.
         */
        public String getTest() {
            return test;
        }

        /**
         * Sets the value of the test property.
         */
        public void setTest(String value) {
            this.test = value;
        }

    }

}
