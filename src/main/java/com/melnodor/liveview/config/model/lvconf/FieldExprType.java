/*
 * JAXB binding for an element whose text is an expression and whose required field attribute names
 * the field it applies to. JAXB fills both Java fields directly.
 */
package com.melnodor.liveview.config.model.lvconf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for field-expr-type complex type: the element text is the expression, the field
 * attribute names the target field.
 * 
 * <pre>
 * &lt;complexType name="field-expr-type">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="field" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "field-expr-type", propOrder = { "value" })
public class FieldExprType {

    // @XmlValue maps the element's text content; a class bound this way may have attributes but no
    // child elements.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "field", required = true)
    protected String field;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getField() {
        return field;
    }

    // The argument is named value, but this sets the field attribute, not the element text.
    public void setField(String value) {
        this.field = value;
    }

}
