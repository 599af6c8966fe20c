package com.melnodor.liveview.client;

/**
 * An interface implemented by implementations of a Publisher interface that exposes the minimal set of state of a publish.
 *
 */
public interface PublisherStatus {

	/**
	 * @return the sequence number of the last record sent by this publisher.
	 */
	Long getLastPublishedSN(); 

	/**
	 * @return the sequence number of the last record persisted to the back end.
	 */
	Long getLastPersistedSN();
}
