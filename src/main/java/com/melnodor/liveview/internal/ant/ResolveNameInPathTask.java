package com.melnodor.liveview.internal.ant;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.Path;

/**
 * Ant task to resolve the location of a name (eg a filename) in a path(Set) identified by a refid.
 * The task sets a (named) property to the name and location, or doesn't set anything if the
 * name couldn't be found in the path. There is currently no support for filesets (ie
 * wildcards), it must be a local name (or relative path) that can be resolved to a file.
 */
public class ResolveNameInPathTask extends Task {
    /**
     * Id of an Ant reference; execute fails unless it names a Path.
     */
    private String pathRef;
    private String name;
    private String internalLocation;

    /**
     * Set the name of the path(Set).
     * @param pathRef path(Set) id.
     */
    public void setPathRef(String pathRef) {
        this.pathRef = pathRef;
    }

    /**
     * Set name of file to be searched for in the path(Set).
     * @param name name of the file (or directory) to be turned into a full path
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Set the name of the property to be filled in with the full path of the file.
     * @param location property name
     */
    public void setLocation(String location) {
        this.internalLocation = location;
    }


    /* (non-Javadoc)
     * @see org.apache.tools.ant.Task#execute()
     */
    @Override
    public void execute() throws BuildException {
        if (null == pathRef) {
            throw new BuildException("no pathref supplied");
        }

        if (null == name) {
            throw new BuildException("no name supplied");
        }

        if (null == internalLocation) {
            throw new BuildException("no location supplied");
        }

        final Project proj = getProject();

        final Object maybePath = proj.getReference(pathRef);
        // A missing reference is null and fails this test too, so an unknown id and a non-path
        // reference both stop the build.
        if (! (maybePath instanceof Path)) {
            throw new BuildException(pathRef + " does not identify a path");
        }

        // At this point, we have a Path with which to search for the supplied name.

        final Path path = (Path)maybePath;
        // An empty path leaves the property unset without error.
        final String[] pathStrings = path.list();

        // The loop does not stop at the first hit; every element that contains the name sets the
        // property again.
        for (final String p : pathStrings) {
            // Relative path entries are resolved against the project base directory.
            final File dir = proj.resolveFile(p);
            final File searched = new File(dir, name);
            if (searched.exists()) {
                proj.setProperty(internalLocation, searched.toString());
            }
        }
    }

}
