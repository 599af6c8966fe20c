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
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre$gt;
 * &lt;complexType$gt;
 *   &lt;complexContent$gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"$gt;
 *       &lt;choice$gt;
 *         &lt;element ref="{}connect" minOccurs="0"/$gt;
 *         &lt;element ref="{}describe-tables" minOccurs="0"/$gt;
 *         &lt;element ref="{}describe-query" minOccurs="0"/$gt;
 *         &lt;element ref="{}exec-query" minOccurs="0"/$gt;
 *         &lt;element ref="{}fetch-query-results" minOccurs="0"/$gt;
 *         &lt;element ref="{}cancel-query" minOccurs="0"/$gt;
 *         &lt;element ref="{}disconnect" minOccurs="0"/$gt;
 *         &lt;element ref="{}get-setable-known-alert-groups" minOccurs="0"/$gt;
 *         &lt;element ref="{}heartbeat" minOccurs="0"/$gt;
 *         &lt;element ref="{}set-server-state" minOccurs="0"/$gt;
 *         &lt;element ref="{}fetch-publisher-status" minOccurs="0"/$gt;
 *         &lt;element ref="{}close-publisher" minOccurs="0"/$gt;
 *         &lt;element ref="{}register-publisher" minOccurs="0"/$gt;
 *         &lt;element ref="{}get-alert-rule" minOccurs="0"/$gt;
 *         &lt;element ref="{}set-alert-rule" minOccurs="0"/$gt;
 *         &lt;element ref="{}delete-alert-rule" minOccurs="0"/$gt;
 *         &lt;element ref="{}validate-alert-rule" minOccurs="0"/$gt;
 *         &lt;element ref="{}get-workspace" minOccurs="0"/$gt;
 *         &lt;element ref="{}set-workspace" minOccurs="0"/$gt;
 *         &lt;element ref="{}delete-workspace" minOccurs="0"/$gt;
 *         &lt;element ref="{}get-version" minOccurs="0"/$gt;
 *         &lt;element ref="{}check-permissions" minOccurs="0"/$gt;
 *       &lt;/choice$gt;
 *     &lt;/restriction$gt;
 *   &lt;/complexContent$gt;
 * &lt;/complexType$gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "connect",
        "describeTables",
        "describeQuery",
        "execQuery",
        "fetchQueryResults",
        "cancelQuery",
        "disconnect",
        "getSetableKnownAlertGroups",
        "heartbeat",
        "setServerState",
        "fetchPublisherStatus",
        "closePublisher",
        "registerPublisher",
        "getAlertRule",
        "setAlertRule",
        "deleteAlertRule",
        "validateAlertRule",
        "getWorkspace",
        "setWorkspace",
        "deleteWorkspace",
        "getVersion",
        "checkPermissions"
})
@XmlRootElement(name = "request")
public class Request implements Serializable {

    // Request maps the root element "request", and its schema wraps every child in a choice, so a
    // well-formed message has exactly one of these fields set, or none. With field access JAXB
    // writes every non-null field in propOrder, so if two fields are set the document carries two
    // children, which the choice does not allow. The kind of request is carried only by which
    // field is non-null; there is no separate tag or discriminator. Fields without @XmlElement,
    // such as this one, disconnect and heartbeat, take the field name as the element name, which
    // matches the schema only because those names have no hyphen. Request and every nested type
    // implement Serializable, but none declares a serialVersionUID. The JVM therefore derives one
    // from the class shape, and adding, removing or retyping a field changes it, so previously
    // serialized instances will no longer deserialize.
    protected Connect connect;
    // propOrder on the class lists Java field names, not XML names. Renaming any of these fields
    // therefore means editing propOrder too, or JAXB fails when it builds the context. The
    // hyphenated XML names come only from the name attribute of each @XmlElement.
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
    // Four request kinds share EmptyType: disconnect, getSetableKnownAlertGroups, heartbeat and
    // getVersion. Since the type cannot tell them apart, the field that holds the non-null
    // instance is what selects the request.
    protected EmptyType disconnect;
    @XmlElement(name = "get-setable-known-alert-groups")
    protected EmptyType getSetableKnownAlertGroups;
    protected EmptyType heartbeat;
    @XmlElement(name = "set-server-state")
    protected SetServerState setServerState;
    @XmlElement(name = "fetch-publisher-status")
    protected FetchPublisherStatus fetchPublisherStatus;
    @XmlElement(name = "close-publisher")
    protected ClosePublisher closePublisher;
    @XmlElement(name = "register-publisher")
    protected RegisterPublisher registerPublisher;
    @XmlElement(name = "get-alert-rule")
    protected GetAlertRule getAlertRule;
    @XmlElement(name = "set-alert-rule")
    protected SetAlertRule setAlertRule;
    @XmlElement(name = "delete-alert-rule")
    protected DeleteAlertRule deleteAlertRule;
    @XmlElement(name = "validate-alert-rule")
    protected ValidateAlertRule validateAlertRule;
    @XmlElement(name = "get-workspace")
    protected GetWorkspace getWorkspace;
    @XmlElement(name = "set-workspace")
    protected SetWorkspace setWorkspace;
    @XmlElement(name = "delete-workspace")
    protected DeleteWorkspace deleteWorkspace;
    @XmlElement(name = "get-version")
    protected EmptyType getVersion;
    @XmlElement(name = "check-permissions")
    protected CheckPermissions checkPermissions;

    /**
     * Gets the value of the connect property.
     *
     * @return possible object is {@link Connect }
     */
    public Connect getConnect() {
        return connect;
    }

    /**
     * Sets the value of the connect property.
     *
     * @param value allowed object is {@link Connect }
     */
    public void setConnect(Connect value) {
        // Setting one request kind does not clear the others. When a Request is reused for a
        // different kind, the earlier field has to be set back to null, or the marshalled request
        // holds both children.
        this.connect = value;
    }

    /**
     * Gets the value of the describeTables property.
     *
     * @return possible object is {@link DescribeTables }
     */
    public DescribeTables getDescribeTables() {
        return describeTables;
    }

