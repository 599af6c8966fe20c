// Server stand-in for the LiveView client: runs one exec-query of a session and sends its events on
// the session's stream: the snapshot, then (live and continuous queries) the differences of the
// recomputed result whenever the table changes; delete queries remove their rows.
package com.melnodor.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import com.melnodor.liveview.internal.protocol.jaxb.QueryType;
import com.melnodor.liveview.internal.protocol.jaxb.Response;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.TupleException;
import com.melnodor.standin.StandInServer.Failure;

public final class LiveQuery {
    public final Session session;
    public final short qid;
    public final QueryType type;
    public final Select select;
    public final Table table;
    private final Map<List<Object>, Long> groupIds = new HashMap<>();
    private LinkedHashMap<Long, Object[]> last;

    private LiveQuery(Session session, short qid, QueryType type, Select select, Table table) {
        this.session = session;
        this.qid = qid;
        this.type = type;
        this.select = select;
        this.table = table;
    }

    /** Parses and binds a query, for exec-query and describe-query. */
    public static Select bind(StandInServer server, String text, String additionalPredicate) throws Failure {
        Select sel = Select.parse(text == null ? "" : text);
        if (additionalPredicate != null && !additionalPredicate.trim().isEmpty()) {
            sel.and(additionalPredicate);
        }
        Table t = server.table(sel.table);
        if (t == null) {
            throw new Failure(18, "Unknown table '" + sel.table + "'");
        }
        return sel.bind(t);
    }

    /** Runs a query for a session: its events go to the session's stream; returns the exec-query answer. */
    public static Response.ExecQuery start(Session s, short qid, QueryType type, String text, String additionalPredicate)
            throws Failure {
        Select sel = bind(s.server, text, additionalPredicate);
        Table t = s.server.table(sel.table);
        t.checkEnabled();
        type = type == null ? QueryType.SNAPSHOT : type;
        if (type == QueryType.DELETE && (t.system || sel.agg)) {
            throw new Failure(51, "This table does not support this type of query");
        }
        LiveQuery old = s.queries.get(qid);
        if (old != null) {
            old.close();
        }
        Response.ExecQuery r = new Response.ExecQuery();
        r.setQid(qid);
        r.setSchemaXml(Table.schemaXml(sel.schema, Arrays.asList("CQSInternalID")));
        new LiveQuery(s, qid, type, sel, t).run();
        return r;
    }

    private void run() throws Failure {
        LinkedHashMap<Long, Object[]> res = select.run(table.rows(), groupIds);
        if (type == QueryType.DELETE) {
            session.send(Session.event(Session.BEGIN_DELETE, qid, select.schema));
            for (Map.Entry<Long, Object[]> e : res.entrySet()) {
                session.send(Session.event(Session.ADDED, qid, e.getKey(), tuple(e.getValue())));
            }
            session.send(Session.event(Session.END_DELETE, qid));
            Set<Long> ids = new HashSet<>(res.keySet());
            if (table.rows().removeIf(r -> ids.contains(r.id))) {
                table.changed();
            }
            return;
        }
        if (type != QueryType.CONTINUOUS) {
            session.send(Session.event(Session.BEGIN_SNAPSHOT, qid, select.schema));
            for (Map.Entry<Long, Object[]> e : res.entrySet()) {
                session.send(Session.event(Session.ADDED, qid, e.getKey(), tuple(e.getValue())));
            }
            session.send(Session.event(Session.END_SNAPSHOT, qid));
        }
        if (type != QueryType.SNAPSHOT) {
            last = res;
            table.queries.add(this);
            session.queries.put(qid, this);
            session.server.table("LVSessionQueries").upsert(new Object[] { session.id, (int) qid, type.name(), table.name, select.text });
        }
    }

    /** Recomputes the result and sends what was removed, added or updated (with the changed field indexes). */
    void refresh() {
        LinkedHashMap<Long, Object[]> res = select.run(table.rows(), groupIds);
        for (Long tid : last.keySet()) {
            if (!res.containsKey(tid)) {
                session.send(Session.event(Session.REMOVED, qid, tid));
            }
        }
        for (Map.Entry<Long, Object[]> e : res.entrySet()) {
            Object[] old = last.get(e.getKey()), v = e.getValue();
            if (old == null) {
                session.send(Session.event(Session.ADDED, qid, e.getKey(), tuple(v)));
            } else if (old != v) {
                List<Integer> changed = new ArrayList<>();
                for (int i = 0; i < v.length; i++) {
                    if (!Objects.equals(old[i], v[i])) {
                        changed.add(i);
                    }
                }
                if (!changed.isEmpty()) {
                    session.send(Session.event(Session.UPDATED, qid, e.getKey(), changed.stream().mapToInt(i -> i).toArray(), tuple(v)));
                }
            }
        }
        last = res;
    }

    /** Stops the query (no message to the client). */
    public void close() {
        table.queries.remove(this);
        if (session.queries.remove(qid, this)) {
            try {
                session.server.table("LVSessionQueries").remove(Arrays.asList(session.id, (int) qid));
            } catch (Failure e) {
                // already gone
            }
        }
    }

    /** Ends every query on a table with a query exception. */
    public static void closeAll(Table t, int code, String message) {
        for (LiveQuery q : t.queries.toArray(new LiveQuery[0])) {
            q.session.send(Session.event(Session.QUERY_EXCEPTION, q.qid, code, message));
            q.close();
        }
    }

    private Tuple tuple(Object[] v) {
        Tuple t = select.schema.createTuple();
        try {
            for (int i = 0; i < v.length; i++) {
                t.setField(i, v[i]);
            }
        } catch (TupleException e) {
            throw new IllegalStateException(e);
        }
        return t;
    }
}
