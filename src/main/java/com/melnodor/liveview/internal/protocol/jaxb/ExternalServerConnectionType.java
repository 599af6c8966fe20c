/*
 * Describes one external server connection. Its id, kind and optional provider class are
 * attributes, and its parameters, mappings and retry settings are child elements in that order.
 * Parameters and Mappings are nested containers, each holding a list created on first access, so
 * every repeated item sits inside its own wrapper element. A missing provider class attribute
 * reads back as an empty string instead of null.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "external-server-connection-type", propOrder = {
    "parameters",
    "mappings",
    "retryParameters"
})
public class ExternalServerConnectionType
    implements Serializable
{

    protected Parameters parameters;
    protected Mappings mappings;
    @XmlElement(name = "retry-parameters")
    protected RetryParametersType retryParameters;
    @XmlAttribute(name = "id", required = true)
    protected String id;
    // Attribute text must equal one of the XmlEnumValue strings of ExternalConnectionTypeType,
    // such as "jdbc-tables".
    @XmlAttribute(name = "type", required = true)
    protected ExternalConnectionTypeType type;
    @XmlAttribute(name = "table-provider-class")
    protected String tableProviderClass;

    public Parameters getParameters() {
        return this.parameters;
    }

    public void setParameters(Parameters value) {
        this.parameters = value;
    }

    public Mappings getMappings() {
        return this.mappings;
    }

    public void setMappings(Mappings value) {
        this.mappings = value;
    }

    public RetryParametersType getRetryParameters() {
        return this.retryParameters;
    }

    public void setRetryParameters(RetryParametersType value) {
        this.retryParameters = value;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public ExternalConnectionTypeType getType() {
        return this.type;
    }

    public void setType(ExternalConnectionTypeType value) {
        this.type = value;
    }

    // An absent attribute reads as "", so callers can test it with isEmpty instead of a null
    // check. Setting null restores that result and omits the attribute when marshalled.
    public String getTableProviderClass() {
        if ((this.tableProviderClass == null)) {
            return "";
        } else {
            return this.tableProviderClass;
        }
    }

    public void setTableProviderClass(String value) {
        this.tableProviderClass = value;
    }

    // Container for the mappings element; each mapping child becomes one MappingType, in document
    // order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "mapping"
    })
    public static class Mappings
        implements Serializable
    {

        protected List<MappingType> mapping;

        // Returns the live list and creates it on first call; entries added here are the mappings
        // that get marshalled.
        public List<MappingType> getMapping() {
            if ((this.mapping == null)) {
                this.mapping = new ArrayList<MappingType>();
            }
            return this.mapping;
        }

    }


    // Container for the parameters element; each parameter child becomes one ParameterType, in
    // document order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "parameter"
    })
    public static class Parameters
        implements Serializable
    {

        protected List<ParameterType> parameter;

        // Returns the live list and creates it on first call; with no setter, callers add
        // parameters to this list directly.
        public List<ParameterType> getParameter() {
            if ((this.parameter == null)) {
                this.parameter = new ArrayList<ParameterType>();
            }
            return this.parameter;
        }

    }

}
