package com.melnodor.liveview.config.model.sbconf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for security.ssl-authentication complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="security.ssl-authentication">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}param" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "security.ssl-authentication", propOrder = { "param" })
public class SecuritySslAuthentication {

    // Null until the first getParam call, or until unmarshalling fills it through field access.
    // The schema asks for at least one param, but nothing here enforces that, so an empty list is
    // possible.
    protected List<SecuritySslAuthenticationParam> param;

    /**
     * Gets the value of the param property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the param property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParam().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SecuritySslAuthenticationParam }
     * 
     * 
     */
    public List<SecuritySslAuthenticationParam> getParam() {
        // Lazy creation means callers never get null. An absent element and an empty list look the
        // same to them.
        if (param == null) {
            param = new ArrayList<SecuritySslAuthenticationParam>();
        }
        return this.param;
    }

}
