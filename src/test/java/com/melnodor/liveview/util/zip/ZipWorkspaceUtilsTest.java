/*
 * Checks ZipWorkspaceUtils: zipWorkspace packs a folder that holds .metadata while leaving out
 * .metadata/.log and .metadata/.lock, and unzipWorkspace writes the entries of a ZipInputStream
 * out into a folder. A folder without .metadata is refused with NotAWorkspaceException.
 * IOUtils.deleteFileOrDirectory empties the target between the two unzips, so the second one
 * starts afresh.
 */
package com.melnodor.liveview.util.zip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipWorkspaceUtilsTest {

    @TempDir
    Path tmp;

    @Test
    void zipsAWorkspaceWithoutLogAndLockAndUnzipsIt() throws Exception {
        // createDirectories returns the .metadata path, so ws is that folder here, and .log, .lock
        // and prefs go inside it.
        Path ws = Files.createDirectories(tmp.resolve("ws/.metadata"));
        Files.writeString(ws.resolve(".log"), "log");
        Files.writeString(ws.resolve(".lock"), "");
        Files.writeString(ws.resolve("prefs"), "p=1");
        Files.createDirectories(tmp.resolve("ws/proj/src"));
        Files.writeString(tmp.resolve("ws/proj/src/a.txt"), "alpha");
        File zip = tmp.resolve("ws.zip").toFile();

        ZipWorkspaceUtils.zipWorkspace(tmp.resolve("ws").toFile(), zip);
        File out = tmp.resolve("out").toFile();
        ZipWorkspaceUtils.unzipWorkspace(new ZipInputStream(new FileInputStream(zip)), out);

        assertEquals("alpha", Files.readString(out.toPath().resolve("proj/src/a.txt")));
        assertEquals("p=1", Files.readString(out.toPath().resolve(".metadata/prefs")));
        assertFalse(new File(out, ".metadata/.log").exists());
        assertFalse(new File(out, ".metadata/.lock").exists());
        // deleteFileOrDirectory must return true and remove the whole tree, so the next unzip
        // writes into a folder that no longer exists.
        assertTrue(IOUtils.deleteFileOrDirectory(out));
        assertFalse(out.exists());

        // A zip built by hand, with one nested entry and neither .metadata nor directory entries,
        // must still unpack, with its parent folders created.
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            z.putNextEntry(new ZipEntry("proj/src/b.txt"));
            z.write("beta".getBytes());
        }
        ZipWorkspaceUtils.unzipWorkspace(new ZipInputStream(new FileInputStream(zip)), out);
        assertEquals("beta", Files.readString(out.toPath().resolve("proj/src/b.txt")));
    }

    @Test
    void refusesAFolderWithoutMetadata() throws Exception {
        File dir = Files.createDirectories(tmp.resolve("plain")).toFile();
        ZipWorkspaceUtils.NotAWorkspaceException e = assertThrows(ZipWorkspaceUtils.NotAWorkspaceException.class,
                () -> ZipWorkspaceUtils.zipWorkspace(dir, tmp.resolve("p.zip").toFile()));
        // An existing folder with no .metadata is enough to be refused.
        assertTrue(e.getMessage().startsWith("No such directory: "), e.getMessage());
    }
}
