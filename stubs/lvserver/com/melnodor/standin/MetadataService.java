// Server stand-in for the LiveView client: metadata export and import (liveview.export.metadata,
// liveview.import.metadata) as a JSON object {"<resource>": [items...]}, over the resources that areas
// register (this one registers "tables": the user tables' definitions); data policies skip, overwrite, abort.
package com.melnodor.standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.melnodor.sb.Schema;
import com.melnodor.sb.TupleException;
import com.melnodor.standin.StandInServer.Failure;
import com.sun.net.httpserver.HttpExchange;

final class MetadataService {
    private MetadataService() {
    }

    static void register(StandInServer server) {
        server.route("/lv/client/liveview.export.metadata", (x, s) -> {
            JSONObject doc = new JSONObject(true);
            for (String r : resources(server, x, server.resources().keySet())) {
                doc.put(r, new JSONArray(new ArrayList<>(server.resources().get(r).export())));
            }
            return json(x, doc);
        });
        server.route("/lv/client/liveview.import.metadata", (x, s) -> importMetadata(server, x));
        server.resource("tables", new StandInServer.Resource() {
            @Override
            public List<JSONObject> export() {
                List<JSONObject> l = new ArrayList<>();
                for (Table t : server.tables()) {
                    if (!t.system) {
                        l.add(new JSONObject(true).fluentPut("name", t.name).fluentPut("schema", t.schema.toHumanString())
                                .fluentPut("indices", t.indices).fluentPut("description", t.description)
                                .fluentPut("shortDescription", t.shortDescription));
                    }
                }
                return l;
            }

            @Override
            public String existing(JSONObject item) {
                Table t = server.table(item.getString("name"));
                return t == null ? null : t.name;
            }

            @Override
            public String put(JSONObject item) throws Failure {
                String name = item.getString("name");
                if (name == null || item.getString("schema") == null || item.getString("indices") == null) {
                    throw new Failure(277, "A table needs a name, schema and indices: " + item);
                }
                Table old = server.table(name), t;
                if (old != null && old.system) {
                    throw new Failure(38, "Table '" + old.name + "' is a system table");
                }
                try {
                    t = new Table(server, name, new Schema(item.getString("schema")), item.getString("indices"), false);
                } catch (TupleException e) {
                    throw new Failure(277, "Table '" + name + "': " + e.getMessage());
                }
                if (old == null || !old.schema.equals(t.schema) || !old.indices.equals(t.indices)) {
                    if (old != null) {
                        server.dropTable(old);
                    }
                    old = server.addTable(t);
                }
                old.description = Objects.toString(item.getString("description"), "");
                old.shortDescription = Objects.toString(item.getString("shortDescription"), "");
                server.tableChanged(old);
                return old.name;
            }
        });
    }

    /** Answers {"<resource>": {"status": SUCCESS|ERROR|ABORT, "details": "..."}} per resource imported. */
    private static Object importMetadata(StandInServer server, HttpExchange x) throws Exception {
        String body = new String(StandInServer.body(x), UTF_8);
        String policy = StandInServer.params(x).getOrDefault("dataPolicy", "overwrite");
        if (body.trim().isEmpty()) {
            throw new Failure(292, "Metadata cannot be empty");
        }
        Object doc;
        try {
            doc = JSON.parse(body, Feature.OrderedField);
        } catch (JSONException e) {
            throw new Failure(277, "Invalid JSON: " + e.getMessage());
        }
        if (!(doc instanceof JSONObject)) {
            throw new Failure(277, "A JSON object of resources expected");
        }
        List<String> names = resources(server, x, ((JSONObject) doc).keySet());
        List<String> conflicts = new ArrayList<>();
        for (String r : names) {
            for (Object item : items((JSONObject) doc, r)) {
                String e = item instanceof JSONObject ? server.resources().get(r).existing((JSONObject) item) : null;
                if (e != null) {
                    conflicts.add(r + " '" + e + "'");
                }
            }
        }
        JSONObject report = new JSONObject(true);
        for (String r : names) {
            List<String> done = new ArrayList<>(), skipped = new ArrayList<>(), errors = new ArrayList<>();
            Object data = ((JSONObject) doc).get(r);
            if (!(data instanceof JSONArray)) {
                errors.add(data == null ? "Data for resource '" + r + "' not found" : "Data for resource '" + r + "' is not a list");
            } else if (policy.equals("abort") && !conflicts.isEmpty()) {
                report.put(r, status("ABORT", "Nothing imported: " + String.join(", ", conflicts) + " already exist"));
                continue;
            }
            for (Object item : items((JSONObject) doc, r)) {
                try {
                    if (!(item instanceof JSONObject)) {
                        throw new Failure(277, "Not a JSON object: " + item);
                    }
                    String e = server.resources().get(r).existing((JSONObject) item);
                    if (e != null && policy.equals("skip")) {
                        skipped.add(e);
                    } else {
                        done.add(server.resources().get(r).put((JSONObject) item) + (e != null ? " (overwritten)" : ""));
                    }
                } catch (Failure f) {
                    errors.add(f.getMessage());
                }
            }
            report.put(r, status(errors.isEmpty() ? "SUCCESS" : "ERROR", "imported: " + done + ", skipped: " + skipped
                    + (errors.isEmpty() ? "" : ", errors: " + errors)));
        }
        return json(x, report);
    }

    /** The resource parameters, else all of these; unknown names are refused. */
    private static List<String> resources(StandInServer server, HttpExchange x, Collection<String> all) throws Failure {
        List<String> l = new ArrayList<>();
        String q = x.getRequestURI().getRawQuery();
        for (String p : q == null ? new String[0] : q.split("&")) {
            if (p.startsWith("resource=")) {
                l.add(URLDecoder.decode(p.substring(9), UTF_8));
            }
        }
        l = l.isEmpty() ? new ArrayList<>(all) : l;
        for (String r : l) {
            if (!server.resources().containsKey(r)) {
                throw new Failure(276, "Unknown resource '" + r + "', known: " + server.resources().keySet());
            }
        }
        return l;
    }

    private static List<Object> items(JSONObject doc, String resource) {
        return doc.get(resource) instanceof JSONArray ? doc.getJSONArray(resource) : List.of();
    }

    private static JSONObject status(String status, String details) {
        return new JSONObject(true).fluentPut("status", status).fluentPut("details", details);
    }

    private static Object json(HttpExchange x, Object doc) throws Exception {
        byte[] b = (JSON.toJSONString(doc, SerializerFeature.PrettyFormat) + "\n").getBytes(UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json");
        x.sendResponseHeaders(200, b.length);
        x.getResponseBody().write(b);
        return null;
    }
}