    /**
     * Sets the value of the describeTables property.
     *
     * @param value allowed object is {@link DescribeTables }
     */
    public void setDescribeTables(DescribeTables value) {
        this.describeTables = value;
    }

    /**
     * Gets the value of the describeQuery property.
     *
     * @return possible object is {@link DescribeQuery }
     */
    public DescribeQuery getDescribeQuery() {
        return describeQuery;
    }

    /**
     * Sets the value of the describeQuery property.
     *
     * @param value allowed object is {@link DescribeQuery }
     */
    public void setDescribeQuery(DescribeQuery value) {
        this.describeQuery = value;
    }

    /**
     * Gets the value of the execQuery property.
     *
     * @return possible object is {@link ExecQuery }
     */
    public ExecQuery getExecQuery() {
        return execQuery;
    }

    /**
     * Sets the value of the execQuery property.
     *
     * @param value allowed object is {@link ExecQuery }
     */
    public void setExecQuery(ExecQuery value) {
        this.execQuery = value;
    }

    /**
     * Gets the value of the fetchQueryResults property.
     *
     * @return possible object is {@link FetchQueryResults }
     */
    public FetchQueryResults getFetchQueryResults() {
        return fetchQueryResults;
    }

    /**
     * Sets the value of the fetchQueryResults property.
     *
     * @param value allowed object is {@link FetchQueryResults }
     */
    public void setFetchQueryResults(FetchQueryResults value) {
        this.fetchQueryResults = value;
    }

    /**
     * Gets the value of the cancelQuery property.
     *
     * @return possible object is {@link CancelQuery }
     */
    public CancelQuery getCancelQuery() {
        return cancelQuery;
    }

    /**
     * Sets the value of the cancelQuery property.
     *
     * @param value allowed object is {@link CancelQuery }
     */
    public void setCancelQuery(CancelQuery value) {
        this.cancelQuery = value;
    }

    /**
     * Gets the value of the disconnect property.
     *
     * @return possible object is {@link EmptyType }
     */
    public EmptyType getDisconnect() {
        return disconnect;
    }

    /**
     * Sets the value of the disconnect property.
     *
     * @param value allowed object is {@link EmptyType }
     */
    public void setDisconnect(EmptyType value) {
        this.disconnect = value;
    }

    /**
     * Gets the value of the getSetableKnownAlertGroups property.
     *
     * @return possible object is {@link EmptyType }
     */
    public EmptyType getGetSetableKnownAlertGroups() {
        return getSetableKnownAlertGroups;
    }

    /**
     * Sets the value of the getSetableKnownAlertGroups property.
     *
     * @param value allowed object is {@link EmptyType }
     */
    public void setGetSetableKnownAlertGroups(EmptyType value) {
        this.getSetableKnownAlertGroups = value;
    }

    /**
     * Gets the value of the heartbeat property.
     *
     * @return possible object is {@link EmptyType }
     */
    public EmptyType getHeartbeat() {
        return heartbeat;
    }

    /**
     * Sets the value of the heartbeat property.
     *
     * @param value allowed object is {@link EmptyType }
     */
    public void setHeartbeat(EmptyType value) {
        this.heartbeat = value;
    }

    /**
     * Gets the value of the setServerState property.
     *
     * @return possible object is {@link SetServerState }
     */
    public SetServerState getSetServerState() {
        return setServerState;
    }

    /**
     * Sets the value of the setServerState property.
     *
     * @param value allowed object is {@link SetServerState }
     */
    public void setSetServerState(SetServerState value) {
        this.setServerState = value;
    }

    /**
     * Gets the value of the fetchPublisherStatus property.
     *
     * @return possible object is {@link FetchPublisherStatus }
     */
    public FetchPublisherStatus getFetchPublisherStatus() {
        return fetchPublisherStatus;
    }

    /**
     * Sets the value of the fetchPublisherStatus property.
     *
     * @param value allowed object is {@link FetchPublisherStatus }
     */
    public void setFetchPublisherStatus(FetchPublisherStatus value) {
        this.fetchPublisherStatus = value;
    }

    /**
     * Gets the value of the closePublisher property.
     *
     * @return possible object is {@link ClosePublisher }
     */
    public ClosePublisher getClosePublisher() {
        return closePublisher;
    }

    /**
     * Sets the value of the closePublisher property.
     *
     * @param value allowed object is {@link ClosePublisher }
     */
    public void setClosePublisher(ClosePublisher value) {
        this.closePublisher = value;
    }

    /**
     * Gets the value of the registerPublisher property.
     *
     * @return possible object is {@link RegisterPublisher }
     */
    public RegisterPublisher getRegisterPublisher() {
        return registerPublisher;
    }

    /**
     * Sets the value of the registerPublisher property.
     *
     * @param value allowed object is {@link RegisterPublisher }
     */
    public void setRegisterPublisher(RegisterPublisher value) {
        this.registerPublisher = value;
    }

    /**
     * Gets the value of the getAlertRule property.
     *
     * @return possible object is {@link GetAlertRule }
     */
    public GetAlertRule getGetAlertRule() {
        return getAlertRule;
    }

    /**
     * Sets the value of the getAlertRule property.
     *
     * @param value allowed object is {@link GetAlertRule }
     */
    public void setGetAlertRule(GetAlertRule value) {
        this.getAlertRule = value;
    }

    /**
     * Gets the value of the setAlertRule property.
     *
     * @return possible object is {@link SetAlertRule }
     */
    public SetAlertRule getSetAlertRule() {
        return setAlertRule;
    }

    /**
     * Sets the value of the setAlertRule property.
     *
     * @param value allowed object is {@link SetAlertRule }
     */
    public void setSetAlertRule(SetAlertRule value) {
        this.setAlertRule = value;
    }

    /**
     * Gets the value of the deleteAlertRule property.
     *
     * @return possible object is {@link DeleteAlertRule }
     */
    public DeleteAlertRule getDeleteAlertRule() {
        return deleteAlertRule;
    }

    /**
     * Sets the value of the deleteAlertRule property.
     *
     * @param value allowed object is {@link DeleteAlertRule }
     */
    public void setDeleteAlertRule(DeleteAlertRule value) {
        this.deleteAlertRule = value;
    }

