/*
 * JAXB binding for a key and value parameter element; JAXB fills the fields directly and the class
 * is Serializable.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

// Maps to a parameter element whose attribute is the key and whose text is the value.
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parameter-type", propOrder = {
    "value"
})
public class ParameterType
    implements Serializable
{

    // @XmlValue allows attributes alongside it but no child elements, so the parameter value must
    // be plain text.
    @XmlValue
    protected String value;
    // Null after unmarshalling if key is missing, because required is enforced only by schema
    // validation.
    @XmlAttribute(name = "key", required = true)
    protected String key;

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String value) {
        this.key = value;
    }

}
