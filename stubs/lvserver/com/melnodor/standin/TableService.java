// Server stand-in for the LiveView client: the table catalogue, queries and publishing:
// describe-tables, describe-query, exec-query, cancel-query, publish-tuples.bin and close-publisher.
package com.melnodor.standin;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.melnodor.liveview.client.LiveViewServerCapability;
import com.melnodor.liveview.internal.protocol.jaxb.EmptyType;
import com.melnodor.liveview.internal.protocol.jaxb.GroupByType;
import com.melnodor.liveview.internal.protocol.jaxb.Query;
import com.melnodor.liveview.internal.protocol.jaxb.Request;
import com.melnodor.liveview.internal.protocol.jaxb.Response;
import com.melnodor.liveview.internal.protocol.jaxb.ResponseStatusType;
import com.melnodor.sb.CompleteDataType;
import com.melnodor.sb.Schema;
import com.melnodor.sb.Tuple;
import com.melnodor.standin.StandInServer.Failure;
import com.sun.net.httpserver.HttpExchange;

final class TableService {
    private TableService() {
    }

    static void register(StandInServer server) {
        server.service("describe-tables", TableService::describeTables);
        server.service("describe-query", TableService::describeQuery);
        server.service("exec-query", (s, r) -> {
            Request.ExecQuery e = r.getExecQuery();
            Response res = new Response();
            res.setExecQuery(LiveQuery.start(session(s), e.getQid() == null ? 0 : e.getQid(), e.getQueryType(), e.getValue(),
                    e.getAdditionalPredicate()));
            return res;
        });
        server.service("cancel-query", (s, r) -> {
            LiveQuery q = session(s).queries.get(r.getCancelQuery().getQid());
            if (q != null) {
                q.close();
            }
            Response res = new Response();
            res.setCancelQuery(new Response.CancelQuery());
            res.getCancelQuery().setQid(r.getCancelQuery().getQid());
            return res;
        });
        server.service("close-publisher", (s, r) -> {
            session(s).closePublisher(Arrays.asList(r.getClosePublisher().getPublisher().getPublisherName(),
                    r.getClosePublisher().getPublisher().getTableName()));
            Response res = new Response();
            res.setClosePublisher(new EmptyType());
            return res;
        });
        server.route("/lv/client/publish-tuples.bin", (x, s) -> {
            try {
                return publish(x, s);
            } catch (Failure e) {
                Map<String, String> p = StandInServer.params(x);
                session(s).send(Session.event(Session.PUBLISHER_EXCEPTION, p.getOrDefault("publisher", ""),
                        p.getOrDefault("table", ""), e.code, e.getMessage()));
                throw e;
            }
        });
        server.capability(LiveViewServerCapability.BlockingDeleteQuery.class);
        server.capability(LiveViewServerCapability.PublishV2.class);
        server.capability(LiveViewServerCapability.ClosablePublisher.class);
    }

    static Session session(Session s) throws Failure {
        if (s == null) {
            throw new Failure(11, "Invalid session: connect first");
        }
        return s;
    }

    private static Response describeTables(Session s, Request r) throws Failure {
        Request.DescribeTables d = r.getDescribeTables();
        Response res = new Response();
        res.setDescribeTables(new Response.DescribeTables());
        for (Table t : session(s).server.tables()) {
            if (d.getName() != null ? t == s.server.table(d.getName()) : !t.system || Boolean.TRUE.equals(d.isIncludeSysTables())) {
                res.getDescribeTables().getTable().add(t.describe());
            }
        }
        return res;
    }

