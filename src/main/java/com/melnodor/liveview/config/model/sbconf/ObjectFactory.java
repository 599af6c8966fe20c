package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.melnodor.liveview.config.model.sbconf package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups.  Factory
 * methods for each of these are provided in this class.
 */

@XmlRegistry
public class ObjectFactory {

    private final static QName _SecurityTaggingParam_QNAME = new QName("", "param");
    /**
     * The tag and rule elements both carry SecurityTaggingPathValue. Once a value is wrapped in a
     * JAXBElement, this QName and the one below are the only things that tell the two elements
     * apart.
     */
    private final static QName _SecurityTaggingTag_QNAME = new QName("", "tag");
    private final static QName _SecurityTaggingRule_QNAME = new QName("", "rule");
    /**
     * Used only for "parameter" inside module-parameters. The sibling "param" declaration in the
     * same scope uses the shared param QName instead.
     */
    private final static QName _RuntimeApplicationModuleParametersParameter_QNAME = new QName("", "parameter");
    /**
     * operator-resource-search and module-search both carry GlobalDirectory. As with tag and rule,
     * the QName decides which element is written.
     */
    private final static QName _GlobalOperatorResourceSearch_QNAME = new QName("", "operator-resource-search");
    private final static QName _GlobalModuleSearch_QNAME = new QName("", "module-search");
    private final static QName _GlobalPlugin_QNAME = new QName("", "plugin");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * com.melnodor.liveview.config.model.sbconf
     */
    public ObjectFactory() {
    }

    /** Create an instance of {@link ConstantsOverwrite } */
    public ConstantsOverwrite createConstantsOverwrite() {
        // Each no-arg factory returns an empty bean: its attributes are null, and its list
        // properties are created on first access by their getters. Nothing here fills in required
        // attributes, so a caller has to set them before marshalling if the output is to satisfy
        // the schema.
        return new ConstantsOverwrite();
    }

    /** Create an instance of {@link ConstantsOverwriteConstantOverwrite } */
    public ConstantsOverwriteConstantOverwrite createConstantsOverwriteConstantOverwrite() {
        return new ConstantsOverwriteConstantOverwrite();
    }

    /** Create an instance of {@link Param } */
    public Param createParam() {
        return new Param();
    }

    /** Create an instance of {@link SecurityTagging } */
    public SecurityTagging createSecurityTagging() {
        return new SecurityTagging();
    }

    /** Create an instance of {@link SecurityTaggingParam } */
    public SecurityTaggingParam createSecurityTaggingParam() {
        // Overloaded by createSecurityTaggingParam(SecurityTaggingParam) below. This form returns
        // the bare bean; that one returns the bean wrapped under the "param" name.
        return new SecurityTaggingParam();
    }

    /** Create an instance of {@link SecurityTaggingPathValue } */
    public SecurityTaggingPathValue createSecurityTaggingPathValue() {
        return new SecurityTaggingPathValue();
    }

    /** Create an instance of {@link StreambaseConfiguration } */
    public StreambaseConfiguration createStreambaseConfiguration() {
        return new StreambaseConfiguration();
    }

    /** Create an instance of {@link Global } */
    public Global createGlobal() {
        return new Global();
    }

    /** Create an instance of {@link GlobalPlugin } */
    public GlobalPlugin createGlobalPlugin() {
        // The one-arg createGlobalPlugin overload below wraps an existing GlobalPlugin as a
        // "plugin" element scoped to Global. This form only builds the bare bean.
        return new GlobalPlugin();
    }

    /** Create an instance of {@link GlobalDirectory } */
    public GlobalDirectory createGlobalDirectory() {
        return new GlobalDirectory();
    }

    /** Create an instance of {@link GlobalParam } */
    public GlobalParam createGlobalParam() {
        // Overloaded by createGlobalParam(GlobalParam) below, which wraps the bean under "param"
        // scoped to Global.
        return new GlobalParam();
    }

