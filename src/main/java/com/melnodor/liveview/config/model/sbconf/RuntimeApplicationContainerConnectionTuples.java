package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for runtime.application.container-connection.tuples.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="runtime.application.container-connection.tuples">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NMTOKEN">
 *     &lt;enumeration value="ENABLED"/>
 *     &lt;enumeration value="DISABLED"/>
 *     &lt;enumeration value="DROP_TUPLES"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * &lt;/pre>
 * 
 */

@XmlType(name = "runtime.application.container-connection.tuples")
@XmlEnum
public enum RuntimeApplicationContainerConnectionTuples {

    /**
     * The constant names are the XML tokens themselves, so renaming a constant changes the value
     * that is accepted and written.
     */
    ENABLED,
    DISABLED,
    DROP_TUPLES;

    public String value() {
        return name();
    }

    /**
     * Delegates to valueOf, which is exact and case-sensitive. An unknown token throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static RuntimeApplicationContainerConnectionTuples fromValue(String v) {
        return valueOf(v);
    }

}
