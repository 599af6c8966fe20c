/*
 * Error payload made of a required message element, an optional detail element after it, and a
 * code attribute. JAXB fills the fields directly, and the accessors only read or replace them.
 */
package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "error-type", propOrder = {
    "message",
    "detail"
})
public class ErrorType
    implements Serializable
{

    @XmlElement(required = true)
    protected String message;
    protected String detail;
    // As a primitive int, an absent code attribute leaves 0, which cannot be told apart from an
    // explicit code of 0.
    @XmlAttribute(name = "code", required = true)
    protected int code;

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String value) {
        this.detail = value;
    }

    public int getCode() {
        return this.code;
    }

    public void setCode(int value) {
        this.code = value;
    }

}
