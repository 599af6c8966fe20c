package com.melnodor.liveview.util.zip;

import com.melnodor.sb.util.Util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Some utility methods for dealing with zip files. 
 */
public class ZipUtils
{
    /**
     * Add a file to a <code>ZipOutputStream</code>.
     * 
     * @param file file to be added
     * @param zipOutputStream the zip output stream to add it to
     * @param path the relative path
     * @throws IOException
     */
    public static void addFileToZipOutputStream(File             file,
                                                ZipOutputStream  zipOutputStream,
                                                String           path)
        throws IOException
    {
        // The entry is not closed here. The next putNextEntry or the stream's close ends it. Only
        // the file's input stream is closed, and the zip stream stays open.
        path = makeSurePathDoesNotHaveBackslashes(path);
        ZipEntry ze = new ZipEntry(path);
        zipOutputStream.putNextEntry(ze);
        FileInputStream inputStream = new FileInputStream(file);
        try
        {
            IOUtils.copyStream(inputStream, zipOutputStream);
        }
        finally
        {
            inputStream.close();
        }
    }
    
    /**
     * Add a directory to a <code>ZipOutputStream</code>.
     * 
     * @param dir directory to be added
     * @param zipOutputStream the zip output stream to add it to
     * @param pathPrefix a relative path to use
     * @param optionalFileFilter an optional file filter
     * @throws IOException
     */
    public static void addDirectoryToZipOutputStream(File              dir,
                                                     ZipOutputStream   zipOutputStream,
                                                     String            pathPrefix,
                                                     FileFilter        optionalFileFilter)
        throws IOException
    {
        pathPrefix = makeSurePathDoesNotHaveBackslashes(pathPrefix);
        // A null prefix writes no entry for this directory and puts its children at the top of the
        // zip. Otherwise a name ending in "/" marks a directory entry, so empty directories are
        // kept.
        if (pathPrefix != null)
        {
            ZipEntry ze = new ZipEntry(pathPrefix + "/"); //$NON-NLS-1$
            zipOutputStream.putNextEntry(ze);
        }
        
        File[] files;
        if (optionalFileFilter == null)
        {
            files = dir.listFiles();
        }
        else
        {
            files = dir.listFiles(optionalFileFilter);
        }
        
        // The same filter is passed down, so it applies at every level and to directories as well
        // as files. A rejected directory is skipped together with all its contents.
        for (File file : files)
        {
            String newPathPrefix;
            if (pathPrefix != null)
            {
                newPathPrefix = pathPrefix + "/" + file.getName(); //$NON-NLS-1$
            }
            else
            {
                newPathPrefix = file.getName();
            }
            if (file.isDirectory())
            {
                addDirectoryToZipOutputStream(file, zipOutputStream,
                                              newPathPrefix, optionalFileFilter);
            }
            else
            {
                addFileToZipOutputStream(file, zipOutputStream, newPathPrefix);
            }
        }
    }

    
    /**
     * Extract a <code>ZipInputStream</code> to a directory.
     * <p/>
     * <b>NOTE:</b> The <code>ZipInputStream</code> will be closed by this method.
     * @throws IOException 
     */
    public static void unzip(ZipInputStream zipInputStream, File outputDir)
        throws IOException
    {
        if (outputDir.exists())
        {
            if (! outputDir.isDirectory())
            {
                throw new IOException(
                        MessageFormat.format(
                            "Not a directory:  {0}", //$NON-NLS-1$
                            outputDir.getAbsolutePath()));
            }
        }
        else
        {
            // The result of mkdirs is not used. Checking exists() afterwards also accepts a
            // directory that appeared by other means.
            outputDir.mkdirs();
            if (! outputDir.exists())
            {
                throw new IOException(
                        MessageFormat.format(
                            "Failed to create zip output directory: {0}", //$NON-NLS-1$
                            outputDir.getAbsolutePath()));
            }
        }
        
        try
        {
            while (true)
            {
                // After getNextEntry, copyStream reads only to the end of that entry, because
                // ZipInputStream.read returns -1 there.
                ZipEntry entry = zipInputStream.getNextEntry();
                if (entry == null)
                {
                    break;
                }
                String entryPath = entry.getName();
                
                // An entry ending in a slash is a directory, so create it and continue.
                if (entryPath.endsWith("/")) //$NON-NLS-1$
                {
                    entryPath = entryPath.substring(0, entryPath.length() - 1);
                    resolveEntryFile(outputDir, entryPath).mkdirs();
                }
                else
                {
                    // Parent directories are created here, so a file entry does not need an
                    // earlier directory entry for its directory.
                    File entryFile = resolveEntryFile(outputDir, entryPath);
                    entryFile.getParentFile().mkdirs();
                    FileOutputStream out =
                        new FileOutputStream(entryFile);
                    try
                    {
                        IOUtils.copyStream(zipInputStream, out);
                    }
                    finally
                    {
                        Util.close(out);
                    }
                }
            }
        }
        finally
        {
            Util.close(zipInputStream);
        }
    }
    
    // Resolve an entry path against the output directory, rejecting
    // entries that would end up outside of it.
    private static File resolveEntryFile(File outputDir, String entryPath)
        throws IOException
    {
        // Canonical paths resolve ".." and symbolic links before comparing. The separator is
        // appended so that, with output "/tmp/out", "/tmp/out/x" is accepted and "/tmp/outer/x" is
        // rejected. The output directory itself is accepted.
        File entryFile = new File(outputDir, entryPath);
        String outputDirPath = outputDir.getCanonicalPath();
        String entryFilePath = entryFile.getCanonicalPath();
        if (! entryFilePath.equals(outputDirPath)
                && ! entryFilePath.startsWith(outputDirPath + File.separator))
        {
            throw new IOException(
                    MessageFormat.format(
                        "Zip entry is outside of the output directory: {0}", //$NON-NLS-1$
                        entryPath));
        }
        return entryFile;
    }
    
    private static String makeSurePathDoesNotHaveBackslashes(String path)
    {
        if (path == null)
        {
            return null;
        }
        // Convert all backslashes (Windows) to slashes, since zip files always use slashes.
        path = path.replace('\\', '/');
        return path;
    }
}
