/*
 * Checked exception with a fixed message, thrown when a workspace lookup finds no match.
 */
package com.melnodor.liveview.client.internal.workspace;

public class WorkspaceNotFoundException extends Exception
{
    private static final long serialVersionUID = -7658632090421725134L;

    public WorkspaceNotFoundException()
    {
        super("Workspace not found");
    }
}
