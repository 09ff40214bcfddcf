package com.ralrivel.predicator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.fabricmc.loader.launch.ServerLauncher;

/**
 * Starts the stand-in server once per test run, through the same launcher as the README's start command,
 * on a data pack folder of its own, and hands it console lines. Each line gives one outcome line; log lines
 * start with "[".
 */
public final class ServerHarness {
    private static ServerHarness instance;
    private final Path dataPack;
    private final BlockingQueue<byte[]> input = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> output = new LinkedBlockingQueue<>();
    /** Every line the server printed while starting, and the log lines of the last command. */
    private final List<String> startLines = new ArrayList<>();
    private List<String> lastLog = List.of();

    public static synchronized ServerHarness get() {
        if (instance == null) instance = new ServerHarness();
        return instance;
    }

    private ServerHarness() {
        try {
            dataPack = Files.createTempDirectory("predicator-datapack");
            Files.createDirectories(dataPack.resolve("data"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setIn(new InputStream() {
            private byte[] current = new byte[0];
            private int position;

            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
            }

            /** Blocks for the next line only when nothing is left of the last one. */
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                while (position >= current.length) {
                    try {
                        current = input.take();
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    }
                    position = 0;
                }
                int n = Math.min(len, current.length - position);
                System.arraycopy(current, position, b, off, n);
                position += n;
                return n;
            }
        });
        System.setOut(new PrintStream(new OutputStream() {
            private final ByteArrayOutputStream line = new ByteArrayOutputStream();

            @Override
            public synchronized void write(int b) {
                if (b == '\n') {
                    output.add(line.toString(StandardCharsets.UTF_8).stripTrailing());
                    line.reset();
                } else line.write(b);
            }
        }, true, StandardCharsets.UTF_8));
        Thread server = new Thread(() -> {
            try {
                ServerLauncher.main(new String[]{dataPack.toString()});
            } catch (Throwable t) {
                output.add("SERVER FAILED: " + t);
            }
        }, "server");
        server.setDaemon(true);
        server.start();
        for (String line = next(); !line.startsWith("Done:"); line = next()) {
            startLines.add(line);
            if (line.startsWith("SERVER FAILED")) throw new IllegalStateException(String.join("\n", startLines));
        }
    }

    private String next() {
        try {
            String line = output.poll(120, TimeUnit.SECONDS);
            if (line == null) throw new IllegalStateException("The server printed nothing for 120 s");
            return line;
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<String> startLines() {
        return startLines;
    }

    /** Runs a console line and gives its outcome line; the log lines before it are kept for lastLog. */
    public String run(String line) {
        input.add((line + "\n").getBytes(StandardCharsets.UTF_8));
        List<String> log = new ArrayList<>();
        for (String out = next(); ; out = next()) {
            if (!out.matches("\\[(TRACE|DEBUG|INFO|WARN|ERROR|FATAL)\\] .*") && !out.startsWith("\t")) {
                lastLog = log;
                return out;
            }
            log.add(out);
        }
    }

    public List<String> lastLog() {
        return lastLog;
    }

    /** Writes data pack files (paths under data/) and reloads; closing removes them and reloads again. */
    public AutoCloseable pack(Map<String, String> files) {
        try {
            for (Map.Entry<String, String> f : files.entrySet()) {
                Path path = dataPack.resolve("data").resolve(f.getKey());
                Files.createDirectories(path.getParent());
                Files.writeString(path, f.getValue());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        run("reload");
        return () -> {
            for (String path : files.keySet()) Files.deleteIfExists(dataPack.resolve("data").resolve(path));
            run("reload");
        };
    }
}
