package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "customFunction"
})
@XmlRootElement(name = "custom-functions")
public class CustomFunctions {

    // The explicit name maps repeated custom-function elements to this list, in document order.
    @XmlElement(name = "custom-function")
    protected List<CustomFunctionsCustomFunction> customFunction;

    /**
     * Gets the value of the customFunction property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the customFunction property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCustomFunction().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CustomFunctionsCustomFunction }
     * 
     * 
     */
    public List<CustomFunctionsCustomFunction> getCustomFunction() {
        // The list is created on first call and stored, so callers can add to it directly and
        // never see null.
        if (customFunction == null) {
            customFunction = new ArrayList<CustomFunctionsCustomFunction>();
        }
        return this.customFunction;
    }

}
