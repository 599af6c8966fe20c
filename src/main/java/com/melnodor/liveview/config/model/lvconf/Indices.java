/*
 * Maps the indices XML type to a list of IndexType entries, bound by field and read through a
 * lazily created list.
 */
package com.melnodor.liveview.config.model.lvconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "indices", propOrder = { "index" })
public class Indices
{
    @XmlElement(required = true)
    protected List<IndexType> index;

    public List<IndexType> getIndex()
    {
        // The getter never returns null, and callers add entries to this live list.
        if (index == null)
        {
            index = new ArrayList<IndexType>();
        }
        return this.index;
    }
}
