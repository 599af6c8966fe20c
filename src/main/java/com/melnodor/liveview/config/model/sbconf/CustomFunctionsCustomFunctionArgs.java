package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for custom-functions.custom-function.args complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "custom-functions.custom-function.args", propOrder = {
    "arg"
})
public class CustomFunctionsCustomFunctionArgs {

    // Each arg child element becomes one entry, kept in document order.
    protected List<CustomFunctionsCustomFunctionArgsArg> arg;

    /**
     * Gets the value of the arg property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the arg property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getArg().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CustomFunctionsCustomFunctionArgsArg }
     * 
     * 
     */
    public List<CustomFunctionsCustomFunctionArgsArg> getArg() {
        // The list is created on first access and kept in the field, so the getter never returns
        // null.
        if (arg == null) {
            arg = new ArrayList<CustomFunctionsCustomFunctionArgsArg>();
        }
        return this.arg;
    }

}
