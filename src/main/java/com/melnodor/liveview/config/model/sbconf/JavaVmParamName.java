/*
 * Names accepted in the name attribute of a java-vm param element, which JavaVmParam holds as its
 * name. Each constant keeps the exact attribute text it binds to.
 */
package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "java-vm.param.name")
@XmlEnum
public enum JavaVmParamName {

    @XmlEnumValue("java-home")
    JAVA_HOME("java-home"),
    @XmlEnumValue("jvm-args")
    JVM_ARGS("jvm-args");
    private final String value;

    JavaVmParamName(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns the constant whose text equals v exactly, so "jvm-args" gives JVM_ARGS. Unknown or
     * null input throws IllegalArgumentException.
     */
    public static JavaVmParamName fromValue(String v) {
        for (JavaVmParamName c: JavaVmParamName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
