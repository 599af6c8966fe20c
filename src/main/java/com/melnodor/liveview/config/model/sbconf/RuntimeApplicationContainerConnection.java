package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for runtime.application.container-connection complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;complexType name="runtime.application.container-connection">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="source" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="dest" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="where" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="synchronicity" type="{}runtime.application.container-connection.synchronicity" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * &lt;/pre>
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "runtime.application.container-connection")
public class RuntimeApplicationContainerConnection {

    /**
     * The schema requires source and dest, but nothing here enforces them. Both read back as null
     * until they are set.
     */
    @XmlAttribute(name = "source", required = true)
    protected String source;
    @XmlAttribute(name = "dest", required = true)
    protected String dest;
    /**
     * Optional, and null when the attribute is absent. It is held as an uninterpreted string.
     */
    @XmlAttribute(name = "where")
    protected String where;
    /**
     * Null when the attribute is absent, which is not the same as either constant. This class
     * assigns no default.
     */
    @XmlAttribute(name = "synchronicity")
    protected RuntimeApplicationContainerConnectionSynchronicity synchronicity;

    /**
     * Gets the value of the source property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSource() {
        return source;
    }

    /**
     * Sets the value of the source property.
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setSource(String value) {
        this.source = value;
    }

    /**
     * Gets the value of the dest property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDest() {
        return dest;
    }

    /**
     * Sets the value of the dest property.
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setDest(String value) {
        this.dest = value;
    }

    /**
     * Gets the value of the where property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getWhere() {
        return where;
    }

    /**
     * Sets the value of the where property.
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setWhere(String value) {
        this.where = value;
    }

    /**
     * Gets the value of the synchronicity property.
     * 
     * @return possible object is
     *         {@link RuntimeApplicationContainerConnectionSynchronicity }
     * 
     */
    public RuntimeApplicationContainerConnectionSynchronicity getSynchronicity() {
        // Returns null when no synchronicity was given.
        return synchronicity;
    }

    /**
     * Sets the value of the synchronicity property.
     * 
     * @param value
     *        allowed object is
     *        {@link RuntimeApplicationContainerConnectionSynchronicity }
     * 
     */
    public void setSynchronicity(
            RuntimeApplicationContainerConnectionSynchronicity value) {
        this.synchronicity = value;
    }

}
