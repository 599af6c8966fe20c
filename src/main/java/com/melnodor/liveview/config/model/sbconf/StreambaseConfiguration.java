package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Streambase XML configuration file.
 * 
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}global" minOccurs="0"/>
 *         &lt;element ref="{}server" minOccurs="0"/>
 *         &lt;element ref="{}page-pool" minOccurs="0"/>
 *         &lt;element ref="{}runtime" minOccurs="0"/>
 *         &lt;element ref="{}custom-functions" minOccurs="0"/>
 *         &lt;element ref="{}sbmonitor" minOccurs="0"/>
 *         &lt;element ref="{}authentication" minOccurs="0"/>
 *         &lt;element ref="{}high-availability" minOccurs="0"/>
 *         &lt;element ref="{}java-vm" minOccurs="0"/>
 *         &lt;element ref="{}data-sources" minOccurs="0"/>
 *         &lt;element ref="{}error-handler" minOccurs="0"/>
 *         &lt;element ref="{}security-tagging" minOccurs="0"/>
 *         &lt;element ref="{}security" minOccurs="0"/>
 *         &lt;element ref="{}operator-parameters" minOccurs="0"/>
 *         &lt;element ref="{}constants-overwrite" minOccurs="0"/>
 *         &lt;element ref="{}jms-connections-defaults" minOccurs="0"/>
 *         &lt;element ref="{}streambase-configuration" minOccurs="0"/>
 *         &lt;element ref="{}sb-include" minOccurs="0"/>
 *         &lt;element ref="{}adapter-configurations" minOccurs="0"/>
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
    "global",
    "server",
    "pagePool",
    "runtime",
    "customFunctions",
    "sbmonitor",
    "authentication",
    "highAvailability",
    "javaVm",
    "dataSources",
    "errorHandler",
    "securityTagging",
    "security",
    "operatorParameters",
    "constantsOverwrite",
    "jmsConnectionsDefaults",
    "streambaseConfiguration",
    "sbInclude",
    "adapterConfigurations"
})
@XmlRootElement(name = "streambase-configuration")
public class StreambaseConfiguration {

    // Every child is optional, so each field is null when its element is absent and callers must
    // check before use. Fields without XmlElement take the field name as the element name, for
    // example global, server and runtime. The propOrder above fixes marshal order to the schema
    // sequence, so a new field must be listed there too or JAXB rejects the class.
    protected Global global;
    protected Server server;
    // The explicit name is needed because the field name pagePool would otherwise map to the
    // element "pagePool", not "page-pool".
    @XmlElement(name = "page-pool")
    protected PagePool pagePool;
    // Runtime resolves to a type declared in this package, if there is one, ahead of
    // java.lang.Runtime, which is only implicitly imported.
    protected Runtime runtime;
    @XmlElement(name = "custom-functions")
    protected CustomFunctions customFunctions;
    protected Sbmonitor sbmonitor;
    protected Authentication authentication;
    @XmlElement(name = "high-availability")
    protected HighAvailability highAvailability;
    @XmlElement(name = "java-vm")
    protected JavaVm javaVm;
    @XmlElement(name = "data-sources")
    protected DataSources dataSources;
    @XmlElement(name = "error-handler")
    protected ErrorHandler errorHandler;
    // SecurityTagging is also the root element "security-tagging", so it can be read alone or
    // nested here.
    @XmlElement(name = "security-tagging")
    protected SecurityTagging securityTagging;
    // Security and SecurityTagging are separate elements. In the marshal order, security-tagging
    // comes before security.
    protected Security security;
    @XmlElement(name = "operator-parameters")
    protected OperatorParameters operatorParameters;
    @XmlElement(name = "constants-overwrite")
    protected ConstantsOverwrite constantsOverwrite;
    @XmlElement(name = "jms-connections-defaults")
    protected JmsConnectionsDefaults jmsConnectionsDefaults;
    // Self-reference: a nested streambase-configuration element unmarshals into another instance,
    // so a chain of configurations can form. Code walking it follows getStreambaseConfiguration
    // until it returns null.
    @XmlElement(name = "streambase-configuration")
    protected StreambaseConfiguration streambaseConfiguration;
    @XmlElement(name = "sb-include")
    protected SbInclude sbInclude;
    // Last in propOrder, so this element is always written after every other child.
    @XmlElement(name = "adapter-configurations")
    protected AdapterConfigurations adapterConfigurations;

