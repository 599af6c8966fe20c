package com.melnodor.liveview.config.model.lvconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A dynamic example StreamBase application that
 *         replicates from the StreamBase Event Flow Engine to a single LiveView
 *         table, in this case CurrentOrderStatus
 * 
 * <p>Java class for data-sources complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="data-sources">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="data-source" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="application">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;attribute name="application-ref" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                           &lt;attribute name="output-stream" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                           &lt;attribute name="typecheck" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                   &lt;element name="aggregation" minOccurs="0">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;sequence>
 *                             &lt;element name="query">
 *                               &lt;complexType>
 *                                 &lt;complexContent>
 *                                   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                                     &lt;sequence>
 *                                       &lt;element name="projection" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *                                       &lt;element name="predicate" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *                                       &lt;element name="groupby" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *                                       &lt;element name="pivot" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                                       &lt;element name="for" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                                       &lt;element name="values" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                                     &lt;/sequence>
 *                                   &lt;/restriction>
 *                                 &lt;/complexContent>
 *                               &lt;/complexType>
 *                             &lt;/element>
 *                           &lt;/sequence>
 *                           &lt;attribute name="table-ref" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                           &lt;attribute name="use-snapshot-parallelism" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                   &lt;element name="transform" minOccurs="0">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;extension base="{http://www.melnodor.com/lvconf}embedded-application-type">
 *                           &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                           &lt;attribute name="table-ref" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                           &lt;attribute name="input-stream" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                           &lt;attribute name="output-stream" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                           &lt;attribute name="typecheck" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *                           &lt;attribute name="use-snapshot-parallelism" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *                           &lt;attribute name="allow-cycle" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *                         &lt;/extension>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *                 &lt;attribute name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" />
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
@XmlType(name = "data-sources", propOrder = {
    "dataSource"
})
public class DataSources {

    // Each data source is a separate data-source element directly under this one, in list order.
    // The field stays null until input supplies one or getDataSource runs.
    @XmlElement(name = "data-source", required = true)
    protected List<DataSources.DataSource> dataSource;

