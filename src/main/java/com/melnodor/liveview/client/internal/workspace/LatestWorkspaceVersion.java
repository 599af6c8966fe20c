package com.melnodor.liveview.client.internal.workspace;

/**
 * A WorkspaceVersion that represents the latest (determined by the server) version.  LatestWorkspaceVersion is a
 * singleton.
 */
public class LatestWorkspaceVersion extends WorkspaceVersion
{
    /**
     * Created when the class loads, so getSingleton never returns null.
     */
    private static final LatestWorkspaceVersion sSingleton = new LatestWorkspaceVersion();

    /**
     * Hidden constructor.
     */
    private LatestWorkspaceVersion()
    {
    }

    /**
     * Get the singleton.
     * 
     * @return the singleton
     */
    public static LatestWorkspaceVersion getSingleton()
    {
        return sSingleton;
    }

    @Override
    public String toHumanReadableString()
    {
        // WorkspaceVersion.fromString matches this same text, ignoring case, to return the
        // singleton.
        return "Latest";
    }
}