    /**
     * Gets the value of the global property.
     * 
     * @return possible object is {@link Global }
     * 
     */
    public Global getGlobal() {
        // Null when no global element was present.
        return global;
    }

    /**
     * Sets the value of the global property.
     * 
     * @param value allowed object is {@link Global }
     * 
     */
    public void setGlobal(Global value) {
        // Passing null removes the element from output, since JAXB omits null element fields when
        // marshalling.
        this.global = value;
    }

    /**
     * Gets the value of the server property.
     * 
     * @return possible object is {@link Server }
     * 
     */
    public Server getServer() {
        // Returns the live Server, so changes to its param list show up in this configuration.
        return server;
    }

    /**
     * Sets the value of the server property.
     * 
     * @param value allowed object is {@link Server }
     * 
     */
    public void setServer(Server value) {
        // Replacing the Server replaces its whole param list, because the list lives inside the
        // Server object.
        this.server = value;
    }

    /**
     * Gets the value of the pagePool property.
     * 
     * @return possible object is {@link PagePool }
     * 
     */
    public PagePool getPagePool() {
        return pagePool;
    }

    /**
     * Sets the value of the pagePool property.
     * 
     * @param value allowed object is {@link PagePool }
     * 
     */
    public void setPagePool(PagePool value) {
        this.pagePool = value;
    }

    /**
     * Gets the value of the runtime property.
     * 
     * @return possible object is {@link Runtime }
     * 
     */
    public Runtime getRuntime() {
        return runtime;
    }

    /**
     * Sets the value of the runtime property.
     * 
     * @param value allowed object is {@link Runtime }
     * 
     */
    public void setRuntime(Runtime value) {
        this.runtime = value;
    }

    /**
     * Gets the value of the customFunctions property.
     * 
     * @return possible object is {@link CustomFunctions }
     * 
     */
    public CustomFunctions getCustomFunctions() {
        return customFunctions;
    }

    /**
     * Sets the value of the customFunctions property.
     * 
     * @param value allowed object is {@link CustomFunctions }
     * 
     */
    public void setCustomFunctions(CustomFunctions value) {
        this.customFunctions = value;
    }

    /**
     * Gets the value of the sbmonitor property.
     * 
     * @return possible object is {@link Sbmonitor }
     * 
     */
    public Sbmonitor getSbmonitor() {
        return sbmonitor;
    }

    /**
     * Sets the value of the sbmonitor property.
     * 
     * @param value allowed object is {@link Sbmonitor }
     * 
     */
    public void setSbmonitor(Sbmonitor value) {
        this.sbmonitor = value;
    }

    /**
     * Gets the value of the authentication property.
     * 
     * @return possible object is {@link Authentication }
     * 
     */
    public Authentication getAuthentication() {
        return authentication;
    }

    /**
     * Sets the value of the authentication property.
     * 
     * @param value allowed object is {@link Authentication }
     * 
     */
    public void setAuthentication(Authentication value) {
        this.authentication = value;
    }

    /**
     * Gets the value of the highAvailability property.
     * 
     * @return possible object is {@link HighAvailability }
     * 
     */
    public HighAvailability getHighAvailability() {
        return highAvailability;
    }

    /**
     * Sets the value of the highAvailability property.
     * 
     * @param value allowed object is {@link HighAvailability }
     * 
     */
    public void setHighAvailability(HighAvailability value) {
        this.highAvailability = value;
    }

    /**
     * Gets the value of the javaVm property.
     * 
     * @return possible object is {@link JavaVm }
     * 
     */
    public JavaVm getJavaVm() {
        return javaVm;
    }

    /**
     * Sets the value of the javaVm property.
     * 
     * @param value allowed object is {@link JavaVm }
     * 
     */
    public void setJavaVm(JavaVm value) {
        this.javaVm = value;
    }

    /**
     * Gets the value of the dataSources property.
     * 
     * @return possible object is {@link DataSources }
     * 
     */
    public DataSources getDataSources() {
        return dataSources;
    }

    /**
     * Sets the value of the dataSources property.
     * 
     * @param value allowed object is {@link DataSources }
     * 
     */
    public void setDataSources(DataSources value) {
        this.dataSources = value;
    }

