/*
 * JAXB-bound bean for the query-config root element, carrying a Query under config plus optional
 * description, version and invalid-reason message as child elements in that order, with identity,
 * ownership, timestamps, status and persisted version as attributes. Fields are read and written
 * directly during marshalling, so the defaults that getOwner and getStatus supply never reach the
 * XML. An absent attribute or element stays null in its field until a setter fills it.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Field access means JAXB bypasses the accessors, so a null owner or status is left out of the
 * output even though the getters report a value for it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"config", "description", "version", "invalidReasonMessage"})
@XmlRootElement(name = "query-config")
public class QueryConfig implements Serializable {

   // Declared required, so generated schemas demand a config element; the wrapped Query holds the
   // query itself.
   @XmlElement(required = true)
    protected Query config;
    protected String description;
    protected VersionType version;
    // The XML name uses hyphens while the Java field is camel-cased.
    @XmlElement(name = "invalid-reason-message")
    protected String invalidReasonMessage;
    @XmlAttribute(name = "id")
    protected Long id;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "owner")
    protected String owner;
    // Both timestamps map to the xsd dateTime type and keep whatever time zone the calendar
    // carries.
    @XmlAttribute(name = "created")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar created;
    @XmlAttribute(name = "last-updated")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar lastUpdated;
    @XmlAttribute(name = "status")
    protected StatusType status;
    // Boxed so that a missing attribute reads as null rather than zero.
    @XmlAttribute(name = "persisted-version")
    protected Integer persistedVersion;

   public Query getConfig() {
      return config;
   }

   public void setConfig(Query value) {
      this.config = value;
   }

   public String getDescription() {
      return description;
   }

   public void setDescription(String value) {
      this.description = value;
   }

   public VersionType getVersion() {
      return version;
   }

   public void setVersion(VersionType value) {
      this.version = value;
   }

   public String getInvalidReasonMessage() {
      return invalidReasonMessage;
   }

   public void setInvalidReasonMessage(String value) {
      this.invalidReasonMessage = value;
   }

   public Long getId() {
      return id;
   }

   public void setId(Long value) {
      this.id = value;
   }

   public String getName() {
      return name;
   }

   public void setName(String value) {
      this.name = value;
   }

   // Returns "public" when no owner attribute was given; the field itself stays null.
   public String getOwner() {
      if(owner == null) {
         return "public";
      }
      return owner;
   }

   public void setOwner(String value) {
      this.owner = value;
   }

   public XMLGregorianCalendar getCreated() {
      return created;
   }

   public void setCreated(XMLGregorianCalendar value) {
      this.created = value;
   }

   public XMLGregorianCalendar getLastUpdated() {
      return lastUpdated;
   }

   public void setLastUpdated(XMLGregorianCalendar value) {
      this.lastUpdated = value;
   }

   // Treats a missing status as VALID without storing it, so a later marshal still omits the
   // attribute.
   public StatusType getStatus() {
      if(status == null) {
         return StatusType.VALID;
      }
      return status;
   }

   public void setStatus(StatusType value) {
      this.status = value;
   }

   public Integer getPersistedVersion() {
      return persistedVersion;
   }

   public void setPersistedVersion(Integer value) {
      this.persistedVersion = value;
   }

}
