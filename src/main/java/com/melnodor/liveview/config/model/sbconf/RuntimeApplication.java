package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for runtime.application complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;complexType name="runtime.application">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{}container-connection"/>
 *         &lt;element ref="{}trace"/>
 *         &lt;element ref="{}module-parameters"/>
 *         &lt;element ref="{}container-parameters"/>
 *         &lt;element ref="{}extension-point-contents"/>
 *       &lt;/choice>
 *       &lt;attribute name="file" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="module" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="container" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="datadir" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="enqueue" type="{}runtime.application.container-connection.tuples" />
 *       &lt;attribute name="dequeue" type="{}runtime.application.container-connection.tuples" />
 *       &lt;attribute name="suspend" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * &lt;/pre>
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "runtime.application", 
    propOrder = { "containerConnectionOrTraceOrModuleParameters" })
public class RuntimeApplication {

    // One list holds every child kind in document order, because the schema lets them repeat and
    // interleave in any order. Entries must be tested with instanceof before use; the getter's
    // Javadoc lists the classes.
    @XmlElements({
            @XmlElement(name = "container-connection", type = RuntimeApplicationContainerConnection.class),
            @XmlElement(name = "trace", type = RuntimeApplicationTrace.class),
            @XmlElement(name = "module-parameters", type = RuntimeApplicationModuleParameters.class),
            @XmlElement(name = "container-parameters", type = RuntimeApplicationContainerParameters.class),
            @XmlElement(name = "extension-point-contents", type = RuntimeApplicationExtensionPointContents.class) 
    })
    protected List<Object> containerConnectionOrTraceOrModuleParameters;
    // file and module are both optional. The class requires neither, and both may be null
    // together.
    @XmlAttribute(name = "file")
    protected String file;
    @XmlAttribute(name = "module")
    protected String module;
    // The only attribute the schema requires, yet the setter accepts null just as the others do.
    @XmlAttribute(name = "container", required = true)
    protected String container;
    @XmlAttribute(name = "datadir")
    protected String datadir;
    // enqueue and dequeue stay null when the attribute is absent. Null is distinct from all three
    // constants, and this class assigns no default.
    @XmlAttribute(name = "enqueue")
    protected RuntimeApplicationContainerConnectionTuples enqueue;
    @XmlAttribute(name = "dequeue")
    protected RuntimeApplicationContainerConnectionTuples dequeue;
    // Boxed so that an absent attribute reads back as null rather than false. Code that unboxes
    // isSuspend() directly throws NullPointerException when the attribute was not given.
    @XmlAttribute(name = "suspend")
    protected Boolean suspend;

    /**
     * Gets the value of the containerConnectionOrTraceOrModuleParameters
     * property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the
     * containerConnectionOrTraceOrModuleParameters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getContainerConnectionOrTraceOrModuleParameters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RuntimeApplicationTrace } {@link RuntimeApplicationContainerConnection } 
     * {@link RuntimeApplicationModuleParameters } {@link RuntimeApplicationContainerParameters }
     * {@link RuntimeApplicationExtensionPointContents }
     */
    public List<Object> getContainerConnectionOrTraceOrModuleParameters() {
        // Created on first access, so this never returns null. There is no setter; callers change
        // the returned list.
        if (containerConnectionOrTraceOrModuleParameters == null) {
            containerConnectionOrTraceOrModuleParameters = new ArrayList<Object>();
        }
        return this.containerConnectionOrTraceOrModuleParameters;
    }

    /**
     * Gets the value of the file property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFile() {
        return file;
    }

    /**
     * Sets the value of the file property.
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setFile(String value) {
        this.file = value;
    }

    /**
     * Gets the value of the module property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getModule() {
        return module;
    }

    /**
     * Sets the value of the module property.
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setModule(String value) {
        this.module = value;
    }

    /**
     * Gets the value of the container property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getContainer() {
        return container;
    }

    /**
     * Sets the value of the container property.
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setContainer(String value) {
        this.container = value;
    }

    /**
     * Gets the value of the datadir property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDatadir() {
        return datadir;
    }

    /**
     * Sets the value of the datadir property.
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setDatadir(String value) {
        this.datadir = value;
    }

    /**
     * Gets the value of the enqueue property.
     * 
     * @return possible object is
     *         {@link RuntimeApplicationContainerConnectionTuples }
     * 
     */
    public RuntimeApplicationContainerConnectionTuples getEnqueue() {
        return enqueue;
    }

    /**
     * Sets the value of the enqueue property.
     * 
     * @param value
     *        allowed object is
     *        {@link RuntimeApplicationContainerConnectionTuples }
     * 
     */
    public void setEnqueue(RuntimeApplicationContainerConnectionTuples value) {
        this.enqueue = value;
    }

    /**
     * Gets the value of the dequeue property.
     * 
     * @return possible object is
     *         {@link RuntimeApplicationContainerConnectionTuples }
     * 
     */
    public RuntimeApplicationContainerConnectionTuples getDequeue() {
        return dequeue;
    }

    /**
     * Sets the value of the dequeue property.
     * 
     * @param value
     *        allowed object is
     *        {@link RuntimeApplicationContainerConnectionTuples }
     * 
     */
    public void setDequeue(RuntimeApplicationContainerConnectionTuples value) {
        this.dequeue = value;
    }

    /**
     * Gets the value of the suspend property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isSuspend() {
        // May return null; see the field.
        return suspend;
    }

    /**
     * Sets the value of the suspend property.
     * 
     * @param value
     *        allowed object is {@link Boolean }
     * 
     */
    public void setSuspend(Boolean value) {
        this.suspend = value;
    }

}
