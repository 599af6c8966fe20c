package com.melnodor.liveview.client;

/** 
 * Signals that an error occurred confirming a capability with the server. The server does not support functionality
 * that the client is expecting to exist. 
 * 
 */
public class NoSuchCapabilityException extends Exception {

	/**
	 * A fixed serial version keeps serialized instances readable across builds.
	 */
	private static final long serialVersionUID = -9171171900457838163L;

}
