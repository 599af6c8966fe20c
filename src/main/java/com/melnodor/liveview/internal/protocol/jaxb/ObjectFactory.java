package com.melnodor.liveview.internal.protocol.jaxb;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _RuleCaseTypeInsert_QNAME = new QName("", "insert");
    /**
     * Element name for the update case. It pairs with createRuleCaseTypeUpdate the same way the
     * insert name pairs with its method.
     */
    private final static QName _RuleCaseTypeUpdate_QNAME = new QName("", "update");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema
     * derived classes for package: com.melnodor.liveview.internal.protocol.jaxb
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Request }
     * 
     */
    public Request createRequest() {
        // Returns an empty Request with no defaults filled in. Callers set every field they need.
        return new Request();
    }

    /**
     * Create an instance of {@link Response }
     * 
     */
    public Response createResponse() {
        return new Response();
    }

    /**
     * Create an instance of {@link AlertRule }
     * 
     */
    public AlertRule createAlertRule() {
        return new AlertRule();
    }

    /**
     * Create an instance of {@link LiveViewConnectionInfo }
     * 
     */
    public LiveViewConnectionInfo createLiveViewConnectionInfo() {
        return new LiveViewConnectionInfo();
    }

    /**
     * Create an instance of {@link OrderByType }
     * 
     */
    public OrderByType createOrderByType() {
        return new OrderByType();
    }

    /**
     * Create an instance of {@link QueryParameterKeyValueType }
     * 
     */
    public QueryParameterKeyValueType createQueryParameterKeyValueType() {
        return new QueryParameterKeyValueType();
    }

    /**
     * Create an instance of {@link HeaderKeyValueType }
     * 
     */
    public HeaderKeyValueType createHeaderKeyValueType() {
        return new HeaderKeyValueType();
    }

    /**
     * Create an instance of {@link FieldSubstitutionsType }
     * 
     */
    public FieldSubstitutionsType createFieldSubstitutionsType() {
        return new FieldSubstitutionsType();
    }

    /**
     * Create an instance of {@link TupleType }
     * 
     */
    public TupleType createTupleType() {
        return new TupleType();
    }

    /**
     * Create an instance of {@link SchemaType }
     * 
     */
    public SchemaType createSchemaType() {
        return new SchemaType();
    }

    /**
     * Create an instance of {@link RuleType }
     * 
     */
    public RuleType createRuleType() {
        return new RuleType();
    }

    /**
     * Create an instance of {@link TypedFieldType }
     * 
     */
    public TypedFieldType createTypedFieldType() {
        return new TypedFieldType();
    }

    /**
     * Create an instance of {@link AlertRule.Actions }
     * 
     */
    public AlertRule.Actions createAlertRuleActions() {
        // Factory method names join the enclosing class names, for example AlertRule.Actions
        // becomes createAlertRuleActions. Keep that pattern when adding nested types so the
        // methods stay unique.
        return new AlertRule.Actions();
    }

    /**
     * Create an instance of {@link AlertRule.Actions.Action }
     * 
     */
    public AlertRule.Actions.Action createAlertRuleActionsAction() {
        return new AlertRule.Actions.Action();
    }

    /**
     * Create an instance of {@link AlertRule.Actions.Action.ExecJava }
     * 
     */
    public AlertRule.Actions.Action.ExecJava createAlertRuleActionsActionExecJava() {
        // Each nesting level has its own factory method. Building an ExecJava action does not
        // create its Parameters; use createAlertRuleActionsActionExecJavaParameters for that.
        return new AlertRule.Actions.Action.ExecJava();
    }

    /**
     * Create an instance of {@link AlertRule.Actions.Action.ExecJava.Parameters }
     * 
     */
    public AlertRule.Actions.Action.ExecJava.Parameters createAlertRuleActionsActionExecJavaParameters() {
        return new AlertRule.Actions.Action.ExecJava.Parameters();
    }

    /**
     * Create an instance of {@link Response.CheckPermissions }
     * 
     */
    public Response.CheckPermissions createResponseCheckPermissions() {
        return new Response.CheckPermissions();
    }

    /**
     * Create an instance of {@link Response.FetchQueryResults }
     * 
     */
    public Response.FetchQueryResults createResponseFetchQueryResults() {
        return new Response.FetchQueryResults();
    }

    /**
     * Create an instance of {@link Response.FetchQueryResults.Event }
     * 
     */
    public Response.FetchQueryResults.Event createResponseFetchQueryResultsEvent() {
        // Creates only the Event container. Its BeginSnapshot, TupleRemoved, BeginDelete and
        // EndAggMark parts come from their own methods further down.
        return new Response.FetchQueryResults.Event();
    }

    /**
     * Create an instance of {@link Response.DescribeTables }
     * 
     */
    public Response.DescribeTables createResponseDescribeTables() {
        return new Response.DescribeTables();
    }

    /**
     * Create an instance of {@link Response.DescribeTables.Table }
     * 
     */
    public Response.DescribeTables.Table createResponseDescribeTablesTable() {
        return new Response.DescribeTables.Table();
    }

    /**
     * Create an instance of {@link Request.CheckPermissions }
     * 
     */
    public Request.CheckPermissions createRequestCheckPermissions() {
        return new Request.CheckPermissions();
    }

    /**
     * Create an instance of {@link Request.FetchQueryResults }
     * 
     */
    public Request.FetchQueryResults createRequestFetchQueryResults() {
        return new Request.FetchQueryResults();
    }

    /**
     * Create an instance of {@link ExternalServerConnectionType }
     * 
     */
    public ExternalServerConnectionType createExternalServerConnectionType() {
        return new ExternalServerConnectionType();
    }

    /**
     * Create an instance of {@link ExternalConnectionWrapper }
     * 
     */
    public ExternalConnectionWrapper createExternalConnectionWrapper() {
        return new ExternalConnectionWrapper();
    }

    /**
     * Create an instance of {@link Request.Connect }
     * 
     */
    public Request.Connect createRequestConnect() {
        return new Request.Connect();
    }

    /**
     * Create an instance of {@link Request.DescribeTables }
     * 
     */
    public Request.DescribeTables createRequestDescribeTables() {
        return new Request.DescribeTables();
    }

    /**
     * Create an instance of {@link Request.DescribeQuery }
     * 
     */
    public Request.DescribeQuery createRequestDescribeQuery() {
        return new Request.DescribeQuery();
    }

    /**
     * Create an instance of {@link Request.ExecQuery }
     * 
     */
    public Request.ExecQuery createRequestExecQuery() {
        return new Request.ExecQuery();
    }

    /**
     * Create an instance of {@link Request.CancelQuery }
     * 
     */
    public Request.CancelQuery createRequestCancelQuery() {
        return new Request.CancelQuery();
    }

    /**
     * Create an instance of {@link EmptyType }
     * 
     */
    public EmptyType createEmptyType() {
        // EmptyType is created like any other bound type, with nothing set.
        return new EmptyType();
    }

    /**
     * Create an instance of {@link Request.SetServerState }
     * 
     */
    public Request.SetServerState createRequestSetServerState() {
        return new Request.SetServerState();
    }

    /**
     * Create an instance of {@link Request.FetchPublisherStatus }
     * 
     */
    public Request.FetchPublisherStatus createRequestFetchPublisherStatus() {
        return new Request.FetchPublisherStatus();
    }

    /**
     * Create an instance of {@link Request.ClosePublisher }
     * 
     */
    public Request.ClosePublisher createRequestClosePublisher() {
        return new Request.ClosePublisher();
    }

    /**
     * Create an instance of {@link Request.RegisterPublisher }
     * 
     */
    public Request.RegisterPublisher createRequestRegisterPublisher() {
        return new Request.RegisterPublisher();
    }

    /**
     * Create an instance of {@link Request.GetAlertRule }
     * 
     */
    public Request.GetAlertRule createRequestGetAlertRule() {
        return new Request.GetAlertRule();
    }

    /**
     * Create an instance of {@link Request.SetAlertRule }
     * 
     */
    public Request.SetAlertRule createRequestSetAlertRule() {
        return new Request.SetAlertRule();
    }

    /**
     * Create an instance of {@link Request.DeleteAlertRule }
     * 
     */
    public Request.DeleteAlertRule createRequestDeleteAlertRule() {
        return new Request.DeleteAlertRule();
    }

    /**
     * Create an instance of {@link Request.ValidateAlertRule }
     * 
     */
    public Request.ValidateAlertRule createRequestValidateAlertRule() {
        return new Request.ValidateAlertRule();
    }

    /**
     * Create an instance of {@link Request.GetWorkspace }
     * 
     */
    public Request.GetWorkspace createRequestGetWorkspace() {
        return new Request.GetWorkspace();
    }

    /**
     * Create an instance of {@link Request.SetWorkspace }
     * 
     */
    public Request.SetWorkspace createRequestSetWorkspace() {
        return new Request.SetWorkspace();
    }

    /**
     * Create an instance of {@link Request.DeleteWorkspace }
     * 
     */
    public Request.DeleteWorkspace createRequestDeleteWorkspace() {
        return new Request.DeleteWorkspace();
    }

    /**
     * Create an instance of {@link ErrorType }
     * 
     */
    public ErrorType createErrorType() {
        return new ErrorType();
    }

    /**
     * Create an instance of {@link Response.Connect }
     * 
     */
    public Response.Connect createResponseConnect() {
        return new Response.Connect();
    }

    /**
     * Create an instance of {@link Response.DescribeQuery }
     * 
     */
    public Response.DescribeQuery createResponseDescribeQuery() {
        return new Response.DescribeQuery();
    }

    /**
     * Create an instance of {@link Response.ExecQuery }
     * 
     */
    public Response.ExecQuery createResponseExecQuery() {
        return new Response.ExecQuery();
    }

    /**
     * Create an instance of {@link Response.CancelQuery }
     * 
     */
    public Response.CancelQuery createResponseCancelQuery() {
        return new Response.CancelQuery();
    }

    /**
     * Create an instance of {@link Response.SetableAlertGroups }
     * 
     */
    public Response.SetableAlertGroups createResponseSetableAlertGroups() {
        return new Response.SetableAlertGroups();
    }

    /**
     * Create an instance of {@link Response.FetchPublisherStatus }
     * 
     */
    public Response.FetchPublisherStatus createResponseFetchPublisherStatus() {
        return new Response.FetchPublisherStatus();
    }

    /**
     * Create an instance of {@link Response.GetAlertRule }
     * 
     */
    public Response.GetAlertRule createResponseGetAlertRule() {
        return new Response.GetAlertRule();
    }

    /**
     * Create an instance of {@link Response.SetAlertRule }
     * 
     */
    public Response.SetAlertRule createResponseSetAlertRule() {
        return new Response.SetAlertRule();
    }

    /**
     * Create an instance of {@link Response.GetWorkspace }
     * 
     */
    public Response.GetWorkspace createResponseGetWorkspace() {
        return new Response.GetWorkspace();
    }

    /**
     * Create an instance of {@link Response.SetWorkspace }
     * 
     */
    public Response.SetWorkspace createResponseSetWorkspace() {
        return new Response.SetWorkspace();
    }

    /**
     * Create an instance of {@link Response.GetVersion }
     * 
     */
    public Response.GetVersion createResponseGetVersion() {
        return new Response.GetVersion();
    }

    /**
     * Create an instance of {@link Response.SbStreams }
     * 
     */
    public Response.SbStreams createResponseSbStreams() {
        return new Response.SbStreams();
    }

    /**
     * Create an instance of {@link Publisher }
     * 
     */
    public Publisher createPublisher() {
        return new Publisher();
    }

    /**
     * Create an instance of {@link Query }
     * 
     */
    public Query createQuery() {
        return new Query();
    }

    /**
     * Create an instance of {@link VersionType }
     * 
     */
    public VersionType createVersionType() {
        return new VersionType();
    }

    /**
     * Create an instance of {@link QueryConfig }
     * 
     */
    public QueryConfig createQueryConfig() {
        return new QueryConfig();
    }

    /**
     * Create an instance of {@link WorkspaceJAXBObject }
     * 
     */
    public WorkspaceJAXBObject createWorkspaceJAXBObject() {
        return new WorkspaceJAXBObject();
    }

    /**
     * Create an instance of {@link LiveViewConnectionInfo.Capabilities }
     * 
     */
    public LiveViewConnectionInfo.Capabilities createLiveViewConnectionInfoCapabilities() {
        return new LiveViewConnectionInfo.Capabilities();
    }

    /**
     * These request and response types are created the same way as the documented ones above. They
     * live in the same registry, so JAXB can build them when unmarshalling.
     */
    public SimpleResponse createSimpleResponse() {
        return new SimpleResponse();
    }

    public SendTupleRequest createSendTupleRequest() {
        return new SendTupleRequest();
    }

    public SendTupleResponse createSendTupleResponse() {
        return new SendTupleResponse();
    }

    public SendTupleInfoRequest createSendTupleInfoRequest() {
        return new SendTupleInfoRequest();
    }

    /**
     * Create an instance of {@link SendTupleInfoResponse }
     * 
     */
    public SendTupleInfoResponse createSendTupleInfoResponse() {
        return new SendTupleInfoResponse();
    }

    /**
     * Create an instance of {@link SchemaXmlType }
     * 
     */
    public SchemaXmlType createSchemaXmlType() {
        return new SchemaXmlType();
    }

    /**
     * Create an instance of {@link StartDropTablesRequest }
     * 
     */
    public StartDropTablesRequest createStartDropTablesRequest() {
        return new StartDropTablesRequest();
    }

    /**
     * Create an instance of {@link CreateTableRequest }
     * 
     */
    public CreateTableRequest createCreateTableRequest() {
        return new CreateTableRequest();
    }

    /**
     * Create an instance of {@link SchemaAndIndices }
     * 
     */
    public SchemaAndIndices createSchemaAndIndices() {
        return new SchemaAndIndices();
    }

    /**
     * Create an instance of {@link QueryBasedTable }
     * 
     */
    public QueryBasedTable createQueryBasedTable() {
        return new QueryBasedTable();
    }

    /**
     * Create an instance of {@link Variables }
     * 
     */
    public Variables createVariables() {
        return new Variables();
    }

    /**
     * Create an instance of {@link FieldRules }
     * 
     */
    public FieldRules createFieldRules() {
        return new FieldRules();
    }

    /**
     * Create an instance of {@link FilteredTableAliasesType }
     * 
     */
    public FilteredTableAliasesType createFilteredTableAliasesType() {
        return new FilteredTableAliasesType();
    }

    /**
     * Create an instance of {@link BaseFieldType }
     * 
     */
    public BaseFieldType createBaseFieldType() {
        return new BaseFieldType();
    }

    /**
     * Create an instance of {@link ParameterType }
     * 
     */
    public ParameterType createParameterType() {
        return new ParameterType();
    }

    /**
     * Create an instance of {@link MappingType }
     * 
     */
    public MappingType createMappingType() {
        return new MappingType();
    }

    /**
     * Create an instance of {@link RetryParametersType }
     * 
     */
    public RetryParametersType createRetryParametersType() {
        return new RetryParametersType();
    }

    /**
     * Create an instance of {@link FilteredTableAliasType }
     * 
     */
    public FilteredTableAliasType createFilteredTableAliasType() {
        return new FilteredTableAliasType();
    }

    /**
     * Create an instance of {@link VariableType }
     * 
     */
    public VariableType createVariableType() {
        return new VariableType();
    }

    /**
     * Create an instance of {@link RuleCaseType }
     * 
     */
    public RuleCaseType createRuleCaseType() {
        return new RuleCaseType();
    }

    /**
     * Create an instance of {@link InsertUpdateType }
     * 
     */
    public InsertUpdateType createInsertUpdateType() {
        return new InsertUpdateType();
    }

    /**
     * Create an instance of {@link FieldInterpretationType }
     * 
     */
    public FieldInterpretationType createFieldInterpretationType() {
        return new FieldInterpretationType();
    }

    /**
     * Create an instance of {@link QueryDefinition }
     * 
     */
    public QueryDefinition createQueryDefinition() {
        return new QueryDefinition();
    }

    /**
     * Create an instance of {@link TimeWindowType }
     * 
     */
    public TimeWindowType createTimeWindowType() {
        return new TimeWindowType();
    }

    /**
     * Create an instance of {@link GroupByType }
     * 
     */
    public GroupByType createGroupByType() {
        return new GroupByType();
    }

    /**
     * Create an instance of {@link OrderByType.Directions }
     * 
     */
    public OrderByType.Directions createOrderByTypeDirections() {
        return new OrderByType.Directions();
    }

    /**
     * Create an instance of {@link QueryParameterKeyValueType.QueryParameter }
     * 
     */
    public QueryParameterKeyValueType.QueryParameter createQueryParameterKeyValueTypeQueryParameter() {
        return new QueryParameterKeyValueType.QueryParameter();
    }

    /**
     * Create an instance of {@link HeaderKeyValueType.Header }
     * 
     */
    public HeaderKeyValueType.Header createHeaderKeyValueTypeHeader() {
        return new HeaderKeyValueType.Header();
    }

    /**
     * Create an instance of {@link FieldSubstitutionsType.Field }
     * 
     */
    public FieldSubstitutionsType.Field createFieldSubstitutionsTypeField() {
        return new FieldSubstitutionsType.Field();
    }

    /**
     * Create an instance of {@link TupleType.Field }
     * 
     */
    public TupleType.Field createTupleTypeField() {
        return new TupleType.Field();
    }

    /**
     * Create an instance of {@link SchemaType.Field }
     * 
     */
    public SchemaType.Field createSchemaTypeField() {
        return new SchemaType.Field();
    }

    /**
     * Create an instance of {@link RuleType.Case }
     * 
     */
    public RuleType.Case createRuleTypeCase() {
        return new RuleType.Case();
    }

    /**
     * Create an instance of {@link TypedFieldType.SemanticInterpretation }
     * 
     */
    public TypedFieldType.SemanticInterpretation createTypedFieldTypeSemanticInterpretation() {
        return new TypedFieldType.SemanticInterpretation();
    }

    /**
     * Create an instance of {@link AlertRule.Actions.Action.InvokeHTTP }
     * 
     */
    public AlertRule.Actions.Action.InvokeHTTP createAlertRuleActionsActionInvokeHTTP() {
        return new AlertRule.Actions.Action.InvokeHTTP();
    }

    /**
     * Create an instance of {@link AlertRule.Actions.Action.SendEmail }
     * 
     */
    public AlertRule.Actions.Action.SendEmail createAlertRuleActionsActionSendEmail() {
        return new AlertRule.Actions.Action.SendEmail();
    }

    /**
     * Create an instance of {@link AlertRule.Actions.Action.ExecOsCommand }
     * 
     */
    public AlertRule.Actions.Action.ExecOsCommand createAlertRuleActionsActionExecOsCommand() {
        return new AlertRule.Actions.Action.ExecOsCommand();
    }

    /**
     * Create an instance of {@link AlertRule.Actions.Action.PublishAlert }
     * 
     */
    public AlertRule.Actions.Action.PublishAlert createAlertRuleActionsActionPublishAlert() {
        return new AlertRule.Actions.Action.PublishAlert();
    }

    /**
     * Create an instance of {@link AlertRule.Actions.Action.LvPublishAlert }
     * 
     */
    public AlertRule.Actions.Action.LvPublishAlert createAlertRuleActionsActionLvPublishAlert() {
        return new AlertRule.Actions.Action.LvPublishAlert();
    }

    /**
     * Create an instance of {@link AlertRule.Actions.Action.SendTuple }
     * 
     */
    public AlertRule.Actions.Action.SendTuple createAlertRuleActionsActionSendTuple() {
        return new AlertRule.Actions.Action.SendTuple();
    }

    /**
     * Create an instance of {@link AlertRule.Actions.Action.DeleteAlert }
     * 
     */
    public AlertRule.Actions.Action.DeleteAlert createAlertRuleActionsActionDeleteAlert() {
        return new AlertRule.Actions.Action.DeleteAlert();
    }

    /**
     * Create an instance of {@link AlertRule.Actions.Action.ExecJava.Parameters.Parameter }
     * 
     */
    public AlertRule.Actions.Action.ExecJava.Parameters.Parameter createAlertRuleActionsActionExecJavaParametersParameter() {
        // Deepest nesting in the factory: AlertRule, Actions, Action, ExecJava, Parameters,
        // Parameter.
        return new AlertRule.Actions.Action.ExecJava.Parameters.Parameter();
    }

    /**
     * Create an instance of {@link Response.CheckPermissions.Permission }
     * 
     */
    public Response.CheckPermissions.Permission createResponseCheckPermissionsPermission() {
        return new Response.CheckPermissions.Permission();
    }

    /**
     * Create an instance of {@link Response.FetchQueryResults.Event.BeginSnapshot }
     * 
     */
    public Response.FetchQueryResults.Event.BeginSnapshot createResponseFetchQueryResultsEventBeginSnapshot() {
        return new Response.FetchQueryResults.Event.BeginSnapshot();
    }

    /**
     * Create an instance of {@link Response.FetchQueryResults.Event.TupleRemoved }
     * 
     */
    public Response.FetchQueryResults.Event.TupleRemoved createResponseFetchQueryResultsEventTupleRemoved() {
        return new Response.FetchQueryResults.Event.TupleRemoved();
    }

    /**
     * Create an instance of {@link Response.FetchQueryResults.Event.BeginDelete }
     * 
     */
    public Response.FetchQueryResults.Event.BeginDelete createResponseFetchQueryResultsEventBeginDelete() {
        return new Response.FetchQueryResults.Event.BeginDelete();
    }

    /**
     * Create an instance of {@link Response.FetchQueryResults.Event.EndAggMark }
     * 
     */
    public Response.FetchQueryResults.Event.EndAggMark createResponseFetchQueryResultsEventEndAggMark() {
        return new Response.FetchQueryResults.Event.EndAggMark();
    }

    /**
     * Create an instance of {@link Response.DescribeTables.Table.TableSemanticInterpretation }
     * 
     */
    public Response.DescribeTables.Table.TableSemanticInterpretation createResponseDescribeTablesTableTableSemanticInterpretation() {
        return new Response.DescribeTables.Table.TableSemanticInterpretation();
    }

    /**
     * Create an instance of {@link Request.CheckPermissions.Permission }
     * 
     */
    public Request.CheckPermissions.Permission createRequestCheckPermissionsPermission() {
        return new Request.CheckPermissions.Permission();
    }

    /**
     * Create an instance of {@link Request.FetchQueryResults.Query }
     * 
     */
    public Request.FetchQueryResults.Query createRequestFetchQueryResultsQuery() {
        return new Request.FetchQueryResults.Query();
    }

    /**
     * Create an instance of {@link ExternalServerConnectionType.Parameters }
     * 
     */
    public ExternalServerConnectionType.Parameters createExternalServerConnectionTypeParameters() {
        return new ExternalServerConnectionType.Parameters();
    }

    /**
     * Create an instance of {@link ExternalServerConnectionType.Mappings }
     * 
     */
    public ExternalServerConnectionType.Mappings createExternalServerConnectionTypeMappings() {
        return new ExternalServerConnectionType.Mappings();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InsertUpdateType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "insert", scope = RuleCaseType.class)
    public JAXBElement<InsertUpdateType> createRuleCaseTypeInsert(InsertUpdateType value) {
        // Wraps value so it marshals as an insert element. The scope of RuleCaseType means this
        // declaration applies only inside RuleCaseType content. Insert and update share the
        // declared type InsertUpdateType, so only the QName tells them apart. The value is passed
        // through without checks.
        return new JAXBElement<InsertUpdateType>(_RuleCaseTypeInsert_QNAME, InsertUpdateType.class, RuleCaseType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InsertUpdateType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "update", scope = RuleCaseType.class)
    public JAXBElement<InsertUpdateType> createRuleCaseTypeUpdate(InsertUpdateType value) {
        // Same as insert except for the QName. Swapping the two name constants would silently swap
        // insert and update in the XML.
        return new JAXBElement<InsertUpdateType>(_RuleCaseTypeUpdate_QNAME, InsertUpdateType.class, RuleCaseType.class, value);
    }
}
