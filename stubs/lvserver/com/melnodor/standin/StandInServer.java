// Server stand-in for tests and manual runs of the LiveView client: a small in-memory server that
// speaks the client's HTTP protocol (handshake, service.xml, the binary event stream, publishing)
// over tables read from standin.conf, and its sb:// side (SbSide). Binds 127.0.0.1 only.
//
// Extension: an area is a class with a static register(StandInServer) listed in AREAS; it calls
// service("child-element", handler) for service.xml requests, route("/lv/...", handler) for other
// paths, capability(...) for what it implements and resource(name, r) for metadata that export/import
// handle; it reaches tables through table()/tables()/
// addTable()/dropTable(), sessions through sessions()/session(id), queries through
// LiveQuery.start(...), and pushes stream messages with Session.send(Session.event(...)).
// Handlers run holding the server's lock.
package com.melnodor.standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.zip.GZIPOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import com.alibaba.fastjson.JSONObject;
import com.melnodor.liveview.client.LiveViewServerCapability;
import com.melnodor.liveview.client.LiveViewTableCapability;
import com.melnodor.liveview.internal.protocol.jaxb.EmptyType;
import com.melnodor.liveview.internal.protocol.jaxb.ErrorType;
import com.melnodor.liveview.internal.protocol.jaxb.LiveViewConnectionInfo;
import com.melnodor.liveview.internal.protocol.jaxb.ObjectFactory;
import com.melnodor.liveview.internal.protocol.jaxb.Request;
import com.melnodor.liveview.internal.protocol.jaxb.Response;
import com.melnodor.liveview.internal.protocol.jaxb.ResponseStatusType;
import com.melnodor.liveview.internal.protocol.jaxb.SendTupleInfoResponse;
import com.melnodor.liveview.internal.protocol.jaxb.SendTupleResponse;
import com.melnodor.liveview.internal.protocol.jaxb.SimpleResponse;
import com.melnodor.liveview.internal.protocol.jaxb.VersionType;
import com.melnodor.liveview.util.EnumUtil;
import com.melnodor.sb.Schema;
import com.melnodor.sb.Timestamp;
import com.melnodor.sb.util.CSV;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class StandInServer implements AutoCloseable {

    /** Areas registered at start, in order. */
    private static final List<Consumer<StandInServer>> AREAS = List.of(TableService::register, MetadataService::register,
            StreamService::register, PublisherService::register, PermissionService::register,
            AlertService::register, AdminService::register, TableAdmin::register,
            Workspaces::register);

    /** A service.xml request handler: returns the response (status is set to success if unset). */
    public interface Service {
        Response handle(Session s, Request r) throws Failure;
    }

    /** A handler of one HTTP path: returns the JAXB object to send, or null once it has answered itself. */
    public interface Route {
        Object handle(HttpExchange x, Session s) throws Exception;
    }

    /** One kind of metadata (named by the resource parameter) that liveview.export/import.metadata handle. */
    public interface Resource {
        /** Every item, each a JSON object that put accepts. */
        List<JSONObject> export();

        /** The name of the existing item that this item would replace, or null. */
        String existing(JSONObject item);

        /** Creates the item or replaces the existing one; returns its name. */
        String put(JSONObject item) throws Failure;
    }

    /** An error answered as status="failure" with this LiveViewExceptionType code. */
    public static final class Failure extends Exception {
        public final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final JAXBContext JAXB;
    static {
        try {
            JAXB = JAXBContext.newInstance(ObjectFactory.class);
        } catch (JAXBException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Paths whose client reads a simple-response. */
    private static final List<String> SIMPLE = Arrays.asList("client-capabilities.xml", "create-table.xml",
            "start-drop-tables.xml", "add-table-provider.xml", "remove-table-provider.xml", "liveview.admin.kill.session",
            "liveview.admin.kill.query", "liveview.admin.kill.publisher", "liveview.admin.stop.new.sessions");

    private final Map<String, String> options = new HashMap<>();
    private final Map<String, List<String>> config = new HashMap<>();
    private final Map<String, Service> services = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<Class<? extends LiveViewServerCapability>> capabilities = new ArrayList<>();
    private final Map<String, Resource> resources = new LinkedHashMap<>();
    private final Map<String, Table> tables = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in");
        t.setDaemon(true);
        return t;
    });
    private HttpServer http, https;
    private SbSide sb;
    /** While set, connect.xml refuses new sessions. */
    public boolean stopNewSessions;

    public static void main(String[] args) throws Exception {
        StandInServer s = start(args);
        System.out.println("Server stand-in listening on http://localhost:" + s.port() + (s.https == null ? "" : " and https://localhost:"
                + s.httpsPort()) + " and sb://localhost:" + s.sb.port() + " (" + s.tables.size() + " tables)");
    }

    /**
     * Options: --port (10080), --sb-port (10000), --config (stubs/lvserver/standin.conf), --user name:password,
     * --https-port with --keystore and --storepass; port 0 picks a free one.
     */
    public static StandInServer start(String... args) throws Exception {
        StandInServer s = new StandInServer();
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (!args[i].startsWith("--")) {
                throw new IllegalArgumentException("unexpected argument " + args[i]);
            }
            s.options.put(args[i].substring(2), args[i + 1]);
        }
        s.loadConfig(new File(s.option("config", "stubs/lvserver/standin.conf")));
        s.service("get-version", (se, r) -> {
            Response res = new Response();
            res.setGetVersion(new Response.GetVersion());
            res.getGetVersion().setVersion(s.version());
            return res;
        });
        s.service("disconnect", (se, r) -> {
            if (se != null) {
                se.close();
            }
            Response res = new Response();
            res.setDisconnect(new EmptyType());
            return res;
        });
        s.route("/lv/client/connect.xml", s::connect);
        s.route("/lv/client/connectionInfo.xml", (x, se) -> s.connectionInfo());
        s.route("/lv/client/client-capabilities.xml", (x, se) -> success(new SimpleResponse()));
        s.capability(LiveViewServerCapability.ClientVersionAware.class);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.parseInt(s.option("port", "10080"))), 50);
        s.sb = new SbSide(Integer.parseInt(s.option("sb-port", "10000")), s.port()).start();
        for (Consumer<StandInServer> area : AREAS) {
            area.accept(s);
        }
        s.listen(s.http);
        if (s.options.containsKey("https-port")) {
            s.https = s.listen(Access.https(s));
        }
        s.sb.setReady(true);
        return s;
    }

    private HttpServer listen(HttpServer h) {
        h.setExecutor(pool);
        Access.guard(h.createContext("/", this::handle), option("user", null));
        h.start();
        return h;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The sb:// side. */
    public SbSide sb() {
        return sb;
    }

    public int httpsPort() {
        return https.getAddress().getPort();
    }

    /** Stops serving and ends every session. */
    @Override
    public void close() {
        synchronized (this) {
            for (Session se : new ArrayList<>(sessions.values())) {
                se.close();
            }
        }
        http.stop(0);
        sb.stop();
        if (https != null) {
            https.stop(0);
        }
        pool.shutdownNow();
    }

    public String option(String name, String dflt) {
        return options.getOrDefault(name, dflt);
    }

    /** The rest of each standin.conf line that starts with this keyword (for keywords the core does not read). */
    public List<String> config(String keyword) {
        return config.getOrDefault(keyword, List.of());
    }

    public void service(String child, Service s) {
        services.put(child, s);
    }

    public void route(String path, Route r) {
        routes.put(path, r);
    }

    public void capability(Class<? extends LiveViewServerCapability> c) {
        capabilities.add(c);
    }

    public void resource(String name, Resource r) {
        resources.put(name, r);
    }

    public Map<String, Resource> resources() {
        return resources;
    }

    public VersionType version() {
        VersionType v = new VersionType();
        v.setVersionNumber(2L << 48);
        v.setVersionString("2.0 server stand-in");
        return v;
    }

    // ---------------------------------------------------------------- tables and sessions

    public Table table(String name) {
        Table t = tables.get(name);
        if (t == null) {
            t = tables.values().stream().filter(x -> x.name.equalsIgnoreCase(name)).findFirst().orElse(null);
        }
        return t;
    }

    public Collection<Table> tables() {
        return tables.values();
    }

    public Table addTable(Table t) throws Failure {
        if (tables.containsKey(t.name)) {
            throw new Failure(19, "Table '" + t.name + "' already exists");
        }
        tables.put(t.name, t);
        tableChanged(t);
        return t;
    }

    public void dropTable(Table t) throws Failure {
        tables.remove(t.name);
        LiveQuery.closeAll(t, 140, "Query killed on dropping table");
        table("LVTables").remove(Arrays.asList(t.name));
    }

    /** Keeps the table's LVTables row current. */
    public void tableChanged(Table t) throws Failure {
        Table lv = table("LVTables");
        if (lv != null) {
            lv.upsert(new Object[] { t.name, t.status, t.statusMessage, t.schema.toHumanString(), t.keyCsv(), t.system, "LIVEVIEW",
                    EnumUtil.toReadableString(EnumUtil.fromCSV(LiveViewTableCapability.class, t.capabilities())), "",
                    t.shortDescription, t.description, t.indices, t.created });
        }
    }

    public Collection<Session> sessions() {
        return sessions.values();
    }

    public Session session(String id) {
        return id == null ? null : sessions.get(id);
    }

    void sessionEnded(Session s) {
        if (sessions.remove(s.id) != null) {
            try {
                table("LVSessions").remove(Arrays.asList(s.id));
            } catch (Failure e) {
                // nothing to remove
            }
        }
    }

    private void loadConfig(File f) throws Exception {
        for (String sys : new String[] {
                "LVTables Name (Name string, StatusENUM string, StatusMessage string, CQSTableSchema string, CQSKeyFieldsCSV string, IsSystemTable bool, "
                        + "QueryLanguages string, Capabilities string, CQSRequiredClientCapabilities string, ShortDescription string, "
                        + "Description string, Indices string, CreateTime timestamp)",
                "LVSessions SessionID (SessionID string, ClientInfo string, UserName string, ConnectTime timestamp)",
                "LVSessionQueries SessionID,QueryID (SessionID string, QueryID int, QueryType string, TableName string, Query string)",
                "LVSessionPublishers SessionID,PublisherName,TableName (SessionID string, PublisherName string, TableName string, TuplesPublished long, LastPublishedSN long)" }) {
            Table t = parseTable(sys, true);
            tables.put(t.name, t);
        }
        for (Table t : tables.values()) {
            tableChanged(t);
        }
        int n = 0;
        for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
            n++;
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] kw = line.split("\\s+", 2);
            String rest = kw.length > 1 ? kw[1].trim() : "";
            try {
                if (kw[0].equals("table")) {
                    addTable(parseTable(rest, false));
                } else if (kw[0].equals("row")) {
                    String[] r = rest.split("\\s+", 2);
                    Table t = tables.get(r[0]);
                    if (t == null) {
                        throw new Failure(18, "Unknown table '" + r[0] + "'");
                    }
                    t.upsert(t.values(Arrays.asList(CSV.readCSVLine(r.length > 1 ? r[1] : "", '"', ','))));
                } else {
                    config.computeIfAbsent(kw[0], k -> new ArrayList<>()).add(rest);
                }
            } catch (Exception e) {
                throw new IllegalArgumentException(f + ":" + n + ": " + e.getMessage(), e);
            }
        }
    }

    /** "Name indices (schema)", indices as a,b;c with the primary key first. */
    private Table parseTable(String spec, boolean system) throws Exception {
        String[] p = spec.split("\\s+", 3);
        return new Table(this, p[0], new Schema(p[2]), p[1], system);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        try (x) {
            if (path.equals("/lv/client/retrieve-session-queries.bin")) {
                Session s;
                synchronized (this) {
                    s = session(x);
                }
                if (s != null) {
                    s.stream(x);
                } else {
                    x.sendResponseHeaders(200, -1);
                }
                return;
            }
            Object reply;
            try {
                synchronized (this) {
                    Route r = routes.get(path);
                    if (r != null) {
                        reply = r.handle(x, session(x));
                    } else if (path.equals("/lv/client/service.xml") || path.equals("/lv/admin/service.xml")) {
                        reply = service(x);
                    } else {
                        throw new Failure(27, "Invalid Request: '" + path + "' is not served by the stand-in");
                    }
                }
            } catch (Failure e) {
                reply = failure(path, e.code, e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                reply = failure(path, 7, "Unexpected error: " + e);
            }
            if (reply instanceof byte[]) {
                x.getResponseHeaders().set("Content-Type", "application/json");
                x.sendResponseHeaders(400, ((byte[]) reply).length);
                x.getResponseBody().write((byte[]) reply);
            } else if (reply != null) {
                reply(x, reply);
            }
        }
    }

    private Response service(HttpExchange x) throws Exception {
        Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(body(x)));
        Node n = d.getDocumentElement().getFirstChild();
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
            n = n.getNextSibling();
        }
        Service s = n == null ? null : services.get(n.getNodeName());
        if (s == null) {
            throw new Failure(27, "Invalid Request: '" + (n == null ? "" : n.getNodeName()) + "' is not supported by the stand-in");
        }
        Response r = s.handle(session(x), (Request) JAXB.createUnmarshaller().unmarshal(d));
        if (r.getStatus() == null) {
            r.setStatus(ResponseStatusType.SUCCESS);
        }
        return r;
    }

    /** A failure of the root element the client reads on that path (400 JSON for the metadata paths). */
    private static Object failure(String path, int code, String message) {
        ErrorType e = new ErrorType();
        e.setCode(code);
        e.setMessage(message);
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.startsWith("liveview.import.metadata") || name.startsWith("liveview.export.metadata")) {
            return ("{\"code\":" + code + ",\"message\":\"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
        }
        if (SIMPLE.contains(name)) {
            SimpleResponse r = new SimpleResponse();
            r.setStatus(ResponseStatusType.FAILURE);
            r.setError(e);
            return r;
        }
        if (name.equals("sendtupleinfo.xml")) {
            SendTupleInfoResponse r = new SendTupleInfoResponse();
            r.setError(e);
            return r;
        }
        if (name.equals("sendtuple.xml")) {
            SendTupleResponse r = new SendTupleResponse();
            r.setError(e);
            return r;
        }
        Response r = new Response();
        r.setStatus(ResponseStatusType.FAILURE);
        r.setError(e);
        return r;
    }

    public static SimpleResponse success(SimpleResponse r) {
        r.setStatus(ResponseStatusType.SUCCESS);
        return r;
    }

    /** The session named by the request's LVSESSION cookie, or null. */
    public Session session(HttpExchange x) {
        for (String h : x.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String c : h.split(";")) {
                String[] nv = c.trim().split("=", 2);
                if (nv[0].equals("LVSESSION") && nv.length == 2 && sessions.containsKey(nv[1])) {
                    return sessions.get(nv[1]);
                }
            }
        }
        return null;
    }

    public static byte[] body(HttpExchange x) throws IOException {
        try (InputStream in = x.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    /** Query parameters, decoded; a repeated name keeps the last value. */
    public static Map<String, String> params(HttpExchange x) throws IOException {
        Map<String, String> m = new HashMap<>();
        String q = x.getRequestURI().getRawQuery();
        for (String p : q == null ? new String[0] : q.split("&")) {
            String[] nv = p.split("=", 2);
            m.put(URLDecoder.decode(nv[0], "UTF-8"), nv.length > 1 ? URLDecoder.decode(nv[1], "UTF-8") : "");
        }
        return m;
    }

    public static Object read(byte[] xml) throws JAXBException {
        return JAXB.createUnmarshaller().unmarshal(new ByteArrayInputStream(xml));
    }

    public static void reply(HttpExchange x, Object jaxb) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try {
            Marshaller m = JAXB.createMarshaller();
            m.marshal(jaxb, b);
        } catch (JAXBException e) {
            throw new IOException(e);
        }
        send(x, "application/xml", b.toByteArray());
    }

    /** A 200 reply, gzipped when the client accepts gzip. */
    public static void send(HttpExchange x, String type, byte[] body) throws IOException {
        if (x.getRequestHeaders().getOrDefault("Accept-Encoding", List.of()).toString().contains("gzip")) {
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (GZIPOutputStream g = new GZIPOutputStream(z)) {
                g.write(body);
            }
            body = z.toByteArray();
            x.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(200, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- handshake

    private Object connect(HttpExchange x, Session old) throws Exception {
        Request req = (Request) read(body(x));
        if (stopNewSessions) {
            throw new Failure(118, "Administrative action: Not accepting new sessions");
        }
        Session s = new Session(this, req.getConnect() == null ? null : req.getConnect().getClientInfo());
        s.user = x.getPrincipal() == null ? null : x.getPrincipal().getUsername();
        sessions.put(s.id, s);
        table("LVSessions").upsert(new Object[] { s.id, s.clientInfo, s.user, Timestamp.now() });
        x.getResponseHeaders().add("Set-Cookie", "LVSESSION=" + s.id + "; Path=/");
        Response r = new Response();
        r.setStatus(ResponseStatusType.SUCCESS);
        r.setConnect(new Response.Connect());
        r.getConnect().setUniqueId(s.id);
        r.getConnect().setUsername(s.user);
        return r;
    }

    private LiveViewConnectionInfo connectionInfo() {
        LiveViewConnectionInfo i = new LiveViewConnectionInfo();
        i.setVersion(version());
        i.setCapabilities(new LiveViewConnectionInfo.Capabilities());
        for (Class<?> c : capabilities) {
            i.getCapabilities().getClassName().add(c.getName());
        }
        i.setServerURI("sb://localhost:" + sb.port());
        return i;
    }
}
