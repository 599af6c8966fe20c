// Server stand-in for the LiveView client: the sb:// streams of standin.conf ("stream <name> input|output
// (<schema>)") behind sendtupleinfo.xml, sendtuple.xml and sbstreams.xml. A tuple sent to an input stream
// is checked against its schema and handed to the sb:// side, which keeps and prints it.
package com.melnodor.standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.Feature;
import com.melnodor.liveview.internal.protocol.jaxb.Response;
import com.melnodor.liveview.internal.protocol.jaxb.ResponseStatusType;
import com.melnodor.liveview.internal.protocol.jaxb.SendTupleInfoRequest;
import com.melnodor.liveview.internal.protocol.jaxb.SendTupleInfoResponse;
import com.melnodor.liveview.internal.protocol.jaxb.SendTupleRequest;
import com.melnodor.liveview.internal.protocol.jaxb.SendTupleResponse;
import com.melnodor.sb.Schema;
import com.melnodor.sb.StreamBaseException;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.TupleJSONUtil;
import com.melnodor.sb.client.StreamBaseURI;
import com.melnodor.sb.client.URIException;
import com.melnodor.standin.StandInServer.Failure;

final class StreamService {
    private static final class Stream {
        final Schema schema;
        final boolean input;

        Stream(Schema schema, boolean input) {
            this.schema = schema;
            this.input = input;
        }
    }

    private final StandInServer server;
    private final Map<String, Stream> streams = new LinkedHashMap<>();

    private StreamService(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        StreamService ss = new StreamService(server);
        for (String line : server.config("stream")) {
            String[] p = line.split("\\s+", 3);
            try {
                if (p.length < 3 || !p[1].matches("input|output")) {
                    throw new IllegalArgumentException("<name> input|output (<schema>) expected");
                }
                ss.streams.put(p[0], new Stream(new Schema(p[2]), p[1].equals("input")));
                server.sb().defineStream(p[0], ss.streams.get(p[0]).schema, p[1].equals("input"));
            } catch (Exception e) {
                throw new IllegalArgumentException("stream " + line + ": " + e.getMessage(), e);
            }
        }
        server.route("/lv/client/sendtupleinfo.xml", (x, s) -> {
            SendTupleInfoRequest q = (SendTupleInfoRequest) StandInServer.read(StandInServer.body(x));
            SendTupleInfoResponse r = new SendTupleInfoResponse();
            r.setStreambaseServerUri(ss.checkUri(q.getStreambaseServerUri()));
            r.setTargetInputstreamName(q.getTargetInputstreamName());
            r.setTargetSchemaXml(Table.schemaXml(ss.stream(q.getTargetInputstreamName(), true).schema, List.of()));
            if (q.getResponseOutputstreamName() != null) {
                r.setResponseOutputstreamName(q.getResponseOutputstreamName());
                r.setResponseSchemaXml(Table.schemaXml(ss.stream(q.getResponseOutputstreamName(), false).schema, List.of()));
            }
            return r;
        });
        server.route("/lv/client/sendtuple.xml", (x, s) -> ss.send((SendTupleRequest) StandInServer.read(StandInServer.body(x))));
        server.route("/lv/client/sbstreams.xml", (x, s) -> {
            ss.checkUri(StandInServer.params(x).get("sbUri"));
            Response r = new Response();
            r.setStatus(ResponseStatusType.SUCCESS);
            r.setSbStreams(new Response.SbStreams());
            ss.streams.forEach((n, st) -> (st.input ? r.getSbStreams().getInputStreams() : r.getSbStreams().getOutputStreams()).add(n));
            return r;
        });
    }

    private Object send(SendTupleRequest q) throws Failure {
        checkUri(q.getStreambaseServerUri());
        String name = q.getTargetInputstreamName();
        Stream st = stream(name, true);
        Tuple t = st.schema.createTuple();
        try {
            TupleJSONUtil.setTuple(t, JSON.parse(q.getJsonTuple(), Feature.OrderedField), true);
        } catch (StreamBaseException | JSONException e) {
            throw new Failure(3, "Tuple does not fit the schema " + st.schema.toHumanString() + " of " + name + ": " + e.getMessage());
        }
        server.sb().send(name, t);
        if (q.getResponseOutputstreamName() != null) {
            stream(q.getResponseOutputstreamName(), false);
            throw new Failure(104, "Send Tuple did not receive a response from the server.");
        }
        return new SendTupleResponse();
    }

    private Stream stream(String name, boolean input) throws Failure {
        Stream s = streams.get(name);
        if (s == null || s.input != input) {
            throw new Failure(105, "SendTuple could not find the container or the " + (input ? "input" : "output") + " stream '" + name + ".'");
        }
        return s;
    }

    /** The sb:// URI if it names this stand-in's sb:// side (or none is given). */
    private String checkUri(String uri) throws Failure {
        int port = server.sb().port();
        try {
            if (uri != null && !uri.isEmpty() && (new StreamBaseURI(uri).getPort() != port
                    || !new StreamBaseURI(uri).getHost().matches("localhost|127\\.0\\.0\\.1"))) {
                throw new Failure(3, "Cannot connect to " + uri + ": this server's sb:// side is sb://localhost:" + port);
            }
        } catch (URIException e) {
            throw new Failure(3, e.getMessage());
        }
        return uri;
    }
}
