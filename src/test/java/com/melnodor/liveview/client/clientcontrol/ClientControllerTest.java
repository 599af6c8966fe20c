/*
 * Exercises ClientController over a StandInServer: killing sessions by ID and by predicate,
 * stopping and resuming new sessions, and kills that must be refused. connect tags each connection
 * with client-info and records it so stop closes them all. The first connection, admin, owns the
 * controller. Session IDs are looked up by client info in the server's session list.
 */
package com.melnodor.liveview.client.clientcontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import com.melnodor.liveview.client.LiveViewConnection;
import com.melnodor.liveview.client.LiveViewConnectionFactory;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.QueryConfig;
import com.melnodor.liveview.client.SnapshotResult;
import com.melnodor.standin.StandInServer;

/** The library's client controller against a stand-in. */
class ClientControllerTest {
    StandInServer server;
    /**
     * Every connection opened through connect, with admin first.
     */
    final List<LiveViewConnection> conns = new ArrayList<>();
    ClientController cc;

    @BeforeEach
    void start() throws Exception {
        server = StandInServer.start("--port", "0", "--sb-port", "0");
        cc = connect("admin").getClientController();
    }

    @AfterEach
    void stop() {
        conns.forEach(LiveViewConnection::close);
        server.close();
    }

    LiveViewConnection connect(String clientInfo) throws LiveViewException {
        LiveViewConnection c = LiveViewConnectionFactory.getConnection("lv://localhost:" + server.port() + "?client-info=" + clientInfo);
        conns.add(c);
        return c;
    }

    String id(String clientInfo) {
        // Reads the sessions under the server's monitor; the result is null if no session has that
        // client info.
        synchronized (server) {
            return server.sessions().stream().filter(s -> clientInfo.equals(s.clientInfo)).map(s -> s.id).findFirst().orElse(null);
        }
    }

    static List<String> clientInfos(SnapshotResult r) throws Exception {
        List<String> l = new ArrayList<>();
        while (r.hasNext()) {
            l.add(r.next().getString("ClientInfo"));
        }
        return l;
    }

    static void awaitClosed(LiveViewConnection c) throws InterruptedException {
        // Polls every 50 ms, up to 100 times (about 5 seconds), then fails if the connection is
        // still open.
        for (int i = 0; i < 100 && c.isConnected(); i++) {
            Thread.sleep(50);
        }
        assertFalse(c.isConnected());
    }

    @Test
    void killSessionsByIdAndByPredicate() throws Exception {
        LiveViewConnection a = connect("a"), b = connect("b"), c = connect("c");
        cc.killSession(id("a"));
        // The predicate kill returns the killed sessions as rows, and only b matches.
        assertEquals(List.of("b"), clientInfos(cc.killSessionsWithPredicate("ClientInfo == 'b'")));
        // The client notices a kill later, so the test waits rather than checking at once.
        awaitClosed(a);
        awaitClosed(b);
        assertTrue(c.isConnected());
    }

    @Test
    void stopAndAcceptNewSessions() throws Exception {
        cc.stopNewSessions(true);
        // While new sessions are stopped, a new connection is refused with code 118.
        assertEquals(118, assertThrows(LiveViewException.class, () -> connect("refused")).getErrorCode());
        cc.stopNewSessions(false);
        assertTrue(connect("accepted").isConnected());
    }

    @Test
    void killRefusesItselfAndUnknownTargetsAndPredicatesSpareTheCaller() throws Exception {
        // Each case pairs a kill with its expected code: the caller's own session, an unknown
        // session ID, query IDs 99 and x, and an unknown publisher.
        connect("a");
        Object[][] cases = { { 127, (Executable) () -> cc.killSession(id("admin")) }, { 11, (Executable) () -> cc.killSession("nope") },
                { 30, (Executable) () -> cc.killQuery(id("a"), "99") }, { 30, (Executable) () -> cc.killQuery(id("a"), "x") },
                { 128, (Executable) () -> cc.killPublisher(id("a"), "nope") } };
        for (Object[] k : cases) {
            assertEquals(k[0], assertThrows(LiveViewException.class, (Executable) k[1]).getErrorCode());
        }
        // A predicate matching everything kills only a, sparing the admin session that issued it.
        // The LVSessions query on conns.get(0), the admin connection, then shows only admin left.
        assertEquals(List.of("a"), clientInfos(cc.killSessionsWithPredicate("true")));
        assertEquals(List.of("admin"), clientInfos(conns.get(0).executeSnapshotQuery(
                new QueryConfig().setQueryString("select * from LVSessions"))));
    }
}
