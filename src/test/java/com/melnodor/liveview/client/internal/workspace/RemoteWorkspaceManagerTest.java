/*
 * Tests RemoteWorkspaceManager, which stores workspace folders and their metadata on the server,
 * through one client connection to a new StandInServer for each test. The add helper writes a
 * folder that holds a .metadata directory and a layout.xml. It then gets metadata from
 * createWorkspace, sets its name and version, and uploads it with addWorkspace under a creator.
 * Workspaces are looked up by GUID, by name and version, by creator (or * for all), and by the
 * latest version of a name; downloadWorkspace writes a stored folder back out, and update and
 * delete act on stored metadata. stop closes the connection before the server.
 */
package com.melnodor.liveview.client.internal.workspace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.melnodor.liveview.client.LiveViewConnection;
import com.melnodor.liveview.client.LiveViewConnectionFactory;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.LiveViewExceptionType;
import com.melnodor.liveview.client.ValidationErrorsException;
import com.melnodor.standin.StandInServer;

/** Remote workspaces through RemoteWorkspaceManager against a stand-in. */
class RemoteWorkspaceManagerTest {
    @TempDir
    Path tmp;
    StandInServer server;
    LiveViewConnection conn;
    RemoteWorkspaceManager wm;

    @BeforeEach
    void start() throws Exception {
        server = StandInServer.start("--port", "0", "--sb-port", "0");
        conn = LiveViewConnectionFactory.getConnection("lv://localhost:" + server.port());
        wm = new RemoteWorkspaceManager(conn);
    }

    @AfterEach
    void stop() {
        conn.close();
        server.close();
    }

    WorkspaceMetadata add(String name, String version, String creator, String file) throws Exception {
        // createDirectories returns the .metadata path, so getParent gives the workspace folder;
        // layout.xml goes beside .metadata, not inside it.
        Path dir = Files.createDirectories(tmp.resolve(name + version + "/.metadata")).getParent();
        Files.writeString(dir.resolve("layout.xml"), file);
        WorkspaceMetadata ws = wm.createWorkspace();
        ws.setName(name);
        ws.setVersion(version);
        wm.addWorkspace(ws, creator, dir.toFile());
        return ws;
    }

    @Test
    void addListGetDownloadUpdateDelete() throws Exception {
        WorkspaceMetadata a = add("Trading", "1.2", "alice", "<one/>");
        add("Trading", "1.10", "bob", "<two/>");
        add("Risk", "1.0", "alice", "<three/>");
        assertTrue(a.hasId());
        // * matches every creator.
        assertEquals(3, wm.getWorkspaces("*").size());
        // The two workspaces of the first creator are expected in the order they were added.
        assertEquals("[Trading 1.2, Risk 1.0]",
                wm.getWorkspaces("alice").stream().map(w -> w.getName() + " " + w.getVersion()).collect(Collectors.toList()).toString());
        WorkspaceMetadata got = wm.getWorkspace(a.getGUID());
        assertEquals("alice", got.getCreator());
        assertNotNull(got.getLastUpdated());
        // Versions compare part by part as numbers, so 1.10 is later than 1.2, and the second
        // upload's creator is the latest.
        assertEquals("bob", wm.getLatestWorkspace("Trading").getCreator());
        assertEquals(a.getGUID(), wm.getWorkspaceByNameAndVersion("Trading", WorkspaceVersion.fromString("1.2")).getGUID());

        File out = tmp.resolve("out").toFile();
        // The latest Trading workspace is the 1.10 one, so the downloaded layout file holds
        // <two/>.
        wm.downloadWorkspace(wm.getLatestWorkspace("Trading").getGUID(), out);
        assertEquals("<two/>", Files.readString(out.toPath().resolve("layout.xml")));

        got.setDescription("desk layout");
        // Raising the first workspace to 1.20 makes it the latest Trading version again, since 20
        // is greater than 10 in the second part.
        got.setVersion("1.20");
        wm.updateWorkspace(got);
        assertEquals("desk layout", wm.getWorkspace(a.getGUID()).getDescription());
        assertEquals("alice", wm.getLatestWorkspace("Trading").getCreator());

        wm.deleteWorkspace(a.getGUID());
        // After the delete, the remaining names keep their upload order: the 1.10 Trading
        // workspace, then Risk.
        assertEquals(List.of("Trading", "Risk"), wm.getWorkspaces("*").stream().map(WorkspaceMetadata::getName).collect(Collectors.toList()));
    }

    @Test
    void unknownWorkspacesAndBadInput() throws Exception {
        WorkspaceMetadata a = add("Trading", "1.0", "alice", "<one/>");
        // Reads of an unknown GUID, version or name throw WorkspaceNotFoundException.
        assertThrows(WorkspaceNotFoundException.class, () -> wm.getWorkspace("nope"));
        assertThrows(WorkspaceNotFoundException.class, () -> wm.getWorkspaceByNameAndVersion("Trading", WorkspaceVersion.fromString("2.0")));
        assertThrows(WorkspaceNotFoundException.class, () -> wm.getLatestWorkspace("Risk"));
        // Delete, download and update throw LiveViewException instead: code 71 for delete and
        // update, and a protocol schema violation for download.
        assertEquals(71, assertThrows(LiveViewException.class, () -> wm.deleteWorkspace("nope")).getErrorCode());
        LiveViewException d = assertThrows(LiveViewException.class, () -> wm.downloadWorkspace("nope", tmp.resolve("o").toFile()));
        assertEquals(LiveViewExceptionType.PROTOCOL_SCHEMA_VIOLATION.getCode(), d.getErrorCode());
        assertTrue(d.getMessage().contains("Workspace not found with id nope"), d.getMessage());
        // Adding metadata that was already added is a validation error, and so is the version
        // 1.x!.
        assertThrows(ValidationErrorsException.class, () -> wm.addWorkspace(a, "alice", tmp.toFile()));
        WorkspaceMetadata bad = wm.createWorkspace();
        bad.setName("X");
        bad.setVersion("1.x!");
        assertThrows(ValidationErrorsException.class, () -> wm.addWorkspace(bad, "alice", tmp.toFile()));
        wm.deleteWorkspace(a.getGUID());
        // Updating after the delete fails with the same code 71 as deleting an unknown id.
        assertEquals(71, assertThrows(LiveViewException.class, () -> wm.updateWorkspace(a)).getErrorCode());
        // None of these failures may drop the connection.
        assertTrue(conn.isConnected());
    }
}