    /**
     * Gets the value of the dataSource property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dataSource property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDataSource().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DataSources.DataSource }
     * 
     * 
     */
    public List<DataSources.DataSource> getDataSource() {
        // Lazy creation keeps this getter non-null. Entries read from XML and entries added
        // through the returned list both appear here and are marshalled.
        if (dataSource == null) {
            dataSource = new ArrayList<DataSources.DataSource>();
        }
        return this.dataSource;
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
     *         &lt;element name="application">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;attribute name="application-ref" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                 &lt;attribute name="output-stream" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                 &lt;attribute name="typecheck" type="{http://www.w3.org/2001/XMLSchema}boolean" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element name="aggregation" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="query">
     *                     &lt;complexType>
     *                       &lt;complexContent>
     *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                           &lt;sequence>
     *                             &lt;element name="projection" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
     *                             &lt;element name="predicate" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
     *                             &lt;element name="groupby" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
     *                             &lt;element name="pivot" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *                             &lt;element name="for" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *                             &lt;element name="values" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *                           &lt;/sequence>
     *                         &lt;/restriction>
     *                       &lt;/complexContent>
     *                     &lt;/complexType>
     *                   &lt;/element>
     *                 &lt;/sequence>
     *                 &lt;attribute name="table-ref" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                 &lt;attribute name="use-snapshot-parallelism" type="{http://www.w3.org/2001/XMLSchema}boolean" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element name="transform" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;extension base="{http://www.melnodor.com/lvconf}embedded-application-type">
     *                 &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                 &lt;attribute name="table-ref" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                 &lt;attribute name="input-stream" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                 &lt;attribute name="output-stream" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                 &lt;attribute name="typecheck" type="{http://www.w3.org/2001/XMLSchema}boolean" />
     *                 &lt;attribute name="use-snapshot-parallelism" type="{http://www.w3.org/2001/XMLSchema}boolean" />
     *                 &lt;attribute name="allow-cycle" type="{http://www.w3.org/2001/XMLSchema}boolean" />
     *               &lt;/extension>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *       &lt;attribute name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "application",
        "aggregation",
        "transform"
    })
    public static class DataSource {

        // These children bind as the elements application, aggregation and transform, written in
        // that order per propOrder. Only application is required by the schema. The other two stay
        // null when absent, and their getters return that null.
        protected DataSources.DataSource.Application application;
        protected DataSources.DataSource.Aggregation aggregation;
        protected DataSources.DataSource.Transform transform;
        // A wrapper Boolean is used so that an absent attribute stays distinct from false.
        // isEnabled applies the default.
        @XmlAttribute(name = "enabled")
        protected Boolean enabled;

        /**
         * Gets the value of the application property.
         * 
         * @return
         *     possible object is
         *     {@link DataSources.DataSource.Application }
         *     
         */
        public DataSources.DataSource.Application getApplication() {
            return application;
        }

        /**
         * Sets the value of the application property.
         * 
         * @param value
         *     allowed object is
         *     {@link DataSources.DataSource.Application }
         *     
         */
        public void setApplication(DataSources.DataSource.Application value) {
            this.application = value;
        }

        /**
         * Gets the value of the aggregation property.
         * 
         * @return
         *     possible object is
         *     {@link DataSources.DataSource.Aggregation }
         *     
         */
        public DataSources.DataSource.Aggregation getAggregation() {
            // This is null unless an aggregation element was present, so callers must check it
            // before reading the query.
            return aggregation;
        }

        /**
         * Sets the value of the aggregation property.
         * 
         * @param value
         *     allowed object is
         *     {@link DataSources.DataSource.Aggregation }
         *     
         */
        public void setAggregation(DataSources.DataSource.Aggregation value) {
            this.aggregation = value;
        }

        /**
         * Gets the value of the transform property.
         * 
         * @return
         *     possible object is
         *     {@link DataSources.DataSource.Transform }
         *     
         */
        public DataSources.DataSource.Transform getTransform() {
            return transform;
        }

        /**
         * Sets the value of the transform property.
         * 
         * @param value
         *     allowed object is
         *     {@link DataSources.DataSource.Transform }
         *     
         */
        public void setTransform(DataSources.DataSource.Transform value) {
            this.transform = value;
        }

        /**
         * Gets the value of the enabled property.
         * 
         */
        public boolean isEnabled() {
            // An absent enabled attribute means enabled. The field itself stays null, so
            // marshalling omits the attribute instead of writing true.
            if (enabled == null) {
                return true;
            } else {
                return enabled;
            }
        }

        /**
         * Sets the value of the enabled property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setEnabled(Boolean value) {
            // Passing null restores the true reported by isEnabled and removes the attribute on
            // output.
            this.enabled = value;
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
         *         &lt;element name="query">
         *           &lt;complexType>
         *             &lt;complexContent>
         *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                 &lt;sequence>
         *                   &lt;element name="projection" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
         *                   &lt;element name="predicate" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
         *                   &lt;element name="groupby" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
         *                   &lt;element name="pivot" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
         *                   &lt;element name="for" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
         *                   &lt;element name="values" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
         *                 &lt;/sequence>
         *               &lt;/restriction>
         *             &lt;/complexContent>
         *           &lt;/complexType>
         *         &lt;/element>
         *       &lt;/sequence>
         *       &lt;attribute name="table-ref" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="use-snapshot-parallelism" type="{http://www.w3.org/2001/XMLSchema}boolean" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "query"
        })
        public static class Aggregation {

            // The query element is required by the schema, but JAXB does not enforce that without
            // validation, so this can still be null after unmarshalling.
            @XmlElement(required = true)
            protected DataSources.DataSource.Aggregation.Query query;
            // table-ref is required by the schema but is checked nowhere here. It is null if the
            // input omitted it.
            @XmlAttribute(name = "table-ref", required = true)
            protected String tableRef;
            // Null means the attribute was absent. isUseSnapshotParallelism supplies the default.
            @XmlAttribute(name = "use-snapshot-parallelism")
            protected Boolean useSnapshotParallelism;

            /**
             * Gets the value of the query property.
             * 
             * @return
             *     possible object is
             *     {@link DataSources.DataSource.Aggregation.Query }
             *     
             */
            public DataSources.DataSource.Aggregation.Query getQuery() {
                return query;
            }

            /**
             * Sets the value of the query property.
             * 
             * @param value
             *     allowed object is
             *     {@link DataSources.DataSource.Aggregation.Query }
             *     
             */
            public void setQuery(DataSources.DataSource.Aggregation.Query value) {
                this.query = value;
            }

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

            /**
             * Gets the value of the useSnapshotParallelism property.
             * 
             */
            public boolean isUseSnapshotParallelism() {
                // An absent attribute means true, the same default Transform uses for its
                // attribute of the same name.
                if (useSnapshotParallelism == null) {
                    return true;
                } else {
                    return useSnapshotParallelism;
                }
            }

            /**
             * Sets the value of the useSnapshotParallelism property.
             * 
             * @param value
             *     allowed object is
             *     {@link Boolean }
             *     
             */
            public void setUseSnapshotParallelism(Boolean value) {
                // Passing null restores the default of true on read and omits the attribute on
                // output.
                this.useSnapshotParallelism = value;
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
             *         &lt;element name="projection" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
             *         &lt;element name="predicate" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
             *         &lt;element name="groupby" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
             *         &lt;element name="pivot" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
             *         &lt;element name="for" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
             *         &lt;element name="values" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
                "projection",
                "predicate",
                "groupby",
                "pivot",
                "_for",
                "values"
            })
            public static class Query {

                // projection, predicate and groupby repeat. Each entry is a separate sibling
                // element named after the field, in document order. propOrder fixes the order of
                // all six kinds of element.
                protected List<String> projection;
                protected List<String> predicate;
                protected List<String> groupby;
                // pivot, for and values occur at most once each and are null when absent.
                protected String pivot;
                // "for" is a Java keyword, so the field is _for and the element name is set
                // explicitly. propOrder refers to the Java name _for, not the XML name.
                @XmlElement(name = "for")
                protected String _for;
                protected String values;

                /**
                 * Gets the value of the projection property.
                 * 
                 * <p>This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the projection property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getProjection().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link String }
                 * 
                 * 
                 */
                public List<String> getProjection() {
                    // The list is created on demand, as with the other list getters. It is never
                    // null, and additions through the returned list are marshalled.
                    if (projection == null) {
                        projection = new ArrayList<String>();
                    }
                    return this.projection;
                }

                /**
                 * Gets the value of the predicate property.
                 * 
                 * <p>This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the predicate property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getPredicate().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link String }
                 * 
                 * 
                 */
                public List<String> getPredicate() {
                    // Each predicate element becomes one string entry in document order. Nothing
                    // here joins them into a single expression.
                    if (predicate == null) {
                        predicate = new ArrayList<String>();
                    }
                    return this.predicate;
                }

                /**
                 * Gets the value of the groupby property.
                 * 
                 * <p>This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the groupby property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getGroupby().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link String }
                 * 
                 * 
                 */
                public List<String> getGroupby() {
                    // The list is created on demand like projection and predicate. Each groupby
                    // element is one entry.
                    if (groupby == null) {
                        groupby = new ArrayList<String>();
                    }
                    return this.groupby;
                }

                /**
                 * Gets the value of the pivot property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getPivot() {
                    return pivot;
                }

                /**
                 * Sets the value of the pivot property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setPivot(String value) {
                    this.pivot = value;
                }

                /**
                 * Gets the value of the for property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getFor() {
                    // This returns the value of the for element. The accessor name drops the
                    // underscore the field needs.
                    return _for;
                }

                /**
                 * Sets the value of the for property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setFor(String value) {
                    this._for = value;
                }

                /**
                 * Gets the value of the values property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getValues() {
                    return values;
                }

                /**
                 * Sets the value of the values property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setValues(String value) {
                    this.values = value;
                }

            }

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
         *       &lt;attribute name="application-ref" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="output-stream" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="typecheck" type="{http://www.w3.org/2001/XMLSchema}boolean" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Application {

            /**
             * Both attributes are required by the schema, but nothing here checks them. Either one
             * is null if the input omitted it.
             */
            @XmlAttribute(name = "application-ref", required = true)
            protected String applicationRef;
            @XmlAttribute(name = "output-stream", required = true)
            protected String outputStream;
            /**
             * A wrapper Boolean is used so that an absent attribute stays distinct from false.
             */
            @XmlAttribute(name = "typecheck")
            protected Boolean typecheck;

            /**
             * Gets the value of the applicationRef property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getApplicationRef() {
                return applicationRef;
            }

            /**
             * Sets the value of the applicationRef property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setApplicationRef(String value) {
                this.applicationRef = value;
            }

            /**
             * Gets the value of the outputStream property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getOutputStream() {
                return outputStream;
            }

            /**
             * Sets the value of the outputStream property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setOutputStream(String value) {
                this.outputStream = value;
            }

            /**
             * Gets the value of the typecheck property.
             * 
             */
            public boolean isTypecheck() {
                // An absent typecheck means true. This is independent of the Transform attribute
                // of the same name.
                if (typecheck == null) {
                    return true;
                } else {
                    return typecheck;
                }
            }

            /**
             * Sets the value of the typecheck property.
             * 
             * @param value
             *     allowed object is
             *     {@link Boolean }
             *     
             */
            public void setTypecheck(Boolean value) {
                this.typecheck = value;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;extension base="{http://www.melnodor.com/lvconf}embedded-application-type">
         *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="table-ref" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="input-stream" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="output-stream" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="typecheck" type="{http://www.w3.org/2001/XMLSchema}boolean" />
         *       &lt;attribute name="use-snapshot-parallelism" type="{http://www.w3.org/2001/XMLSchema}boolean" />
         *       &lt;attribute name="allow-cycle" type="{http://www.w3.org/2001/XMLSchema}boolean" />
         *     &lt;/extension>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Transform
            extends EmbeddedApplicationType
        {

            /**
             * These attributes are added on top of what is inherited from EmbeddedApplicationType
             * and ApplicationType: filename, module, parameters and embedded-dependencies.
             * outputStream and typecheck here are separate fields from those of Application.
             */
            @XmlAttribute(name = "id")
            protected String id;
            @XmlAttribute(name = "table-ref", required = true)
            protected String tableRef;
            /**
             * input-stream and output-stream are optional, and their getters substitute a default
             * when absent.
             */
            @XmlAttribute(name = "input-stream")
            protected String inputStream;
            @XmlAttribute(name = "output-stream")
            protected String outputStream;
            @XmlAttribute(name = "typecheck")
            protected Boolean typecheck;
            @XmlAttribute(name = "use-snapshot-parallelism")
            protected Boolean useSnapshotParallelism;
            @XmlAttribute(name = "allow-cycle")
            protected Boolean allowCycle;

            /**
             * Gets the value of the id property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getId() {
                return id;
            }

            /**
             * Sets the value of the id property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setId(String value) {
                this.id = value;
            }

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

            /**
             * Gets the value of the inputStream property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getInputStream() {
                // An absent input-stream is reported as "DataIn". The field stays null, so
                // marshalling omits the attribute rather than writing the default.
                if (inputStream == null) {
                    return "DataIn";
                } else {
                    return inputStream;
                }
            }

            /**
             * Sets the value of the inputStream property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setInputStream(String value) {
                // Passing null brings back the "DataIn" default on read.
                this.inputStream = value;
            }

            /**
             * Gets the value of the outputStream property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getOutputStream() {
                // An absent output-stream is reported as "DataOut". Unlike
                // Application.getOutputStream, which returns null when unset, this getter never
                // returns null.
                if (outputStream == null) {
                    return "DataOut";
                } else {
                    return outputStream;
                }
            }

            /**
             * Sets the value of the outputStream property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setOutputStream(String value) {
                this.outputStream = value;
            }

            /**
             * Gets the value of the typecheck property.
             * 
             */
            public boolean isTypecheck() {
                // An absent attribute means true, matching Application.isTypecheck.
                if (typecheck == null) {
                    return true;
                } else {
                    return typecheck;
                }
            }

            /**
             * Sets the value of the typecheck property.
             * 
             * @param value
             *     allowed object is
             *     {@link Boolean }
             *     
             */
            public void setTypecheck(Boolean value) {
                this.typecheck = value;
            }

            /**
             * Gets the value of the useSnapshotParallelism property.
             * 
             */
            public boolean isUseSnapshotParallelism() {
                // An absent attribute means true, matching Aggregation.isUseSnapshotParallelism.
                if (useSnapshotParallelism == null) {
                    return true;
                } else {
                    return useSnapshotParallelism;
                }
            }

            /**
             * Sets the value of the useSnapshotParallelism property.
             * 
             * @param value
             *     allowed object is
             *     {@link Boolean }
             *     
             */
            public void setUseSnapshotParallelism(Boolean value) {
                this.useSnapshotParallelism = value;
            }

            /**
             * Gets the value of the allowCycle property.
             * 
             */
            public boolean isAllowCycle() {
                // An absent allow-cycle means false. It is the only flag in this class that
                // defaults to off.
                if (allowCycle == null) {
                    return false;
                } else {
                    return allowCycle;
                }
            }

            /**
             * Sets the value of the allowCycle property.
             * 
             * @param value
             *     allowed object is
             *     {@link Boolean }
             *     
             */
            public void setAllowCycle(Boolean value) {
                this.allowCycle = value;
            }

        }

    }

}
