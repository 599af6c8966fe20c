/*
 * Drives TableAdminManager against a StandInServer started with a 50 ms table load setting. It
 * builds tables from TableConfig, starts and drops them with timeouts, manages table providers and
 * aggregate tables, and checks refused requests and the table list listener's event order. Each
 * test gets its own server, connection and admin manager from start, and stop closes the
 * connection and the server, so created tables don't outlive a test.
 */
package com.melnodor.liveview.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.melnodor.liveview.client.dynamictables.Assignment;
import com.melnodor.liveview.client.dynamictables.FieldRule;
import com.melnodor.liveview.client.dynamictables.FilteredTableAlias;
import com.melnodor.liveview.client.dynamictables.RuleCase;
import com.melnodor.liveview.client.dynamictables.TableConfig;
import com.melnodor.liveview.client.dynamictables.Variable;
import com.melnodor.liveview.internal.protocol.jaxb.ExternalConnectionTypeType;
import com.melnodor.liveview.internal.protocol.jaxb.ExternalServerConnectionType;
import com.melnodor.sb.CompleteDataType;
import com.melnodor.sb.DataType;
import com.melnodor.sb.Schema;
import com.melnodor.sb.Tuple;
import com.melnodor.standin.StandInServer;

/** The library's table administration (TableAdminManager) and table-list listener against a stand-in. */
class TableAdminTest {
    StandInServer server;
    LiveViewConnection conn;
    TableAdminManager admin;

    @BeforeEach
    void start() throws Exception {
        server = StandInServer.start("--port", "0", "--sb-port", "0", "--table-load-ms", "50");
        conn = LiveViewConnectionFactory.getConnection("lv://localhost:" + server.port());
        admin = conn.getTableAdminManager();
    }

    @AfterEach
    void stop() {
        conn.close();
        server.close();
    }

    /**
     * Used on assertThrows results, which are already LiveViewException, so the cast always holds.
     */
    static int code(Exception e) {
        return ((LiveViewException) e).getErrorCode();
    }

    @Test
    void createTableFromConfigs() throws Exception {
        // Only qty passes; CQSid, Select and a name starting with an underscore are each refused.
        assertTrue(admin.isValidFieldName("qty") && !admin.isValidFieldName("CQSid") && !admin.isValidFieldName("Select")
                && !admin.isValidFieldName("_x"));
        // The setters chain and only build the config; nothing reaches the server until
        // createTable, after indices, variables, rules and the alias are added below.
        TableConfig c = admin.createTableConfig("Orders").setSchema("(id long, sym string, qty int, seen int)")
                .setDescription("Open orders").setShortDescription("orders").setSnapshotParallelism(2)
                .setPersistenceFolder("orders").setPersistenceRestoreDataOnStart(true).setRowDeleteRule("qty == 0")
                .setTableDeleteRules(Arrays.asList("sym == 'X'"));
        // Two indices, id and sym; the first gives the key field, as the later [id] from
        // getKeyFields shows.
        c.setIndices(Arrays.asList(Arrays.asList("id"), Arrays.asList("sym")));
        c.addCaseInsensitiveFieldName("sym");
        // Variable n starts at 0 and takes n + 1, and the update assignment below writes n into
        // seen.
        c.addVariable(new Variable("n", DataType.INT, "0", "n + 1"));
        FieldRule rule = new FieldRule().setDescription("count updates");
        // A case whose test is true matches every row: inserts set seen to 1, and updates set it
        // from n.
        RuleCase always = new RuleCase();
        always.setTest("true");
        always.addInsertAssignment(new Assignment("seen", "1"));
        always.addUpdateAssignment(new Assignment().setFieldName("seen").setVariableName("n"));
        rule.addCase(always);
        rule.getDefaultCase().addFieldAssignment("seen", "0", "seen");
        c.addFieldRule(rule);
        c.addFilteredTableAlias(new FilteredTableAlias("sym == 'IBM'", "IBMOrders"));
        admin.createTable(c);
        // Second form: a Schema object and a single primary index, instead of a schema string and
        // a list of indices.
        admin.createTable(admin.createTableConfig("Quotes").setSchema(new Schema(null,
                new Schema.Field("sym", CompleteDataType.forString()), new Schema.Field("px", CompleteDataType.forDouble())))
                .setPrimaryIndex("sym"));
        Table orders = conn.getTable("Orders");
        // A newly created table is only defined, so its status message is 'Defined, but not
        // loaded' and it is disabled until startTables.
        assertEquals("Open orders|orders|[[id], [sym]]|[id]|Defined, but not loaded|false", orders.getDescription() + "|" + orders.getShortDescription()
                + "|" + orders.getIndices() + "|" + orders.getKeyFields().stream().map(f -> f.getName()).toList() + "|"
                + orders.getTableStatusMessage() + "|" + orders.isEnabled());
        // The field order follows the Schema object.
        assertEquals("[sym, px]", conn.getTable("Quotes").getFields().stream().map(f -> f.getName()).toList().toString());
    }

