/*
 * Base type for publisher notifications; it only passes the source object to EventObject.
 */
package com.melnodor.liveview.client;

import java.util.EventObject;

public abstract class AbstractPublisherEvent extends EventObject{

    private static final long serialVersionUID = 4837765301637352491L;

    public AbstractPublisherEvent(Object source) {
        super(source);
    }
}
