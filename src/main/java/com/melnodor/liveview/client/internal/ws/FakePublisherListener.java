/*
 * A PublisherListener whose status and exception callbacks both do nothing, so events passed to it
 * are dropped.
 */
package com.melnodor.liveview.client.internal.ws;

import com.melnodor.liveview.client.PublisherExceptionEvent;
import com.melnodor.liveview.client.PublisherListener;
import com.melnodor.liveview.client.PublisherStatusEvent;

public class FakePublisherListener implements PublisherListener {

    @Override
    public void statusEvent(PublisherStatusEvent event) {
        // Do nothing
    }

    @Override
    public void exceptionRaised(PublisherExceptionEvent exception) {
        // Do nothing
    }


}