    /**
     * Gets the value of the validateAlertRule property.
     *
     * @return possible object is {@link ValidateAlertRule }
     */
    public ValidateAlertRule getValidateAlertRule() {
        return validateAlertRule;
    }

    /**
     * Sets the value of the validateAlertRule property.
     *
     * @param value allowed object is {@link ValidateAlertRule }
     */
    public void setValidateAlertRule(ValidateAlertRule value) {
        this.validateAlertRule = value;
    }

    /**
     * Gets the value of the getWorkspace property.
     *
     * @return possible object is {@link GetWorkspace }
     */
    public GetWorkspace getGetWorkspace() {
        return getWorkspace;
    }

    /**
     * Sets the value of the getWorkspace property.
     *
     * @param value allowed object is {@link GetWorkspace }
     */
    public void setGetWorkspace(GetWorkspace value) {
        this.getWorkspace = value;
    }

    /**
     * Gets the value of the setWorkspace property.
     *
     * @return possible object is {@link SetWorkspace }
     */
    public SetWorkspace getSetWorkspace() {
        return setWorkspace;
    }

    /**
     * Sets the value of the setWorkspace property.
     *
     * @param value allowed object is {@link SetWorkspace }
     */
    public void setSetWorkspace(SetWorkspace value) {
        this.setWorkspace = value;
    }

    /**
     * Gets the value of the deleteWorkspace property.
     *
     * @return possible object is {@link DeleteWorkspace }
     */
    public DeleteWorkspace getDeleteWorkspace() {
        return deleteWorkspace;
    }

    /**
     * Sets the value of the deleteWorkspace property.
     *
     * @param value allowed object is {@link DeleteWorkspace }
     */
    public void setDeleteWorkspace(DeleteWorkspace value) {
        this.deleteWorkspace = value;
    }

    /**
     * Gets the value of the getVersion property.
     *
     * @return possible object is {@link EmptyType }
     */
    public EmptyType getGetVersion() {
        return getVersion;
    }

    /**
     * Sets the value of the getVersion property.
     *
     * @param value allowed object is {@link EmptyType }
     */
    public void setGetVersion(EmptyType value) {
        this.getVersion = value;
    }

    /**
     * Gets the value of the checkPermissions property.
     *
     * @return possible object is {@link CheckPermissions }
     */
    public CheckPermissions getCheckPermissions() {
        return checkPermissions;
    }

    /**
     * Sets the value of the checkPermissions property.
     *
     * @param value allowed object is {@link CheckPermissions }
     */
    public void setCheckPermissions(CheckPermissions value) {
        this.checkPermissions = value;
    }

    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre$gt;
     * &lt;complexType$gt;
     *   &lt;complexContent$gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"$gt;
     *       &lt;attribute name="qid" use="required" type="{http://www.w3.org/2001/XMLSchema}short" /$gt;
     *     &lt;/restriction$gt;
     *   &lt;/complexContent$gt;
     * &lt;/complexType$gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CancelQuery implements Serializable {

        /**
         * qid is a primitive short and is required, so it can never be absent. An instance that
         * was never given a qid marshals as qid="0". xs:short limits the value to -32768..32767,
         * and an int id cast to short wraps: 40000 becomes 40000 - 65536 = -25536.
         */
        @XmlAttribute(name = "qid", required = true)
        protected short qid;

        /**
         * Gets the value of the qid property.
         */
        public short getQid() {
            return qid;
        }

        /**
         * Sets the value of the qid property.
         */
        public void setQid(short value) {
            this.qid = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre$gt;
     * &lt;complexType$gt;
     *   &lt;complexContent$gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"$gt;
     *       &lt;sequence$gt;
     *         &lt;element ref="{}permission" maxOccurs="unbounded"/$gt;
     *       &lt;/sequence$gt;
     *     &lt;/restriction$gt;
     *   &lt;/complexContent$gt;
     * &lt;/complexType$gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "permission"
    })
    public static class CheckPermissions implements Serializable {

        // The schema expects at least one permission element (maxOccurs unbounded, minOccurs left
        // at its default of one). An empty list marshals to a check-permissions element with no
        // children, so keeping the list non-empty is up to the caller. No setter exists; JAXB
        // fills the field directly.
        @XmlElement(required = true)
        protected List<Permission> permission;

        /**
         * Gets the value of the permission property.
         * <p/>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the permission property.
         * <p/>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getPermission().add(newItem);
         * </pre>
         * <p/>
         * <p/>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Permission }
         */
        public List<Permission> getPermission() {
            // The list is created lazily, so this getter never returns null. The returned list is
            // the stored instance, so adding to or removing from it changes this object.
            if (permission == null) {
                permission = new ArrayList<Permission>();
            }
            return this.permission;
        }


        /**
         * <p>Java class for anonymous complex type.
         * <p/>
         * <p>The following schema fragment specifies the expected content contained within this class.
         * <p/>
         * <pre$gt;
         * &lt;complexType$gt;
         *   &lt;complexContent$gt;
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"$gt;
         *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}string" /$gt;
         *       &lt;attribute name="action" type="{http://www.w3.org/2001/XMLSchema}string" /$gt;
         *       &lt;attribute name="instance" type="{http://www.w3.org/2001/XMLSchema}string" /$gt;
         *     &lt;/restriction$gt;
         *   &lt;/complexContent$gt;
         * &lt;/complexType$gt;
         * </pre>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Permission implements Serializable {

            /**
             * All three attributes are optional strings. Any of them may be null, and a null one
             * is left out of the permission element.
             */
            @XmlAttribute(name = "type")
            protected String type;
            @XmlAttribute(name = "action")
            protected String action;
            @XmlAttribute(name = "instance")
            protected String instance;

            /**
             * Gets the value of the type property.
             *
             * @return possible object is {@link String }
             */
            public String getType() {
                return type;
            }

            /**
             * Sets the value of the type property.
             *
             * @param value allowed object is {@link String }
             */
            public void setType(String value) {
                this.type = value;
            }

            /**
             * Gets the value of the action property.
             *
             * @return possible object is {@link String }
             */
            public String getAction() {
                return action;
            }

