// Stand-in for the absent com.melnodor.sb library: client of the stand-in server's sb:// port.
//
// Protocol: one TCP connection, UTF-8 lines ending in \n, fields separated by one space.
//   client: SUBSCRIBE <stream>
//   server: SCHEMA <stream> <schema text>      answer to SUBSCRIBE (Schema.toHumanString form)
//   server: TUPLE <stream> <json map>          then any number, at any time (TupleJSONUtil.toJSONMapString form)
//   client: STATUS                             (StreamBaseAdminClient)
//   server: <status line>...                   at least one line, then an empty line
//   server: ERROR <message>                    instead of an answer (unknown stream, bad request)
// Either side ends the session by closing the connection.
package com.melnodor.sb.client;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.melnodor.sb.Schema;
import com.melnodor.sb.StreamBaseException;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.TupleJSONUtil;

public class StreamBaseClient {
    private final Socket socket;
    private final InputStream in;
    private final ByteArrayOutputStream line = new ByteArrayOutputStream();
    private final Map<String, Schema> schemas = new HashMap<>();
    private final List<Tuple> pending = new ArrayList<>();
    final long openTimeout;

    /** Connects to the first of the URIs that accepts, within the settings' open timeout. */
    public StreamBaseClient(List<StreamBaseURI> uris, ClientSettings settings) throws StreamBaseException {
        openTimeout = settings.openTimeoutMS;
        socket = connect(uris, (int) Math.min(Integer.MAX_VALUE, openTimeout));
        try {
            in = new BufferedInputStream(socket.getInputStream());
        } catch (IOException e) {
            throw new StreamBaseException("cannot connect: " + e.getMessage(), e);
        }
    }

    private static Socket connect(List<StreamBaseURI> uris, int timeout) throws StreamBaseException {
        IOException last = null;
        for (StreamBaseURI u : uris) {
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(u.getHost(), u.getPort()), timeout);
                return s;
            } catch (IOException e) {
                last = e;
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
        }
        throw new StreamBaseException("cannot connect to " + uris + (last == null ? "" : ": " + last.getMessage()), last);
    }

    /** Subscribes to a stream and waits for its schema. */
    public void subscribe(String stream) throws StreamBaseException {
        send("SUBSCRIBE " + stream);
        long deadline = deadline(openTimeout);
        while (!schemas.containsKey(stream)) {
            handle(receive(deadline, "SUBSCRIBE " + stream));
        }
    }

    /**
     * Waits up to timeoutMs (0 or negative: no bound) for tuples of the subscribed streams.
     * @return null on timeout, else a result with status GOOD and the tuples received, or CLOSED
     */
    public DequeueResult dequeue(long timeoutMs) throws StreamBaseException {
        long deadline = deadline(timeoutMs);
        try {
            while (pending.isEmpty()) {
                String l = readLine(deadline);
                if (l == null) {
                    return null;
                }
                handle(l);
            }
        } catch (IOException e) {
            return new DequeueResult(DequeueResult.CLOSED, Collections.emptyList());
        }
        DequeueResult r = new DequeueResult(DequeueResult.GOOD, new ArrayList<>(pending));
        pending.clear();
        return r;
    }

    public void close() throws StreamBaseException {
        try {
            socket.close();
        } catch (IOException e) {
            throw new StreamBaseException("close failed: " + e.getMessage(), e);
        }
    }

    static long deadline(long timeoutMs) {
        return timeoutMs <= 0 ? Long.MAX_VALUE : System.currentTimeMillis() + timeoutMs;
    }

    private void handle(String l) throws StreamBaseException {
        String[] p = l.split(" ", 3);
        if (p.length == 3 && p[0].equals("SCHEMA")) {
            schemas.put(p[1], new Schema(p[2]));
        } else if (p.length == 3 && p[0].equals("TUPLE") && schemas.containsKey(p[1])) {
            Tuple t = schemas.get(p[1]).createTuple();
            TupleJSONUtil.setTupleFromJSONLoose(t, p[2]);
            pending.add(t);
        } else if (p[0].equals("ERROR")) {
            throw new StreamBaseException("server error: " + l.substring(Math.min(6, l.length())));
        } else {
            throw new StreamBaseException("unexpected line from server: " + l);
        }
    }

    void send(String l) throws StreamBaseException {
        try {
            socket.getOutputStream().write((l + "\n").getBytes(UTF_8));
            socket.getOutputStream().flush();
        } catch (IOException e) {
            throw new StreamBaseException("cannot send " + l + ": " + e.getMessage(), e);
        }
    }

    /** The next line; a timeout, end of connection or ERROR line throws. */
    String receive(long deadline, String request) throws StreamBaseException {
        try {
            String l = readLine(deadline);
            if (l == null) {
                throw new StreamBaseException("no answer to " + request);
            }
            if (l.startsWith("ERROR")) {
                handle(l);
            }
            return l;
        } catch (IOException e) {
            throw new StreamBaseException("no answer to " + request + ": " + e.getMessage(), e);
        }
    }

    /** @return the next line, or null at the deadline (a partial line is kept for the next call) */
    private String readLine(long deadline) throws IOException {
        while (true) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            socket.setSoTimeout((int) Math.min(Integer.MAX_VALUE, left));
            int c;
            try {
                c = in.read();
            } catch (SocketTimeoutException e) {
                return null;
            }
            if (c < 0) {
                throw new EOFException("connection closed by the server");
            }
            if (c == '\n') {
                String s = line.toString(UTF_8);
                line.reset();
                return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
            }
            line.write(c);
        }
    }
}
