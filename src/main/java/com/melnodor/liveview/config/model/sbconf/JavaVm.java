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
    "paramOrSyspropertyOrJar"
})
@XmlRootElement(name = "java-vm")
public class JavaVm {

    // Each tag maps to exactly one class. The list keeps the mixed entries in document order, so
    // jar, dir and library entries come back in the order they were written.
    @XmlElements({
        @XmlElement(name = "param", type = JavaVmParam.class),
        @XmlElement(name = "sysproperty", type = JavaVmSysproperty.class),
        @XmlElement(name = "jar", type = JavaVmJar.class),
        @XmlElement(name = "dir", type = JavaVmDir.class),
        @XmlElement(name = "library", type = JavaVmLib.class)
    })
    protected List<Object> paramOrSyspropertyOrJar;

    /**
     * Gets the value of the paramOrSyspropertyOrJar property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the paramOrSyspropertyOrJar property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParamOrSyspropertyOrJar().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JavaVmParam }
     * {@link JavaVmLib }
     * {@link JavaVmJar }
     * {@link JavaVmSysproperty }
     * {@link JavaVmDir }
     * 
     * 
     */
    public List<Object> getParamOrSyspropertyOrJar() {
        // Creating the list here lets callers add without a null check. The same list is returned
        // each time, so its order is the order that is written back.
        if (paramOrSyspropertyOrJar == null) {
            paramOrSyspropertyOrJar = new ArrayList<Object>();
        }
        return this.paramOrSyspropertyOrJar;
    }

}
