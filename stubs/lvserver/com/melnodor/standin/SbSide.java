// Stand-in for the server's sb:// side: serves the line protocol of the sb client stand-in (see
// stubs/sbclient com.melnodor.sb.client.StreamBaseClient) to the status command and the ServerReady Ant task:
// SUBSCRIBE to a stream (default.HeartBeat carries IsReady), STATUS, and input streams that keep, print and
// pass on the tuples sent to them.
package com.melnodor.standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.melnodor.sb.CompleteDataType;
import com.melnodor.sb.Schema;
import com.melnodor.sb.StreamBaseException;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.TupleJSONUtil;

public class SbSide {
    public static final String HEARTBEAT = "default.HeartBeat";

    private static final class Stream {
        final Schema schema;
        final boolean input;
        final List<Tuple> kept = new ArrayList<>();
        final Set<Client> subscribers = ConcurrentHashMap.newKeySet();

        Stream(Schema schema, boolean input) {
            this.schema = schema;
            this.input = input;
        }
    }

    private final class Client {
        final Socket socket;
        final OutputStream out;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        /** Writes text ending in a newline; a failed write drops the client. */
        synchronized void write(String text) {
            try {
                out.write((text + "\n").getBytes(UTF_8));
                out.flush();
            } catch (IOException e) {
                drop(this);
            }
        }

        void serve() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF_8))) {
                for (String l = in.readLine(); l != null; l = in.readLine()) {
                    String[] p = l.split(" ", 2);
                    Stream s = p.length == 2 && p[0].equals("SUBSCRIBE") ? streams.get(p[1]) : null;
                    if (s != null) {
                        write("SCHEMA " + p[1] + " " + s.schema.toHumanString());
                        s.subscribers.add(this);
                    } else if (p[0].equals("SUBSCRIBE")) {
                        write("ERROR unknown stream " + (p.length == 2 ? p[1] : ""));
                    } else if (l.equals("STATUS")) {
                        write(String.join("\n", status()) + "\n");
                    } else {
                        write("ERROR unknown request " + l);
                    }
                }
            } catch (IOException e) {
                // the client went away
            }
            drop(this);
        }
    }

    private final Map<String, Stream> streams = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Set<Client> clients = ConcurrentHashMap.newKeySet();
    private final int requestedPort;
    private final int lvPort;
    private final Schema heartBeat = new Schema(HEARTBEAT, new Schema.Field("IsReady", CompleteDataType.forBoolean()));
    private volatile boolean ready;
    private long started;
    private ServerSocket server;

    /**
     * @param port sb:// port to bind on 127.0.0.1, 0 for a free one
     * @param lvPort the LiveView HTTP port, reported by STATUS
     */
    public SbSide(int port, int lvPort) {
        this.requestedPort = port;
        this.lvPort = lvPort;
        defineStream(HEARTBEAT, heartBeat, false);
    }

    public synchronized SbSide start() throws IOException {
        server = new ServerSocket(requestedPort, 50, InetAddress.getByName("127.0.0.1"));
        started = System.currentTimeMillis();
        daemon(this::accept, "sb-accept");
        daemon(this::beat, "sb-heartbeat");
        return this;
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Heartbeats carry IsReady=ready from now on. */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void defineStream(String name, Schema schema, boolean input) {
        streams.put(name, new Stream(schema, input));
    }

    /** Keeps a tuple sent to an input stream, prints it and passes it to the stream's subscribers. */
    public void send(String stream, Tuple t) {
        Stream s = streams.get(stream);
        if (s == null || !s.input) {
            throw new IllegalArgumentException("no input stream " + stream);
        }
        synchronized (s.kept) {
            s.kept.add(t);
        }
        String json = TupleJSONUtil.toJSONMapString(t);
        System.out.println("sb stand-in: tuple on " + stream + ": " + json);
        deliver(stream, s, json);
    }

    public synchronized void stop() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
        for (Client c : clients) {
            drop(c);
        }
    }

    private List<String> status() {
        List<String> lines = new ArrayList<>();
        synchronized (streams) {
            long subscribers = clients.stream().filter(c -> streams.values().stream().anyMatch(s -> s.subscribers.contains(c))).count();
            lines.add(String.format("sb://localhost:%d %s, LiveView HTTP port %d, up %d s, %d clients, %d subscribers", port(),
                    ready ? "ready" : "not ready", lvPort, (System.currentTimeMillis() - started) / 1000, clients.size(), subscribers));
            streams.forEach((n, s) -> lines.add(String.format("stream %s %s %s subscribers=%d tuples=%d", n,
                    s.input ? "input" : "output", s.schema.toHumanString(), s.subscribers.size(), s.kept.size())));
        }
        return lines;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Client c = new Client(server.accept());
                clients.add(c);
                daemon(c::serve, "sb-client");
            } catch (IOException e) {
                // closed by stop, or one failed accept
            }
        }
    }

    /** Sends a heartbeat every 200 ms until stopped. */
    private void beat() {
        Tuple t = heartBeat.createTuple();
        try {
            while (!server.isClosed()) {
                t.setBoolean(0, ready);
                deliver(HEARTBEAT, streams.get(HEARTBEAT), TupleJSONUtil.toJSONMapString(t));
                Thread.sleep(200);
            }
        } catch (StreamBaseException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private void deliver(String name, Stream s, String json) {
        for (Client c : s.subscribers) {
            c.write("TUPLE " + name + " " + json);
        }
    }

    private void drop(Client c) {
        clients.remove(c);
        synchronized (streams) {
            streams.values().forEach(s -> s.subscribers.remove(c));
        }
        try {
            c.socket.close();
        } catch (IOException ignored) {
        }
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
        return t;
    }
}
