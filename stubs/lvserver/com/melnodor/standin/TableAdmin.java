// Server stand-in for the LiveView client: table administration. create-table.xml (a table from a
// schema and indices, or a query-based table kept current from its base table), start-drop-tables.xml
// with the status steps shown in LVTables (created DEFINED; start: LOADING, then ENABLED after
// --table-load-ms; drop: DISABLED "being removed", then the row goes after the same time), and the
// table providers (add-table-provider.xml, remove-table-provider.xml), which are only kept.
package com.melnodor.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.melnodor.liveview.client.LiveViewServerCapability;
import com.melnodor.liveview.internal.protocol.jaxb.CreateTableRequest;
import com.melnodor.liveview.internal.protocol.jaxb.ExternalConnectionWrapper;
import com.melnodor.liveview.internal.protocol.jaxb.ExternalServerConnectionType;
import com.melnodor.liveview.internal.protocol.jaxb.QueryBasedTable;
import com.melnodor.liveview.internal.protocol.jaxb.SimpleResponse;
import com.melnodor.liveview.internal.protocol.jaxb.StartDropTablesRequest;
import com.melnodor.sb.Schema;
import com.melnodor.sb.TupleException;
import com.melnodor.standin.StandInServer.Failure;
import com.sun.net.httpserver.HttpExchange;

final class TableAdmin {
    private static final String REMOVING = com.melnodor.liveview.client.Table.SM_REMOVING;

    /** A query-based table: its rows are its query's result over its base table. */
    private static final class Derived implements Runnable {
        final Table table, base;
        final Select select;
        final Map<List<Object>, Long> ids = new HashMap<>();

        Derived(Table table, Table base, Select select) {
            this.table = table;
            this.base = base;
            this.select = select;
        }

        @Override
        public void run() {
            Set<List<Object>> keep = new HashSet<>();
            for (Object[] v : select.run(base.rows(), ids).values()) {
                try {
                    table.put(v);
                    keep.add(table.keyOf(v));
                } catch (Failure e) {
                    // a result row with a null key has no row here
                }
            }
            table.rows().removeIf(r -> !keep.contains(table.keyOf(r.v)));
            table.changed();
        }
    }

    private interface Step {
        void run() throws Failure;
    }

    private final StandInServer server;
    private final long loadMs;
    /** What each created table was created with (descriptions, rules, variables, aliases, settings). */
    private final Map<Table, CreateTableRequest> created = new HashMap<>();
    private final Map<Table, Derived> derived = new HashMap<>();
    private final Map<String, ExternalServerConnectionType> providers = new LinkedHashMap<>();

    private TableAdmin(StandInServer server) {
        this.server = server;
        loadMs = Long.parseLong(server.option("table-load-ms", "100"));
    }

    static void register(StandInServer server) {
        TableAdmin a = new TableAdmin(server);
        server.route("/lv/client/create-table.xml", a::create);
        server.route("/lv/client/start-drop-tables.xml", a::startDrop);
        server.route("/lv/client/add-table-provider.xml", a::addProvider);
        server.route("/lv/client/remove-table-provider.xml", a::removeProvider);
        server.capability(LiveViewServerCapability.SeparatelyTransmittedExtendedKeys.class);
        server.capability(LiveViewServerCapability.PluggableTableProviders.class);
    }

    private Object create(HttpExchange x, Session s) throws Exception {
        TableService.session(s);
        CreateTableRequest r = (CreateTableRequest) StandInServer.read(StandInServer.body(x));
        String name = r.getTableName();
        if (server.table(name) != null) {
            throw new Failure(19, "Table '" + name + "' already exists");
        }
        QueryBasedTable q = r.getQueryBasedTable();
        Table t;
        Derived d = null;
        if (q != null) {
            Select sel = LiveQuery.bind(server, q.getQuery(), null);
            Table base = server.table(sel.table);
            if (!base.name.equalsIgnoreCase(q.getQueryTargetTable())) {
                throw new Failure(27, "Invalid Request: '" + q.getQuery() + "' does not select from the base table " + q.getQueryTargetTable());
            }
            t = new Table(server, name, sel.schema, q.getIndices() != null ? q.getIndices() : String.join(",", sel.groupText), false);
            d = new Derived(t, base, sel);
        } else if (r.getSchemaAndIndices() != null) {
            String text = r.getSchemaAndIndices().getTableSchemaString();
            Schema schema;
            try {
                schema = new Schema(text);
            } catch (TupleException | RuntimeException e) {
                throw new Failure(135, "There was a problem parsing the schema '" + text + "'.  Message was '" + e.getMessage() + "'");
            }
            String indices = r.getSchemaAndIndices().getIndices();
            for (String f : indices.split("[;,]")) {
                if (schema.getFieldIndex(f.trim()) < 0) {
                    throw new Failure(156, "Index field '" + f + "' is not in the schema of " + name);
                }
            }
            t = new Table(server, name, schema, indices, false);
        } else {
            throw new Failure(142, "Table must be based on either a Schema and Indices or a Query (with optional Indices).");
        }
        t.description = Objects.toString(r.getDescription(), "");
        t.shortDescription = Objects.toString(r.getShortDescription(), "");
        t.status = "DEFINED";
        t.statusMessage = com.melnodor.liveview.client.Table.SM_DEFINED;
        if (d != null) {
            d.run();
            d.base.listeners.add(d);
            derived.put(t, d);
        }
        created.put(t, r);
        server.addTable(t);
        return StandInServer.success(new SimpleResponse());
    }

