/*
 * JAXB binding for a publisher element with an optional tables wrapper that lists table elements,
 * each naming a table through its table-ref attribute. Tables are read as getTables().getTable(),
 * checking getTables() for null first, because only the inner list is created on demand. To add
 * tables to a publisher that has no wrapper, set a new Tables first and then add to its list.
 */
package com.melnodor.liveview.config.model.lvconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for publisher-type complex type.
 * 
 * <pre>
 * &lt;complexType name="publisher-type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="tables" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="table" maxOccurs="unbounded">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;attribute name="table-ref" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "publisher-type", propOrder = {
    "tables"
})
public class PublisherType {

    // Null when the element is absent.
    protected PublisherType.Tables tables;

    public PublisherType.Tables getTables() {
        return tables;
    }

    public void setTables(PublisherType.Tables value) {
        this.tables = value;
    }

    // The wrapper element; its XML type is anonymous (name ""), so it exists only inside
    // publisher-type.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "table"
    })
    public static class Tables {

        // There is no setter, so entries are added through the list getTable returns; JAXB fills
        // the field directly when reading.
        @XmlElement(required = true)
        protected List<PublisherType.Tables.Table> table;

        // Returns the live list, created empty on first call.
        public List<PublisherType.Tables.Table> getTable() {
            if (table == null) {
                table = new ArrayList<PublisherType.Tables.Table>();
            }
            return this.table;
        }

        // One table element, whose only data is its table-ref attribute.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Table {

            /**
             * Named tableRef in Java but read and written under the hyphenated XML name table-ref.
             */
            @XmlAttribute(name = "table-ref", required = true)
            protected String tableRef;

            public String getTableRef() {
                return tableRef;
            }

            public void setTableRef(String value) {
                this.tableRef = value;
            }

        }

    }

}
