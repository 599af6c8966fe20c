package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}operator-parameter" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * &lt;/pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "operatorParameter" })
@XmlRootElement(name = "operator-parameters")
public class OperatorParameters {

    // The XML name differs from the field name, so the mapping must stay explicit. The list keeps
    // operator-parameter entries in document order.
    @XmlElement(name = "operator-parameter")
    protected List<OperatorParametersOperatorParameter> operatorParameter;

    /**
     * Gets the value of the operatorParameter property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the operatorParameter property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getOperatorParameter().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OperatorParametersOperatorParameter }
     */
    public List<OperatorParametersOperatorParameter> getOperatorParameter() {
        // The field stays null until first read, so this getter never returns null. There is no
        // setter; callers add to or clear the returned list itself.
        if (operatorParameter == null) {
            operatorParameter = new ArrayList<OperatorParametersOperatorParameter>();
        }
        return this.operatorParameter;
    }

}
