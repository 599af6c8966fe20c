/*
 * Holds ordered group-by expressions, one string per group-by-exprs element, with document order
 * kept through unmarshalling and marshalling.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "group-by-type", propOrder = {
    "groupByExprs"
})
public class GroupByType
    implements Serializable
{

    @XmlElement(name = "group-by-exprs", required = true)
    protected List<String> groupByExprs;

    // Returns the live list, created on first call; with no setter, expressions are added to it in
    // place.
    public List<String> getGroupByExprs() {
        if ((this.groupByExprs == null)) {
            this.groupByExprs = new ArrayList<String>();
        }
        return this.groupByExprs;
    }

}
