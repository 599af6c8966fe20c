package com.melnodor.liveview.client;

import java.util.EventListener;

/**
 * Publisher listener for capturing status events and exceptions raised during a publish.
 */
public interface PublisherListener extends EventListener {

	/**
	 * Handles a publisher status event.
	 * @param evt publisher status event.
	 */
	void statusEvent(PublisherStatusEvent evt);
	
	/**
	 * Handles an exception raised during a publish.
	 * @param evt publisher event with embedded exception.
	 */
	void exceptionRaised(PublisherExceptionEvent evt);
}
