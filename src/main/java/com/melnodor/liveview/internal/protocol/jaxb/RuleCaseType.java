package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Rule case type used in both the case and default elements of a rule.
 * <p/>
 * <p>Java class for rule-case-type complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="rule-case-type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="insert"/>
 *         &lt;element ref="update"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rule-case-type", propOrder = {
    "insertOrUpdate"
})
@XmlSeeAlso({
    // Listing the Case subclass here means a JAXB context built from this class also knows the
    // type used for case elements.
    RuleType.Case.class
})
public class RuleCaseType
        implements Serializable {

    // Insert and update elements share one list and keep their document order. Both wrap
    // InsertUpdateType, so the element name carried by each JAXBElement decides which tag is
    // written, not the value's type.
    @XmlElementRefs({
        @XmlElementRef(name = "insert", type = JAXBElement.class),
        @XmlElementRef(name = "update", type = JAXBElement.class)
    })
    protected List<JAXBElement<InsertUpdateType>> insertOrUpdate;

    /**
     * Gets the value of the insertOrUpdate property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the insertOrUpdate property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInsertOrUpdate().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link JAXBElement }{@code <}{@link InsertUpdateType }{@code >}
     * {@link JAXBElement }{@code <}{@link InsertUpdateType }{@code >}
     */
    public List<JAXBElement<InsertUpdateType>> getInsertOrUpdate() {
        // Created on first access so callers always get a non-null live list. An empty list writes
        // no insert or update elements.
        if (insertOrUpdate == null) {
            insertOrUpdate = new ArrayList<JAXBElement<InsertUpdateType>>();
        }
        return this.insertOrUpdate;
    }

}
