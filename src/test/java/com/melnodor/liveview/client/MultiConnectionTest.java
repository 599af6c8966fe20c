/*
 * Starts two StandInServers and connects to both, through one LiveViewMultiConnection or through
 * the Shell's multi-server connect. The server carrying a live query is then closed, and the test
 * checks that the query carries on through the other. The querying helper finds which server holds
 * the query. The publish helper adds a row through a separate connection so the running query sees
 * an update. Where a state can be polled, both tests wait with LiveQueryTest.await instead of
 * fixed delays.
 */
package com.melnodor.liveview.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.melnodor.liveview.Shell;
import com.melnodor.liveview.client.LiveViewConnectionControl.ConnectionState;
import com.melnodor.sb.Tuple;
import com.melnodor.standin.Session;
import com.melnodor.standin.StandInServer;

/** Connections to several stand-ins side by side, failing over when one stops. */
class MultiConnectionTest {
    StandInServer a, b;

    @BeforeEach
    void start() throws Exception {
        a = StandInServer.start("--port", "0", "--sb-port", "0");
        b = StandInServer.start("--port", "0", "--sb-port", "0");
    }

    @AfterEach
    void stop() {
        a.close();
        b.close();
    }

    static String uri(StandInServer s) {
        return "lv://localhost:" + s.port();
    }

    /** Whether a session on the stand-in runs a query. */
    static boolean querying(StandInServer s) {
        // Holds the server's monitor while scanning its sessions and their query collections.
        synchronized (s) {
            return s.sessions().stream().anyMatch(x -> !x.queries.isEmpty());
        }
    }

    /** Publishes a row into Items through a connection of its own. */
    static void publish(StandInServer s, Object... row) throws Exception {
        // Sets fields by position, so row values must follow the Items schema order; flush sends
        // the row before the connection closes.
        LiveViewConnection c = LiveViewConnectionFactory.getConnection(uri(s));
        TablePublisher p = c.getTable("Items").getTablePublisher("p");
        Tuple t = p.getSchema().createTuple();
        for (int i = 0; i < row.length; i++) {
            t.setField(i, row[i]);
        }
        p.publish(t);
        p.flush();
        c.close();
    }

    @Test
    void liveQueryGoesOnThroughTheOtherServer() throws Exception {
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        MultiConnectionListener l = new MultiConnectionListener.MultiConnectionListenerBase() {
            @Override
            public void smoothFailover(LiveViewConnectionControl failed, LiveViewConnectionControl now) {
                events.add("failover " + failed.getUri() + " " + now.getUri());
            }
        };
        MultiConnectionConfig config = new MultiConnectionConfig(List.of(uri(a), uri(b)), null, null, l);
        // The current capability set is copied before AGG_MARK_END is added, leaving the shared
        // constant unchanged.
        EnumSet<LiveViewClientCapability> caps = EnumSet.copyOf(LiveViewClientCapability.CURRENT_LV_CLIENT_CAPABILITY);
        caps.add(LiveViewClientCapability.AGG_MARK_END);
        config.setClientCapabilities(caps);
        LiveViewMultiConnection mc = LiveViewConnectionFactory.getConnection(config, true);
        // Waits until both connections are up so the second server is ready to take over when the
        // first closes.
        LiveQueryTest.await(() -> mc.getConnectionControls().stream().allMatch(c -> c.getConnectionState() == ConnectionState.CONNECTED));
        LiveViewConnectionControl first = mc.getCurrentConnection();
        LiveResult red = new LiveResult() {
            @Override
            public void aggMarkBegin(BeginAggMarkEvent e) {
                events.add("agg mark begin");
            }
        };
        mc.registerQuery(new QueryConfig().setQueryString("select * from Items where color = 'red'")
                .setQueryType(LiveViewQueryType.SNAPSHOT_AND_CONTINUOUS), red);
        red.waitForSnapshot();
        StandInServer gone = first.getUri().startsWith(uri(a) + "/") ? a : b, other = gone == a ? b : a;
        gone.close();
        LiveQueryTest.await(() -> querying(other));
        publish(other, "Cap", "clothes", "red", 3);
        // Two rows: Hat, already red in Items, and the Cap row published after failover.
        LiveQueryTest.await(() -> LiveQueryTest.rows(red).size() == 2);
        assertEquals("[Cap,clothes,red,3, Hat,clothes,red,5]", LiveQueryTest.rows(red).toString());
        // The listener sees one smooth failover from the first server to the current one, and only
        // then the aggregate mark begins.
        assertEquals(List.of("failover " + first.getUri() + " " + mc.getCurrentConnection().getUri(), "agg mark begin"), events);
        assertTrue(mc.getCurrentConnection().getUri().startsWith(uri(other) + "/") && first.getConnectionState() != ConnectionState.CONNECTED);
        // Deactivating the failed connection moves it to INACTIVE.
        first.setActive(false);
        assertEquals(ConnectionState.INACTIVE, first.getConnectionState());
        mc.close();
    }

    @Test
    void shellFailsOver() throws Exception {
        CountDownLatch ready = new CountDownLatch(1);
        // Gives the shell nothing until the latch opens, then the livestat and quit commands; if
        // the latch stays shut for 30 seconds, read returns -1 and the shell's input ends.
        InputStream rest = new InputStream() {
            InputStream lines;

            @Override
            public int read() throws IOException {
                try {
                    if (lines == null && ready.await(30, TimeUnit.SECONDS)) {
                        lines = new ByteArrayInputStream("livestat;\nquit;\n".getBytes(StandardCharsets.UTF_8));
                    }
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
                return lines == null ? -1 : lines.read();
            }
        };
        // Connects to both servers in one command and starts a live query on red items.
        String first = "connect " + uri(a) + "," + uri(b) + ";\nlive select * from Items where color = 'red';\n";
        // runFed blocks until its input ends, so it runs on another thread while this one closes a
        // server and publishes.
        CompletableFuture<Shell.Result> shell = CompletableFuture.supplyAsync(() -> {
            try {
                return Shell.runFed(new SequenceInputStream(new ByteArrayInputStream(first.getBytes(StandardCharsets.UTF_8)), rest));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        try {
            LiveQueryTest.await(() -> querying(a) || querying(b));
            Thread.sleep(500); // the shell has the answer to its live query
            // The server holding the live query is the one closed; the other must then pick the
            // query up.
            StandInServer gone = querying(a) ? a : b, other = gone == a ? b : a;
            gone.close();
            LiveQueryTest.await(() -> querying(other));
            publish(other, "Cap", "clothes", "red", 3);
            Thread.sleep(300);
        } finally {
            // Opening the latch in finally lets the shell get its last commands and end even when
            // a wait above fails.
            ready.countDown();
        }
        Shell.Result r = shell.get(60, TimeUnit.SECONDS);
        assertTrue(r.out.contains("LV (multiple servers)> ") && r.out.contains("connectionEstablished: lv://localhost:"), r.toString());
        assertTrue(r.out.contains("SmoothFailOver: Failed: lv://localhost:"), r.toString());
        assertTrue(r.out.contains("UpdateType: added, rowid: ") && r.out.contains("tuple: Cap,clothes,red,3"), r.toString());
        // livestat counts two rows in the live query: Hat and the published Cap.
        assertTrue(r.out.contains("Query 1 - result size: 2"), r.toString());
    }
}
