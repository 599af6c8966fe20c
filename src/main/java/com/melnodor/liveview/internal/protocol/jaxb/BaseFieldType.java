package com.melnodor.liveview.internal.protocol.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The base field is used as a base-class for other XML field types.  It defines a couple of important, so far
 * exclusively string-based, parameters that affect query processing.
 * 
 * <p>
 * Java class for base-field-type complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="base-field-type">
 *   &lt;complexContent>
 *     &lt;extension base="{}typed-field-type">
 *       &lt;attribute ref="{}ignore-case"/>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "base-field-type")
public class BaseFieldType extends TypedFieldType implements Serializable {

	/**
	 * This is boxed so an absent ignore-case attribute stays absent when marshalled again.
	 * isIgnoreCase treats null as false.
	 */
	@XmlAttribute(name = "ignore-case")
	protected Boolean ignoreCase;

	/**
	 * Gets the value of the ignoreCase property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isIgnoreCase() {
		// An absent ignore-case attribute reads as false. This is the opposite default from the
		// enabled flags in AlertRule, which read null as true.
		if (ignoreCase == null) {
			return false;
		}
		return ignoreCase;
	}

	/**
	 * Sets the value of the ignoreCase property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setIgnoreCase(Boolean value) {
		// Passing null restores the false default on read.
		this.ignoreCase = value;
	}

}