    private Object startDrop(HttpExchange x, Session s) throws Exception {
        TableService.session(s);
        StartDropTablesRequest r = (StartDropTablesRequest) StandInServer.read(StandInServer.body(x));
        List<Table> ts = new ArrayList<>();
        for (String n : r.getTables()) {
            Table t = server.table(n);
            if (t == null) {
                throw new Failure(18, "Unknown table '" + n + "'");
            }
            ts.add(t);
        }
        for (Table t : ts) {
            if (r.isIsStart()) {
                start(t);
            } else {
                drop(t);
            }
        }
        return StandInServer.success(new SimpleResponse());
    }

    private void start(Table t) throws Failure {
        if (t.status.equals("ENABLED") || t.status.equals("LOADING")) {
            throw t.status.equals("LOADING") ? new Failure(131, "Table '" + t.name + "' is already loading.")
                    : new Failure(132, "Table '" + t.name + "' is already running.");
        }
        if (REMOVING.equals(t.statusMessage)) {
            throw new Failure(91, "The table \"" + t.name + "\" is shutting down.");
        }
        status(t, "LOADING", com.melnodor.liveview.client.Table.SM_LOADING);
        later(t, () -> {
            if (t.status.equals("LOADING")) {
                status(t, "ENABLED", com.melnodor.liveview.client.Table.SM_DYANAMICALLY_ADDED);
            }
        });
    }

    /** Drops a table and the query-based tables built on it. */
    private void drop(Table t) throws Failure {
        if (t.system) {
            throw new Failure(27, "Invalid Request: system table '" + t.name + "' cannot be dropped");
        }
        for (Derived d : new ArrayList<>(derived.values())) {
            if (d.base == t) {
                drop(d.table);
            }
        }
        status(t, "DISABLED", REMOVING);
        later(t, () -> {
            Derived d = derived.remove(t);
            if (d != null) {
                d.base.listeners.remove(d);
            }
            created.remove(t);
            server.dropTable(t);
        });
    }

    private void status(Table t, String status, String message) throws Failure {
        t.status = status;
        t.statusMessage = message;
        server.tableChanged(t);
    }

    /** Runs a step on a table after --table-load-ms, unless the table has gone meanwhile. */
    private void later(Table t, Step step) throws Failure {
        if (loadMs <= 0) {
            step.run();
            return;
        }
        CompletableFuture.delayedExecutor(loadMs, TimeUnit.MILLISECONDS).execute(() -> {
            synchronized (server) {
                try {
                    if (server.table(t.name) == t) {
                        step.run();
                    }
                } catch (Failure e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    private Object addProvider(HttpExchange x, Session s) throws Exception {
        TableService.session(s);
        ExternalServerConnectionType c = ((ExternalConnectionWrapper) StandInServer.read(StandInServer.body(x))).getConnection();
        if (providers.containsKey(c.getId())) {
            throw new Failure(88, "TableProvider with ID \"" + c.getId() + "\" already exists.");
        }
        providers.put(c.getId(), c);
        return StandInServer.success(new SimpleResponse());
    }

    private Object removeProvider(HttpExchange x, Session s) throws Exception {
        TableService.session(s);
        String id = StandInServer.params(x).get("table-provider-id");
        if (providers.remove(id) == null) {
            throw new Failure(27, "Invalid Request: no TableProvider with ID \"" + id + "\"");
        }
        return StandInServer.success(new SimpleResponse());
    }
}
