/*
 * Map key contract: equals, hashCode and a unique string per value.
 */
package com.melnodor.liveview.client;

public interface KeyValue {

	public boolean equals(Object other);
	
	public int hashCode();
	
	public String getValueAsUniqueString();
}
