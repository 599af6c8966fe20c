package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "paramOrHaApplicationOrTableReplication"
})
@XmlRootElement(name = "high-availability")
public class HighAvailability {

    // The tag name selects the Java type: a param child becomes HighAvailabilityParam, and so on.
    // Only these three types map back to tags when writing, so add nothing else to the list.
    @XmlElements({
        @XmlElement(name = "param", type = HighAvailabilityParam.class),
        @XmlElement(name = "ha-application", type = HighAvailabilityHaApplication.class),
        @XmlElement(name = "table-replication", type = HighAvailabilityTableReplication.class)
    })
    protected List<Object> paramOrHaApplicationOrTableReplication;

    /**
     * Gets the value of the paramOrHaApplicationOrTableReplication property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the paramOrHaApplicationOrTableReplication property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParamOrHaApplicationOrTableReplication().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link HighAvailabilityParam }
     * {@link HighAvailabilityHaApplication }
     * {@link HighAvailabilityTableReplication }
     * 
     * 
     */
    public List<Object> getParamOrHaApplicationOrTableReplication() {
        // Lazily created, so a missing element and an empty list look the same to callers. The
        // same live list is returned each time, in document order.
        if (paramOrHaApplicationOrTableReplication == null) {
            paramOrHaApplicationOrTableReplication = new ArrayList<Object>();
        }
        return this.paramOrHaApplicationOrTableReplication;
    }

}
