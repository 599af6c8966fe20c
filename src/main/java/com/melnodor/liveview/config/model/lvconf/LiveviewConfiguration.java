package com.melnodor.liveview.config.model.lvconf;

import com.melnodor.liveview.internal.protocol.jaxb.ExternalServerConnectionType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of the liveview-configuration document. Each child is a single optional element, and
 * propOrder fixes the order in which they are written out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataTable", "externalServerConnection", "application", "exprMacro", "tableSpace",
        "publisher" })
@XmlRootElement(name = "liveview-configuration")
public class LiveviewConfiguration
{
    // Null when the element is absent. None of the element getters in this class supplies a
    // default, unlike several attribute getters below.
    @XmlElement(name = "data-table")
    protected DataTable dataTable;
    @XmlElement(name = "external-server-connection")
    protected ExternalServerConnectionType externalServerConnection;
    // No XmlElement name is given, so the field name itself is the element name.
    protected LiveviewConfiguration.Application application;
    @XmlElement(name = "expr-macro")
    protected LiveviewConfiguration.ExprMacro exprMacro;
    @XmlElement(name = "table-space")
    protected LiveviewConfiguration.TableSpace tableSpace;
    protected LiveviewConfiguration.Publisher publisher;

    /**
     * Gets the value of the dataTable property.
     * 
     * @return possible object is {@link DataTable }
     * 
     */
    public DataTable getDataTable()
    {
        return this.dataTable;
    }

    /**
     * Sets the value of the dataTable property.
     * 
     * @param value
     *            allowed object is {@link DataTable }
     * 
     */
    public void setDataTable(DataTable value)
    {
        this.dataTable = value;
    }

    /**
     * Gets the value of the externalServerConnection property.
     * 
     * @return possible object is {@link ExternalServerConnectionType }
     * 
     */
    public ExternalServerConnectionType getExternalServerConnection()
    {
        return this.externalServerConnection;
    }

    /**
     * Sets the value of the externalServerConnection property.
     * 
     * @param value
     *            allowed object is {@link ExternalServerConnectionType }
     * 
     */
    public void setExternalServerConnection(ExternalServerConnectionType value)
    {
        this.externalServerConnection = value;
    }

    /**
     * Gets the value of the application property.
     * 
     * @return possible object is {@link LiveviewConfiguration.Application }
     * 
     */
    public LiveviewConfiguration.Application getApplication()
    {
        return this.application;
    }

    /**
     * Sets the value of the application property.
     * 
     * @param value
     *            allowed object is {@link LiveviewConfiguration.Application }
     * 
     */
    public void setApplication(LiveviewConfiguration.Application value)
    {
        this.application = value;
    }

    /**
     * Gets the value of the exprMacro property.
     * 
     * @return possible object is {@link LiveviewConfiguration.ExprMacro }
     * 
     */
    public LiveviewConfiguration.ExprMacro getExprMacro()
    {
        return this.exprMacro;
    }

    /**
     * Sets the value of the exprMacro property.
     * 
     * @param value
     *            allowed object is {@link LiveviewConfiguration.ExprMacro }
     * 
     */
    public void setExprMacro(LiveviewConfiguration.ExprMacro value)
    {
        this.exprMacro = value;
    }

    /**
     * Gets the value of the tableSpace property.
     * 
     * @return possible object is {@link LiveviewConfiguration.TableSpace }
     * 
     */
    public LiveviewConfiguration.TableSpace getTableSpace()
    {
        return this.tableSpace;
    }

    /**
     * Sets the value of the tableSpace property.
     * 
     * @param value
     *            allowed object is {@link LiveviewConfiguration.TableSpace }
     * 
     */
    public void setTableSpace(LiveviewConfiguration.TableSpace value)
    {
        this.tableSpace = value;
    }

    /**
     * Gets the value of the publisher property.
     * 
     * @return possible object is {@link LiveviewConfiguration.Publisher }
     * 
     */
    public LiveviewConfiguration.Publisher getPublisher()
    {
        return this.publisher;
    }

    /**
     * Sets the value of the publisher property.
     * 
     * @param value
     *            allowed object is {@link LiveviewConfiguration.Publisher }
     * 
     */
    public void setPublisher(LiveviewConfiguration.Publisher value)
    {
        this.publisher = value;
    }

