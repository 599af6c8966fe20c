package com.melnodor.liveview.client;

/** 
 * Signals that a <code>Query</code> or <code>Publisher</code> ID is not known to the server. 
 * 
 */
public class NoIdException extends Exception {

	/**
	 * A fixed serial version keeps serialized instances readable across builds.
	 */
	private static final long serialVersionUID = 2984831231842530242L;

}