    /** Create an instance of {@link Server } */
    public Server createServer() {
        return new Server();
    }

    /** Create an instance of {@link ServerParam } */
    public ServerParam createServerParam() {
        return new ServerParam();
    }

    /** Create an instance of {@link PagePool } */
    public PagePool createPagePool() {
        return new PagePool();
    }

    /** Create an instance of {@link PagePoolParam } */
    public PagePoolParam createPagePoolParam() {
        return new PagePoolParam();
    }

    /** Create an instance of {@link Runtime } */
    public Runtime createRuntime() {
        return new Runtime();
    }

    /** Create an instance of {@link RuntimeParam } */
    public RuntimeParam createRuntimeParam() {
        // RuntimeParam is bound to "param" inside runtime by the @XmlElements mapping in Runtime.
        // No @XmlElementDecl or JAXBElement wrapper here is involved for it.
        return new RuntimeParam();
    }

    /** Create an instance of {@link RuntimeApplication } */
    public RuntimeApplication createRuntimeApplication() {
        return new RuntimeApplication();
    }

    /** Create an instance of {@link CustomFunctions } */
    public CustomFunctions createCustomFunctions() {
        return new CustomFunctions();
    }

    /** Create an instance of {@link CustomFunctionsCustomFunction } */
    public CustomFunctionsCustomFunction createCustomFunctionsCustomFunction() {
        return new CustomFunctionsCustomFunction();
    }

    /** Create an instance of {@link Sbmonitor } */
    public Sbmonitor createSbmonitor() {
        return new Sbmonitor();
    }

    /** Create an instance of {@link SbmonitorParam } */
    public SbmonitorParam createSbmonitorParam() {
        return new SbmonitorParam();
    }

    /** Create an instance of {@link Authentication } */
    public Authentication createAuthentication() {
        return new Authentication();
    }

    /** Create an instance of {@link AuthenticationParam } */
    public AuthenticationParam createAuthenticationParam() {
        return new AuthenticationParam();
    }

    /** Create an instance of {@link HighAvailability } */
    public HighAvailability createHighAvailability() {
        return new HighAvailability();
    }

    /** Create an instance of {@link HighAvailabilityParam } */
    public HighAvailabilityParam createHighAvailabilityParam() {
        return new HighAvailabilityParam();
    }

    /** Create an instance of {@link HighAvailabilityHaApplication } */
    public HighAvailabilityHaApplication createHighAvailabilityHaApplication() {
        return new HighAvailabilityHaApplication();
    }

    /** Create an instance of {@link HighAvailabilityTableReplication } */
    public HighAvailabilityTableReplication createHighAvailabilityTableReplication() {
        return new HighAvailabilityTableReplication();
    }

    /** Create an instance of {@link JavaVm } */
    public JavaVm createJavaVm() {
        return new JavaVm();
    }

    /** Create an instance of {@link JavaVmParam } */
    public JavaVmParam createJavaVmParam() {
        return new JavaVmParam();
    }

    /** Create an instance of {@link JavaVmSysproperty } */
    public JavaVmSysproperty createJavaVmSysproperty() {
        return new JavaVmSysproperty();
    }

    /** Create an instance of {@link JavaVmJar } */
    public JavaVmJar createJavaVmJar() {
        return new JavaVmJar();
    }

    /** Create an instance of {@link JavaVmDir } */
    public JavaVmDir createJavaVmDir() {
        return new JavaVmDir();
    }

    /** Create an instance of {@link JavaVmLib } */
    public JavaVmLib createJavaVmLib() {
        return new JavaVmLib();
    }

    /** Create an instance of {@link DataSources } */
    public DataSources createDataSources() {
        return new DataSources();
    }

    /** Create an instance of {@link DataSourcesDataSource } */
    public DataSourcesDataSource createDataSourcesDataSource() {
        return new DataSourcesDataSource();
    }

