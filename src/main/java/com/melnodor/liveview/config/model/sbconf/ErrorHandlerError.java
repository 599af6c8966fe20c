package com.melnodor.liveview.config.model.sbconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for error-handler.error complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "error-handler.error")
public class ErrorHandlerError {

    /**
     * The type is kept as raw anySimpleType text, with no conversion here.
     */
    @XmlAttribute(name = "type", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String type;
    /**
     * The action text must be one of the ErrorHandlerErrorAction values to be parsed into the
     * enum.
     */
    @XmlAttribute(name = "action", required = true)
    protected ErrorHandlerErrorAction action;

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the action property.
     * 
     * @return
     *     possible object is
     *     {@link ErrorHandlerErrorAction }
     *     
     */
    public ErrorHandlerErrorAction getAction() {
        return action;
    }

    /**
     * Sets the value of the action property.
     * 
     * @param value
     *     allowed object is
     *     {@link ErrorHandlerErrorAction }
     *     
     */
    public void setAction(ErrorHandlerErrorAction value) {
        this.action = value;
    }

}
