package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for runtime.application.container-connection.synchronicity.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="runtime.application.container-connection.synchronicity">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NMTOKEN">
 *     &lt;enumeration value="ASYNCHRONOUS"/>
 *     &lt;enumeration value="SYNCHRONOUS"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * &lt;/pre>
 * 
 */

@XmlType(name = "runtime.application.container-connection.synchronicity")
@XmlEnum
public enum RuntimeApplicationContainerConnectionSynchronicity {

    /**
     * The constant names are the XML tokens themselves, so renaming a constant changes the value
     * that is accepted and written.
     */
    ASYNCHRONOUS,
    SYNCHRONOUS;

    public String value() {
        return name();
    }

    /**
     * Delegates to valueOf, which is exact and case-sensitive. An unknown token throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static RuntimeApplicationContainerConnectionSynchronicity fromValue(
            String v) {
        return valueOf(v);
    }

}
