// Server stand-in for the LiveView client: one client session (cookie LVSESSION), its queries and
// publishers, and its binary event stream (retrieve-session-queries.bin) with heartbeats.
package com.melnodor.standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.melnodor.sb.Schema;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.util.ByteOrderedDataOutput;
import com.sun.net.httpserver.HttpExchange;

public final class Session {
    /** Stream message types. */
    public static final int BEGIN_SNAPSHOT = 1, END_SNAPSHOT = 2, ADDED = 3, UPDATED = 4, REMOVED = 5, QUERY_EXCEPTION = 6,
            HEARTBEAT = 7, BEGIN_DELETE = 8, END_DELETE = 9, PUBLISHER_STATUS = 11, PUBLISHER_EXCEPTION = 12;
    private static final byte[] END = new byte[0];

    public final StandInServer server;
    public final String id = UUID.randomUUID().toString();
    public final String clientInfo;
    public String user;
    public final Map<Short, LiveQuery> queries = new LinkedHashMap<>();
    /** Publishers by [publisherName, tableName]: { tuples published, last sequence number }. */
    public final Map<List<String>, long[]> publishers = new LinkedHashMap<>();
    /** Publishers killed by an administrator: their later publishes get the kill code. */
    public final Set<List<String>> killedPublishers = new HashSet<>();
    private final BlockingQueue<byte[]> out = new LinkedBlockingQueue<>();
    private volatile boolean closed;

    Session(StandInServer server, String clientInfo) {
        this.server = server;
        this.clientInfo = clientInfo;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Queues one stream message. */
    public void send(byte[] message) {
        if (!closed) {
            out.add(message);
        }
    }

    /**
     * One stream message: the type byte, then each part: Short int16, Integer int32, Long int64,
     * String 7-bit-length UTF-8, Schema its text, Tuple int32 length + bytes, int[] int16 count + int16 each.
     */
    public static byte[] event(int type, Object... parts) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (DataOutputStream d = new DataOutputStream(b)) {
            d.writeByte(type);
            for (Object p : parts) {
                if (p instanceof Short) {
                    d.writeShort((Short) p);
                } else if (p instanceof Integer) {
                    d.writeInt((Integer) p);
                } else if (p instanceof Long) {
                    d.writeLong((Long) p);
                } else if (p instanceof int[]) {
                    d.writeShort(((int[]) p).length);
                    for (int i : (int[]) p) {
                        d.writeShort(i);
                    }
                } else if (p instanceof Tuple) {
                    ByteOrderedDataOutput o = new ByteOrderedDataOutput(64, ByteOrder.BIG_ENDIAN);
                    ((Tuple) p).serialize(o);
                    d.writeInt(o.getPosition());
                    d.write(o.getBuffer(), 0, o.getPosition());
                } else {
                    byte[] s = (p instanceof Schema ? ((Schema) p).toHumanString() : p.toString()).getBytes(StandardCharsets.UTF_8);
                    for (int n = s.length; ; n >>>= 7) {
                        d.writeByte(n > 0x7f ? (n & 0x7f) | 0x80 : n);
                        if (n <= 0x7f) {
                            break;
                        }
                    }
                    d.write(s);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return b.toByteArray();
    }

    /** Ends the session: its queries and publishers go, its stream ends. */
    @SuppressWarnings("unchecked")
    public void close() {
        if (closed) {
            return;
        }
        for (LiveQuery q : queries.values().toArray(new LiveQuery[0])) {
            q.close();
        }
        for (Object p : publishers.keySet().toArray()) {
            closePublisher((List<String>) p);
        }
        closed = true;
        out.add(END);
        server.sessionEnded(this);
    }

    public void closePublisher(List<String> key) {
        if (publishers.remove(key) != null) {
            try {
                server.table("LVSessionPublishers").remove(Arrays.asList(id, key.get(0), key.get(1)));
            } catch (StandInServer.Failure e) {
                // already gone
            }
        }
    }

    /** Serves the event stream until the session ends or the client goes. */
    void stream(HttpExchange x) throws IOException {
        x.getResponseHeaders().set("Content-Type", "application/octet-stream");
        x.sendResponseHeaders(200, 0);
        OutputStream o = x.getResponseBody();
        try {
            for (byte[] m = { HEARTBEAT }; m != END; m = out.poll(100, TimeUnit.MILLISECONDS)) {
                o.write(m == null ? new byte[] { HEARTBEAT } : m);
                for (byte[] more; (more = out.peek()) != null && more != END; ) {
                    o.write(out.poll());
                }
                o.flush();
            }
        } catch (IOException | InterruptedException e) {
            // the client went away
        } finally {
            synchronized (server) {
                close();
            }
        }
    }
}