            /**
             * Sets the value of the action property.
             *
             * @param value allowed object is {@link String }
             */
            public void setAction(String value) {
                this.action = value;
            }

            /**
             * Gets the value of the instance property.
             *
             * @return possible object is {@link String }
             */
            public String getInstance() {
                return instance;
            }

            /**
             * Sets the value of the instance property.
             *
             * @param value allowed object is {@link String }
             */
            public void setInstance(String value) {
                this.instance = value;
            }

        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre$gt;
     * &lt;complexType$gt;
     *   &lt;complexContent$gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"$gt;
     *       &lt;sequence$gt;
     *         &lt;element ref="{}publisher"/$gt;
     *       &lt;/sequence$gt;
     *     &lt;/restriction$gt;
     *   &lt;/complexContent$gt;
     * &lt;/complexType$gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "publisher"
    })
    public static class ClosePublisher implements Serializable {

        // The only child is the required publisher element. FetchPublisherStatus and
        // RegisterPublisher map the same element.
        @XmlElement(required = true)
        protected Publisher publisher;

        /**
         * Gets the value of the publisher property.
         *
         * @return possible object is {@link Publisher }
         */
        public Publisher getPublisher() {
            return publisher;
        }

        /**
         * Sets the value of the publisher property.
         *
         * @param value allowed object is {@link Publisher }
         */
        public void setPublisher(Publisher value) {
            this.publisher = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre$gt;
     * &lt;complexType$gt;
     *   &lt;complexContent$gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"$gt;
     *       &lt;attribute name="timeout-millis" type="{http://www.w3.org/2001/XMLSchema}int" /$gt;
     *       &lt;attribute name="client-type" type="{}client-type" /$gt;
     *       &lt;attribute name="client-info" type="{http://www.w3.org/2001/XMLSchema}string" /$gt;
     *     &lt;/restriction$gt;
     *   &lt;/complexContent$gt;
     * &lt;/complexType$gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Connect implements Serializable {

        @XmlAttribute(name = "timeout-millis")
        protected Integer timeoutMillis;
        @XmlAttribute(name = "client-type")
        protected ClientType clientType;
        @XmlAttribute(name = "client-info")
        protected String clientInfo;

        /**
         * Gets the value of the timeoutMillis property.
         */
        public int getTimeoutMillis() {
            // The getter defaults in this file are read-side only. Field access makes JAXB read
            // and write the field directly, so a default is never stored back. An unset timeout
            // marshals with no timeout-millis attribute at all, while getTimeoutMillis reports 0.
            // Through this getter an explicit 0 and an absent attribute look the same; only the
            // field tells them apart.
            if (timeoutMillis == null) {
                return 0;
            } else {
                return timeoutMillis;
            }
        }

        /**
         * Sets the value of the timeoutMillis property.
         */
        public void setTimeoutMillis(Integer value) {
            // The setter takes Integer while the getter returns int. Passing null removes the
            // attribute from the output, and the getter then reports 0.
            this.timeoutMillis = value;
        }

        /**
         * Gets the value of the clientType property.
         *
         * @return possible object is {@link ClientType }
         */
        public ClientType getClientType() {
            // A missing client-type attribute reads as POLLING. The field stays null, so the
            // marshalled connect element still omits the attribute.
            if (clientType == null) {
                return ClientType.POLLING;
            } else {
                return clientType;
            }
        }

        /**
         * Sets the value of the clientType property.
         *
         * @param value allowed object is {@link ClientType }
         */
        public void setClientType(ClientType value) {
            this.clientType = value;
        }

        /**
         * Gets the value of the clientInfo property.
         *
         * @return possible object is {@link String }
         */
        public String getClientInfo() {
            return clientInfo;
        }

        /**
         * Sets the value of the clientInfo property.
         *
         * @param value allowed object is {@link String }
         */
        public void setClientInfo(String value) {
            this.clientInfo = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre$gt;
     * &lt;complexType$gt;
     *   &lt;complexContent$gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"$gt;
     *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}long" /$gt;
     *       &lt;attribute name="guid" type="{http://www.w3.org/2001/XMLSchema}string" /$gt;
     *     &lt;/restriction$gt;
     *   &lt;/complexContent$gt;
     * &lt;/complexType$gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DeleteAlertRule implements Serializable {

        /**
         * id and guid are both optional: either, both or neither may be present. The getters
         * return null for a missing one and apply no fallback.
         */
        @XmlAttribute(name = "id")
        protected Long id;
        @XmlAttribute(name = "guid")
        protected String guid;

        /**
         * Gets the value of the id property.
         *
         * @return possible object is {@link Long }
         */
        public Long getId() {
            return id;
        }

        /**
         * Sets the value of the id property.
         *
         * @param value allowed object is {@link Long }
         */
        public void setId(Long value) {
            this.id = value;
        }

        /**
         * Gets the value of the guid property.
         *
         * @return possible object is {@link String }
         */
        public String getGuid() {
            return guid;
        }

        /**
         * Sets the value of the guid property.
         *
         * @param value allowed object is {@link String }
         */
        public void setGuid(String value) {
            this.guid = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre$gt;
     * &lt;complexType$gt;
     *   &lt;complexContent$gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"$gt;
     *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}long" /$gt;
     *       &lt;attribute name="guid" type="{http://www.w3.org/2001/XMLSchema}string" /$gt;
     *     &lt;/restriction$gt;
     *   &lt;/complexContent$gt;
     * &lt;/complexType$gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DeleteWorkspace implements Serializable {

        /**
         * As in DeleteAlertRule, id and guid are optional and independent, and each getter returns
         * null when its attribute was absent.
         */
        @XmlAttribute(name = "id")
        protected Long id;
        @XmlAttribute(name = "guid")
        protected String guid;

        /**
         * Gets the value of the id property.
         *
         * @return possible object is {@link Long }
         */
        public Long getId() {
            return id;
        }

        /**
         * Sets the value of the id property.
         *
         * @param value allowed object is {@link Long }
         */
        public void setId(Long value) {
            this.id = value;
        }

        /**
         * Gets the value of the guid property.
         *
         * @return possible object is {@link String }
         */
        public String getGuid() {
            return guid;
        }

        /**
         * Sets the value of the guid property.
         *
         * @param value allowed object is {@link String }
         */
        public void setGuid(String value) {
            this.guid = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre$gt;
     * &lt;complexType$gt;
     *   &lt;simpleContent$gt;
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema&gt;string"$gt;
     *       &lt;attribute name="include-internal-fields" type="{http://www.w3.org/2001/XMLSchema}boolean" /$gt;
     *       &lt;attribute name="table-name" type="{http://www.w3.org/2001/XMLSchema}string" /$gt;
     *     &lt;/extension$gt;
     *   &lt;/simpleContent$gt;
     * &lt;/complexType$gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "value"
    })
    public static class DescribeQuery implements Serializable {

        // @XmlValue maps the element's text content, because the schema gives describe-query
        // simple content. A class using @XmlValue may add only @XmlAttribute fields beside it, so
        // adding a child element here makes JAXB reject the class when the context is built.
        @XmlValue
        protected String value;
        @XmlAttribute(name = "include-internal-fields")
        protected Boolean includeInternalFields;
        @XmlAttribute(name = "table-name")
        protected String tableName;

        /**
         * Gets the value of the value property.
         *
         * @return possible object is {@link String }
         */
        public String getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         *
         * @param value allowed object is {@link String }
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Gets the value of the includeInternalFields property.
         *
         * @return possible object is {@link Boolean }
         */
        public boolean isIncludeInternalFields() {
            // An absent include-internal-fields attribute reads as false.
            if (includeInternalFields == null) {
                return false;
            } else {
                return includeInternalFields;
            }
        }

        /**
         * Sets the value of the includeInternalFields property.
         *
         * @param value allowed object is {@link Boolean }
         */
        public void setIncludeInternalFields(Boolean value) {
            this.includeInternalFields = value;
        }

        /**
         * Gets the value of the tableName property.
         *
         * @return possible object is {@link String }
         */
        public String getTableName() {
            return tableName;
        }

        /**
         * Sets the value of the tableName property.
         *
         * @param value allowed object is {@link String }
         */
        public void setTableName(String value) {
            this.tableName = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre$gt;
     * &lt;complexType$gt;
     *   &lt;complexContent$gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"$gt;
     *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" /$gt;
     *       &lt;attribute name="include-internal-fields" type="{http://www.w3.org/2001/XMLSchema}boolean" /$gt;
     *       &lt;attribute name="include-sys-tables" type="{http://www.w3.org/2001/XMLSchema}boolean" /$gt;
     *     &lt;/restriction$gt;
     *   &lt;/complexContent$gt;
     * &lt;/complexType$gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DescribeTables implements Serializable {

        @XmlAttribute(name = "name")
        protected String name;
        @XmlAttribute(name = "include-internal-fields")
        protected Boolean includeInternalFields;
        @XmlAttribute(name = "include-sys-tables")
        protected Boolean includeSysTables;

        /**
         * Gets the value of the name property.
         *
         * @return possible object is {@link String }
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value of the name property.
         *
         * @param value allowed object is {@link String }
         */
        public void setName(String value) {
            this.name = value;
        }

        /**
         * Gets the value of the includeInternalFields property.
         *
         * @return possible object is {@link Boolean }
         */
        public boolean isIncludeInternalFields() {
            // An absent include-internal-fields attribute reads as false.
            if (includeInternalFields == null) {
                return false;
            } else {
                return includeInternalFields;
            }
        }

        /**
         * Sets the value of the includeInternalFields property.
         *
         * @param value allowed object is {@link Boolean }
         */
        public void setIncludeInternalFields(Boolean value) {
            this.includeInternalFields = value;
        }

        /**
         * Gets the value of the includeSysTables property.
         *
         * @return possible object is {@link Boolean }
         */
        public boolean isIncludeSysTables() {
            // An absent include-sys-tables attribute reads as false.
            if (includeSysTables == null) {
                return false;
            } else {
                return includeSysTables;
            }
        }

        /**
         * Sets the value of the includeSysTables property.
         *
         * @param value allowed object is {@link Boolean }
         */
        public void setIncludeSysTables(Boolean value) {
            this.includeSysTables = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre$gt;
     * &lt;complexType$gt;
     *   &lt;simpleContent$gt;
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema&gt;string"$gt;
     *       &lt;attribute name="qid" type="{http://www.w3.org/2001/XMLSchema}short" /$gt;
     *       &lt;attribute name="snapshot-only" type="{http://www.w3.org/2001/XMLSchema}boolean" /$gt;
     *       &lt;attribute name="include-internal-fields" type="{http://www.w3.org/2001/XMLSchema}boolean" /$gt;
     *       &lt;attribute name="query-type" type="{}query-type" /$gt;
     *       &lt;attribute name="table-name" type="{http://www.w3.org/2001/XMLSchema}string" /$gt;
     *       &lt;attribute name="channel-id" type="{http://www.w3.org/2001/XMLSchema}string" /$gt;
     *       &lt;attribute name="additional-predicate" type="{http://www.w3.org/2001/XMLSchema}string" /$gt;
     *     &lt;/extension$gt;
     *   &lt;/simpleContent$gt;
     * &lt;/complexType$gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "value"
    })
    public static class ExecQuery implements Serializable {

        // The query text is the element's own text content, and the remaining fields are
        // attributes on the same element. The @XmlValue rule applies here as well: any @XmlElement
        // field added to this class makes JAXB context creation fail.
        @XmlValue
        protected String value;
        // Unlike CancelQuery and FetchQueryResults.Query, qid here is an optional boxed Short.
        // When it is null the attribute is left out entirely, and getQid returns null rather than
        // 0, so callers that unbox it must check for null first.
        @XmlAttribute(name = "qid")
        protected Short qid;
        @XmlAttribute(name = "snapshot-only")
        protected Boolean snapshotOnly;
        @XmlAttribute(name = "include-internal-fields")
        protected Boolean includeInternalFields;
        @XmlAttribute(name = "query-type")
        protected QueryType queryType;
        @XmlAttribute(name = "table-name")
        protected String tableName;
        @XmlAttribute(name = "channel-id")
        protected String channelId;
        @XmlAttribute(name = "additional-predicate")
        protected String additionalPredicate;

        /**
         * Gets the value of the value property.
         *
         * @return possible object is {@link String }
         */
        public String getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         *
         * @param value allowed object is {@link String }
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Gets the value of the qid property.
         *
         * @return possible object is {@link Short }
         */
        public Short getQid() {
            return qid;
        }

        /**
         * Sets the value of the qid property.
         *
         * @param value allowed object is {@link Short }
         */
        public void setQid(Short value) {
            this.qid = value;
        }

        /**
         * Gets the value of the snapshotOnly property.
         *
         * @return possible object is {@link Boolean }
         */
        public boolean isSnapshotOnly() {
            // An absent snapshot-only attribute reads as true, the opposite of every
            // include-internal-fields default in this file. Only an explicit false makes
            // isSnapshotOnly return false. Calling setSnapshotOnly(null) brings back the true
            // default and drops the attribute from the output.
            if (snapshotOnly == null) {
                return true;
            } else {
                return snapshotOnly;
            }
        }

        /**
         * Sets the value of the snapshotOnly property.
         *
         * @param value allowed object is {@link Boolean }
         */
        public void setSnapshotOnly(Boolean value) {
            this.snapshotOnly = value;
        }

        /**
         * Gets the value of the includeInternalFields property.
         *
         * @return possible object is {@link Boolean }
         */
        public boolean isIncludeInternalFields() {
            // An absent include-internal-fields attribute reads as false. This is unlike
            // snapshot-only, which defaults to true.
            if (includeInternalFields == null) {
                return false;
            } else {
                return includeInternalFields;
            }
        }

        /**
         * Sets the value of the includeInternalFields property.
         *
         * @param value allowed object is {@link Boolean }
         */
        public void setIncludeInternalFields(Boolean value) {
            this.includeInternalFields = value;
        }

        /**
         * Gets the value of the queryType property.
         *
         * @return possible object is {@link QueryType }
         */
        public QueryType getQueryType() {
            // An absent query-type reads as SNAPSHOT. This getter and isSnapshotOnly default
            // independently, and nothing here reconciles the two values.
            if (queryType == null) {
                return QueryType.SNAPSHOT;
            } else {
                return queryType;
            }
        }

        /**
         * Sets the value of the queryType property.
         *
         * @param value allowed object is {@link QueryType }
         */
        public void setQueryType(QueryType value) {
            this.queryType = value;
        }

        /**
         * Gets the value of the tableName property.
         *
         * @return possible object is {@link String }
         */
        public String getTableName() {
            return tableName;
        }

        /**
         * Sets the value of the tableName property.
         *
         * @param value allowed object is {@link String }
         */
        public void setTableName(String value) {
            this.tableName = value;
        }

        /**
         * Gets the value of the channelId property.
         *
         * @return possible object is {@link String }
         */
        public String getChannelId() {
            // An absent channel-id reads as the literal "_default-channel".
            // RegisterPublisher.getChannelId falls back to the same literal. A null field still
            // omits the attribute when marshalled.
            if (channelId == null) {
                return "_default-channel";
            } else {
                return channelId;
            }
        }

        /**
         * Sets the value of the channelId property.
         *
         * @param value allowed object is {@link String }
         */
        public void setChannelId(String value) {
            this.channelId = value;
        }

        /**
         * Gets the value of the additionalPredicate property.
         *
         * @return possible object is {@link String }
         */
        public String getAdditionalPredicate() {
            return additionalPredicate;
        }

        /**
         * Sets the value of the additionalPredicate property.
         *
         * @param value allowed object is {@link String }
         */
        public void setAdditionalPredicate(String value) {
            this.additionalPredicate = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre$gt;
     * &lt;complexType$gt;
     *   &lt;complexContent$gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"$gt;
     *       &lt;sequence$gt;
     *         &lt;element ref="{}publisher"/$gt;
     *       &lt;/sequence$gt;
     *     &lt;/restriction$gt;
     *   &lt;/complexContent$gt;
     * &lt;/complexType$gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "publisher"
    })
    public static class FetchPublisherStatus implements Serializable {

        // Same single required publisher child as ClosePublisher.
        @XmlElement(required = true)
        protected Publisher publisher;

        /**
         * Gets the value of the publisher property.
         *
         * @return possible object is {@link Publisher }
         */
        public Publisher getPublisher() {
            return publisher;
        }

        /**
         * Sets the value of the publisher property.
         *
         * @param value allowed object is {@link Publisher }
         */
        public void setPublisher(Publisher value) {
            this.publisher = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre$gt;
     * &lt;complexType$gt;
     *   &lt;complexContent$gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"$gt;
     *       &lt;sequence$gt;
     *         &lt;element ref="{}query" maxOccurs="unbounded" minOccurs="0"/$gt;
     *       &lt;/sequence$gt;
     *       &lt;attribute name="max-events" type="{http://www.w3.org/2001/XMLSchema}int" /$gt;
     *       &lt;attribute name="max-wait-millis" type="{http://www.w3.org/2001/XMLSchema}int" /$gt;
     *     &lt;/restriction$gt;
     *   &lt;/complexContent$gt;
     * &lt;/complexType$gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "query"
    })
    public static class FetchQueryResults implements Serializable {

        // Without @XmlElement, each entry marshals as a child element named "query". The schema
        // allows zero of them, so an empty or null list yields fetch-query-results with only its
        // attributes.
        protected List<Query> query;
        @XmlAttribute(name = "max-events")
        protected Integer maxEvents;
        @XmlAttribute(name = "max-wait-millis")
        protected Integer maxWaitMillis;

        /**
         * Gets the value of the query property.
         * <p/>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the query property.
         * <p/>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getQuery().add(newItem);
         * </pre>
         * <p/>
         * <p/>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Query }
         */
        public List<Query> getQuery() {
            // Lazy creation means the getter never returns null, even when the element had no
            // query children. The returned list is the live field, so changes to it are
            // marshalled.
            if (query == null) {
                query = new ArrayList<Query>();
            }
            return this.query;
        }

        /**
         * Gets the value of the maxEvents property.
         */
        public int getMaxEvents() {
            // An absent max-events attribute reads as 100. The field stays null, so the default is
            // not sent on the wire.
            if (maxEvents == null) {
                return 100;
            } else {
                return maxEvents;
            }
        }

        /**
         * Sets the value of the maxEvents property.
         */
        public void setMaxEvents(Integer value) {
            this.maxEvents = value;
        }

        /**
         * Gets the value of the maxWaitMillis property.
         */
        public int getMaxWaitMillis() {
            // An absent max-wait-millis attribute reads as 1000, that is one second. As with
            // max-events, the field stays null and nothing is marshalled.
            if (maxWaitMillis == null) {
                return 1000;
            } else {
                return maxWaitMillis;
            }
        }

        /**
         * Sets the value of the maxWaitMillis property.
         */
        public void setMaxWaitMillis(Integer value) {
            this.maxWaitMillis = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * <p/>
         * <p>The following schema fragment specifies the expected content contained within this class.
         * <p/>
         * <pre$gt;
         * &lt;complexType$gt;
         *   &lt;complexContent$gt;
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"$gt;
         *       &lt;attribute name="qid" use="required" type="{http://www.w3.org/2001/XMLSchema}short" /$gt;
         *     &lt;/restriction$gt;
         *   &lt;/complexContent$gt;
         * &lt;/complexType$gt;
         * </pre>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Query implements Serializable {

            /**
             * As in CancelQuery, qid is a required primitive short. An entry created without
             * setQid is sent as qid="0", and an int cast into it wraps past 32767, so 32768
             * becomes -32768.
             */
            @XmlAttribute(name = "qid", required = true)
            protected short qid;

            /**
             * Gets the value of the qid property.
             */
            public short getQid() {
                return qid;
            }

            /**
             * Sets the value of the qid property.
             */
            public void setQid(short value) {
                this.qid = value;
            }

        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre$gt;
     * &lt;complexType$gt;
     *   &lt;complexContent$gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"$gt;
     *       &lt;attribute name="user" type="{http://www.w3.org/2001/XMLSchema}string" /$gt;
     *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}long" /$gt;
     *       &lt;attribute name="guid" type="{http://www.w3.org/2001/XMLSchema}string" /$gt;
     *     &lt;/restriction$gt;
     *   &lt;/complexContent$gt;
     * &lt;/complexType$gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class GetAlertRule implements Serializable {

        /**
         * user, id and guid are all optional attributes. Each getter returns null when its
         * attribute was absent, and a null field is left out when marshalled.
         */
        @XmlAttribute(name = "user")
        protected String user;
        @XmlAttribute(name = "id")
        protected Long id;
        @XmlAttribute(name = "guid")
        protected String guid;

        /**
         * Gets the value of the user property.
         *
         * @return possible object is {@link String }
         */
        public String getUser() {
            return user;
        }

        /**
         * Sets the value of the user property.
         *
         * @param value allowed object is {@link String }
         */
        public void setUser(String value) {
            this.user = value;
        }

        /**
         * Gets the value of the id property.
         *
         * @return possible object is {@link Long }
         */
        public Long getId() {
            return id;
        }

        /**
         * Sets the value of the id property.
         *
         * @param value allowed object is {@link Long }
         */
        public void setId(Long value) {
            this.id = value;
        }

        /**
         * Gets the value of the guid property.
         *
         * @return possible object is {@link String }
         */
        public String getGuid() {
            return guid;
        }

        /**
         * Sets the value of the guid property.
         *
         * @param value allowed object is {@link String }
         */
        public void setGuid(String value) {
            this.guid = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre$gt;
     * &lt;complexType$gt;
     *   &lt;complexContent$gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"$gt;
     *       &lt;attribute name="user" type="{http://www.w3.org/2001/XMLSchema}string" /$gt;
     *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}long" /$gt;
     *       &lt;attribute name="guid" type="{http://www.w3.org/2001/XMLSchema}string" /$gt;
     *     &lt;/restriction$gt;
     *   &lt;/complexContent$gt;
     * &lt;/complexType$gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class GetWorkspace implements Serializable {

        /**
         * All three attributes are optional and have no defaults, as in GetAlertRule. Null fields
         * are omitted from the element.
         */
        @XmlAttribute(name = "user")
        protected String user;
        @XmlAttribute(name = "id")
        protected Long id;
        @XmlAttribute(name = "guid")
        protected String guid;

        /**
         * Gets the value of the user property.
         *
         * @return possible object is {@link String }
         */
        public String getUser() {
            return user;
        }

        /**
         * Sets the value of the user property.
         *
         * @param value allowed object is {@link String }
         */
        public void setUser(String value) {
            this.user = value;
        }

        /**
         * Gets the value of the id property.
         *
         * @return possible object is {@link Long }
         */
        public Long getId() {
            return id;
        }

        /**
         * Sets the value of the id property.
         *
         * @param value allowed object is {@link Long }
         */
        public void setId(Long value) {
            this.id = value;
        }

        /**
         * Gets the value of the guid property.
         *
         * @return possible object is {@link String }
         */
        public String getGuid() {
            return guid;
        }

        /**
         * Sets the value of the guid property.
         *
         * @param value allowed object is {@link String }
         */
        public void setGuid(String value) {
            this.guid = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre$gt;
     * &lt;complexType$gt;
     *   &lt;complexContent$gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"$gt;
     *       &lt;sequence$gt;
     *         &lt;element ref="{}publisher"/$gt;
     *         &lt;element name="callBackMillis" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/$gt;
     *         &lt;element name="onlyChanges" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/$gt;
     *       &lt;/sequence$gt;
     *       &lt;attribute name="channel-id" type="{http://www.w3.org/2001/XMLSchema}string" /$gt;
     *     &lt;/restriction$gt;
     *   &lt;/complexContent$gt;
     * &lt;/complexType$gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "publisher",
            "callBackMillis",
            "onlyChanges"
    })
    public static class RegisterPublisher implements Serializable {

        // publisher, callBackMillis and onlyChanges are child elements written in that order,
        // fixed by propOrder, while channel-id is an attribute. callBackMillis and onlyChanges
        // have no @XmlElement, so their element names are the camel-case field names, unlike the
        // hyphenated names elsewhere in this file.
        @XmlElement(required = true)
        protected Publisher publisher;
        protected Long callBackMillis;
        protected Boolean onlyChanges;
        @XmlAttribute(name = "channel-id")
        protected String channelId;

        /**
         * Gets the value of the publisher property.
         *
         * @return possible object is {@link Publisher }
         */
        public Publisher getPublisher() {
            return publisher;
        }

        /**
         * Sets the value of the publisher property.
         *
         * @param value allowed object is {@link Publisher }
         */
        public void setPublisher(Publisher value) {
            this.publisher = value;
        }

        /**
         * Gets the value of the callBackMillis property.
         *
         * @return possible object is {@link Long }
         */
        public Long getCallBackMillis() {
            // Returns null when the callBackMillis element was absent; no default is applied.
            return callBackMillis;
        }

        /**
         * Sets the value of the callBackMillis property.
         *
         * @param value allowed object is {@link Long }
         */
        public void setCallBackMillis(Long value) {
            this.callBackMillis = value;
        }

        /**
         * Gets the value of the onlyChanges property.
         *
         * @return possible object is {@link Boolean }
         */
        public Boolean isOnlyChanges() {
            // Unlike the other boolean getters in this file, this one returns the boxed Boolean
            // and applies no default. Null means the onlyChanges element was absent, and a caller
            // that unboxes the value without a check gets a NullPointerException.
            return onlyChanges;
        }

        /**
         * Sets the value of the onlyChanges property.
         *
         * @param value allowed object is {@link Boolean }
         */
        public void setOnlyChanges(Boolean value) {
            this.onlyChanges = value;
        }

        /**
         * Gets the value of the channelId property.
         *
         * @return possible object is {@link String }
         */
        public String getChannelId() {
            // An absent channel-id reads as "_default-channel", the same literal
            // ExecQuery.getChannelId returns. The stored field remains null.
            if (channelId == null) {
                return "_default-channel";
            } else {
                return channelId;
            }
        }

        /**
         * Sets the value of the channelId property.
         *
         * @param value allowed object is {@link String }
         */
        public void setChannelId(String value) {
            this.channelId = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre$gt;
     * &lt;complexType$gt;
     *   &lt;complexContent$gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"$gt;
     *       &lt;sequence$gt;
     *         &lt;element ref="{}alert-rule"/$gt;
     *       &lt;/sequence$gt;
     *     &lt;/restriction$gt;
     *   &lt;/complexContent$gt;
     * &lt;/complexType$gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "alertRule"
    })
    public static class SetAlertRule implements Serializable {

        // The child is the single required "alert-rule" element. ValidateAlertRule uses the same
        // mapping.
        @XmlElement(name = "alert-rule", required = true)
        protected AlertRule alertRule;

        /**
         * Gets the value of the alertRule property.
         *
         * @return possible object is {@link AlertRule }
         */
        public AlertRule getAlertRule() {
            return alertRule;
        }

        /**
         * Sets the value of the alertRule property.
         *
         * @param value allowed object is {@link AlertRule }
         */
        public void setAlertRule(AlertRule value) {
            this.alertRule = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre$gt;
     * &lt;complexType$gt;
     *   &lt;complexContent$gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"$gt;
     *       &lt;attribute name="state" use="required" type="{}server-state" /$gt;
     *     &lt;/restriction$gt;
     *   &lt;/complexContent$gt;
     * &lt;/complexType$gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class SetServerState implements Serializable {

        /**
         * The schema makes state required, but the field is an object reference. An instance that
         * was never set holds null, and getState then returns null.
         */
        @XmlAttribute(name = "state", required = true)
        protected ServerState state;

        /**
         * Gets the value of the state property.
         *
         * @return possible object is {@link ServerState }
         */
        public ServerState getState() {
            return state;
        }

        /**
         * Sets the value of the state property.
         *
         * @param value allowed object is {@link ServerState }
         */
        public void setState(ServerState value) {
            this.state = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre$gt;
     * &lt;complexType$gt;
     *   &lt;complexContent$gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"$gt;
     *       &lt;sequence$gt;
     *         &lt;element ref="{}workspace-JAXB-Object"/$gt;
     *       &lt;/sequence$gt;
     *     &lt;/restriction$gt;
     *   &lt;/complexContent$gt;
     * &lt;/complexType$gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "workspaceJAXBObject"
    })
    public static class SetWorkspace implements Serializable {

        // The element name "workspace-JAXB-Object" must match the schema exactly, including case,
        // because XML names are case-sensitive.
        @XmlElement(name = "workspace-JAXB-Object", required = true)
        protected WorkspaceJAXBObject workspaceJAXBObject;

        /**
         * Gets the value of the workspaceJAXBObject property.
         *
         * @return possible object is {@link WorkspaceJAXBObject }
         */
        public WorkspaceJAXBObject getWorkspaceJAXBObject() {
            return workspaceJAXBObject;
        }

        /**
         * Sets the value of the workspaceJAXBObject property.
         *
         * @param value allowed object is {@link WorkspaceJAXBObject }
         */
        public void setWorkspaceJAXBObject(WorkspaceJAXBObject value) {
            this.workspaceJAXBObject = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre$gt;
     * &lt;complexType$gt;
     *   &lt;complexContent$gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"$gt;
     *       &lt;sequence$gt;
     *         &lt;element ref="{}alert-rule"/$gt;
     *       &lt;/sequence$gt;
     *     &lt;/restriction$gt;
     *   &lt;/complexContent$gt;
     * &lt;/complexType$gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "alertRule"
    })
    public static class ValidateAlertRule implements Serializable {

        // Same mapping as SetAlertRule: one required "alert-rule" child.
        @XmlElement(name = "alert-rule", required = true)
        protected AlertRule alertRule;

        /**
         * Gets the value of the alertRule property.
         *
         * @return possible object is {@link AlertRule }
         */
        public AlertRule getAlertRule() {
            return alertRule;
        }

        /**
         * Sets the value of the alertRule property.
         *
         * @param value allowed object is {@link AlertRule }
         */
        public void setAlertRule(AlertRule value) {
            this.alertRule = value;
        }

    }

}