    @Test
    void trackedStartAndDrop() throws Exception {
        admin.createTable("A", "a", "(k string, v int)", "k");
        admin.createTable("B", "b", new Schema("(k string, v int)"), "k");
        Map<String, DynamicTableState> started = admin.startTables(5, TimeUnit.SECONDS, "A", "B");
        assertEquals("ENABLED Dynamically added|ENABLED Dynamically added", started.get("A").getTableStatus() + " "
                + started.get("A").getStatusMessage() + "|" + started.get("B").getTableStatus() + " " + started.get("B").getStatusMessage());
        // The start time is compared as milliseconds against the 5-second timeout.
        assertTrue(started.get("A").getTimeForTableStartDrop() < 5000 && conn.getTable("A").isEnabled());
        Map<String, DynamicTableState> dropped = admin.dropTables(5, TimeUnit.SECONDS, "A");
        assertEquals(Table.TableStatus.REMOVED, dropped.get("A").getTableStatus());
        DynamicTableState again = admin.startTables(1, TimeUnit.SECONDS, "B").get("B");
        assertEquals("UNKNOWN 132", again.getTableStatus() + " " + again.getException().getErrorCode());
        assertThrows(LiveViewException.class, () -> conn.getTable("A"));
    }

    @Test
    void tableProviders() throws Exception {
        // Passing null builds a new Mappings holding one mapping of Orders with formatter O_%s,
        // and addFilter then attaches a filtered alias to it.
        ExternalServerConnectionType.Mappings mappings = TableAdminManager.TableProviderAPIHelper.addMapping(null, "Orders", "O_%s");
        TableAdminManager.TableProviderAPIHelper.addFilter(mappings.getMapping().get(0), "qty > 0", "OpenOrders");
        assertEquals("OpenOrders", mappings.getMapping().get(0).getFilteredTableAliases().getFilteredTableAlias().get(0).getTableNameFormatter());
        // A null list here likewise gets a fresh parameter list holding url=x.
        admin.addTableProvider("p1", ExternalConnectionTypeType.CUSTOM_TABLE_PROVIDER, "com.example.Provider",
                TableAdminManager.TableProviderAPIHelper.addParameter(null, "url", "x"), mappings, 3, 5);
        // A second p1 is refused with code 88 even though its type and target differ.
        assertEquals(88, code(assertThrows(LiveViewException.class, () -> admin.addTableProvider("p1",
                ExternalConnectionTypeType.LIVE_VIEW, "lv://localhost:1", null, null, 1, 1))));
        admin.removeTableProvider("p1");
        // Removing p1 a second time gives code 27.
        assertEquals(27, code(assertThrows(LiveViewException.class, () -> admin.removeTableProvider("p1"))));
    }

    @Test
    void tableListListenerSeesTablesComeAndGo() throws Exception {
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        conn.registerTableListListener(recorder(seen), true);
        LiveQueryTest.await(() -> seen.contains("added Items"));
        admin.createTable("T", "t", "(k string, v int)", "k");
        admin.startTables(5, TimeUnit.SECONDS, "T");
        Table t = conn.getTable("T");
        assertTrue(t.isEnabled() && t.getTableCapabilities().contains(LiveViewTableCapability.PUBLISH) && t.getCreateTime() != null);
        admin.dropTables(5, TimeUnit.SECONDS, "T");
        LiveQueryTest.await(() -> seen.contains("removed T"));
        // Only entries naming T are kept, since Items and the other tables add their own.
        assertEquals("[disabled T DEFINED, disabled T LOADING, modified T ENABLED, disabled T DISABLED, removed T]",
                seen.stream().filter(s -> s.contains(" T")).toList().toString());
        // reset comes before any added event.
        assertEquals("reset", seen.get(0));

        conn.registerTableListListener(null, true);
        List<String> later = Collections.synchronizedList(new ArrayList<>());
        conn.registerTableListListener(recorder(later), true);
        admin.createTable("U", "u", "(k string)", "k");
        LiveQueryTest.await(() -> later.contains("disabled U DEFINED"));
        assertTrue(seen.stream().noneMatch(s -> s.contains(" U ")), seen.toString());
    }

