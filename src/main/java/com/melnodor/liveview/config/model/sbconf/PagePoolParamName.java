package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for page-pool.param.name.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="page-pool.param.name">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="page-size"/>
 *     &lt;enumeration value="max-pooled-pages"/>
 *     &lt;enumeration value="max-pooled-buffers"/>
 *     &lt;enumeration value="max-client-pages"/>
 *     &lt;enumeration value="slow-dequeue-client-wait"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * &lt;/pre>
 * 
 */

@XmlType(name = "page-pool.param.name")
@XmlEnum
public enum PagePoolParamName {

    /**
     * Constant names differ from the XML spelling. The annotation and the constructor argument
     * both hold the spelling and must match each other.
     */
    @XmlEnumValue("page-size")
    PAGE_SIZE("page-size"),
    @XmlEnumValue("max-pooled-pages")
    MAX_POOLED_PAGES("max-pooled-pages"),
    @XmlEnumValue("max-pooled-buffers")
    MAX_POOLED_BUFFERS("max-pooled-buffers"),
    @XmlEnumValue("max-client-pages")
    MAX_CLIENT_PAGES("max-client-pages"),
    @XmlEnumValue("slow-dequeue-client-wait")
    SLOW_DEQUEUE_CLIENT_WAIT("slow-dequeue-client-wait");
    private final String value;

    PagePoolParamName(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the XML spelling exactly and is case-sensitive, so "page-size" works and "PAGE_SIZE"
     * throws. A null argument matches nothing and throws IllegalArgumentException with a null
     * message.
     */
    public static PagePoolParamName fromValue(String v) {
        for (PagePoolParamName c : PagePoolParamName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
