package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Time Window type.
 * <p/>
 * <p>Java class for time-window-type complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="time-window-type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="timstamp-field" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="window-start-expr" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="window-end-expr" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "time-window-type")
public class TimeWindowType
        implements Serializable {

    /**
     * The XML attribute name is timstamp-field, spelled exactly so. The annotation string must
     * keep that spelling for documents to bind, even if the Java field is renamed.
     */
    @XmlAttribute(name = "timstamp-field")
    protected String timstampField;
    /**
     * All three attributes are optional strings, and null omits the attribute. The expressions are
     * carried as text and not parsed here.
     */
    @XmlAttribute(name = "window-start-expr")
    protected String windowStartExpr;
    @XmlAttribute(name = "window-end-expr")
    protected String windowEndExpr;

    /**
     * Gets the value of the timstampField property.
     */
    public String getTimstampField() {
        return timstampField;
    }

    /**
     * Sets the value of the timstampField property.
     */
    public void setTimstampField(String value) {
        this.timstampField = value;
    }

    /**
     * Gets the value of the windowStartExpr property.
     */
    public String getWindowStartExpr() {
        return windowStartExpr;
    }

    /**
     * Sets the value of the windowStartExpr property.
     */
    public void setWindowStartExpr(String value) {
        this.windowStartExpr = value;
    }

    /**
     * Gets the value of the windowEndExpr property.
     */
    public String getWindowEndExpr() {
        return windowEndExpr;
    }

    /**
     * Sets the value of the windowEndExpr property.
     */
    public void setWindowEndExpr(String value) {
        this.windowEndExpr = value;
    }

}
