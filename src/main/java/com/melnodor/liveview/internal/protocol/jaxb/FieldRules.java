/*
 * Holds the ordered rule elements under field-rules. The list is created on first access, and with
 * no setter callers add rules to it in place.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "field-rules", propOrder = {
    "rule"
})
public class FieldRules
    implements Serializable
{

    protected List<RuleType> rule;

    public List<RuleType> getRule() {
        if ((this.rule == null)) {
            this.rule = new ArrayList<RuleType>();
        }
        return this.rule;
    }

}
