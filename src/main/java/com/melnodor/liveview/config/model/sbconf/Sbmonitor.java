package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "param"
})
@XmlRootElement(name = "sbmonitor")
public class Sbmonitor {

    // Root element "sbmonitor" of an anonymous type, so it can be unmarshalled directly as a
    // document root. Having no annotation, this field binds to repeated "param" children.
    protected List<SbmonitorParam> param;

    /**
     * Gets the value of the param property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the param property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getParam().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link SbmonitorParam }
     * 
     * 
     */
    public List<SbmonitorParam> getParam() {
        // Never returns null. An empty list marshals to an sbmonitor element with no children.
        if (param == null) {
            param = new ArrayList<SbmonitorParam>();
        }
        return this.param;
    }

}