    /** A table list listener that records each event as text. */
    static TableListListener recorder(List<String> seen) {
        // Each entry is the event kind and the table name, plus the table status for modified and
        // disabled events, in the form the tests compare.
        return new TableListListener() {
            public void handleTableAdded(Table t) {
                seen.add("added " + t.getName());
            }

            public void handleTableRemoved(Table t) {
                seen.add("removed " + t.getName());
            }

            public void handleTableModified(Table t) {
                seen.add("modified " + t.getName() + " " + t.getTableStatus());
            }

            public void handleTableDisabled(Table t) {
                seen.add("disabled " + t.getName() + " " + t.getTableStatus());
            }

            public void handleTablesReset() {
                seen.add("reset");
            }
        };
    }

    @Test
    void aggregateTableFollowsItsBaseAndGoesWithIt() throws Exception {
        admin.createAggregateTable("ColorTotals", "totals", new QueryConfig().setQueryString(
                "select color, sum(quantityRemaining) as total from Items group by color"), Arrays.asList(Arrays.asList("color")));
        admin.startTables(5, TimeUnit.SECONDS, "ColorTotals");
        LiveResult totals = new LiveResult();
        conn.registerQuery(LiveQueryTest.live("select * from ColorTotals"), totals);
        totals.waitForSnapshot();
        assertEquals("[blue,37, green,84, red,5]", LiveQueryTest.rows(totals).toString());
        TablePublisher p = conn.getTable("Items").getTablePublisher("p", 10, 0, TimeUnit.MILLISECONDS);
        Tuple hat = p.getSchema().createTuple();
        // Fields are set by position: 0 is the item key, 2 the color, and 3 the quantity summed
        // into the totals.
        hat.setField(0, "Hat");
        hat.setField(2, "white");
        hat.setField(3, 5);
        p.publish(hat);
        LiveQueryTest.await(() -> LiveQueryTest.rows(totals).toString().equals("[blue,37, green,84, white,5]"));
        p.close();
        // Dropping the base table takes the aggregate table with it.
        admin.dropTables(5, TimeUnit.SECONDS, "Items");
        assertThrows(LiveViewException.class, () -> conn.getTable("ColorTotals"));
    }

    @Test
    void refusedRequests() throws Exception {
        admin.createTable("T", "t", "(k string, v int)", "k");
        // Same name T as above, with a different schema.
        assertEquals(19, code(assertThrows(LiveViewException.class, () -> admin.createTable("T", "t", "(k string)", "k"))));
        // The type strin is misspelled.
        assertEquals(135, code(assertThrows(LiveViewException.class, () -> admin.createTable("U", "u", "(k strin)", "k"))));
        // The second index names v, which the schema (k string) lacks.
        assertEquals(156, code(assertThrows(LiveViewException.class,
                () -> admin.createTable("U", "u", "(k string)", Arrays.asList(Arrays.asList("k"), Arrays.asList("v"))))));
        // setTable names Signals while the query reads Items.
        assertEquals(27, code(assertThrows(LiveViewException.class, () -> admin.createAggregateTable("U", "u",
                new QueryConfig().setTable("Signals").setQueryString("select color, count(*) as n from Items group by color"), null))));
        // Items has no column shade.
        assertEquals(9, code(assertThrows(LiveViewException.class, () -> admin.createAggregateTable("U", "u",
                new QueryConfig().setQueryString("select shade, count(*) as n from Items group by shade"), null))));
        // T was created but never started. The lambda also calls hasNext, so the failure is caught
        // whether it comes from the call or from reading the result.
        assertEquals(90, code(assertThrows(LiveViewException.class, () -> conn.executeSnapshotQuery(new QueryConfig().setQueryString("select * from T")).hasNext())));
        assertEquals(18, code(assertThrows(LiveViewException.class, () -> admin.startTables("Nope"))));
        // Items is already running.
        assertEquals(132, code(assertThrows(LiveViewException.class, () -> admin.startTables("Items"))));
        // LVTables is a system table.
        assertEquals(27, code(assertThrows(LiveViewException.class, () -> admin.dropTables("LVTables"))));
        assertFalse(conn.getTable("T").isEnabled());
    }
}
