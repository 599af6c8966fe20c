// Server stand-in for the LiveView client: saved workspaces. get-workspace, set-workspace and
// delete-workspace (service.xml), upload-workspace (the zip kept with its metadata, a guid assigned)
// and download-workspace (the zip back).
package com.melnodor.standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.xml.datatype.DatatypeFactory;

import com.melnodor.liveview.client.LiveViewServerCapability;
import com.melnodor.liveview.internal.protocol.jaxb.EmptyType;
import com.melnodor.liveview.internal.protocol.jaxb.Request;
import com.melnodor.liveview.internal.protocol.jaxb.Response;
import com.melnodor.liveview.internal.protocol.jaxb.WorkspaceJAXBObject;
import com.melnodor.standin.StandInServer.Failure;
import com.sun.net.httpserver.HttpExchange;

final class Workspaces {
    /** Stored workspaces by guid, in upload order, and their zips. */
    private final Map<String, WorkspaceJAXBObject> stored = new LinkedHashMap<>();
    private final Map<String, byte[]> zips = new HashMap<>();

    static void register(StandInServer server) {
        Workspaces w = new Workspaces();
        server.service("get-workspace", w::get);
        server.service("set-workspace", w::update);
        server.service("delete-workspace", w::delete);
        server.route("/lv/client/upload-workspace", w::upload);
        server.route("/lv/client/download-workspace", w::download);
        server.capability(LiveViewServerCapability.SavedWorkspaces.class);
        server.capability(LiveViewServerCapability.WorkspacesWithGUID.class);
    }

    /** By guid (none or one), else those of a creator, "*" for all. */
    private Response get(Session s, Request r) throws Failure {
        TableService.session(s);
        Request.GetWorkspace g = r.getGetWorkspace();
        Response res = new Response();
        res.setGetWorkspace(new Response.GetWorkspace());
        for (WorkspaceJAXBObject w : stored.values()) {
            if (g.getGuid() != null ? w.getGuid().equals(g.getGuid())
                    : g.getUser() == null || g.getUser().equals("*") || g.getUser().equals(w.getCreator())) {
                res.getGetWorkspace().getWorkspaceJAXBObject().add(w);
            }
        }
        return res;
    }

    /** Updates a stored workspace's metadata; the creator stays. */
    private Response update(Session s, Request r) throws Failure {
        TableService.session(s);
        WorkspaceJAXBObject w = r.getSetWorkspace().getWorkspaceJAXBObject();
        WorkspaceJAXBObject old = w == null || w.getGuid() == null ? null : stored.get(w.getGuid());
        if (old == null) {
            throw new Failure(71, "Workspace not found with id " + (w == null ? null : w.getGuid()));
        }
        w.setCreator(old.getCreator());
        return stored(w);
    }

    private Response delete(Session s, Request r) throws Failure {
        TableService.session(s);
        String guid = r.getDeleteWorkspace().getGuid();
        if (stored.remove(guid) == null) {
            throw new Failure(71, "Workspace not found with id " + guid);
        }
        zips.remove(guid);
        Response res = new Response();
        res.setDeleteWorkspace(new EmptyType());
        return res;
    }

    /** The body is the zipped workspace, the serializedSetWorkspaceRequest parameter its metadata. */
    private Object upload(HttpExchange x, Session s) throws Exception {
        TableService.session(s);
        byte[] zip = StandInServer.body(x);
        String p = StandInServer.params(x).get("serializedSetWorkspaceRequest");
        Request r = p == null ? null : (Request) StandInServer.read(p.getBytes(UTF_8));
        if (r == null || r.getSetWorkspace() == null || r.getSetWorkspace().getWorkspaceJAXBObject() == null) {
            throw new Failure(27, "Invalid Request: 'upload-workspace' needs serializedSetWorkspaceRequest with a set-workspace");
        }
        if (zip.length < 4 || zip[0] != 'P' || zip[1] != 'K') {
            throw new Failure(213, "Exception 'the body is not a zip' while uploading workspace");
        }
        WorkspaceJAXBObject w = r.getSetWorkspace().getWorkspaceJAXBObject();
        w.setGuid(UUID.randomUUID().toString());
        zips.put(w.getGuid(), zip);
        return stored(w);
    }

    private Response stored(WorkspaceJAXBObject w) {
        try {
            w.setLastUpdated(DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar()));
        } catch (javax.xml.datatype.DatatypeConfigurationException e) {
            throw new IllegalStateException(e);
        }
        stored.put(w.getGuid(), w);
        Response res = new Response();
        res.setSetWorkspace(new Response.SetWorkspace());
        res.getSetWorkspace().setWorkspaceJAXBObject(w);
        return res;
    }

    /** The zip; errors as HTTP 450 with the message, which the client reports and stays connected. */
    private Object download(HttpExchange x, Session s) throws Exception {
        String guid = StandInServer.params(x).get("workspaceId");
        byte[] zip = zips.get(guid);
        if (s == null || zip == null) {
            byte[] m = (s == null ? "Invalid session: connect first" : "Workspace not found with id " + guid).getBytes(UTF_8);
            x.getResponseHeaders().set("Content-Type", "text/plain");
            x.sendResponseHeaders(450, m.length);
            x.getResponseBody().write(m);
        } else {
            StandInServer.send(x, "application/zip", zip);
        }
        return null;
    }
}
