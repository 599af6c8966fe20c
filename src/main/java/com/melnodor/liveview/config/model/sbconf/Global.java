package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the list field itself, not the getter. So after
 * unmarshalling, the field stays null when the element had no children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "pluginOrModuleSearchOrOperatorResourceSearch"
})
@XmlRootElement(name = "global")
public class Global {

    // Each child stays wrapped in a JAXBElement, so it keeps its tag name alongside its value. The
    // list keeps the children in document order and writes them back in that order.
    @XmlElementRefs({
        @XmlElementRef(name = "operator-resource-search", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "module-search", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "plugin", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "param", type = JAXBElement.class, required = false)
    })
    protected List<JAXBElement<?>> pluginOrModuleSearchOrOperatorResourceSearch;

    /**
     * Gets the value of the pluginOrModuleSearchOrOperatorResourceSearch
     * property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the pluginOrModuleSearchOrOperatorResourceSearch property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPluginOrModuleSearchOrOperatorResourceSearch().add(newItem);
     * </pre>
     * 
     * 
     */
    public List<JAXBElement<?>> getPluginOrModuleSearchOrOperatorResourceSearch() {
        // Creating the list here lets callers add to it without a null check. Later calls return
        // that same list, so changes made through it are kept.
        if (pluginOrModuleSearchOrOperatorResourceSearch == null) {
            pluginOrModuleSearchOrOperatorResourceSearch = new ArrayList<JAXBElement<?>>();
        }
        return this.pluginOrModuleSearchOrOperatorResourceSearch;
    }

}
