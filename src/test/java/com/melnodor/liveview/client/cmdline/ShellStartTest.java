package com.melnodor.liveview.client.cmdline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.melnodor.liveview.Shell;

class ShellStartTest {

    @Test
    void helpAndVersionFlagsPrintAndExit() throws Exception {
        Shell.Result help = Shell.run(null, "--help");
        assertEquals(0, help.code, help.out);
        assertTrue(help.out.startsWith("Usage:"), help.out);
        Shell.Result version = Shell.run(null, "-v");
        assertEquals(0, version.code, version.out);
        assertEquals("LiveViewClient version: Unknown version", version.out.trim());
    }

    @Test
    void interactiveShellHelpsRefusesAndQuits() throws Exception {
        Shell.Result r = Shell.run("help;\nhelp select;\nfoo;\nselect * from T;\nquit;\n");
        assertEquals(0, r.code, r.toString());
        assertTrue(r.out.contains("LV> "), r.out);
        assertTrue(r.out.contains("  listtables - Lists all"), r.out);
        assertTrue(r.out.contains("SELECT projection"), r.out);
        assertTrue(r.out.contains("Unknown command: foo"), r.out);
        assertTrue(r.out.contains("Error: Not connected."), r.out);
    }

    @Test
    void commandWithoutServerEndsInConnectError() throws Exception {
        Shell.Result r = Shell.run(null, "-u", "lv://localhost:1", "-w", "1500", "listtables");
        assertEquals(1, r.code, r.toString());
        assertTrue(r.out.contains("Could not connect to server"), r.out);
        assertTrue(r.out.contains("java.lang.Exception: Connection timeout"), r.out);
        assertFalse(r.out.contains("NoClassDefFoundError"), r.out);
    }

    @Test
    void unknownCommandOnTheCommandLineListsCommands() throws Exception {
        Shell.Result r = Shell.run(null, "frobnicate;");
        assertEquals(255, r.code, r.toString());
        assertTrue(r.out.startsWith("Unknown command: frobnicate"), r.out);
        assertTrue(r.out.contains("  select - Runs a snapshot query"), r.out);
    }
}