    /** Create an instance of {@link ErrorHandler } */
    public ErrorHandler createErrorHandler() {
        return new ErrorHandler();
    }

    /** Create an instance of {@link ErrorHandlerError } */
    public ErrorHandlerError createErrorHandlerError() {
        return new ErrorHandlerError();
    }

    /** Create an instance of {@link Security } */
    public Security createSecurity() {
        return new Security();
    }

    /** Create an instance of {@link SecurityParam } */
    public SecurityParam createSecurityParam() {
        return new SecurityParam();
    }

    /** Create an instance of {@link SecuritySslAuthentication } */
    public SecuritySslAuthentication createSecuritySslAuthentication() {
        return new SecuritySslAuthentication();
    }

    /** Create an instance of {@link SecurityClientSslConnections } */
    public SecurityClientSslConnections createSecurityClientSslConnections() {
        return new SecurityClientSslConnections();
    }

    /** Create an instance of {@link SecurityRole } */
    public SecurityRole createSecurityRole() {
        return new SecurityRole();
    }

    /** Create an instance of {@link SecurityLdap } */
    public SecurityLdap createSecurityLdap() {
        return new SecurityLdap();
    }

    /** Create an instance of {@link SecurityLdapConnectorFactory } */
    public SecurityLdapConnectorFactory createSecurityLdapConnectorFactory() {
        return new SecurityLdapConnectorFactory();
    }

    /** Create an instance of {@link SecurityTransformPrincipal } */
    public SecurityTransformPrincipal createSecurityTransformPrincipal() {
        return new SecurityTransformPrincipal();
    }

    /** Create an instance of {@link SecurityUserData } */
    public SecurityUserData createSecurityUserData() {
        return new SecurityUserData();
    }

    /** Create an instance of {@link OperatorParameters } */
    public OperatorParameters createOperatorParameters() {
        return new OperatorParameters();
    }

    /** Create an instance of {@link OperatorParametersOperatorParameter } */
    public OperatorParametersOperatorParameter createOperatorParametersOperatorParameter() {
        return new OperatorParametersOperatorParameter();
    }

    /** Create an instance of {@link JmsConnectionsDefaults } */
    public JmsConnectionsDefaults createJmsConnectionsDefaults() {
        return new JmsConnectionsDefaults();
    }

    /** Create an instance of {@link JmsConnectionsDefaultsParam } */
    public JmsConnectionsDefaultsParam createJmsConnectionsDefaultsParam() {
        return new JmsConnectionsDefaultsParam();
    }

    /** Create an instance of {@link SbInclude } */
    public SbInclude createSbInclude() {
        return new SbInclude();
    }

    /** Create an instance of {@link AdapterConfigurations } */
    public AdapterConfigurations createAdapterConfigurations() {
        return new AdapterConfigurations();
    }

    /** Create an instance of {@link DataSourcesDataSourceUri } */
    public DataSourcesDataSourceUri createDataSourcesDataSourceUri() {
        return new DataSourcesDataSourceUri();
    }

    /** Create an instance of {@link RuntimeApplicationExtension } */
    public RuntimeApplicationExtension createRuntimeApplicationExtension() {
        return new RuntimeApplicationExtension();
    }

    /** Create an instance of {@link Schema } */
    public Schema createSchema() {
        return new Schema();
    }

    /** Create an instance of {@link SecurityClientSslConnectionsParam } */
    public SecurityClientSslConnectionsParam createSecurityClientSslConnectionsParam() {
        return new SecurityClientSslConnectionsParam();
    }

    /** Create an instance of {@link CustomFunctionsCustomFunctionArgsReturn } */
    public CustomFunctionsCustomFunctionArgsReturn createCustomFunctionsCustomFunctionArgsReturn() {
        return new CustomFunctionsCustomFunctionArgsReturn();
    }

    /** Create an instance of {@link CustomFunctionsCustomFunctionArgs } */
    public CustomFunctionsCustomFunctionArgs createCustomFunctionsCustomFunctionArgs() {
        return new CustomFunctionsCustomFunctionArgs();
    }