    // Adds a required id attribute to ApplicationType. JAXB does not enforce required while
    // unmarshalling unless a schema is set, so id can still be null.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Application extends ApplicationType
    {
        @XmlAttribute(name = "id", required = true)
        protected String id;

        /**
         * Gets the value of the id property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getId()
        {
            return this.id;
        }

        /**
         * Sets the value of the id property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setId(String value)
        {
            this.id = value;
        }
    }

    // Empty subclass that binds the anonymous data-table element to TableType. It carries no extra
    // state.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DataTable extends TableType
    {

    }

    // A named macro with a required id and expr, plus an optional parameter list.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "expr", "parameters" })
    public static class ExprMacro
    {
        @XmlElement(required = true)
        protected String expr;
        // Null when the document has no parameters element, so check it before calling
        // getParameter().
        protected LiveviewConfiguration.ExprMacro.Parameters parameters;
        @XmlAttribute(name = "id", required = true)
        protected String id;

        /**
         * Gets the value of the expr property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getExpr()
        {
            return this.expr;
        }

        /**
         * Sets the value of the expr property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setExpr(String value)
        {
            this.expr = value;
        }

        /**
         * Gets the value of the parameters property.
         * 
         * @return possible object is
         *         {@link LiveviewConfiguration.ExprMacro.Parameters }
         * 
         */
        public LiveviewConfiguration.ExprMacro.Parameters getParameters()
        {
            return this.parameters;
        }

        /**
         * Sets the value of the parameters property.
         * 
         * @param value
         *            allowed object is
         *            {@link LiveviewConfiguration.ExprMacro.Parameters }
         * 
         */
        public void setParameters(LiveviewConfiguration.ExprMacro.Parameters value)
        {
            this.parameters = value;
        }

        /**
         * Gets the value of the id property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getId()
        {
            return this.id;
        }

        /**
         * Sets the value of the id property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setId(String value)
        {
            this.id = value;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "parameter" })
        public static class Parameters
        {
            @XmlElement(required = true)
            protected List<LiveviewConfiguration.ExprMacro.Parameters.Parameter> parameter;

            // Returns the live list, created empty on first call. Changes made to it are what gets
            // marshalled.
            public List<Parameter> getParameter()
            {
                if (parameter == null)
                {
                    parameter = new ArrayList<Parameter>();
                }
                return this.parameter;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Parameter
            {
                @XmlAttribute(name = "name", required = true)
                protected String name;
                /**
                 * Optional; null means the parameter has no default value.
                 */
                @XmlAttribute(name = "default-value")
                protected String defaultValue;

                /**
                 * Gets the value of the name property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getName()
                {
                    return this.name;
                }

                /**
                 * Sets the value of the name property.
                 * 
                 * @param value
                 *            allowed object is {@link String }
                 * 
                 */
                public void setName(String value)
                {
                    this.name = value;
                }

                /**
                 * Gets the value of the defaultValue property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getDefaultValue()
                {
                    return this.defaultValue;
                }

                /**
                 * Sets the value of the defaultValue property.
                 * 
                 * @param value
                 *            allowed object is {@link String }
                 * 
                 */
                public void setDefaultValue(String value)
                {
                    this.defaultValue = value;
                }
            }
        }
    }

    // Empty subclass that binds the anonymous publisher element to PublisherType.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Publisher extends PublisherType
    {

    }

    // Settings for one table space, identified by the required id attribute. Memory and
    // persistence are optional child elements and stay null when absent.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "memory", "persistence" })
    public static class TableSpace
    {
        protected LiveviewConfiguration.TableSpace.Memory memory;
        protected LiveviewConfiguration.TableSpace.Persistence persistence;
        @XmlAttribute(name = "id", required = true)
        protected String id;
        @XmlAttribute(name = "table-group")
        protected String tableGroup;
        // The schema type limits this to 1 or more, but the setter does not check the range.
        @XmlAttribute(name = "snapshot-parallelism")
        @XmlSchemaType(name = "positiveInteger")
        protected BigInteger snapshotParallelism;
        // The schema type limits this to 0 or more; the setter accepts any value.
        @XmlAttribute(name = "snapshot-concurrency")
        @XmlSchemaType(name = "nonNegativeInteger")
        protected BigInteger snapshotConcurrency;

        /**
         * Gets the value of the memory property.
         * 
         * @return possible object is
         *         {@link LiveviewConfiguration.TableSpace.Memory }
         * 
         */
        public LiveviewConfiguration.TableSpace.Memory getMemory()
        {
            return this.memory;
        }

        /**
         * Sets the value of the memory property.
         * 
         * @param value
         *            allowed object is
         *            {@link LiveviewConfiguration.TableSpace.Memory }
         * 
         */
        public void setMemory(LiveviewConfiguration.TableSpace.Memory value)
        {
            this.memory = value;
        }

        /**
         * Gets the value of the persistence property.
         * 
         * @return possible object is
         *         {@link LiveviewConfiguration.TableSpace.Persistence }
         * 
         */
        public LiveviewConfiguration.TableSpace.Persistence getPersistence()
        {
            return this.persistence;
        }

        /**
         * Sets the value of the persistence property.
         * 
         * @param value
         *            allowed object is
         *            {@link LiveviewConfiguration.TableSpace.Persistence }
         * 
         */
        public void setPersistence(LiveviewConfiguration.TableSpace.Persistence value)
        {
            this.persistence = value;
        }

        /**
         * Gets the value of the id property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getId()
        {
            return this.id;
        }

        /**
         * Sets the value of the id property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setId(String value)
        {
            this.id = value;
        }

        /**
         * Gets the value of the tableGroup property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getTableGroup()
        {
            return this.tableGroup;
        }

        /**
         * Sets the value of the tableGroup property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setTableGroup(String value)
        {
            this.tableGroup = value;
        }

        /**
         * Gets the value of the snapshotParallelism property.
         * 
         * @return possible object is {@link BigInteger }
         * 
         */
        public BigInteger getSnapshotParallelism()
        {
            // An absent attribute reads as 1. The default is returned but not stored, so the field
            // stays null and the attribute is still omitted when marshalling.
            if (snapshotParallelism == null)
            {
                return new BigInteger("1");
            }
            else
            {
                return this.snapshotParallelism;
            }
        }

        /**
         * Sets the value of the snapshotParallelism property.
         * 
         * @param value
         *            allowed object is {@link BigInteger }
         * 
         */
        public void setSnapshotParallelism(BigInteger value)
        {
            this.snapshotParallelism = value;
        }

        /**
         * Gets the value of the snapshotConcurrency property.
         * 
         * @return possible object is {@link BigInteger }
         * 
         */
        public BigInteger getSnapshotConcurrency()
        {
            // An absent attribute reads as 0, again without storing it. A result of 0 therefore
            // does not tell whether the attribute was written.
            if (snapshotConcurrency == null)
            {
                return new BigInteger("0");
            }
            else
            {
                return this.snapshotConcurrency;
            }
        }

        /**
         * Sets the value of the snapshotConcurrency property.
         * 
         * @param value
         *            allowed object is {@link BigInteger }
         * 
         */
        public void setSnapshotConcurrency(BigInteger value)
        {
            this.snapshotConcurrency = value;
        }

        // Memory attributes for one table space. Every getter here supplies a default when its
        // attribute is absent.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Memory
        {
            /**
             * Kept as text such as "512m"; nothing in this class parses or checks the size suffix.
             */
            @XmlAttribute(name = "memory-for-sbargen")
            protected String memoryForSbargen;
            @XmlAttribute(name = "stacksize-for-sbargen")
            protected String stacksizeForSbargen;
            @XmlAttribute(name = "min-eval-cache-entries")
            @XmlSchemaType(name = "positiveInteger")
            protected BigInteger minEvalCacheEntries;
            @XmlAttribute(name = "max-eval-cache-entries")
            @XmlSchemaType(name = "positiveInteger")
            protected BigInteger maxEvalCacheEntries;

            /**
             * Gets the value of the memoryForSbargen property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getMemoryForSbargen()
            {
                // Absent reads as "512m". The default is not written back to the field.
                if (memoryForSbargen == null)
                {
                    return "512m";
                }
                else
                {
                    return this.memoryForSbargen;
                }
            }

            /**
             * Sets the value of the memoryForSbargen property.
             * 
             * @param value
             *            allowed object is {@link String }
             * 
             */
            public void setMemoryForSbargen(String value)
            {
                this.memoryForSbargen = value;
            }

            /**
             * Gets the value of the stacksizeForSbargen property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getStacksizeForSbargen()
            {
                // Absent reads as "512k", with the same no-write-back rule.
                if (stacksizeForSbargen == null)
                {
                    return "512k";
                }
                else
                {
                    return this.stacksizeForSbargen;
                }
            }

            /**
             * Sets the value of the stacksizeForSbargen property.
             * 
             * @param value
             *            allowed object is {@link String }
             * 
             */
            public void setStacksizeForSbargen(String value)
            {
                this.stacksizeForSbargen = value;
            }

            /**
             * Gets the value of the minEvalCacheEntries property.
             * 
             * @return possible object is {@link BigInteger }
             * 
             */
            public BigInteger getMinEvalCacheEntries()
            {
                // Min and max both default to 1000, so with neither attribute set the two are
                // equal.
                if (minEvalCacheEntries == null)
                {
                    // A fresh BigInteger on every call, so callers get an equal value, not the
                    // same instance.
                    return new BigInteger("1000");
                }
                else
                {
                    return this.minEvalCacheEntries;
                }
            }

            /**
             * Sets the value of the minEvalCacheEntries property.
             * 
             * @param value
             *            allowed object is {@link BigInteger }
             * 
             */
            public void setMinEvalCacheEntries(BigInteger value)
            {
                this.minEvalCacheEntries = value;
            }

            /**
             * Gets the value of the maxEvalCacheEntries property.
             * 
             * @return possible object is {@link BigInteger }
             * 
             */
            public BigInteger getMaxEvalCacheEntries()
            {
                if (maxEvalCacheEntries == null)
                {
                    return new BigInteger("1000");
                }
                else
                {
                    return this.maxEvalCacheEntries;
                }
            }

            /**
             * Sets the value of the maxEvalCacheEntries property.
             * 
             * @param value
             *            allowed object is {@link BigInteger }
             * 
             */
            public void setMaxEvalCacheEntries(BigInteger value)
            {
                this.maxEvalCacheEntries = value;
            }
        }

        // Persistence attributes for one table space. None of these getters supplies a default.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Persistence
        {

            /**
             * Boolean rather than boolean, so an absent attribute reads as null, not false.
             * Callers must handle all three states.
             */
            @XmlAttribute(name = "persist-data")
            protected Boolean persistData;
            /**
             * Kept as one string exactly as written in the attribute; nothing in this class splits
             * or validates it.
             */
            @XmlAttribute(name = "peer-uri-list")
            protected String peerUriList;
            @XmlAttribute(name = "folder")
            protected String folder;
            /**
             * Primitive, so a missing attribute leaves false even though it is marked required.
             */
            @XmlAttribute(name = "restore-data-on-start", required = true)
            protected boolean restoreDataOnStart;

            /**
             * Gets the value of the persistData property.
             * 
             * @return possible object is {@link Boolean }
             * 
             */
            public Boolean isPersistData()
            {
                return persistData;
            }

            /**
             * Sets the value of the persistData property.
             * 
             * @param value
             *            allowed object is {@link Boolean }
             * 
             */
            public void setPersistData(Boolean value)
            {
                this.persistData = value;
            }

            /**
             * Gets the value of the peerUriList property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getPeerUriList()
            {
                return this.peerUriList;
            }

            /**
             * Sets the value of the peerUriList property.
             * 
             * @param value
             *            allowed object is {@link String }
             * 
             */
            public void setPeerUriList(String value)
            {
                this.peerUriList = value;
            }

            /**
             * Gets the value of the folder property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getFolder()
            {
                return this.folder;
            }

            /**
             * Sets the value of the folder property.
             * 
             * @param value
             *            allowed object is {@link String }
             * 
             */
            public void setFolder(String value)
            {
                this.folder = value;
            }

            /**
             * Gets the value of the restoreDataOnStart property.
             * 
             */
            public boolean isRestoreDataOnStart()
            {
                return restoreDataOnStart;
            }

            /**
             * Sets the value of the restoreDataOnStart property.
             * 
             */
            public void setRestoreDataOnStart(boolean value)
            {
                this.restoreDataOnStart = value;
            }
        }
    }

}
