package com.melnodor.liveview.internal.protocol.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for client-type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="client-type">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="streaming_binary_big"/>
 *     &lt;enumeration value="streaming_binary_little"/>
 *     &lt;enumeration value="polling"/>
 *     &lt;enumeration value="websockets"/>
 *     &lt;enumeration value="rest_v1"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "client-type")
@XmlEnum
public enum ClientType {

	/**
	 * Big endian streaming binary client, which means messages coming off the
	 * wire arrive in big endian byte order.
	 * 
	 */
	@XmlEnumValue("streaming_binary_big")
	STREAMING_BINARY_BIG("streaming_binary_big"),

	/**
	 * Little streaming binary client, which means messages coming off wire
	 * arrive in little endian byte order.
	 * 
	 */
	@XmlEnumValue("streaming_binary_little")
	STREAMING_BINARY_LITTLE("streaming_binary_little"),

	/**
	 * Long polling client.
	 * 
	 */
	@XmlEnumValue("polling")
	POLLING("polling"),

	/**
	 * Websockets client.
	 * 
	 */
	@XmlEnumValue("websockets")
	WEBSOCKETS("websockets"),
    
    /**
     * RESTful client v1
     */
	@XmlEnumValue("rest_v1")
    REST_V_1("rest_v1");
    
    
	private final String value;

	ClientType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static ClientType fromValue(String v) {
		for (ClientType c : ClientType.values()) {
			// The match is exact and case-sensitive. c.value is never null, so a null v matches
			// nothing and ends in the exception below.
			if (c.value.equals(v)) {
				return c;
			}
		}
		// The message is just the unmatched input. For example, "Polling" fails here because
		// matching is case-sensitive.
		throw new IllegalArgumentException(v);
	}

}
