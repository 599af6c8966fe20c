// Server stand-in for the LiveView client: one in-memory table, its rows keyed by the primary key,
// each row with a stable non-zero id (the tid of query events), and the live queries watching it.
package com.melnodor.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import com.melnodor.liveview.internal.protocol.jaxb.Response;
import com.melnodor.liveview.internal.protocol.jaxb.SchemaXmlType;
import com.melnodor.sb.Schema;
import com.melnodor.sb.Timestamp;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.TupleException;
import com.melnodor.standin.StandInServer.Failure;

public final class Table {
    private static final AtomicLong IDS = new AtomicLong();

    public static final class Row {
        public final long id = nextId();
        public Object[] v;

        Row(Object[] v) {
            this.v = v;
        }
    }

    public final StandInServer server;
    public final String name;
    public final Schema schema;
    /** Indices as a,b;c, the primary key first. */
    public final String indices;
    public final boolean system;
    public final int[] key;
    public String status = "ENABLED", statusMessage = "", description = "", shortDescription = "";
    public final List<LiveQuery> queries = new ArrayList<>();
    /** The last sequence number published into this table, by publisher name. */
    public final Map<String, Long> sequenceNumbers = new HashMap<>();
    /** Run after each change, after the queries (e.g. to recompute tables derived from this one). */
    public final List<Runnable> listeners = new ArrayList<>();
    public final Timestamp created = Timestamp.now();
    private final Map<List<Object>, Row> rows = new LinkedHashMap<>();

    public Table(StandInServer server, String name, Schema schema, String indices, boolean system) throws Failure {
        this.server = server;
        this.name = name;
        this.schema = schema;
        this.indices = indices;
        this.system = system;
        String[] k = indices.split(";")[0].split(",");
        key = new int[k.length];
        for (int i = 0; i < k.length; i++) {
            key[i] = schema.getFieldIndex(k[i].trim());
            if (key[i] < 0) {
                throw new Failure(156, "Key field '" + k[i] + "' is not in the schema of " + name);
            }
        }
    }

    public static long nextId() {
        return IDS.incrementAndGet();
    }

    public Collection<Row> rows() {
        return rows.values();
    }

    public List<Object> keyOf(Object[] v) {
        Object[] k = new Object[key.length];
        for (int i = 0; i < k.length; i++) {
            k[i] = v[key[i]];
        }
        return Arrays.asList(k);
    }

    public String keyCsv() {
        return indices.split(";")[0];
    }

    /** Values converted to the field types from text or objects by position; "null" and missing cells are null. */
    public Object[] values(List<?> cells) throws Failure {
        try {
            Tuple t = schema.createTuple();
            for (int i = 0; i < cells.size(); i++) {
                t.setField(i, "null".equals(cells.get(i)) ? null : cells.get(i));
            }
            return values(t);
        } catch (TupleException e) {
            throw new Failure(27, "Invalid Request: " + e.getMessage());
        }
    }

    /** Values of the same-named fields of a tuple. */
    public Object[] values(Tuple t) throws TupleException {
        Object[] v = new Object[schema.getFieldCount()];
        for (int i = 0; i < v.length; i++) {
            v[i] = t.getField(schema.getField(i).getName());
        }
        return v;
    }

    /** Inserts or replaces the row with the same primary key, then updates the queries. */
    public Row upsert(Object[] v) throws Failure {
        Row r = put(v);
        changed();
        return r;
    }

    /** As upsert, without updating the queries: call changed() after a batch. */
    public Row put(Object[] v) throws Failure {
        List<Object> k = keyOf(v);
        for (int i = 0; i < key.length; i++) {
            if (k.get(i) == null) {
                throw new Failure(39, "Cannot upsert tuple with pk field '" + schema.getField(key[i]).getName() + "' null");
            }
        }
        Row r = rows.get(k);
        if (r == null) {
            rows.put(k, r = new Row(v));
        } else {
            r.v = v;
        }
        return r;
    }

    /** Removes the row with this primary key, then updates the queries. */
    public Row remove(List<Object> k) throws Failure {
        Row r = rows.remove(k);
        if (r != null) {
            changed();
        }
        return r;
    }

    /** As remove, without updating the queries. */
    public Row take(List<Object> k) {
        return rows.remove(k);
    }

    /** Sends every live query on this table the differences of its result. */
    public void changed() {
        for (LiveQuery q : queries.toArray(new LiveQuery[0])) {
            q.refresh();
        }
        listeners.forEach(Runnable::run);
    }

    /** Queries and publishing need an enabled table. */
    public void checkEnabled() throws Failure {
        if (!"ENABLED".equals(status)) {
            throw new Failure(90, "The table \"" + name + "\" is currently disabled.");
        }
    }

    public String capabilities() {
        return system ? "SNAPSHOT,CONTINUOUS,AGGREGATE_QUERIES,TOP_N_QUERIES"
                : "SNAPSHOT,CONTINUOUS,DELETE,PUBLISH,AGGREGATE_QUERIES,TOP_N_QUERIES";
    }

    public Response.DescribeTables.Table describe() {
        Response.DescribeTables.Table t = new Response.DescribeTables.Table();
        t.setId(name);
        t.setDescription(description);
        t.setShortDescription(shortDescription);
        t.setSchemaXml(schemaXml(schema, Arrays.asList(keyCsv().split(","))));
        t.setQueryLanguages("LIVEVIEW");
        t.setCapabilities(capabilities());
        t.setEnabled("ENABLED".equals(status));
        t.setRequiredClientCapabilities("");
        t.setIndices(indices);
        t.setKeyFieldsCsv(keyCsv());
        t.setTableStatusMessage(statusMessage);
        t.setIsSystemTable(system);
        return t;
    }

    public static SchemaXmlType schemaXml(Schema s, List<String> keys) {
        SchemaXmlType x = new SchemaXmlType();
        x.setSchema(s.as_xml().getDocumentElement());
        x.getKeyFields().addAll(keys);
        return x;
    }
}
