package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "param"
})
@XmlRootElement(name = "jms-connections-defaults")
public class JmsConnectionsDefaults {

    // There is no annotation, so under field access the element name defaults to the field name,
    // param. Each such child becomes one entry, in document order.
    protected List<JmsConnectionsDefaultsParam> param;

    /**
     * Gets the value of the param property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the param property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParam().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JmsConnectionsDefaultsParam }
     * 
     * 
     */
    public List<JmsConnectionsDefaultsParam> getParam() {
        // Lazily created, so callers can add without a null check. Later calls return the same
        // list.
        if (param == null) {
            param = new ArrayList<JmsConnectionsDefaultsParam>();
        }
        return this.param;
    }

}
