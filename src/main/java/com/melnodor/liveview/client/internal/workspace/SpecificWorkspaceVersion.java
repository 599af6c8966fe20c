package com.melnodor.liveview.client.internal.workspace;

import java.text.MessageFormat;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * A WorkspaceVersion that represents a specific version number.
 */
public class SpecificWorkspaceVersion extends WorkspaceVersion implements Comparable<SpecificWorkspaceVersion>
{
    private int fMajor;
    private int fMinor;
    private String fQualifier;

    /**
     * Parse a string as a version number in "x.y.qualifier" (dotted one or two integers followed by an optional
     * qualifier string) format and store the results in a SpecificWorkspaceVersion.
     * 
     * @param versionString The version string to parse.
     */
    public SpecificWorkspaceVersion(String versionString) throws Exception
    {
        // A null string fails here with NullPointerException, not Exception.
        if (versionString.equals("")) {
            throw new Exception("Missing \"x.y.qualifier\" version");
        }

        fMajor = 0;
        fMinor = 0;
        fQualifier = "";

        try {
            // Delimiters are returned as tokens, so empty parts fail. For example, "1..2" tries to
            // parse "." as the minor, and "1." runs out of tokens.
            StringTokenizer st = new StringTokenizer(versionString, ".", true);
            // A lone "3" yields 3.0 with an empty qualifier.
            fMajor = parseNonNegativeInt(st.nextToken(), versionString);
            if (st.hasMoreTokens()) {
                st.nextToken(); // Skip the .
                fMinor = parseNonNegativeInt(st.nextToken(), versionString);
                if (st.hasMoreTokens()) {
                    st.nextToken(); // Skip the .
                    // With no delimiters the rest of the string, dots included, becomes one token.
                    // "1.2.a.b" gives the qualifier "a.b", which the character check then rejects.
                    // "1.2." has nothing left and fails the format check.
                    fQualifier = st.nextToken("");
                    if (st.hasMoreTokens()) {
                        throw new Exception("Version not in \"x.y.qualifier\" format");
                    }
                }
            }
        } catch (NoSuchElementException e) {
            throw new Exception("Version not in \"x.y.qualifier\" format");
        }

        // The qualifier may contain only letters, digits, underbars and hyphens.
        for (char ch : fQualifier.toCharArray()) {
            if ('A' <= ch && ch <= 'Z') {
                continue;
            }
            if ('a' <= ch && ch <= 'z') {
                continue;
            }
            if ('0' <= ch && ch <= '9') {
                continue;
            }
            if (ch == '_') {
                continue;
            }
            if (ch == '-') {
                continue;
            }
            throw new Exception(MessageFormat.format("Invalid version qualifier \"{0}\"", fQualifier));
        }
    }

    /**
     * Values above Integer.MAX_VALUE are reported as non-numeric. A leading '-' parses and then
     * reaches the negative check.
     */
    private static int parseNonNegativeInt(String value, String version) throws Exception
    {
        try {
            int x = Integer.parseInt(value);
            if (x < 0) {
                throw new Exception(MessageFormat.format("Negative version component \"{0}\"", x));
            }

            return x;
        } catch (NumberFormatException e) {
            throw new Exception(MessageFormat.format("Invalid version non-numeric \"{0}\"", value));
        }
    }

    public int getMajor()
    {
        return fMajor;
    }

    public int getMinor()
    {
        return fMinor;
    }

    public String getQualifier()
    {
        return fQualifier;
    }

    /**
     * Compare this version to the specified version and return true if and only if they're equal.
     */
    public boolean equalTo(SpecificWorkspaceVersion other)
    {
        if (fMajor != other.getMajor()) {
            return false;
        }
        if (fMinor != other.getMinor()) {
            return false;
        }
        if (!fQualifier.equals(other.getQualifier())) {
            return false;
        }

        return true;
    }

    /**
     * Compare this version to the specified version and return true if and only if it's less than the other.  Note
     * that just like comparing Strings, comparing version qualifiers gives consistent results that are really
     * useless for sensible version numbering systems.
     */
    public boolean lessThan(SpecificWorkspaceVersion other)
    {
        if (fMajor < other.getMajor()) {
            return true;
        }
        if (fMajor > other.getMajor()) {
            return false;
        }
        if (fMinor < other.getMinor()) {
            return true;
        }
        if (fMinor > other.getMinor()) {
            return false;
        }
        // Qualifiers compare as strings, so "10" sorts before "9", and an empty qualifier sorts
        // first: 1.2 is less than 1.2.a.
        if (fQualifier.compareTo(other.getQualifier()) < 0) {
            return true;
        }
        return false;
    }

    /**
     * Compare this version to the specified version and return -1 for less than, 0 for equals, and 1 greater than. 
     * Note that just like comparing Strings, comparing version qualifiers gives consistent results that are really
     * useless for sensible version numbering systems.
     */
    public int compareTo(SpecificWorkspaceVersion other)
    {
        // Returns 0 exactly when major, minor and qualifier are all equal.
        return (lessThan(other)? -1: (equalTo(other)? 0: 1));
    }

    @Override
    public String toHumanReadableString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(fMajor);
        sb.append('.');
        sb.append(fMinor);
        if (fQualifier != null && !fQualifier.trim().equals("")) {
            sb.append('.');
            sb.append(fQualifier.trim());
        }
        return sb.toString();
    }
}
