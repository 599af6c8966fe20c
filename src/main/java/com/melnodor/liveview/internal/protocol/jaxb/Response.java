/*
 * Maps one XML response message to Java objects through JAXB annotations, so that an unmarshaller
 * can turn a response document into a Response tree and a marshaller can write it back. The
 * top-level Response holds one optional child object per reply kind, the echoed request and a
 * status attribute. Each nested static class is the anonymous type of one of those children. Every
 * class binds its fields directly, so the getters and setters are only for Java callers.
 * List-valued children are created on first access and then changed in place, because they have no
 * setters.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the protected fields by reflection, bypassing every
 * getter and setter below; any logic placed in an accessor is invisible to marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "error", "connect", "describeTables", "describeQuery", "execQuery", "fetchQueryResults", "cancelQuery", "disconnect", "setableAlertGroups", "heartbeat", "setServerState", "fetchPublisherStatus", "registerPublisher", "closePublisher", "getAlertRule", "setAlertRule", "deleteAlertRule", "validateAlertRule", "getWorkspace", "setWorkspace", "deleteWorkspace", "getVersion", "clustermanageResponse", "sbStreams", "checkPermissions", "request" })
@XmlRootElement(name = "response")
public class Response
    implements Serializable
{

    // Unannotated fields like this one take their element name from the field name, so renaming
    // the field changes the XML it reads and writes. Most other fields pin their hyphenated names
    // with @XmlElement.
    protected ErrorType error;
    // Like every optional child here, this stays null when the element is absent. Nothing in the
    // class stops several reply children from being set together.
    protected Connect connect;
    @XmlElement(name = "describe-tables")
    protected DescribeTables describeTables;
    @XmlElement(name = "describe-query")
    protected DescribeQuery describeQuery;
    @XmlElement(name = "exec-query")
    protected ExecQuery execQuery;
    @XmlElement(name = "fetch-query-results")
    protected FetchQueryResults fetchQueryResults;
    @XmlElement(name = "cancel-query")
    protected CancelQuery cancelQuery;
    // An EmptyType child carries meaning only by being present: after unmarshalling, a non-null
    // value means the element appeared, and null means it did not.
    protected EmptyType disconnect;
    @XmlElement(name = "setable-alert-groups")
    protected SetableAlertGroups setableAlertGroups;
    protected EmptyType heartbeat;
    @XmlElement(name = "set-server-state")
    protected EmptyType setServerState;
    @XmlElement(name = "fetch-publisher-status")
    protected FetchPublisherStatus fetchPublisherStatus;
    @XmlElement(name = "register-publisher")
    protected EmptyType registerPublisher;
    @XmlElement(name = "close-publisher")
    protected EmptyType closePublisher;
    @XmlElement(name = "get-alert-rule")
    protected GetAlertRule getAlertRule;
    @XmlElement(name = "set-alert-rule")
    protected SetAlertRule setAlertRule;
    @XmlElement(name = "delete-alert-rule")
    protected EmptyType deleteAlertRule;
    @XmlElement(name = "validate-alert-rule")
    protected EmptyType validateAlertRule;
    @XmlElement(name = "get-workspace")
    protected GetWorkspace getWorkspace;
    @XmlElement(name = "set-workspace")
    protected SetWorkspace setWorkspace;
    @XmlElement(name = "delete-workspace")
    protected EmptyType deleteWorkspace;
    @XmlElement(name = "get-version")
    protected GetVersion getVersion;
    // Bound to a plain String, so only the text content of this element is kept.
    @XmlElement(name = "clustermanage-response")
    protected String clustermanageResponse;
    @XmlElement(name = "sb-streams")
    protected SbStreams sbStreams;
    @XmlElement(name = "check-permissions")
    protected CheckPermissions checkPermissions;
    // Marked required for schema purposes, and the only required child element of Response. The
    // default unmarshaller still does not reject a document that omits it, so this field can be
    // null.
    @XmlElement(required = true)
    protected Request request;
    // Held as an attribute of the response element rather than a child, and so absent from
    // propOrder above.
    @XmlAttribute(name = "status", required = true)
    protected ResponseStatusType status;

    // Returns null unless an error element was read or set. Callers check this before touching the
    // reply-specific children.
    public ErrorType getError() {
        return error;
    }

    public void setError(ErrorType value) {
        this.error = value;
    }

    public Connect getConnect() {
        return connect;
    }

    public void setConnect(Connect value) {
        this.connect = value;
    }

    public DescribeTables getDescribeTables() {
        return describeTables;
    }

    public void setDescribeTables(DescribeTables value) {
        this.describeTables = value;
    }

    public DescribeQuery getDescribeQuery() {
        return describeQuery;
    }

    public void setDescribeQuery(DescribeQuery value) {
        this.describeQuery = value;
    }

    public ExecQuery getExecQuery() {
        return execQuery;
    }

    public void setExecQuery(ExecQuery value) {
        this.execQuery = value;
    }

    public FetchQueryResults getFetchQueryResults() {
        return fetchQueryResults;
    }

    public void setFetchQueryResults(FetchQueryResults value) {
        this.fetchQueryResults = value;
    }

    public CancelQuery getCancelQuery() {
        return cancelQuery;
    }

    public void setCancelQuery(CancelQuery value) {
        this.cancelQuery = value;
    }

    // A non-null result only signals that the element was present, since EmptyType holds no
    // content that this class reads.
    public EmptyType getDisconnect() {
        return disconnect;
    }

    public void setDisconnect(EmptyType value) {
        this.disconnect = value;
    }

    public SetableAlertGroups getSetableAlertGroups() {
        return setableAlertGroups;
    }

    public void setSetableAlertGroups(SetableAlertGroups value) {
        this.setableAlertGroups = value;
    }

    public EmptyType getHeartbeat() {
        return heartbeat;
    }

    public void setHeartbeat(EmptyType value) {
        this.heartbeat = value;
    }

    public EmptyType getSetServerState() {
        return setServerState;
    }

    public void setSetServerState(EmptyType value) {
        this.setServerState = value;
    }

    public FetchPublisherStatus getFetchPublisherStatus() {
        return fetchPublisherStatus;
    }

    public void setFetchPublisherStatus(FetchPublisherStatus value) {
        this.fetchPublisherStatus = value;
    }

    public EmptyType getRegisterPublisher() {
        return registerPublisher;
    }

    public void setRegisterPublisher(EmptyType value) {
        this.registerPublisher = value;
    }

    public EmptyType getClosePublisher() {
        return closePublisher;
    }

    public void setClosePublisher(EmptyType value) {
        this.closePublisher = value;
    }

    public GetAlertRule getGetAlertRule() {
        return getAlertRule;
    }

    public void setGetAlertRule(GetAlertRule value) {
        this.getAlertRule = value;
    }

    public SetAlertRule getSetAlertRule() {
        return setAlertRule;
    }

    public void setSetAlertRule(SetAlertRule value) {
        this.setAlertRule = value;
    }

    public EmptyType getDeleteAlertRule() {
        return deleteAlertRule;
    }

    public void setDeleteAlertRule(EmptyType value) {
        this.deleteAlertRule = value;
    }

    public EmptyType getValidateAlertRule() {
        return validateAlertRule;
    }

    public void setValidateAlertRule(EmptyType value) {
        this.validateAlertRule = value;
    }

    public GetWorkspace getGetWorkspace() {
        return getWorkspace;
    }

    public void setGetWorkspace(GetWorkspace value) {
        this.getWorkspace = value;
    }

    public SetWorkspace getSetWorkspace() {
        return setWorkspace;
    }

    public void setSetWorkspace(SetWorkspace value) {
        this.setWorkspace = value;
    }

    public EmptyType getDeleteWorkspace() {
        return deleteWorkspace;
    }

    public void setDeleteWorkspace(EmptyType value) {
        this.deleteWorkspace = value;
    }

    public GetVersion getGetVersion() {
        return getVersion;
    }

    public void setGetVersion(GetVersion value) {
        this.getVersion = value;
    }

    public String getClustermanageResponse() {
        return clustermanageResponse;
    }

    // Replaces the element text wholesale. A null value makes the marshaller omit the element.
    public void setClustermanageResponse(String value) {
        this.clustermanageResponse = value;
    }

    public SbStreams getSbStreams() {
        return sbStreams;
    }

    public void setSbStreams(SbStreams value) {
        this.sbStreams = value;
    }

    public CheckPermissions getCheckPermissions() {
        return checkPermissions;
    }

    public void setCheckPermissions(CheckPermissions value) {
        this.checkPermissions = value;
    }

    public Request getRequest() {
        return request;
    }

    // Stored as given, with no check against null, even though the mapping marks the element as
    // required.
    public void setRequest(Request value) {
        this.request = value;
    }

    public ResponseStatusType getStatus() {
        return status;
    }

    public void setStatus(ResponseStatusType value) {
        this.status = value;
    }

    // Anonymous type (empty name), so it exists only as the content of the cancel-query element.
    // It carries nothing but a qid attribute.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CancelQuery
        implements Serializable
    {

        /**
         * A primitive short, so an absent qid attribute leaves it at 0 rather than null. A value
         * outside -32768..32767 cannot be represented.
         */
        @XmlAttribute(name = "qid", required = true)
        protected short qid;

        public short getQid() {
            return qid;
        }

        public void setQid(short value) {
            this.qid = value;
        }

    }


    // Wraps a repeated permission element. The outer element holds only that list.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "permission" })
    public static class CheckPermissions
        implements Serializable
    {

        // The list is unwrapped: each entry becomes its own permission element directly under
        // check-permissions, in list order.
        @XmlElement(required = true)
        protected List<Permission> permission;

        // Lazily creates and stores an empty list on the first call, so repeated calls return the
        // same live list and additions through it are what get marshalled. An empty list and a
        // null field both produce no permission elements.
        public List<Permission> getPermission() {
            if (permission == null) {
                permission = new ArrayList<Permission>();
            }
            return this.permission;
        }


        // Each permission element is empty except for an optional isPermitted attribute.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Permission
            implements Serializable
        {

            /**
             * A wrapper Boolean rather than a primitive, so an absent attribute is kept as null,
             * distinct from false.
             */
            @XmlAttribute(name = "isPermitted")
            protected Boolean isPermitted;

            /**
             * May return null when the attribute was missing, so unboxing the result straight into
             * a boolean throws a NullPointerException.
             */
            public Boolean isIsPermitted() {
                return isPermitted;
            }

            public void setIsPermitted(Boolean value) {
                this.isPermitted = value;
            }

        }

    }


    // Payload of a connect reply: a required unique-id element followed by an optional username,
    // in that order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "uniqueId", "username" })
    public static class Connect
        implements Serializable
    {

        // Required in the mapping but not enforced on read. A reply missing unique-id leaves this
        // null.
        @XmlElement(name = "unique-id", required = true)
        protected String uniqueId;
        // No @XmlElement, so the element name is the field name, username.
        protected String username;

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(String value) {
            this.uniqueId = value;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String value) {
            this.username = value;
        }

    }


    // Three optional children written in the order schema, schema-xml, alert-query-config. Any of
    // them may be null after unmarshalling.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "schema", "schemaXml", "alertQueryConfig" })
    public static class DescribeQuery
        implements Serializable
    {

        protected SchemaType schema;
        @XmlElement(name = "schema-xml")
        protected SchemaXmlType schemaXml;
        // Holds a Query object under a name unrelated to its type, so the element name must stay
        // pinned by the annotation.
        @XmlElement(name = "alert-query-config")
        protected Query alertQueryConfig;

        public SchemaType getSchema() {
            return schema;
        }

        public void setSchema(SchemaType value) {
            this.schema = value;
        }

        public SchemaXmlType getSchemaXml() {
            return schemaXml;
        }

        public void setSchemaXml(SchemaXmlType value) {
            this.schemaXml = value;
        }

        public Query getAlertQueryConfig() {
            return alertQueryConfig;
        }

        public void setAlertQueryConfig(Query value) {
            this.alertQueryConfig = value;
        }

    }


    // Holds a list of table elements and nothing else.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "table" })
    public static class DescribeTables
        implements Serializable
    {

        protected List<Table> table;

        // Creates the list on first use and returns the same instance afterwards. Callers append
        // to it instead of assigning a list.
        public List<Table> getTable() {
            if (table == null) {
                table = new ArrayList<Table>();
            }
            return this.table;
        }


        // Describes one table: fourteen child elements in the propOrder sequence, plus four
        // attributes (id, group, short-description, description) that are outside that order. Only
        // id is marked required among the attributes.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "schema", "schemaXml", "queryLanguages", "capabilities", "enabled", "requiredClientCapabilities", "indices", "createTime", "tableSpaceRef", "keyFieldsCsv", "tableStatusMessage", "isSystemTable", "filter", "tableSemanticInterpretation" })
        public static class Table
            implements Serializable
        {

            protected SchemaType schema;
            @XmlElement(name = "schema-xml")
            protected SchemaXmlType schemaXml;
            // Required like capabilities below, but both are plain Strings, so a missing element
            // simply leaves null.
            @XmlElement(name = "query-languages", required = true)
            protected String queryLanguages;
            @XmlElement(required = true)
            protected String capabilities;
            // A primitive boolean, so a missing enabled element reads as false, which cannot be
            // told apart from an explicit false.
            protected boolean enabled;
            @XmlElement(name = "required-client-capabilities")
            protected String requiredClientCapabilities;
            // Unannotated, so the element name is the field name, as with filter below.
            protected String indices;
            @XmlElement(name = "create-time")
            protected String createTime;
            @XmlElement(name = "table-space-ref")
            protected String tableSpaceRef;
            @XmlElement(name = "key-fields-csv")
            protected String keyFieldsCsv;
            @XmlElement(name = "table-status-message")
            protected String tableStatusMessage;
            // Unlike enabled, this Boolean stays null when the element is absent.
            @XmlElement(name = "is-system-table")
            protected Boolean isSystemTable;
            protected String filter;
            @XmlElement(name = "table-semantic-interpretation")
            protected TableSemanticInterpretation tableSemanticInterpretation;
            // The only required attribute of a table. It is still a String that ends up null if
            // the attribute is missing.
            @XmlAttribute(name = "id", required = true)
            protected String id;
            @XmlAttribute(name = "group")
            protected String group;
            @XmlAttribute(name = "short-description")
            protected String shortDescription;
            @XmlAttribute(name = "description")
            protected String description;

            public SchemaType getSchema() {
                return schema;
            }

            public void setSchema(SchemaType value) {
                this.schema = value;
            }

            public SchemaXmlType getSchemaXml() {
                return schemaXml;
            }

            public void setSchemaXml(SchemaXmlType value) {
                this.schemaXml = value;
            }

            public String getQueryLanguages() {
                return queryLanguages;
            }

            public void setQueryLanguages(String value) {
                this.queryLanguages = value;
            }

            public String getCapabilities() {
                return capabilities;
            }

            public void setCapabilities(String value) {
                this.capabilities = value;
            }

            // Always returns a definite value because the field is primitive. See the note on the
            // field about absent elements.
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean value) {
                this.enabled = value;
            }

            public String getRequiredClientCapabilities() {
                return requiredClientCapabilities;
            }

            public void setRequiredClientCapabilities(String value) {
                this.requiredClientCapabilities = value;
            }

            public String getIndices() {
                return indices;
            }

            public void setIndices(String value) {
                this.indices = value;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String value) {
                this.createTime = value;
            }

            public String getTableSpaceRef() {
                return tableSpaceRef;
            }

            public void setTableSpaceRef(String value) {
                this.tableSpaceRef = value;
            }

            public String getKeyFieldsCsv() {
                return keyFieldsCsv;
            }

            public void setKeyFieldsCsv(String value) {
                this.keyFieldsCsv = value;
            }

            public String getTableStatusMessage() {
                return tableStatusMessage;
            }

            public void setTableStatusMessage(String value) {
                this.tableStatusMessage = value;
            }

            // The doubled prefix comes from the field name. The result can be null, so guard
            // before unboxing.
            public Boolean isIsSystemTable() {
                return isSystemTable;
            }

            public void setIsSystemTable(Boolean value) {
                this.isSystemTable = value;
            }

            public String getFilter() {
                return filter;
            }

            public void setFilter(String value) {
                this.filter = value;
            }

            public TableSemanticInterpretation getTableSemanticInterpretation() {
                return tableSemanticInterpretation;
            }

            public void setTableSemanticInterpretation(TableSemanticInterpretation value) {
                this.tableSemanticInterpretation = value;
            }

            public String getId() {
                return id;
            }

            public void setId(String value) {
                this.id = value;
            }

            public String getGroup() {
                return group;
            }

            public void setGroup(String value) {
                this.group = value;
            }

            public String getShortDescription() {
                return shortDescription;
            }

            public void setShortDescription(String value) {
                this.shortDescription = value;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String value) {
                this.description = value;
            }

            // Wraps an unwrapped list of field-interpretation elements.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "fieldInterpretation" })
            public static class TableSemanticInterpretation
                implements Serializable
            {

                @XmlElement(name = "field-interpretation")
                protected List<FieldInterpretationType> fieldInterpretation;

                // Same lazy pattern: the first call stores a new ArrayList, and later calls return
                // it so edits persist into the object.
                public List<FieldInterpretationType> getFieldInterpretation() {
                    if (fieldInterpretation == null) {
                        fieldInterpretation = new ArrayList<FieldInterpretationType>();
                    }
                    return this.fieldInterpretation;
                }

            }

        }

    }


    // Reply to a query execution: optional schema and schema-xml children, a required qid
    // attribute and an optional channel-id attribute.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "schema", "schemaXml" })
    public static class ExecQuery
        implements Serializable
    {

        protected SchemaType schema;
        @XmlElement(name = "schema-xml")
        protected SchemaXmlType schemaXml;
        // Primitive, so it reads as 0 when the attribute is missing.
        @XmlAttribute(name = "qid", required = true)
        protected short qid;
        // Stays null when channel-id is absent. The default below is applied only by the getter.
        @XmlAttribute(name = "channel-id")
        protected String channelId;

        public SchemaType getSchema() {
            return schema;
        }

        public void setSchema(SchemaType value) {
            this.schema = value;
        }

        public SchemaXmlType getSchemaXml() {
            return schemaXml;
        }

        public void setSchemaXml(SchemaXmlType value) {
            this.schemaXml = value;
        }

        public short getQid() {
            return qid;
        }

        public void setQid(short value) {
            this.qid = value;
        }

        // Substitutes the literal default when no channel id was read or set. Because JAXB reads
        // the field directly, the default is never written back out: marshalling an object whose
        // field is null omits channel-id even though this getter returns a value.
        public String getChannelId() {
            if (channelId == null) {
                return "_default-channel";
            } else {
                return channelId;
            }
        }

        // Passing null restores the getter's default rather than storing an empty id.
        public void setChannelId(String value) {
            this.channelId = value;
        }

    }


    // Content-free element carrying two optional numeric attributes.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class FetchPublisherStatus
        implements Serializable
    {

        /**
         * Long wrappers, so each attribute reads as null when absent rather than 0.
         */
        @XmlAttribute(name = "last-published-sn")
        protected Long lastPublishedSn;
        @XmlAttribute(name = "last-persisted-sn")
        protected Long lastPersistedSn;

        public Long getLastPublishedSn() {
            return lastPublishedSn;
        }

        public void setLastPublishedSn(Long value) {
            this.lastPublishedSn = value;
        }

        public Long getLastPersistedSn() {
            return lastPersistedSn;
        }

        public void setLastPersistedSn(Long value) {
            this.lastPersistedSn = value;
        }

    }


    // Holds an unwrapped, ordered list of event elements, each tagged with its own qid.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "event" })
    public static class FetchQueryResults
        implements Serializable
    {

        protected List<Event> event;

        // Created on first access and reused after that. An absent or empty event list gives an
        // empty list here, not null.
        public List<Event> getEvent() {
            if (event == null) {
                event = new ArrayList<Event>();
            }
            return this.event;
        }


        // One event element with nine optional child kinds in fixed order and a required qid
        // attribute. Which children are set is left to the sender; this class accepts any
        // combination.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "beginSnapshot", "endSnapshot", "tupleAdded", "tupleUpdated", "tupleRemoved", "queryException", "beginDelete", "endDelete", "endAggMark" })
        public static class Event
            implements Serializable
        {

            @XmlElement(name = "begin-snapshot")
            protected BeginSnapshot beginSnapshot;
            // Present-or-absent marker like the other EmptyType fields. The same holds for
            // end-delete below.
            @XmlElement(name = "end-snapshot")
            protected EmptyType endSnapshot;
            // Shares TupleType with tupleUpdated. Only the element name tells the two apart.
            @XmlElement(name = "tuple-added")
            protected TupleType tupleAdded;
            @XmlElement(name = "tuple-updated")
            protected TupleType tupleUpdated;
            // Unlike the added and updated forms, a removal carries only a tid attribute, not a
            // full tuple.
            @XmlElement(name = "tuple-removed")
            protected TupleRemoved tupleRemoved;
            // Reuses ErrorType, the same type as the top-level error, but nested inside a single
            // event.
            @XmlElement(name = "query-exception")
            protected ErrorType queryException;
            @XmlElement(name = "begin-delete")
            protected BeginDelete beginDelete;
            @XmlElement(name = "end-delete")
            protected EmptyType endDelete;
            @XmlElement(name = "end-agg-mark")
            protected EndAggMark endAggMark;
            // Primitive short like the other qid fields, so it defaults to 0 when missing.
            @XmlAttribute(name = "qid", required = true)
            protected short qid;

            public BeginSnapshot getBeginSnapshot() {
                return beginSnapshot;
            }

            public void setBeginSnapshot(BeginSnapshot value) {
                this.beginSnapshot = value;
            }

            public EmptyType getEndSnapshot() {
                return endSnapshot;
            }

            public void setEndSnapshot(EmptyType value) {
                this.endSnapshot = value;
            }

            public TupleType getTupleAdded() {
                return tupleAdded;
            }

            public void setTupleAdded(TupleType value) {
                this.tupleAdded = value;
            }

            public TupleType getTupleUpdated() {
                return tupleUpdated;
            }

            public void setTupleUpdated(TupleType value) {
                this.tupleUpdated = value;
            }

            public TupleRemoved getTupleRemoved() {
                return tupleRemoved;
            }

            public void setTupleRemoved(TupleRemoved value) {
                this.tupleRemoved = value;
            }

            public ErrorType getQueryException() {
                return queryException;
            }

            public void setQueryException(ErrorType value) {
                this.queryException = value;
            }

            public BeginDelete getBeginDelete() {
                return beginDelete;
            }

            public void setBeginDelete(BeginDelete value) {
                this.beginDelete = value;
            }

            public EmptyType getEndDelete() {
                return endDelete;
            }

            public void setEndDelete(EmptyType value) {
                this.endDelete = value;
            }

            public EndAggMark getEndAggMark() {
                return endAggMark;
            }

            public void setEndAggMark(EndAggMark value) {
                this.endAggMark = value;
            }

            public short getQid() {
                return qid;
            }

            public void setQid(short value) {
                this.qid = value;
            }

            // Content of begin-delete: a single schema element marked required.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "schema" })
            public static class BeginDelete
                implements Serializable
            {

                // Required only in the mapping. A document without schema still unmarshals, with
                // this field left null.
                @XmlElement(required = true)
                protected SchemaType schema;

                public SchemaType getSchema() {
                    return schema;
                }

                public void setSchema(SchemaType value) {
                    this.schema = value;
                }

            }


            // Content of begin-snapshot: optional schema then schema-xml, in that order.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "schema", "schemaXml" })
            public static class BeginSnapshot
                implements Serializable
            {

                protected SchemaType schema;
                @XmlElement(name = "schema-xml")
                protected SchemaXmlType schemaXml;

                public SchemaType getSchema() {
                    return schema;
                }

                public void setSchema(SchemaType value) {
                    this.schema = value;
                }

                public SchemaXmlType getSchemaXml() {
                    return schemaXml;
                }

                public void setSchemaXml(SchemaXmlType value) {
                    this.schemaXml = value;
                }

            }


            // Empty element with one optional generation attribute.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class EndAggMark
                implements Serializable
            {

                /**
                 * Null when the attribute is absent. Unboxing it without a check throws.
                 */
                @XmlAttribute(name = "generation")
                protected Long generation;

                public Long getGeneration() {
                    return generation;
                }

                public void setGeneration(Long value) {
                    this.generation = value;
                }

            }


            // Empty element identified by an optional tid attribute.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class TupleRemoved
                implements Serializable
            {

                /**
                 * Null when tid is absent, the same as the other Long attributes.
                 */
                @XmlAttribute(name = "tid")
                protected Long tid;

                public Long getTid() {
                    return tid;
                }

                public void setTid(Long value) {
                    this.tid = value;
                }

            }

        }

    }


    // The get form holds a list of alert-rule elements, while SetAlertRule further down holds
    // exactly one.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "alertRule" })
    public static class GetAlertRule
        implements Serializable
    {

        @XmlElement(name = "alert-rule")
        protected List<AlertRule> alertRule;

        // Lazily created and reused. Add rules through the returned list, since there is no
        // setter.
        public List<AlertRule> getAlertRule() {
            if (alertRule == null) {
                alertRule = new ArrayList<AlertRule>();
            }
            return this.alertRule;
        }

    }


    // Wraps a single optional version element. The element name comes from the unannotated field.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "version" })
    public static class GetVersion
        implements Serializable
    {

        protected VersionType version;

        public VersionType getVersion() {
            return version;
        }

        public void setVersion(VersionType value) {
            this.version = value;
        }

    }


    // Holds an unwrapped list of workspace-JAXB-Object elements. SetWorkspace below holds a single
    // required one.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "workspaceJAXBObject" })
    public static class GetWorkspace
        implements Serializable
    {

        @XmlElement(name = "workspace-JAXB-Object")
        protected List<WorkspaceJAXBObject> workspaceJAXBObject;

        // Returns the stored list, creating it empty on the first call, so it never returns null.
        public List<WorkspaceJAXBObject> getWorkspaceJAXBObject() {
            if (workspaceJAXBObject == null) {
                workspaceJAXBObject = new ArrayList<WorkspaceJAXBObject>();
            }
            return this.workspaceJAXBObject;
        }

    }


    // Two string lists written as repeated elements, all inputStreams entries first and then all
    // outputStreams entries.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "inputStreams", "outputStreams" })
    public static class SbStreams
        implements Serializable
    {

        // Unannotated by name, so each entry is written as its own element named inputStreams. The
        // same holds for outputStreams. Required has no effect on an empty list, which writes
        // nothing.
        @XmlElement(required = true)
        protected List<String> inputStreams;
        @XmlElement(required = true)
        protected List<String> outputStreams;

        // Lazy getter: creates the list once and returns the same instance, which callers fill in
        // place. getOutputStreams below works the same way.
        public List<String> getInputStreams() {
            if (inputStreams == null) {
                inputStreams = new ArrayList<String>();
            }
            return this.inputStreams;
        }

        public List<String> getOutputStreams() {
            if (outputStreams == null) {
                outputStreams = new ArrayList<String>();
            }
            return this.outputStreams;
        }

    }


    // Wraps an unwrapped list of alert-group string elements.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "alertGroup" })
    public static class SetableAlertGroups
        implements Serializable
    {

        @XmlElement(name = "alert-group")
        protected List<String> alertGroup;

        // Never returns null. The first call stores a new empty list that later calls reuse.
        public List<String> getAlertGroup() {
            if (alertGroup == null) {
                alertGroup = new ArrayList<String>();
            }
            return this.alertGroup;
        }

    }


    // Holds one required alert-rule element, unlike the list held by GetAlertRule.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "alertRule" })
    public static class SetAlertRule
        implements Serializable
    {

        // Same element name as the list in GetAlertRule, but bound to a single object. A null
        // value is omitted on marshalling.
        @XmlElement(name = "alert-rule", required = true)
        protected AlertRule alertRule;

        public AlertRule getAlertRule() {
            return alertRule;
        }

        public void setAlertRule(AlertRule value) {
            this.alertRule = value;
        }

    }


    // Holds one required workspace-JAXB-Object element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "workspaceJAXBObject" })
    public static class SetWorkspace
        implements Serializable
    {

        // Required in the mapping but settable to null. The marshaller then omits the element.
        @XmlElement(name = "workspace-JAXB-Object", required = true)
        protected WorkspaceJAXBObject workspaceJAXBObject;

        public WorkspaceJAXBObject getWorkspaceJAXBObject() {
            return workspaceJAXBObject;
        }

        public void setWorkspaceJAXBObject(WorkspaceJAXBObject value) {
            this.workspaceJAXBObject = value;
        }

    }

}
