package com.melnodor.liveview.internal.ant;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.taskdefs.Copy;
import org.apache.tools.ant.taskdefs.Expand;
import org.apache.tools.ant.types.FileSet;

/**
 * Task to unpack a StreamBase LiveView server to a local directory.
 * Depending on the type of the source (folder, zip archive),
 * the task either copies or unpacks the source into the destination.
 */
public class UnpackServerTask extends Task {

    private String dest;
    private String src;

    /**
     * Set the destination for the copy or expansion of the source.
     * @param dest destination directory
     */
    public void setDest(String dest) {
        this.dest = dest;
    }

    /**
     * Set the location of the source to be copied or unpacked to the destination.
     * Must be a file or directory containing a StreamBase LiveView server.
     * @param src source file or directory
     */
    public void setSrc(String src) {
        this.src = src;
    }

    /* (non-Javadoc)
     * @see org.apache.tools.ant.Task#execute()
     */
    @Override
    public void execute() throws BuildException {
        if (null == src) {
            throw new BuildException("no src defined");
        }

        if (null == dest) {
            throw new BuildException("no dest defined");
        }

        Task worker = null;
        final Project proj = getProject();

        // Both locations are resolved against the project base directory when relative.
        final File srcFile = proj.resolveFile(src);
        final File destDir = proj.resolveFile(dest);

        if (! srcFile.exists()) {
            throw new BuildException("LiveView server " + srcFile + " does not exist.");
        }

        // Copy a directory from one place to another, or unpack a zip file
        // to a directory.
        if (srcFile.isDirectory()) {
            final Copy copy = new Copy();
            copy.setPreserveLastModified(true);
            copy.setTodir(destDir);
            // A FileSet with no includes takes the whole tree under srcFile, apart from Ant's
            // default excludes.
            final FileSet fs = new FileSet();
            fs.setDir(srcFile);
            copy.addFileset(fs);
            worker = copy;
        } else if (srcFile.getName().endsWith(".zip")) {
            final Expand unzip = new Expand();
            unzip.setSrc(srcFile);
            unzip.setDest(destDir);
            // Files already in the destination are replaced by the archive's entries.
            unzip.setOverwrite(true);
            worker = unzip;
        }

        if (null == worker) {
            throw new BuildException("cannot copy " + src + " as a LiveView server.");
        }
        // Tasks built with new have no project until set here, and perform needs it.
        worker.setProject(proj);
        // Makes the child's log output appear under this task's name.
        worker.setTaskName(getTaskName());
        worker.perform();
    }
}
