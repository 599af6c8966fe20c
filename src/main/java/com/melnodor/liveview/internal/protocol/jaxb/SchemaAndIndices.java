package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Schema and indices type.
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
 *         &lt;element name="table-schema-string" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="indices" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "tableSchemaString",
    "indices"
})
@XmlRootElement(name = "schema-and-indices")
public class SchemaAndIndices
        implements Serializable {

    // Both elements are marked required and are written in propOrder sequence, table schema string
    // first. The marker does not stop either field from being null.
    @XmlElement(name = "table-schema-string", required = true)
    protected String tableSchemaString;
    // No name is given, so the element name comes from the field name, and renaming this field
    // would change the XML tag.
    @XmlElement(required = true)
    protected String indices;

    /**
     * Gets the value of the tableSchemaString property.
     */
    public String getTableSchemaString() {
        return tableSchemaString;
    }

    /**
     * Sets the value of the tableSchemaString property.
     */
    public void setTableSchemaString(String value) {
        this.tableSchemaString = value;
    }

    /**
     * Gets the value of the indices property.
     */
    public String getIndices() {
        return indices;
    }

    /**
     * Sets the value of the indices property.
     */
    public void setIndices(String value) {
        this.indices = value;
    }

}
