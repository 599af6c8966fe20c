/*
 * JAXB binding for an element whose only data is a required ref attribute naming a data source.
 * With field access, JAXB reads and writes the ref field directly.
 */
package com.melnodor.liveview.config.model.lvconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for data-source-ref-type complex type.
 * 
 * <pre>
 * &lt;complexType name="data-source-ref-type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="ref" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "data-source-ref-type")
public class DataSourceRefType {

    /**
     * Null after unmarshalling if the attribute is missing, because required is only checked when
     * a schema validates the input.
     */
    @XmlAttribute(name = "ref", required = true)
    protected String ref;

    public String getRef() {
        return ref;
    }

    public void setRef(String value) {
        this.ref = value;
    }

}
