/*
 * JAXB type for a list of query-parameter elements, each pairing a query-key attribute with the
 * element's text as its value. Callers read and extend the list through getQueryParameter, which
 * is the only way to reach it because there is no setter.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "query-parameter-key-value-type", propOrder = {
    "queryParameter"
})
public class QueryParameterKeyValueType implements Serializable {

   @XmlElement(name = "query-parameter")
    protected List<QueryParameter> queryParameter;

   // Creates an empty list on first call, so the result is never null; the live list is returned,
   // and adding to it changes what gets marshalled.
   public List<QueryParameter> getQueryParameter() {
      if(queryParameter == null) {
         queryParameter = new ArrayList<>();
      }
      return this.queryParameter;
   }

   @XmlAccessorType(XmlAccessType.FIELD)
   @XmlType(name = "", propOrder = {
       "value"
   })
   public static class QueryParameter implements Serializable {

       // Bound as the element's text content, so the value sits between the tags rather than in an
       // attribute.
       @XmlValue
       protected String value;
       @XmlAttribute(name = "query-key", required = true)
       protected String queryKey;

      public String getValue() {
         return value;
      }

      public void setValue(String value) {
         this.value = value;
      }

      public String getQueryKey() {
         return queryKey;
      }

      public void setQueryKey(String value) {
         this.queryKey = value;
      }

   }

}
