/*
 * Test helper that launches the command shell class in a fresh JVM, using the current java binary
 * and class path, feeds it stdin and captures its combined stdout and stderr as text. A feeder
 * thread copies input byte by byte and flushes at each newline, so the shell sees each line as
 * soon as the input stream yields it. A reader thread drains output at the same time, so the child
 * never blocks on a full pipe. The call waits up to 60 seconds, kills the process if it is still
 * running and returns the exit code with everything read.
 */
package com.melnodor.liveview;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.melnodor.liveview.client.cmdline.LVCommandShell;

/** Runs the command shell as its users do: its own JVM, arguments, stdin, and the output read back. */
public final class Shell {

    /**
     * Holds the exit code and output of one run. toString puts both into assertion failure
     * messages.
     */
    public static final class Result {
        public final int code;
        public final String out;

        Result(int code, String out) {
            this.code = code;
            this.out = out;
        }

        @Override
        public String toString() {
            return "exit " + code + ":\n" + out;
        }
    }

    private Shell() {
    }

    public static Result run(String stdin, String... args) throws IOException, InterruptedException {
        // A null stdin becomes an empty stream, so the shell sees end of input at once.
        return runFed(new ByteArrayInputStream(stdin == null ? new byte[0] : stdin.getBytes(StandardCharsets.UTF_8)), args);
    }

    /** The same, stdin fed line by line from a stream that may hold back until the test is ready for the next lines. */
    public static Result runFed(InputStream stdin, String... args) throws IOException, InterruptedException {
        // Reusing java.home and java.class.path runs the child with the same JDK and classes as
        // the test. The hostname property is passed as a system property ahead of the main class.
        List<String> cmd = new ArrayList<>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"),
                "-Dliveview.internal.client.hostname=localhost",
                LVCommandShell.class.getName()));
        cmd.addAll(Arrays.asList(args));
        // Merging stderr into stdout keeps both in one stream in write order, so a single reader
        // thread is enough.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        Thread feeder = new Thread(() -> {
            try (OutputStream in = p.getOutputStream()) {
                for (int c; (c = stdin.read()) >= 0; ) {
                    in.write(c);
                    // Flushing per line matters when stdin blocks between lines: without it, lines
                    // already read could sit in the pipe buffer until the stream ends.
                    if (c == '\n') {
                        in.flush();
                    }
                }
            } catch (IOException e) {
                // the process ended
            }
        });
        // The feeder is a daemon and is never joined, so a stdin that blocks forever cannot keep
        // the test JVM alive.
        feeder.setDaemon(true);
        feeder.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Thread reader = new Thread(() -> {
            try {
                p.getInputStream().transferTo(out);
            } catch (IOException e) {
                // the process ended
            }
        });
        reader.start();
        // On timeout the process is killed and waited for, so exitValue below cannot throw
        // IllegalThreadStateException.
        if (!p.waitFor(60, TimeUnit.SECONDS)) {
            p.destroyForcibly().waitFor();
        }
        // Joining the reader ensures all output up to end of stream is in the buffer before it is
        // decoded as UTF-8.
        reader.join();
        return new Result(p.exitValue(), out.toString(StandardCharsets.UTF_8));
    }
}
