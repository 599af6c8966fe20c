package com.melnodor.liveview.internal.protocol.constants;

/**
 * These constants define the on the wire format for the binary streaming event
 * processor. They are useful for programmatically generating or parsing messages
 * for the streaming protocol.
 */
public interface BinaryStreamingConstants {
    /**
     * Each message type is a single byte on the wire. Peers parse the stream by these exact
     * values, so renumbering or reusing a code breaks them.
     */
    byte BEGIN_SNAPSHOT = 1;
    byte END_SNAPSHOT = 2;
    byte TUPLE_ADDED = 3;
    byte TUPLE_UPDATED = 4;
    byte TUPLE_REMOVED = 5;
    byte QUERY_EXCEPTION = 6;
    byte HEARTBEAT = 7;
    byte BEGIN_DELETE = 8;
    byte END_DELETE = 9;
    byte END_AGG_MARK = 10;
    byte PUBLISHER_STATUS = 11;
    byte PUBLISHER_EXCEPTION = 12;
}
