/*
 * JAXB binding for a data source's driver element, whose single required value attribute is kept
 * as a plain string.
 */
package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for data-sources.data-source.driver complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "data-sources.data-source.driver")
public class DataSourcesDataSourceDriver {

    /**
     * Null after unmarshalling if the attribute is missing, since required is not enforced without
     * schema validation.
     */
    @XmlAttribute(name = "value", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
