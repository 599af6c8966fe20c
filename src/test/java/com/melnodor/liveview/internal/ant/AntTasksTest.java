/*
 * Runs targets of examples/build.xml (unpack, resolve and ready) in an Ant Project built in
 * memory, and checks the files and properties they leave behind. Each test makes its own Project
 * through project, which sets the user property work to a JUnit temporary folder before parsing
 * the build file, so the targets write only there. Extra name-value pairs are set as user
 * properties in the same way, and Ant user properties take precedence over those the build file
 * sets. The ready tests point the file at a server port and a timeout, then check whether
 * server.ready gets set.
 */
package com.melnodor.liveview.internal.ant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Path;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.melnodor.standin.StandInServer;

class AntTasksTest {
    @TempDir
    Path dir;

    /** The example build file with the given user properties (name, value, ...). */
    private Project project(String... props) {
        Project p = new Project();
        p.init();
        p.setUserProperty("work", dir.toString());
        // props must hold name-value pairs; an odd count throws ArrayIndexOutOfBoundsException at
        // props[i + 1].
        for (int i = 0; i < props.length; i += 2) {
            p.setUserProperty(props[i], props[i + 1]);
        }
        // The path is relative to the working directory, so the tests must run from the directory
        // that holds examples.
        ProjectHelper.configureProject(p, new File("examples/build.xml"));
        return p;
    }

    @Test
    void unpackCopiesAFolderAndExpandsAZipButRefusesOtherFiles() {
        // With the build file's defaults, unpack leaves a server.properties file under both copied
        // and unzipped.
        project().executeTarget("unpack");
        assertTrue(dir.resolve("copied/conf/server.properties").toFile().isFile());
        assertTrue(dir.resolve("unzipped/conf/server.properties").toFile().isFile());
        // When server.zip points at a .jar path, unpack must fail with a message that starts with
        // cannot copy.
        BuildException e = assertThrows(BuildException.class,
                () -> project("server.zip", dir.resolve("server.jar").toString()).executeTarget("unpack"));
        assertTrue(e.getMessage().startsWith("cannot copy"), e.getMessage());
    }

    @Test
    void resolveSetsTheLastHitInThePathOrNothing() {
        Project p = project();
        p.executeTarget("unpack");
        p.executeTarget("resolve");
        // found is the last hit in the path: of the two copies, the one under unzipped.
        assertEquals(dir.resolve("unzipped/conf/server.properties").toString(), p.getProperty("found"));
        Project missing = project("name", "conf/missing.properties");
        missing.executeTarget("resolve");
        // With no match, resolve leaves found unset rather than empty.
        assertNull(missing.getProperty("found"));
    }

    @Test
    void readySetsThePropertyOnceTheServerReportsReady() throws Exception {
        try (StandInServer server = StandInServer.start("--port", "0", "--sb-port", "0")) {
            // ready is expected to set server.ready to true once the server's sb port answers,
            // with client.timeout at 200.
            Project p = project("sb.port", String.valueOf(server.sb().port()), "client.timeout", "200");
            p.executeTarget("ready");
            assertEquals("true", p.getProperty("server.ready"));
        }
    }

    @Test
    void readyGivesUpAfterItsTimeoutWithoutFailingTheBuild() throws Exception {
        int port;
        // The port is freed at once, so ready has no listener to reach.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Project p = project("sb.port", String.valueOf(port), "ready.timeout", "600", "client.timeout", "200");
        long start = System.currentTimeMillis();
        p.executeTarget("ready");
        // With ready.timeout 600 the target must take at least 600 ms, then return without a
        // BuildException and leave server.ready unset.
        assertTrue(System.currentTimeMillis() - start >= 600);
        assertNull(p.getProperty("server.ready"));
    }
}
