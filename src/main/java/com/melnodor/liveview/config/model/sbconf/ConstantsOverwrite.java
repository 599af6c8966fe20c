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
    "constantOverwrite"
})
@XmlRootElement(name = "constants-overwrite")
public class ConstantsOverwrite {

    // The explicit name maps the hyphenated constant-overwrite elements; without it the field name
    // would be used as the element name. Entries keep document order.
    @XmlElement(name = "constant-overwrite")
    protected List<ConstantsOverwriteConstantOverwrite> constantOverwrite;

    /**
     * Gets the value of the constantOverwrite property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the constantOverwrite property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConstantOverwrite().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ConstantsOverwriteConstantOverwrite }
     * 
     * 
     */
    public List<ConstantsOverwriteConstantOverwrite> getConstantOverwrite() {
        // The list is created lazily and kept, so the result is never null and additions are
        // marshalled later.
        if (constantOverwrite == null) {
            constantOverwrite = new ArrayList<ConstantsOverwriteConstantOverwrite>();
        }
        return this.constantOverwrite;
    }

}