    /**
     * Gets the value of the errorHandler property.
     * 
     * @return possible object is {@link ErrorHandler }
     * 
     */
    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    /**
     * Sets the value of the errorHandler property.
     * 
     * @param value allowed object is {@link ErrorHandler }
     * 
     */
    public void setErrorHandler(ErrorHandler value) {
        this.errorHandler = value;
    }

    /**
     * Gets the value of the securityTagging property.
     * 
     * @return possible object is {@link SecurityTagging }
     * 
     */
    public SecurityTagging getSecurityTagging() {
        return securityTagging;
    }

    /**
     * Sets the value of the securityTagging property.
     * 
     * @param value allowed object is {@link SecurityTagging }
     * 
     */
    public void setSecurityTagging(SecurityTagging value) {
        this.securityTagging = value;
    }

    /**
     * Gets the value of the security property.
     * 
     * @return possible object is {@link Security }
     * 
     */
    public Security getSecurity() {
        return security;
    }

    /**
     * Sets the value of the security property.
     * 
     * @param value allowed object is {@link Security }
     * 
     */
    public void setSecurity(Security value) {
        this.security = value;
    }

    /**
     * Gets the value of the operatorParameters property.
     * 
     * @return possible object is {@link OperatorParameters }
     * 
     */
    public OperatorParameters getOperatorParameters() {
        return operatorParameters;
    }

    /**
     * Sets the value of the operatorParameters property.
     * 
     * @param value allowed object is {@link OperatorParameters }
     * 
     */
    public void setOperatorParameters(OperatorParameters value) {
        this.operatorParameters = value;
    }

    /**
     * Gets the value of the constantsOverwrite property.
     * 
     * @return possible object is {@link ConstantsOverwrite }
     * 
     */
    public ConstantsOverwrite getConstantsOverwrite() {
        return constantsOverwrite;
    }

    /**
     * Sets the value of the constantsOverwrite property.
     * 
     * @param value allowed object is {@link ConstantsOverwrite }
     * 
     */
    public void setConstantsOverwrite(ConstantsOverwrite value) {
        this.constantsOverwrite = value;
    }

    /**
     * Gets the value of the jmsConnectionsDefaults property.
     * 
     * @return possible object is {@link JmsConnectionsDefaults }
     * 
     */
    public JmsConnectionsDefaults getJmsConnectionsDefaults() {
        return jmsConnectionsDefaults;
    }

    /**
     * Sets the value of the jmsConnectionsDefaults property.
     * 
     * @param value allowed object is {@link JmsConnectionsDefaults }
     * 
     */
    public void setJmsConnectionsDefaults(JmsConnectionsDefaults value) {
        this.jmsConnectionsDefaults = value;
    }

    // Returns the nested configuration, or null if none was read. setStreambaseConfiguration
    // accepts any instance, including this one, so a walker that expects a finite chain relies on
    // callers not forming a cycle.
    public StreambaseConfiguration getStreambaseConfiguration() {
        return streambaseConfiguration;
    }

    /**
     * Sets the value of the streambaseConfiguration property.
     * 
     * @param value allowed object is {@link StreambaseConfiguration }
     * 
     */
    public void setStreambaseConfiguration(StreambaseConfiguration value) {
        // Overwrites the nested configuration, so the previous one and everything under it drop
        // out of marshal output.
        this.streambaseConfiguration = value;
    }

    /**
     * Gets the value of the sbInclude property.
     * 
     * @return possible object is {@link SbInclude }
     * 
     */
    public SbInclude getSbInclude() {
        return sbInclude;
    }

    /**
     * Sets the value of the sbInclude property.
     * 
     * @param value allowed object is {@link SbInclude }
     * 
     */
    public void setSbInclude(SbInclude value) {
        this.sbInclude = value;
    }

    /**
     * Gets the value of the adapterConfigurations property.
     * 
     * @return possible object is {@link AdapterConfigurations }
     * 
     */
    public AdapterConfigurations getAdapterConfigurations() {
        return adapterConfigurations;
    }

    /**
     * Sets the value of the adapterConfigurations property.
     * 
     * @param value allowed object is {@link AdapterConfigurations }
     * 
     */
    public void setAdapterConfigurations(AdapterConfigurations value) {
        this.adapterConfigurations = value;
    }

}
