/*
 * Exercises server-side utilities reached through a LiveViewConnection to a fresh StandInServer.
 * The tests cover metadata export and import with their policies and error codes, listing streams
 * and sending tuples to an input stream, and a TablePublisher with a listener and sequence
 * numbers. They also run permission checks against the default server and against one limited by a
 * config file. The StreamBase port is chosen before the server starts, so tests can build an sb
 * URI for it.
 */
package com.melnodor.liveview.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.melnodor.liveview.client.serverdatautility.ServerUtilityDataProvider;
import com.melnodor.liveview.client.serverdatautility.ServerUtilityDataProvider.DATA_POLICY;
import com.melnodor.sb.CompleteDataType;
import com.melnodor.sb.Schema;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.client.StreamBaseURI;
import com.melnodor.standin.StandInServer;

/** The library's server utilities, sendtuple, publisher listener and permission calls against a stand-in. */
class ServerUtilityTest {
    StandInServer server;
    LiveViewConnection conn;
    int sbPort;

    @BeforeEach
    void start() throws Exception {
        // Binding a ServerSocket to port 0 and closing it yields a port that was free a moment
        // ago, which is then handed to the server.
        try (ServerSocket s = new ServerSocket(0)) {
            sbPort = s.getLocalPort();
        }
        server = StandInServer.start("--port", "0", "--sb-port", String.valueOf(sbPort));
        conn = LiveViewConnectionFactory.getConnection("lv://localhost:" + server.port());
    }

    @AfterEach
    void stop() {
        conn.close();
        server.close();
    }

    /**
     * Wraps the text as UTF-8 bytes so importMetadata can read it as a stream.
     */
    static InputStream json(String s) {
        return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void exportThenImportMetadata() throws Exception {
        ServerUtilityDataProvider u = conn.getServerUtilityDataProvider();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        u.exportMetadata(out, "tables");
        // Renaming Signals in the exported document turns it into a new table, while the other
        // exported tables already exist.
        String doc = out.toString(StandardCharsets.UTF_8).replace("\"Signals\"", "\"Signals2\"");
        Map<String, DataStatus> r = u.importMetadata(json(doc), DATA_POLICY.SKIP);
        assertEquals(DataStatus.STATUS.SUCCESS, r.get("tables").getStatus());
        // Under SKIP the existing tables stay untouched and only Signals2 is created, carrying the
        // exported schema of Signals.
        assertEquals("imported: [Signals2], skipped: [LVServerLog, Items, ParentOrders]", r.get("tables").getDetails());
        assertEquals("[SignalID long, Symbol string, Side string, Price double, Time timestamp]", conn.getTable("Signals2").getFields().toString());
    }

    @Test
    void streamsAndSendTuple() throws Exception {
        var streams = conn.getServerUtilityDataProvider().getStreambaseStreams("sb://localhost:" + sbPort);
        assertEquals(List.of("Orders"), streams.getInputStreams());
        assertEquals(List.of("OrderStatus"), streams.getOutputStreams());
        // A null URI is accepted; the info pairs the Orders input schema with the OrderStatus
        // output schema.
        SendTupleInfo info = conn.getSendTupleInfo(null, "Orders", "OrderStatus");
        assertEquals("(Symbol string, Status string)", info.getResponseOutputSchema().toHumanString());
        Tuple t = info.getTargetInputSchema().createTuple();
        t.setField("Symbol", "IBM");
        t.setField("Quantity", 7);
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The tuple sent to Orders shows up only in printed output, so System.out is swapped for a
        // buffer during the call and restored in finally.
        PrintStream old = System.out;
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            assertNull(conn.sendTupleAction(null, "Orders", t, null, null, 0, null));
        } finally {
            System.setOut(old);
        }
        // Fields left unset print as null, in schema order.
        assertTrue(printed.toString().contains("tuple on Orders: {\"Symbol\":\"IBM\",\"Quantity\":7,\"Price\":null,\"Time\":null}"), printed.toString());
    }

