package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Table Start or Drop Request.
 * <p/>
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="tables" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="isStart" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "tables"
})
@XmlRootElement(name = "start-drop-tables-request")
public class StartDropTablesRequest
        implements Serializable {

    // Unannotated, so each entry becomes its own tables element. The schema allows none, and an
    // empty list writes nothing.
    protected List<String> tables;
    // Boxed so that an absent attribute stays null. The getter then reports the schema default of
    // true, so a request with no isStart reads as a start.
    @XmlAttribute(name = "isStart")
    protected Boolean isStart;

    /**
     * Gets the value of the tables property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tables property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTables().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     */
    public List<String> getTables() {
        // Created on first access so the live list is never null and can be added to directly.
        if (tables == null) {
            tables = new ArrayList<String>();
        }
        return this.tables;
    }

    /**
     * Gets the value of the isStart property.
     */
    public boolean isIsStart() {
        // Null reads as true. Set Boolean.FALSE explicitly to request a drop, because passing null
        // falls back to a start.
        if (isStart == null) {
            return true;
        } else {
            return isStart;
        }
    }

    /**
     * Sets the value of the isStart property.
     */
    public void setIsStart(Boolean value) {
        this.isStart = value;
    }

}
