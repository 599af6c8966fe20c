package com.melnodor.liveview.config.model.lvconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Mixin holding the filename and module information
 * Can also embed whole application and all its related tables. Useful
 * for self-contained deployments
 *         
 * 
 * <p>Java class for embedded-application-type complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="embedded-application-type">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.melnodor.com/lvconf}application-type">
 *       &lt;sequence>
 *         &lt;element name="embedded-dependencies">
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
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "embedded-application-type", propOrder = {
    "embeddedDependencies"
})
@XmlSeeAlso({
    // This lets a JAXB context built from this class also bind Transform and Preprocessor.
    DataSources.DataSource.Transform.class,
    PreprocessorChain.Preprocessor.class
})
public class EmbeddedApplicationType
    extends ApplicationType
{

    // This adds one optional element after the content inherited from ApplicationType, which is
    // parameters plus the filename and module attributes.
    @XmlElement(name = "embedded-dependencies")
    protected EmbeddedApplicationType.EmbeddedDependencies embeddedDependencies;

    /**
     * Gets the value of the embeddedDependencies property.
     * 
     * @return
     *     possible object is
     *     {@link EmbeddedApplicationType.EmbeddedDependencies }
     *     
     */
    public EmbeddedApplicationType.EmbeddedDependencies getEmbeddedDependencies() {
        // This is null when the element was absent. Unlike getTable below, no empty instance is
        // created.
        return embeddedDependencies;
    }

    /**
     * Sets the value of the embeddedDependencies property.
     * 
     * @param value
     *     allowed object is
     *     {@link EmbeddedApplicationType.EmbeddedDependencies }
     *     
     */
    public void setEmbeddedDependencies(EmbeddedApplicationType.EmbeddedDependencies value) {
        this.embeddedDependencies = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="table" maxOccurs="unbounded">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;attribute name="table-ref" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "table"
    })
    public static class EmbeddedDependencies {

        // Each dependency is a separate table element in document order. It is required by the
        // schema, but stays null until input supplies one or getTable runs.
        @XmlElement(required = true)
        protected List<EmbeddedApplicationType.EmbeddedDependencies.Table> table;

        /**
         * Gets the value of the table property.
         * 
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the table property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getTable().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link EmbeddedApplicationType.EmbeddedDependencies.Table }
         * 
         * 
         */
        public List<EmbeddedApplicationType.EmbeddedDependencies.Table> getTable() {
            // The list is created lazily, so it is never null, and tables added through the
            // returned list are marshalled.
            if (table == null) {
                table = new ArrayList<EmbeddedApplicationType.EmbeddedDependencies.Table>();
            }
            return this.table;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;attribute name="table-ref" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Table {

            /**
             * table-ref is required by the schema but checked nowhere here. It is null if the
             * input omitted it.
             */
            @XmlAttribute(name = "table-ref", required = true)
            protected String tableRef;

            /**
             * Gets the value of the tableRef property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getTableRef() {
                return tableRef;
            }

            /**
             * Sets the value of the tableRef property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setTableRef(String value) {
                this.tableRef = value;
            }

        }

    }

}
