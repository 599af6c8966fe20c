/*
 * Gives PublisherListener implementers empty status and exception handlers, so subclasses override
 * only what they need.
 */
package com.melnodor.liveview.client;

public class AbstractPublisherListener implements PublisherListener {

    @Override
    public void statusEvent(PublisherStatusEvent event) {
        // NOOP
    }

    @Override
    public void exceptionRaised(PublisherExceptionEvent event) {
        // NOOP
    }

}
