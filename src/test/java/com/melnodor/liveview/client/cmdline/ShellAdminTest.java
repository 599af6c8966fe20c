/*
 * Runs the Shell's administration and client-control commands against a StandInServer, while
 * library connections tracked in others act as the sessions, queries and publishers under control.
 * Each Shell.run call passes -u with the server URI and returns the output and exit code. With a
 * null first argument the command comes from the argument list; sessioncontrol instead passes a
 * script of commands ending in quit.
 */
package com.melnodor.liveview.client.cmdline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.melnodor.liveview.Shell;
import com.melnodor.liveview.client.LiveResult;
import com.melnodor.liveview.client.LiveViewConnection;
import com.melnodor.liveview.client.LiveViewConnectionFactory;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.LiveViewQueryType;
import com.melnodor.liveview.client.Query;
import com.melnodor.liveview.client.QueryConfig;
import com.melnodor.liveview.client.QueryExceptionEvent;
import com.melnodor.liveview.client.TablePublisher;
import com.melnodor.sb.Tuple;
import com.melnodor.standin.StandInServer;

/** The shell's administration and client-control commands against a stand-in; the other sessions are library connections. */
class ShellAdminTest {
    StandInServer server;
    String uri;
    final List<LiveViewConnection> others = new ArrayList<>();

    @BeforeEach
    void start() throws Exception {
        server = StandInServer.start("--port", "0", "--sb-port", "0");
        uri = "lv://localhost:" + server.port();
    }

    @AfterEach
    void stop() {
        others.forEach(LiveViewConnection::close);
        server.close();
    }

    /**
     * Polls every 50 ms, up to 100 times (about 5 seconds), then asserts the condition.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    LiveViewConnection connect(String clientInfo) throws LiveViewException {
        LiveViewConnection c = LiveViewConnectionFactory.getConnection(uri + "?client-info=" + clientInfo);
        others.add(c);
        return c;
    }

    String sessionId(String clientInfo) {
        synchronized (server) {
            return server.sessions().stream().filter(s -> clientInfo.equals(s.clientInfo)).map(s -> s.id).findFirst().orElse(null);
        }
    }

    /**
     * True when a connection to the port fails, which is how the test sees a listener stop after
     * shutdown.
     */
    static boolean refused(int port) {
        try (Socket s = new Socket("localhost", port)) {
            return false;
        } catch (IOException e) {
            return true;
        }
    }

    static QueryConfig live(String query) {
        // Snapshot and continuous, so the query stays registered and can be killed later.
        return new QueryConfig().setQueryString(query).setQueryType(LiveViewQueryType.SNAPSHOT_AND_CONTINUOUS);
    }

    /** A live result that records the messages of the query's errors. */
    static LiveResult recording(List<String> errors) {
        return new LiveResult() {
            @Override
            public void exceptionRaised(QueryExceptionEvent e) {
                // Only the message is kept, which killquery sets to 'Query killed by
                // Administrator' for each query.
                errors.add(e.getException().getMessage());
            }
        };
    }

    @Test
    void status() throws Exception {
        Shell.Result r = Shell.run(null, "-u", uri, "status");
        // Output starts with three spaces, then the SB URI with its port and the LiveView HTTP
        // port.
        assertTrue(r.out.startsWith("   sb://localhost:" + server.sb().port() + " ready, LiveView HTTP port " + server.port()), r.toString());
    }

    @Test
    void shutdownStopsTheServer() throws Exception {
        Shell.Result r = Shell.run(null, "-u", uri, "shutdown");
        assertTrue(r.out.contains("Shutdown initiated...exiting client") && r.code == 0, r.toString());
        // Both the LiveView and the SB ports must stop accepting connections.
        await(() -> refused(server.port()) && refused(server.sb().port()));
    }

    @Test
    void killsession() throws Exception {
        LiveViewConnection a = connect("a"), b = connect("b"), c = connect("c");
        // a is killed by session ID and b by a --where predicate; only the predicate form prints
        // the matched sessions.
        Shell.run(null, "-u", uri, "killsession", sessionId("a"));
        Shell.Result w = Shell.run(null, "-u", uri, "killsession", "--where", "ClientInfo == 'b'");
        // (?s) lets .* span the rest of the multi-line output.
        assertTrue(w.out.matches("(?s)SessionID=[-0-9a-f]+,ClientInfo=b,.*"), w.toString());
        await(() -> !a.isConnected() && !b.isConnected());
        assertTrue(c.isConnected());
    }

    @Test
    void killquery() throws Exception {
        LiveViewConnection v = connect("v");
        List<String> errors = new CopyOnWriteArrayList<>();
        Query items = v.registerQuery(live("select * from Items"), recording(errors));
        v.registerQuery(live("select * from Signals"), recording(errors));
        // Kills the Items query by session and query ID; the --where form then kills the Signals
        // query and prints it.
        Shell.run(null, "-u", uri, "killquery", sessionId("v"), String.valueOf(items.getQueryId()));
        Shell.Result w = Shell.run(null, "-u", uri, "killquery", "--where", "TableName == 'Signals'");
        assertTrue(w.out.contains(",QueryType=SNAPSHOT_AND_CONTINUOUS,TableName=Signals,Query=select * from Signals\n"), w.toString());
        // Each killed query reports one error to its recorder.
        await(() -> errors.size() == 2);
        assertEquals("[Query killed by Administrator, Query killed by Administrator]", errors.toString());
    }

    @Test
    void killpublisher() throws Exception {
        LiveViewConnection v = connect("v");
        TablePublisher p1 = v.getTable("Items").getTablePublisher("p1", 10, 0, TimeUnit.MILLISECONDS);
        TablePublisher p2 = v.getTable("Items").getTablePublisher("p2", 10, 0, TimeUnit.MILLISECONDS);
        Tuple t = p1.getSchema().createTuple();
        t.setField(0, "Nail");
        p1.publish(t);
        p2.publish(t);
        Shell.run(null, "-u", uri, "killpublisher", sessionId("v"), "p1");
        Shell.Result w = Shell.run(null, "-u", uri, "killpublisher", "--where", "PublisherName == 'p2'");
        // p2 published one tuple before it was killed.
        assertTrue(w.out.contains(",PublisherName=p2,TableName=Items,TuplesPublished=1,"), w.toString());
        for (TablePublisher p : List.of(p1, p2)) {
            // After either kind of kill, publishing again throws code 129.
            assertEquals(129, assertThrows(LiveViewException.class, () -> p.publish(t)).getErrorCode());
        }
    }

    @Test
    void sessioncontrol() throws Exception {
        // stopnew then acceptnew leaves new sessions allowed, and the closing quit gives exit code
        // 0.
        Shell.Result r = Shell.run("sessioncontrol --stopnew;\nsessioncontrol --acceptnew;\nquit;\n", "-u", uri);
        assertEquals(0, r.code, r.toString());
        connect("after-acceptnew");
        // A one-shot stopnew stays in force after that shell exits.
        Shell.run(null, "-u", uri, "sessioncontrol", "--stopnew");
        assertEquals(118, assertThrows(LiveViewException.class, () -> connect("after-stopnew")).getErrorCode());
    }

    @Test
    void clustermanage() throws Exception {
        Shell.Result r = Shell.run(null, "-u", uri, "clustermanage", "alertservice", "ismaster");
        // A single server has no cluster, so the command only reports that it cannot run.
        assertTrue(r.out.contains("single server, so target 'alertservice' cannot run action 'ismaster' (argument '')"), r.toString());
    }
}
