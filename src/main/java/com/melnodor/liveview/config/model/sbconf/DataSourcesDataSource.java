package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for data-sources.data-source complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "data-sources.data-source", propOrder = {
    "uriOrDriverOrParam"
})
public class DataSourcesDataSource {

    // Uri, driver and param children are interleaved in one list in document order. Each item's
    // class picks the element name written for it.
    @XmlElements({
        @XmlElement(name = "uri", type = DataSourcesDataSourceUri.class),
        @XmlElement(name = "driver", type = DataSourcesDataSourceDriver.class),
        @XmlElement(name = "param", type = Param.class)
    })
    protected List<Object> uriOrDriverOrParam;
    // The name is kept as raw anySimpleType text, with no conversion or check here.
    @XmlAttribute(name = "name", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String name;
    // The type is parsed into DataSourcesDataSourceType, so the attribute text must be one of its
    // values.
    @XmlAttribute(name = "type", required = true)
    protected DataSourcesDataSourceType type;

    /**
     * Gets the value of the uriOrDriverOrParam property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the uriOrDriverOrParam property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUriOrDriverOrParam().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DataSourcesDataSourceUri }
     * {@link DataSourcesDataSourceDriver }
     * {@link Param }
     * 
     * 
     */
    public List<Object> getUriOrDriverOrParam() {
        // The list is created lazily and kept, so callers can add entries without a null check.
        if (uriOrDriverOrParam == null) {
            uriOrDriverOrParam = new ArrayList<Object>();
        }
        return this.uriOrDriverOrParam;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link DataSourcesDataSourceType }
     *     
     */
    public DataSourcesDataSourceType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link DataSourcesDataSourceType }
     *     
     */
    public void setType(DataSourcesDataSourceType value) {
        this.type = value;
    }

}
