package com.melnodor.liveview.client;

import com.melnodor.liveview.client.internal.Util;

/**
 * Public facing API of the version information.
 */
public final class Version {
    /**
     * @return the client version
     */
    public final String getClientVersion() {
        // An instance method, so callers need a Version object to read it.
        return Util.getVersionString();
    }

}