    @Test
    void publisherListenerAndStatus() throws Exception {
        List<Long> published = new CopyOnWriteArrayList<>();
        List<Integer> errors = new CopyOnWriteArrayList<>();
        Table items = conn.getTable("Items");
        TablePublisher p = items.getTablePublisher("feed", 10, 50, TimeUnit.MILLISECONDS, new PublisherListener() {
            public void statusEvent(PublisherStatusEvent e) {
                published.add(e.getLastPublishedSN());
            }

            public void exceptionRaised(PublisherExceptionEvent e) {
                errors.add(e.getException().getErrorCode());
            }
        }, new PubListenerConfig().setCallBackTime(50L).setOnlyChanges(true));
        Tuple t = p.getSchema().createTuple();
        t.setField("Item", "Drill");
        p.publish(5, t);
        p.flush();
        LiveQueryTest.await(() -> published.contains(5L));
        // After the flush, sequence number 5 is both the last published and the last persisted.
        assertEquals(5L, p.getStatus().getLastPublishedSN());
        assertEquals(5L, p.getStatus().getLastPersistedSN());
        // 4 is below the last number, 5, so the listener gets PUBLISHER_RELIABILITY_AUDIT_FAILED
        // and no new status event, leaving published at just 5.
        p.publish(4, t);
        p.flush();
        LiveQueryTest.await(() -> errors.contains(LiveViewExceptionType.PUBLISHER_RELIABILITY_AUDIT_FAILED.getCode()));
        assertEquals(List.of(5L), published);
        // Passing this publisher's listener to another publisher with a null config is rejected
        // with INVALID_PUBLISHER_CONFIG.
        assertEquals(LiveViewExceptionType.INVALID_PUBLISHER_CONFIG, assertThrows(LiveViewException.class,
                () -> items.getTablePublisher("q", p.getPublisherListener(), null)).getErrorType());
    }

    @Test
    void permissions(@TempDir Path dir) throws Exception {
        // The default server grants every permission asked for here, including type ALL.
        assertTrue(conn.checkPermission(new LiveViewPermission(LiveViewPermission.Type.TABLE, LiveViewPermission.Action.QUERY, "Items")));
        assertEquals(List.of(true, true), conn.checkPermissions(List.of(new LiveViewPermission(LiveViewPermission.Type.METADATA,
                LiveViewPermission.Action.EXPORT), new LiveViewPermission(LiveViewPermission.Type.ALL))));
        // The config line allows only query on Items, so the second server refuses publish on
        // Items.
        Path conf = Files.writeString(dir.resolve("standin.conf"), "permission * table query Items\n");
        StandInServer limited = StandInServer.start("--port", "0", "--sb-port", "0", "--config", conf.toString());
        // try-with-resources closes the connection, and finally closes the second server even when
        // an assertion fails.
        try (LiveViewConnection c = LiveViewConnectionFactory.getConnection("lv://localhost:" + limited.port())) {
            assertEquals(List.of(true, false), c.checkPermissions(List.of(
                    new LiveViewPermission(LiveViewPermission.Type.TABLE, LiveViewPermission.Action.QUERY, "Items"),
                    new LiveViewPermission(LiveViewPermission.Type.TABLE, LiveViewPermission.Action.PUBLISH, "Items"))));
        } finally {
            limited.close();
        }
    }

