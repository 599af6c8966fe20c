/*
 * Binds a list of header entries. Each entry is an element whose text content is the value and
 * whose header-key attribute names it. The outer type keeps the entries in document order in a
 * list created on first access, and repeated keys stay as separate entries.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "header-key-value-type", propOrder = {
    "header"
})
public class HeaderKeyValueType
    implements Serializable
{

    protected List<Header> header;

    public List<Header> getHeader() {
        if ((this.header == null)) {
            this.header = new ArrayList<Header>();
        }
        return this.header;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class Header
        implements Serializable
    {

        // @XmlValue maps the element's text content, so a Header has no child elements. For
        // example, <header header-key="k">v</header> gives headerKey "k" and value "v".
        @XmlValue
        protected String value;
        @XmlAttribute(name = "header-key", required = true)
        protected String headerKey;

        public String getValue() {
            return this.value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getHeaderKey() {
            return this.headerKey;
        }

        public void setHeaderKey(String value) {
            this.headerKey = value;
        }

    }

}
