package com.melnodor.liveview.client;

/**
 * Events sourced from an LiveView server on behalf of a publisher.
 */
public final class PublisherStatusEvent extends AbstractPublisherEvent {

	private static final long serialVersionUID = 4822614172287576L;

	/**
	 * Boxed Long so that null can be carried. Both values are set only in the constructor; a
	 * caller that unboxes a null getter result gets a NullPointerException.
	 */
	private Long lastPublishedSN;
	private Long lastPersistedSN;

	/**
	 * Creates a publisher event from its critical constituents.
	 * 
	 * @param source
	 *            source of this event.
	 * @param lastPublishedSN
	 *            the last sent sequence number to the server on the originating publisher.
	 * @param lastPersistedSN
	 *            the last sequence number acknowledged back from the server.
	 */
	public PublisherStatusEvent(Object source, Long lastPublishedSN, Long lastPersistedSN) {
		super(source);
		this.lastPublishedSN = lastPublishedSN;
		this.lastPersistedSN = lastPersistedSN;
	}

	/**
	 * @return the last published sequence number to the server on the originating publisher.
	 */
	public Long getLastPublishedSN() {
		return this.lastPublishedSN;
	}
	
	/**
	 * @return the last persisted sequence number acknowledged back from the server.
	 */
	public Long getLastPersistedSN() {
		return this.lastPersistedSN;
	}

}
