/*
 * Checks a LiveViewConnection against a fresh StandInServer per test: listing and fetching tables,
 * describing queries and their error messages, snapshot queries read through a listener or an
 * iterator, and behaviour after close.
 */
package com.melnodor.liveview.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.melnodor.sb.Schema;
import com.melnodor.sb.Tuple;
import com.melnodor.standin.StandInServer;

/** The library's connection, catalogue and snapshot query calls against a stand-in. */
class ConnectionTest {
    StandInServer server;
    LiveViewConnection conn;

    @BeforeEach
    void start() throws Exception {
        server = StandInServer.start("--port", "0", "--sb-port", "0");
        conn = LiveViewConnectionFactory.getConnection("lv://localhost:" + server.port());
    }

    @AfterEach
    void stop() {
        conn.close();
        server.close();
    }

    @Test
    void listAndGetTables() throws Exception {
        List<String> names = conn.listTables().stream().map(Table::getName).collect(Collectors.toList());
        // containsAll rather than equality, so tables beyond these six do not fail the test; the
        // names become the failure message.
        assertTrue(names.containsAll(List.of("Items", "Signals", "ParentOrders", "LVServerLog", "LVTables", "LVSessions")), names.toString());
        Table items = conn.getTable("Items");
        // Fields come back in schema order, and Item alone forms the key.
        assertEquals("[Item, category, color, quantityRemaining]",
                items.getFields().stream().map(Schema.Field::getName).collect(Collectors.toList()).toString());
        assertEquals("Item", items.getKeyFieldsCsv());
        assertTrue(items.getTableCapabilities().contains(LiveViewTableCapability.PUBLISH));
        // An unknown table throws with the UNKNOWN_TABLE code instead of returning null.
        assertEquals(LiveViewExceptionType.UNKNOWN_TABLE.getCode(),
                assertThrows(LiveViewException.class, () -> conn.getTable("Nope")).getErrorCode());
    }

    @Test
    void describeQuery() throws Exception {
        Query q = conn.describeQuery(new QueryConfig().setQueryString("select Item, quantityRemaining from Items"));
        assertEquals("[Item string, quantityRemaining int]", q.getFields().toString());
        // Each pair holds a query describeQuery must reject and a piece of the message it must
        // carry.
        String[][] bad = { { "select nothing from Items", "Unknown field 'nothing'" }, { "select * from Nope", "Unknown table 'Nope'" },
                { "select color, category from Items group by color", "'category' in select must also be in group by" },
                { "select * from Items where count(*) > 1", "aggregate 'count(*)' is not allowed here" },
                { "select * from Items pivot x", "does not support 'pivot'" }, { "select * from Items where", "Syntax error" } };
        for (String[] b : bad) {
            LiveViewException e = assertThrows(LiveViewException.class, () -> conn.describeQuery(new QueryConfig().setQueryString(b[0])));
            assertTrue(e.getMessage().contains(b[1]), e.getMessage());
        }
    }

    @Test
    void snapshotQueries() throws Exception {
        SnapshotQueryListener l = new SnapshotQueryListener();
        // A SNAPSHOT query fills the listener with the snapshot only; this aggregate yields one
        // row, after which hasNext is false.
        conn.registerQuery(new QueryConfig().setQueryString("select count(*) as n, max(quantityRemaining) as most from Items where category = 'tools'")
                .setQueryType(LiveViewQueryType.SNAPSHOT), l);
        assertTrue(l.hasNext());
        assertEquals("n=3,most=10", l.next().toString());
        assertFalse(l.hasNext());
        // order by Price desc fixes the order in which the iterator hands back the symbols.
        SnapshotResult r = conn.executeSnapshotQuery(new QueryConfig().setQueryString("select Symbol from Signals order by Price desc"));
        List<String> symbols = new ArrayList<>();
        while (r.hasNext()) {
            Tuple t = r.next();
            symbols.add(t.getString("Symbol"));
        }
        assertEquals(List.of("MSFT", "AAPL", "IBM"), symbols);
        // A bad query does not fail at executeSnapshotQuery; getFields throws, and throws again on
        // a second call, so the failure stays on the result.
        SnapshotResult bad = conn.executeSnapshotQuery(new QueryConfig().setQueryString("select nothing from Signals"));
        assertThrows(LiveViewException.class, bad::getFields);
        assertThrows(LiveViewException.class, bad::getFields);
    }

    @Test
    void closeEndsTheSession() throws Exception {
        assertTrue(conn.isConnected());
        // After close, isConnected is false and later calls throw with the CONNECTION_CLOSED code.
        conn.close();
        assertFalse(conn.isConnected());
        assertEquals(LiveViewExceptionType.CONNECTION_CLOSED.getCode(),
                assertThrows(LiveViewException.class, () -> conn.listTables()).getErrorCode());
    }
}