    /** Create an instance of {@link SecurityRoleParam } */
    public SecurityRoleParam createSecurityRoleParam() {
        return new SecurityRoleParam();
    }

    /** Create an instance of {@link RuntimeApplicationParameter } */
    public RuntimeApplicationParameter createRuntimeApplicationParameter() {
        // RuntimeApplicationParameter is the class behind both "parameter" and "param" inside
        // module-parameters; see the two wrapping factories below.
        return new RuntimeApplicationParameter();
    }

    /** Create an instance of {@link RuntimeApplicationExtensionPointContents } */
    public RuntimeApplicationExtensionPointContents createRuntimeApplicationExtensionPointContents() {
        return new RuntimeApplicationExtensionPointContents();
    }

    /** Create an instance of {@link SecurityLdapServerParam } */
    public SecurityLdapServerParam createSecurityLdapServerParam() {
        return new SecurityLdapServerParam();
    }

    /** Create an instance of {@link SecurityUserDataUser } */
    public SecurityUserDataUser createSecurityUserDataUser() {
        return new SecurityUserDataUser();
    }

    /** Create an instance of {@link CustomFunctionsCustomFunctionArgsArg } */
    public CustomFunctionsCustomFunctionArgsArg createCustomFunctionsCustomFunctionArgsArg() {
        return new CustomFunctionsCustomFunctionArgsArg();
    }

    /** Create an instance of {@link RuntimeApplicationContainerConnection } */
    public RuntimeApplicationContainerConnection createRuntimeApplicationContainerConnection() {
        return new RuntimeApplicationContainerConnection();
    }

    /** Create an instance of {@link SecurityUserDataUserParam } */
    public SecurityUserDataUserParam createSecurityUserDataUserParam() {
        return new SecurityUserDataUserParam();
    }

    /** Create an instance of {@link SecuritySslAuthenticationParam } */
    public SecuritySslAuthenticationParam createSecuritySslAuthenticationParam() {
        return new SecuritySslAuthenticationParam();
    }

    /** Create an instance of {@link SecurityTransformPrincipalParam } */
    public SecurityTransformPrincipalParam createSecurityTransformPrincipalParam() {
        return new SecurityTransformPrincipalParam();
    }

    /** Create an instance of {@link ElementType } */
    public ElementType createElementType() {
        return new ElementType();
    }

    /** Create an instance of {@link RuntimeApplicationExtensionPoint } */
    public RuntimeApplicationExtensionPoint createRuntimeApplicationExtensionPoint() {
        return new RuntimeApplicationExtensionPoint();
    }

    /** Create an instance of {@link DataSourcesDataSourceDriver } */
    public DataSourcesDataSourceDriver createDataSourcesDataSourceDriver() {
        return new DataSourcesDataSourceDriver();
    }

    /** Create an instance of {@link RuntimeApplicationModuleParameters } */
    public RuntimeApplicationModuleParameters createRuntimeApplicationModuleParameters() {
        return new RuntimeApplicationModuleParameters();
    }

    /** Create an instance of {@link SecurityLdapServer } */
    public SecurityLdapServer createSecurityLdapServer() {
        return new SecurityLdapServer();
    }

    /** Create an instance of {@link SchemaField } */
    public SchemaField createSchemaField() {
        return new SchemaField();
    }

