package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for runtime.application.extension-point-contents complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "runtime.application.extension-point-contents", propOrder = {
    "extensionPoint"
})
public class RuntimeApplicationExtensionPointContents {

    // Each "extension-point" child becomes one entry, kept in document order. The XML name comes
    // from this annotation, so renaming the field does not change it.
    @XmlElement(name = "extension-point")
    protected List<RuntimeApplicationExtensionPoint> extensionPoint;

    /**
     * Gets the value of the extensionPoint property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the extensionPoint property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getExtensionPoint().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link RuntimeApplicationExtensionPoint }
     * 
     * 
     */
    public List<RuntimeApplicationExtensionPoint> getExtensionPoint() {
        // Created lazily, so the getter never returns null. An empty list writes no
        // extension-point elements.
        if (extensionPoint == null) {
            extensionPoint = new ArrayList<RuntimeApplicationExtensionPoint>();
        }
        return this.extensionPoint;
    }

}
