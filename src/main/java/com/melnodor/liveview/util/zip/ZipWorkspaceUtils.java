package com.melnodor.liveview.util.zip;

import com.melnodor.sb.util.Util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Some utility methods for dealing with liveview workspace directories and
 * zipping them up.
 */
public class ZipWorkspaceUtils
{
    private static final String METADATA_DIR_NAME = ".metadata"; //$NON-NLS-1$
    private static final String LOG_FILE_NAME = ".log"; //$NON-NLS-1$
    private static final String LOCK_FILE_NAME = ".lock"; //$NON-NLS-1$
    
    public static class NotAWorkspaceException
        extends Exception
    {
        private static final long serialVersionUID = 838242593670717471L;

        public NotAWorkspaceException(String msg)
        {
            super(msg);
        }
    }
    
    /**
     * Zip the given workspace directory, leaving out the log and lock
     * files of its metadata directory.
     *
     * @param dir the workspace directory
     * @param zipOutputFile the zip file to zip the workspace to
     * @throws NotAWorkspaceException
     * @throws IOException
     */
    public static void zipWorkspace(File dir, File zipOutputFile)
        throws NotAWorkspaceException, IOException
    {
        // The output file is created before the workspace is checked, so a NotAWorkspaceException
        // still leaves that file behind.
        ZipOutputStream zipOutputStream =
            new ZipOutputStream(new FileOutputStream(zipOutputFile));
        try
        {
            zipWorkspace(dir, zipOutputStream);
        }
        finally
        {
            Util.close(zipOutputStream);
        }
    }
    
    /**
     * Return a filter which rejects the log and lock files in the
     * metadata directory of the workspace.
     * @throws NotAWorkspaceException
     * @throws IOException
     */
    public static FileFilter getWorkspaceZipFileFilter(File workspaceDir)
        throws NotAWorkspaceException, IOException
    {
        // File.equals compares abstract paths, not canonical ones. It matches here because
        // listFiles builds children from the same workspaceDir path. For example,
        // "ws/.metadata/.log" has the parent "ws/.metadata".
        final File metadataDir = new File(workspaceDir, METADATA_DIR_NAME);
        return new FileFilter() {
            
            @Override
            public boolean accept(File f)
            {
                // Only direct children of the metadata directory are tested. A ".log" or ".lock"
                // anywhere else, including deeper inside .metadata, is kept.
                if (! f.getParentFile().equals(metadataDir))
                {
                    return true; // Any non-meta-datafile should be included.
                }
                // Exclude a few file types.
                String name = f.getName();
                if (name.equals(LOG_FILE_NAME) || name.equals(LOCK_FILE_NAME))
                {
                    return false; // File excluded 
                }
                return true; // File will be included.
            }
        };
    }
    
    /**
     * Zip the given workspace directory, leaving out the log and lock
     * files of its metadata directory.
     *
     * @param dir the workspace directory
     * @param zipOutputStream the stream to write to.
     * @throws NotAWorkspaceException
     * @throws IOException
     */
    public static void zipWorkspace(File dir, ZipOutputStream zipOutputStream)
        throws NotAWorkspaceException, IOException
    {
        // The metadata directory must exist here, not just the workspace directory.
        String error = isAWorkspaceDirectory(dir, true);
        if (error != null)
        {
            throw new NotAWorkspaceException(error);
        }

        // The null prefix puts the workspace contents at the top of the zip with no entry for the
        // workspace directory itself. Unzipping into any directory therefore recreates the
        // workspace there.
        ZipUtils.addDirectoryToZipOutputStream(dir, zipOutputStream, null,
                getWorkspaceZipFileFilter(dir));
        
    }

    /**
     * Extract a <code>ZipInputStream</code> to a directory.
     * <p/>
     * <b>NOTE:</b> The <code>ZipInputStream</code> will be closed by this method.
     * @throws IOException 
     */
    public static void unzipWorkspace(ZipInputStream zipInputStream, File outputDir)
        throws IOException
    {
        ZipUtils.unzip(zipInputStream, outputDir);
    }
    
    /**
     * Verify that the <code>dir</code> exists and is a directory.
     * @param dir the directory to test
     * @param checkMetadataDirExists if <code>true</code>,
     *           it should be confirmed that the metadata directory exists
     * @return <code>null</code> if the directory is a workspace,
     *         else a string describing why it is not.
     */
    public static String isAWorkspaceDirectory(File dir,
                                               boolean checkMetadataDirExists)
    {
        String result = IOUtils.isADirectory(dir);
        if (result != null)
        {
            return result;
        }
        // When false, only dir itself is checked.
        if (checkMetadataDirExists)
        {
            File metadataDir = new File(dir, METADATA_DIR_NAME);
            result = IOUtils.isADirectory(metadataDir);
        }
        return result;
    }
}