    /** Create an instance of {@link RuntimeApplicationTrace } */
    public RuntimeApplicationTrace createRuntimeApplicationTrace() {
        return new RuntimeApplicationTrace();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SecurityTaggingParam }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "param", scope = SecurityTagging.class)
    public JAXBElement<SecurityTaggingParam> createSecurityTaggingParam(SecurityTaggingParam value) {
        // The scope limits this declaration to a "param" found directly under SecurityTagging. A
        // "param" under Global or module-parameters resolves to its own declaration below, even
        // though all three share one QName.
        return new JAXBElement<SecurityTaggingParam>(_SecurityTaggingParam_QNAME, SecurityTaggingParam.class, SecurityTagging.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SecurityTaggingPathValue }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "tag", scope = SecurityTagging.class)
    public JAXBElement<SecurityTaggingPathValue> createSecurityTaggingTag(SecurityTaggingPathValue value) {
        // Use this method, not createSecurityTaggingRule, when the value should be written as a
        // tag. Both accept the same type, and only the QName differs.
        return new JAXBElement<SecurityTaggingPathValue>(_SecurityTaggingTag_QNAME, SecurityTaggingPathValue.class, SecurityTagging.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SecurityTaggingPathValue }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "rule", scope = SecurityTagging.class)
    public JAXBElement<SecurityTaggingPathValue> createSecurityTaggingRule(SecurityTaggingPathValue value) {
        // Same declared type and scope as tag. Only the QName makes this a rule element.
        return new JAXBElement<SecurityTaggingPathValue>(_SecurityTaggingRule_QNAME, SecurityTaggingPathValue.class, SecurityTagging.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RuntimeApplicationParameter }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "parameter", scope = RuntimeApplicationModuleParameters.class)
    public JAXBElement<RuntimeApplicationParameter> createRuntimeApplicationModuleParametersParameter(RuntimeApplicationParameter value) {
        // Wraps the value under "parameter". Reading either "parameter" or "param" inside
        // module-parameters gives a RuntimeApplicationParameter. The element name written out
        // follows whichever of these two methods built the wrapper.
        return new JAXBElement<RuntimeApplicationParameter>(_RuntimeApplicationModuleParametersParameter_QNAME, RuntimeApplicationParameter.class, RuntimeApplicationModuleParameters.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RuntimeApplicationParameter }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "param", scope = RuntimeApplicationModuleParameters.class)
    public JAXBElement<RuntimeApplicationParameter> createRuntimeApplicationModuleParametersParam(RuntimeApplicationParameter value) {
        // Reuses the shared "param" QName. The RuntimeApplicationModuleParameters scope keeps it
        // distinct from the SecurityTagging and Global declarations.
        return new JAXBElement<RuntimeApplicationParameter>(_SecurityTaggingParam_QNAME, RuntimeApplicationParameter.class, RuntimeApplicationModuleParameters.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GlobalParam }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "param", scope = Global.class)
    public JAXBElement<GlobalParam> createGlobalParam(GlobalParam value) {
        // Wraps an existing GlobalParam as a "param" element, recognised only directly under
        // Global.
        return new JAXBElement<GlobalParam>(_SecurityTaggingParam_QNAME, GlobalParam.class, Global.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GlobalDirectory }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "operator-resource-search", scope = Global.class)
    public JAXBElement<GlobalDirectory> createGlobalOperatorResourceSearch(GlobalDirectory value) {
        // Use this method to write a directory as operator-resource-search.
        // createGlobalModuleSearch wraps the same type as module-search.
        return new JAXBElement<GlobalDirectory>(_GlobalOperatorResourceSearch_QNAME, GlobalDirectory.class, Global.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GlobalDirectory }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "module-search", scope = Global.class)
    public JAXBElement<GlobalDirectory> createGlobalModuleSearch(GlobalDirectory value) {
        // Same declared type and scope as operator-resource-search. Only the QName makes this a
        // module-search element.
        return new JAXBElement<GlobalDirectory>(_GlobalModuleSearch_QNAME, GlobalDirectory.class, Global.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GlobalPlugin }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "plugin", scope = Global.class)
    public JAXBElement<GlobalPlugin> createGlobalPlugin(GlobalPlugin value) {
        // Scoped to Global, so "plugin" is recognised as a GlobalPlugin only when it sits directly
        // under that element.
        return new JAXBElement<GlobalPlugin>(_GlobalPlugin_QNAME, GlobalPlugin.class, Global.class, value);
    }

}