    @Test
    void importRules(@TempDir Path dir) throws Exception {
        ServerUtilityDataProvider u = conn.getServerUtilityDataProvider();
        // Each pair is a document importMetadata must reject and its code: truncated JSON and a
        // top-level array give 277, an unknown section 276, a blank document 292.
        String[][] bad = { { "{\"tables\":", "277" }, { "[]", "277" }, { "{\"nope\":[]}", "276" }, { " ", "292" } };
        for (String[] b : bad) {
            assertEquals(Integer.parseInt(b[1]), assertThrows(LiveViewException.class,
                    () -> u.importMetadata(json(b[0]), DATA_POLICY.OVERWRITE)).getErrorCode(), b[0]);
        }
        // Four tables: A is valid, B keys on a field its schema lacks, LVTables is a system table,
        // and C has no schema or indices.
        String mixed = "{\"tables\":[{\"name\":\"A\",\"schema\":\"(x int)\",\"indices\":\"x\"},{\"name\":\"B\",\"schema\":\"(x int)\",\"indices\":\"y\"},"
                + "{\"name\":\"LVTables\",\"schema\":\"(x int)\",\"indices\":\"x\"},{\"name\":\"C\"}]}";
        DataStatus s = u.importMetadata(json(mixed), DATA_POLICY.OVERWRITE).get("tables");
        // Under OVERWRITE the valid table A is still imported; the status is ERROR and the details
        // list each rejected table in document order.
        assertEquals(DataStatus.STATUS.ERROR, s.getStatus());
        assertTrue(s.getDetails().startsWith("imported: [A], skipped: [], errors: [Key field 'y' is not in the schema of B, "
                + "Table 'LVTables' is a system table, A table needs a name, schema and indices"), s.getDetails());
        // Under ABORT, one table that already exists stops the whole import, so D, though valid,
        // is never created.
        s = u.importMetadata(json(mixed.replace("\"A\"", "\"D\"")), DATA_POLICY.ABORT).get("tables");
        assertEquals(DataStatus.STATUS.ABORT, s.getStatus());
        assertEquals("Nothing imported: tables 'LVTables' already exist", s.getDetails());
        assertEquals(LiveViewExceptionType.UNKNOWN_TABLE.getCode(), assertThrows(LiveViewException.class, () -> conn.getTable("D")).getErrorCode());
        // Naming the tables section for a document that lacks it gives ERROR status rather than an
        // exception.
        assertEquals(DataStatus.STATUS.ERROR, u.importMetadata(json("{\"x\":1}"), DATA_POLICY.SKIP, "tables").get("tables").getStatus());
        Path empty = Files.writeString(dir.resolve("empty.json"), " ");
        // A blank file fails with a message holding the file's path.
        assertEquals("Bad data file " + empty, assertThrows(LiveViewException.class,
                () -> u.importMetadata(empty.toFile(), DATA_POLICY.SKIP)).getMessage());
    }

    @Test
    void sendTupleRules() throws Exception {
        // This schema has an Extra field and lacks the Orders fields, so its tuples do not match
        // the input stream.
        Schema other = new Schema(null, new Schema.Field("Symbol", CompleteDataType.forString()), new Schema.Field("Extra", CompleteDataType.forInt()));
        // Each row is a URI, stream, tuple and expected code: an output stream as target gives
        // 105, an sb URI on port 1 gives 3, and the mismatched tuple on Orders also gives 3.
        Object[][] bad = { { null, "OrderStatus", other.createTuple(), 105 }, { new StreamBaseURI("sb://localhost:1"), "Orders", other.createTuple(), 3 },
                { null, "Orders", other.createTuple(), 3 } };
        for (Object[] b : bad) {
            assertEquals(b[3], assertThrows(LiveViewException.class,
                    () -> conn.sendTupleAction((StreamBaseURI) b[0], (String) b[1], (Tuple) b[2], null, null, 0, null)).getErrorCode());
        }
        // An unknown response stream fails with 105, the same code as an output stream used as
        // input.
        assertEquals(105, assertThrows(LiveViewException.class, () -> conn.getSendTupleInfo(null, "Orders", "Nope")).getErrorCode());
    }

    @Test
    void sequenceNumberRules() throws Exception {
        TablePublisher p = conn.getTable("Items").getTablePublisher("seq", 1, 0, TimeUnit.MILLISECONDS);
        Tuple t = p.getSchema().createTuple();
        t.setField("Item", "Drill");
        // A publish with no sequence number, then 0, then 3 are all accepted, and 3 becomes the
        // last published.
        p.publish(t);
        p.publish(0, t);
        p.publish(3, t);
        assertEquals(3L, p.getStatus().getLastPublishedSN());
        assertEquals(LiveViewExceptionType.PUBLISHER_RELIABILITY_NEGATIVE_SN.getCode(),
                assertThrows(LiveViewException.class, () -> p.publish(-1, t)).getErrorCode());
        // A second publisher under the same name seq sees the earlier numbers, so 3 again fails
        // the audit.
        TablePublisher q = conn.getTable("Items").getTablePublisher("seq", 1, 0, TimeUnit.MILLISECONDS);
        assertEquals(LiveViewExceptionType.PUBLISHER_RELIABILITY_AUDIT_FAILED.getCode(),
                assertThrows(LiveViewException.class, () -> q.publish(3, t)).getErrorCode());
        // A publisher name that never published reports no last sequence number.
        assertNull(conn.getTable("Items").getTablePublisher("other").getStatus().getLastPublishedSN());
    }
}
