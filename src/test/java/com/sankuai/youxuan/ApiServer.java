package com.sankuai.youxuan;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's backend on 127.0.0.1: answers each API path with the JSON given for it (from a map, or
 * from {@code <folder>/<path>.json}), 404 otherwise, and points the app's network setting at itself.
 */
public class ApiServer extends Dispatcher {

    public final MockWebServer server = new MockWebServer();
    public final Map<String, String> answers = new HashMap<>();
    /** The HTTP code a path answers with, where it is not 200. */
    public final Map<String, Integer> codes = new HashMap<>();
    private final File folder;

    public ApiServer(File folder) {
        this.folder = folder;
    }

    public ApiServer start() throws IOException {
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("youxuan.api.host", "http://127.0.0.1:" + server.getPort());
        return this;
    }

    public void stop() throws IOException {
        System.clearProperty("youxuan.api.host");
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        // the launcher's screen is drawn before its answers come, as on a phone (AppLauncher.HOLD); Horn's reads
        // stand for the config its SDK keeps on the phone, and are not held
        for (int i = 0; i < 500 && System.getProperty(AppLauncher.HOLD) != null && !path.startsWith("/horn/"); i++) {
            LockSupport.parkNanos(10_000_000);
        }
        if (codes.containsKey(path)) {
            return new MockResponse().setResponseCode(codes.get(path));
        }
        String json = answers.get(path);
        if (json == null && folder != null) {
            File file = new File(folder, path.substring(1) + ".json");
            try {
                json = file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
            } catch (IOException e) {
                json = null;
            }
        }
        if (json == null) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(json);
    }
}
