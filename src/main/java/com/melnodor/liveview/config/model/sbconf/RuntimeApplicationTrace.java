package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for runtime.application.trace complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "runtime.application.trace")
public class RuntimeApplicationTrace {

    /**
     * All five attributes are optional and stay null when absent. Because the type has only
     * attributes, it has no propOrder. Values are kept as raw text: traceOverwrite="true" is
     * stored as the string "true".
     */
    @XmlAttribute(name = "traceStreamPattern")
    protected String traceStreamPattern;
    @XmlAttribute(name = "traceFileBase")
    protected String traceFileBase;
    /**
     * traceOverwrite, traceCompress and traceBuffered read like flags, but any text is accepted
     * and none is parsed here. Callers decide how to interpret them.
     */
    @XmlAttribute(name = "traceOverwrite")
    protected String traceOverwrite;
    @XmlAttribute(name = "traceCompress")
    protected String traceCompress;
    @XmlAttribute(name = "traceBuffered")
    protected String traceBuffered;

    /**
     * Gets the value of the traceStreamPattern property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTraceStreamPattern() {
        // Returns the stored text as is, or null when the attribute was absent. The pattern is not
        // compiled or checked by this class.
        return traceStreamPattern;
    }

    /**
     * Sets the value of the traceStreamPattern property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTraceStreamPattern(String value) {
        this.traceStreamPattern = value;
    }

    /**
     * Gets the value of the traceFileBase property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTraceFileBase() {
        return traceFileBase;
    }

    /**
     * Sets the value of the traceFileBase property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTraceFileBase(String value) {
        this.traceFileBase = value;
    }

    /**
     * Gets the value of the traceOverwrite property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTraceOverwrite() {
        return traceOverwrite;
    }

    /**
     * Sets the value of the traceOverwrite property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTraceOverwrite(String value) {
        this.traceOverwrite = value;
    }

    /**
     * Gets the value of the traceCompress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTraceCompress() {
        return traceCompress;
    }

    /**
     * Sets the value of the traceCompress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTraceCompress(String value) {
        this.traceCompress = value;
    }

    /**
     * Gets the value of the traceBuffered property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTraceBuffered() {
        return traceBuffered;
    }

    /**
     * Sets the value of the traceBuffered property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTraceBuffered(String value) {
        this.traceBuffered = value;
    }

}
