/*
 * JAXB type for a query-definition element whose dbid, name and text all travel as attributes,
 * with no child content. Each field is accessed directly during binding and exposed through plain
 * getters and setters.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "query-definition")
public class QueryDefinition implements Serializable {

   /**
    * Marked required for schema generation; an unmarshalled document lacking one of these
    * attributes leaves that field null.
    */
   @XmlAttribute(name = "dbid", required = true)
    protected String dbid;
   @XmlAttribute(name = "name", required = true)
    protected String name;
   @XmlAttribute(name = "text", required = true)
    protected String text;

   public String getDbid() {
      return dbid;
   }


   public void setDbid(String value) {
      this.dbid = value;
   }


   public String getName() {
      return name;
   }


   public void setName(String value) {
      this.name = value;
   }


   public String getText() {
      return text;
   }


   public void setText(String value) {
      this.text = value;
   }

}
