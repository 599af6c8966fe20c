/*
 * JAXB binding for a stored workspace's metadata, read and written through plain getters and
 * setters that do no checks. Because access is by field, the two unannotated fields, description
 * and version, become child elements named after the fields, in propOrder order, while every other
 * field is an attribute. The root element annotation lets a JAXB context marshal or unmarshal this
 * class on its own.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Metadata of a stored workspace. The description and version are child elements, written in
 * propOrder order; every other field maps to an XML attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"description", "version"})
@XmlRootElement(name = "workspace-JAXB-Object")
public class WorkspaceJAXBObject implements Serializable {

    // Unannotated, so it maps to a child element named description, which propOrder places before
    // version.
    protected String description;
    // Free text, unlike the VersionType of query-config.
    protected String version;
    @XmlAttribute(name = "guid")
    protected String guid;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "creator")
    protected String creator;
    // XmlSchemaType dateTime makes this marshal in the xs:dateTime lexical form.
    // XMLGregorianCalendar keeps the timezone and fraction as read.
    @XmlAttribute(name = "last-updated")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar lastUpdated;
    // Null when the persisted-version attribute is absent.
    @XmlAttribute(name = "persisted-version")
    protected Integer persistedVersion;

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String value) {
        this.guid = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String value) {
        this.creator = value;
    }

    public XMLGregorianCalendar getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(XMLGregorianCalendar value) {
        this.lastUpdated = value;
    }

    // Callers must allow for null, since unboxing an absent value into an int throws
    // NullPointerException.
    public Integer getPersistedVersion() {
        return persistedVersion;
    }

    public void setPersistedVersion(Integer value) {
        this.persistedVersion = value;
    }

}
