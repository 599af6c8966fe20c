/*
 * Looks up, downloads, creates, updates and deletes workspaces saved on a LiveView server by
 * delegating each call to a web-service connection. The constructor accepts only that connection
 * type, and only when the server reports the saved-workspaces capability. Lookups by name fetch
 * every workspace with creator "*" and scan the list on the client, parsing each version string
 * through WorkspaceVersion. Entries whose version fails to parse or reads "Latest" are skipped.
 */
package com.melnodor.liveview.client.internal.workspace;

import com.melnodor.liveview.client.LiveViewConnection;
import com.melnodor.liveview.client.LiveViewException;
import com.melnodor.liveview.client.LiveViewServerCapability;
import com.melnodor.liveview.client.NoSuchCapabilityException;
import com.melnodor.liveview.client.ValidationErrorsException;
import com.melnodor.liveview.client.internal.ws.AbstractLiveViewWebServiceConnection;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

/**
 * Manager for remote workspaces.
 */
public class RemoteWorkspaceManager
{
    /**
     * The constructor's connection narrowed to the web-service type; every server call goes
     * through it.
     */
    private final AbstractLiveViewWebServiceConnection fConnection;

    public RemoteWorkspaceManager(LiveViewConnection connection) throws NoSuchCapabilityException
    {
        if (!(connection instanceof AbstractLiveViewWebServiceConnection)) {
            throw new IllegalArgumentException(MessageFormat.format(
                "RemoteWorkspaceManager: unsupported kind of connection: {0}", connection.getClass().getName()));
        }

        // The returned capability is discarded, since the call only tests for support; any
        // LiveViewException it throws is reported as a NoSuchCapabilityException that does not
        // carry the original exception.
        try {
            connection.getCapability(LiveViewServerCapability.SavedWorkspaces.class);
        } catch (LiveViewException e) {
            throw new NoSuchCapabilityException();
        }

        fConnection = (AbstractLiveViewWebServiceConnection) connection;
    }

    public List<WorkspaceMetadata> getWorkspaces(String creator) throws LiveViewException
    {
        return fConnection.getWorkspaces(creator);
    }

    public WorkspaceMetadata getWorkspace(String guid) throws WorkspaceNotFoundException, LiveViewException
    {
        return fConnection.getWorkspace(guid);
    }

    public WorkspaceMetadata getWorkspaceByNameAndVersion(String name, WorkspaceVersion version)
        throws WorkspaceNotFoundException, LiveViewException
    {
        // A Latest request resolves to the highest-versioned workspace of that name; otherwise the
        // first exact match in the server's list order wins.
        if (version.representsLatest()) {
            return getLatestWorkspace(name);
        } else {
            SpecificWorkspaceVersion specificVersion = version.toSpecificVersion();

            List<WorkspaceMetadata> workspaces = getWorkspaces("*");
            for (WorkspaceMetadata ws : workspaces) {
                String wsName = ws.getName();
                String versionString = ws.getVersion();

                WorkspaceVersion wsVersion = null;
                try {
                    wsVersion = WorkspaceVersion.fromString(versionString);
                } catch (Exception e) {
                    // Skip workspaces whose version can't be parsed.
                    continue;
                }
                // The representsLatest check must come first because toSpecificVersion returns
                // null for the latest marker. Equality needs major, minor and qualifier to all
                // match, so 1.2 does not match 1.2.beta.
                if (!wsVersion.representsLatest() &&
                    name.equals(wsName) &&
                    specificVersion.equalTo(wsVersion.toSpecificVersion()))
                {
                    return ws;
                }
            }

            // Reached when no workspace has both this name and this exact version.
            throw new WorkspaceNotFoundException();
        }
    }

    public WorkspaceMetadata getLatestWorkspace(String name) throws WorkspaceNotFoundException, LiveViewException
    {
        WorkspaceMetadata result = null;
        SpecificWorkspaceVersion resultVersion = null;

        List<WorkspaceMetadata> workspaces = getWorkspaces("*");
        for (WorkspaceMetadata ws : workspaces) {
            String wsName = ws.getName();
            if (!name.equals(wsName)) {
                continue;
            }

            WorkspaceVersion wsVersion = null;
            try {
                wsVersion = WorkspaceVersion.fromString(ws.getVersion());
            } catch (Exception e) {
                // Skip workspaces whose version can't be parsed.
                continue;
            }
            if (wsVersion.representsLatest()) {
                continue;
            }

            SpecificWorkspaceVersion specificWsVersion = wsVersion.toSpecificVersion();

            // Keeps the highest version seen, and a later entry replaces it only if it is strictly
            // greater, so ties keep the earlier entry. Example: 1.2, 1.10 and 1.10.b give 1.10.b,
            // since minors compare as numbers (2 < 10) and then the empty qualifier sorts before
            // "b".
            if (result == null || resultVersion.lessThan(specificWsVersion)) {
                result = ws;
                resultVersion = specificWsVersion;
            }
        }

        // No workspace with this name had a parsable, specific version.
        if (result == null) {
            throw new WorkspaceNotFoundException();
        }
        return result;
    }

    /**
     * Downloads the workspace identified by the <var>GUID</var> to a local application workspace under
     * <var>outputDir</var>.
     */
    public void downloadWorkspace(String GUID, File outputDir) throws LiveViewException, IOException
    {
        fConnection.downloadWorkspace(GUID, outputDir);
    }

    public WorkspaceMetadata createWorkspace()
    {
        return fConnection.createWorkspace();
    }

    public void addWorkspace(WorkspaceMetadata workspaceMetadata, String creator, File workspaceDirectory)
        throws ValidationErrorsException, LiveViewException
    {
        fConnection.addWorkspace(workspaceMetadata, creator, workspaceDirectory);
    }

    public void updateWorkspace(WorkspaceMetadata workspace) throws ValidationErrorsException, LiveViewException
    {
        fConnection.updateWorkspace(workspace);
    }

    public void deleteWorkspace(String guid) throws LiveViewException
    {
        fConnection.deleteWorkspace(guid);
    }
}
