// Server stand-in for the LiveView client: administration and client control under /lv/admin/:
// set-server-state STOPPED (the stand-in stops), kill a session, query or publisher by id or by a
// predicate over LVSessions / LVSessionQueries / LVSessionPublishers, stop or accept new sessions,
// and cluster management (a single stand-in has no cluster).
package com.melnodor.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.melnodor.liveview.internal.protocol.jaxb.EmptyType;
import com.melnodor.liveview.internal.protocol.jaxb.QueryType;
import com.melnodor.liveview.internal.protocol.jaxb.Request;
import com.melnodor.liveview.internal.protocol.jaxb.Response;
import com.melnodor.liveview.internal.protocol.jaxb.ResponseStatusType;
import com.melnodor.liveview.internal.protocol.jaxb.ServerState;
import com.melnodor.liveview.internal.protocol.jaxb.SimpleResponse;
import com.melnodor.standin.StandInServer.Failure;

final class AdminService {
    private static final String ADMIN = "/lv/admin/liveview.admin.";

    private AdminService() {
    }

    static void register(StandInServer server) {
        server.service("set-server-state", (s, r) -> {
            if (r.getSetServerState().getState() == ServerState.STOPPED) {
                Thread t = new Thread(() -> {
                    try {
                        Thread.sleep(200); // lets the answer go out first
                    } catch (InterruptedException e) {
                        // stop now
                    }
                    server.close();
                    System.out.println("Server stand-in stopped");
                }, "stand-in-stop");
                t.start();
            }
            Response res = new Response();
            res.setSetServerState(new EmptyType());
            return res;
        });
        server.route(ADMIN + "kill.session", (x, s) -> {
            Session victim = session(server, StandInServer.params(x).get("sessionID"));
            if (victim == s) {
                throw new Failure(127, "Session user with session ID '" + s.id + "' trying to kill self");
            }
            victim.close();
            return StandInServer.success(new SimpleResponse());
        });
        server.route(ADMIN + "kill.query", (x, s) -> {
            Map<String, String> p = StandInServer.params(x);
            killQuery(session(server, p.get("sessionID")), p.get("queryID"));
            return StandInServer.success(new SimpleResponse());
        });
        server.route(ADMIN + "kill.publisher", (x, s) -> {
            Map<String, String> p = StandInServer.params(x);
            killPublisher(session(server, p.get("sessionID")), p.get("publisherID"), null);
            return StandInServer.success(new SimpleResponse());
        });
        for (String table : new String[] { "LVSessions", "LVSessionQueries", "LVSessionPublishers" }) {
            String what = table.equals("LVSessions") ? "session" : table.equals("LVSessionQueries") ? "query" : "publisher";
            server.route(ADMIN + "kill." + what + ".with.predicate", (x, s) -> killWhere(StandInServer.body(x), s, table));
        }
        server.route(ADMIN + "stop.new.sessions", (x, s) -> {
            server.stopNewSessions = Boolean.parseBoolean(StandInServer.params(x).get("stopeSessionFlag"));
            return StandInServer.success(new SimpleResponse());
        });
        server.route(ADMIN + "clustermgr", (x, s) -> {
            Map<String, String> p = StandInServer.params(x);
            Response res = new Response();
            res.setClustermanageResponse(String.format("No cluster: this server stand-in is a single server, so target '%s' "
                    + "cannot run action '%s' (argument '%s')", p.get("target"), p.get("action"), p.getOrDefault("arg", "")));
            res.setStatus(ResponseStatusType.SUCCESS);
            return res;
        });
    }

    private static Session session(StandInServer server, String id) throws Failure {
        Session s = server.session(id);
        if (s == null) {
            throw new Failure(11, "Invalid session '" + id + "'");
        }
        return s;
    }

    private static void killQuery(Session s, String queryId) throws Failure {
        LiveQuery q = null;
        try {
            q = s.queries.get(Short.valueOf(queryId));
        } catch (NumberFormatException e) {
            // not a query id
        }
        if (q == null) {
            throw new Failure(30, "Query Id '" + queryId + "' is not valid");
        }
        s.send(Session.event(Session.QUERY_EXCEPTION, q.qid, 130, "Query killed by Administrator"));
        q.close();
    }

    /** Kills the session's publishers of that name (on that table only if table is set). */
    private static void killPublisher(Session s, String name, String table) throws Failure {
        List<List<String>> keys = new ArrayList<>();
        for (List<String> k : s.publishers.keySet()) {
            if (k.get(0).equals(name) && (table == null || k.get(1).equals(table))) {
                keys.add(k);
            }
        }
        if (keys.isEmpty()) {
            throw new Failure(128, "Invalid Publisher with Publisher ID: '" + name + "'");
        }
        for (List<String> k : keys) {
            s.closePublisher(k);
            s.killedPublishers.add(k);
        }
    }

    /**
     * Runs the exec-query (select * from the system table where ...) as a snapshot for the caller,
     * then kills what its rows name; the caller's own session is never among the sessions.
     */
    private static Response killWhere(byte[] body, Session caller, String table) throws Exception {
        StandInServer server = TableService.session(caller).server;
        Request.ExecQuery e = ((Request) StandInServer.read(body)).getExecQuery();
        String pred = e.getAdditionalPredicate();
        if (table.equals("LVSessions")) {
            String self = "SessionID != '" + caller.id + "'";
            pred = pred == null || pred.trim().isEmpty() ? self : "(" + pred + ") and " + self;
        }
        Select sel = LiveQuery.bind(server, e.getValue(), pred);
        Table t = server.table(sel.table);
        if (t != server.table(table)) {
            throw new Failure(27, "Invalid Request: this service queries " + table + ", not " + t.name);
        }
        Set<Long> ids = sel.run(t.rows(), new HashMap<>()).keySet();
        List<Object[]> victims = new ArrayList<>();
        for (Table.Row r : t.rows()) {
            if (ids.contains(r.id)) {
                victims.add(r.v);
            }
        }
        Response res = new Response();
        res.setExecQuery(LiveQuery.start(caller, e.getQid() == null ? 0 : e.getQid(), QueryType.SNAPSHOT, e.getValue(), pred));
        for (Object[] v : victims) {
            Session s = server.session((String) v[0]);
            if (s != null && table.equals("LVSessions")) {
                s.close();
            } else if (s != null && table.equals("LVSessionQueries")) {
                killQuery(s, String.valueOf(v[1]));
            } else if (s != null) {
                killPublisher(s, (String) v[1], (String) v[2]);
            }
        }
        res.setStatus(ResponseStatusType.SUCCESS);
        return res;
    }
}