    private static Response describeQuery(Session s, Request r) throws Failure {
        Select sel = LiveQuery.bind(session(s).server, r.getDescribeQuery().getValue(), null);
        Query q = new Query();
        q.setQueryString(sel.text);
        q.setTable(s.server.table(sel.table).name);
        q.setLimit(sel.limit);
        q.setPredicate(sel.whereText);
        if (!sel.star) {
            StringBuilder p = new StringBuilder();
            for (int i = 0; i < sel.projText.size(); i++) {
                p.append(i > 0 ? "," : "").append(sel.projText.get(i)).append(sel.names.get(i) == null ? "" : " as " + sel.names.get(i));
            }
            q.setProjection(p.toString());
        }
        if (!sel.groupText.isEmpty()) {
            q.setGroupBy(new GroupByType());
            q.getGroupBy().getGroupByExprs().addAll(sel.groupText);
        }
        q.setIsAggregate(sel.agg);
        q.setIncludeInternal(false);
        Response res = new Response();
        res.setDescribeQuery(new Response.DescribeQuery());
        res.getDescribeQuery().setSchemaXml(Table.schemaXml(sel.schema, Arrays.asList("CQSInternalID")));
        res.getDescribeQuery().setAlertQueryConfig(q);
        return res;
    }

    /** Frames of [int32 payload length][V2 publish tuple]: upsert by primary key, CQSDelete removes. */
    private static Object publish(HttpExchange x, Session s) throws Exception {
        Map<String, String> p = StandInServer.params(x);
        byte[] b = StandInServer.body(x);
        Table t = session(s).server.table(p.getOrDefault("table", ""));
        if (t == null) {
            throw new Failure(18, "Unknown table '" + p.get("table") + "'");
        }
        if (t.system) {
            throw new Failure(38, "Table '" + t.name + "' is not writeable");
        }
        if (s.killedPublishers.contains(Arrays.asList(p.getOrDefault("publisher", ""), t.name))) {
            throw new Failure(129, "Administrative Kill, Publisher Name: '" + p.get("publisher") + "'");
        }
        t.checkEnabled();
        Schema wrap = new Schema(null, new Schema.Field("id", CompleteDataType.forLong()),
                new Schema.Field("CQSDataUpdatePredicate", CompleteDataType.forString()),
                new Schema.Field("CQSDelete", CompleteDataType.forBoolean()),
                new Schema.Field("tuple", CompleteDataType.forTuple(new Schema(null, t.schema.fields()))));
        ByteBuffer in = ByteBuffer.wrap(b);
        long n = 0;
        Long last = null;
        try {
            while (in.remaining() >= 4) {
                int len = in.getInt();
                Tuple w = wrap.createReadOnlyTuple(b, in.position(), ByteOrder.BIG_ENDIAN);
                in.position(in.position() + len);
                Long id = (Long) w.getField("id"), sn = t.sequenceNumbers.get(p.getOrDefault("publisher", ""));
                if (id != null && id < 0) {
                    throw new Failure(355, "Publish with negative sequence '" + id + "' not allowed");
                } else if (id != null && id > 0 && sn != null && id <= sn) {
                    throw new Failure(354, "Only increasing sequence numbers are supported, '" + id + "' cannot be published after '" + sn + "'");
                }
                Tuple row = (Tuple) w.getField("tuple");
                if (row != null) {
                    Object[] v = t.values(row);
                    if (Boolean.TRUE.equals(w.getField("CQSDelete"))) {
                        t.take(t.keyOf(v));
                    } else {
                        t.put(v);
                    }
                }
                if (id != null && id > 0) {
                    t.sequenceNumbers.put(p.getOrDefault("publisher", ""), id);
                }
                last = id != null ? id : last;
                n++;
            }
        } finally {
            t.changed();
        }
        List<String> key = Arrays.asList(p.getOrDefault("publisher", ""), t.name);
        long[] st = s.publishers.computeIfAbsent(key, k -> new long[2]);
        st[0] += n;
        st[1] = last != null ? last : st[1];
        s.server.table("LVSessionPublishers").upsert(new Object[] { s.id, key.get(0), t.name, st[0], st[1] });
        Response res = new Response();
        res.setStatus(ResponseStatusType.SUCCESS);
        return res;
    }
}
