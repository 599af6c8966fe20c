/*
 * Names the two parameters an Sbmonitor param entry may carry, each paired with its XML token for
 * binding and for fromValue lookups.
 */
package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for sbmonitor.param.name.
 */
@XmlType(name = "sbmonitor.param.name")
@XmlEnum
public enum SbmonitorParamName {

    @XmlEnumValue("enabled")
    ENABLED("enabled"),
    @XmlEnumValue("period-ms")
    PERIOD_MS("period-ms");
    private final String value;

    SbmonitorParamName(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact: "period-ms" gives PERIOD_MS, while "periodMs" throws with the input as
     * message.
     */
    public static SbmonitorParamName fromValue(String v) {
        for (SbmonitorParamName c: SbmonitorParamName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
