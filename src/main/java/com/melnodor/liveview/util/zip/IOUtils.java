package com.melnodor.liveview.util.zip;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;

/**
 * Some IO utility methods.
 */
public class IOUtils
{
    /**
     * Verify that the given argument is an existing directory.
     * @param dir File to be tested
     * @return <code>null</code> if it is an existing directory,
     *         else a string describing why it is not.
     */
    public static String isADirectory(File dir)
    {
        if (dir == null)
        {
            return "Directory is null"; //$NON-NLS-1$
        }
        // getCanonicalPath may throw IOException. It is caught so every outcome is reported as a
        // message rather than thrown.
        try
        {
            if (! dir.exists())
            {
                return MessageFormat.format("No such directory: {0}", //$NON-NLS-1$
                                            dir.getCanonicalPath());
            }
            if (dir.isDirectory())
            {
                return null;
            }
            return MessageFormat.format("Not a directory: {0}", //$NON-NLS-1$
                                        dir.getCanonicalPath());
        }
        catch (IOException e)
        {
            return MessageFormat.format("Canonical path cannot be " +
                                        "determined for {0}: {1}", //$NON-NLS-1$ //$NON-NLS-2$
                                        dir, e.getMessage());
        }
    }

    /**
     * Copies the contents of the given input stream to the given
     * output stream.
     */
    public static void copyStream(InputStream  inputStream,
                                  OutputStream outputStream)
        throws IOException
    {
        // Copies in 1024-byte chunks until read returns -1. Neither stream is flushed or closed
        // here, so the caller owns both.
        byte[] bytes = new byte[1024];
        while (true)
        {
            int numRead = inputStream.read(bytes, 0, bytes.length);
            if (numRead < 0)
            {
                break;
            }
            outputStream.write(bytes, 0, numRead);
        }
    }
    
    // Delete a given file or directory.
    // For a directory, it is emptied recursively.
    // Returns true for a normal file or fully emptied directory
    // if it is deleted successfully, else false.
    public static boolean deleteFileOrDirectory(File fileOrDir)
    {
        boolean result = true;
        // Children are deleted first because delete() fails on a non-empty directory.
        if (fileOrDir.isDirectory())
        {
            for (File f : fileOrDir.listFiles())
            {
                boolean subResult = deleteFileOrDirectory(f);
                // Non-short-circuit &= keeps deleting the remaining children after one fails. The
                // result is false if any delete failed.
                result &= subResult;
            }
        }
        result &= fileOrDir.delete();
        return result;
    }
}
