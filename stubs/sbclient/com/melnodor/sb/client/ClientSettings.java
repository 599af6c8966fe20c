// Stand-in for the absent com.melnodor.sb library: settings of a StreamBaseClient.
package com.melnodor.sb.client;

public class ClientSettings {
    long openTimeoutMS = 10000;

    /** @param haMode accepted for the signature; the stand-in client uses one server at a time */
    public ClientSettings(boolean haMode) {
    }

    /** Bounds the connect and the wait for answers to subscribe and status; 0 = no bound. */
    public void setOpenTimeoutMS(long ms) {
        openTimeoutMS = ms;
    }
}
