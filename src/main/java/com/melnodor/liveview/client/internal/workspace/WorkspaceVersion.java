/*
 * Parses version strings into either the shared latest marker or a specific version, and lets
 * callers test and narrow which kind they hold.
 */
package com.melnodor.liveview.client.internal.workspace;

/**
 * The version of a workspace.  This class is a facade that hides the polymorphism between LatestWorkspaceVersion and
 * SpecificWorkspaceVersion.
 */
public abstract class WorkspaceVersion
{
    public abstract String toHumanReadableString();

    public static WorkspaceVersion fromString(String s) throws Exception
    {
        LatestWorkspaceVersion latest = LatestWorkspaceVersion.getSingleton();
        // The match ignores case, so "latest" and "LATEST" both give the singleton; any other
        // string is parsed and throws if malformed.
        if (s.equalsIgnoreCase(latest.toHumanReadableString())) {
            return latest;
        }

        return new SpecificWorkspaceVersion(s);
    }

    public boolean representsLatest()
    {
        return (this instanceof LatestWorkspaceVersion);
    }

    public SpecificWorkspaceVersion toSpecificVersion()
    {
        // Returns null for the latest marker, so callers check representsLatest first.
        if (this instanceof SpecificWorkspaceVersion) {
            return (SpecificWorkspaceVersion) this;
        } else {
            return null;
        }
    }

    public String toString()
    {
        return toHumanReadableString();
    }
}
