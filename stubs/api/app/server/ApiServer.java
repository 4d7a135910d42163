/* Stand-in for the app's own API server, which reads cricket sites and cannot be had here: a small HTTP server
   on this machine that serves the JSON documents placed in its data folder. It computes nothing about cricket.
   A request for /api/live is answered with <data>/live.json; where the posted body has a "url", with
   <data>/live/<that url as a file name>.json. What is not there is answered 404. */
package app.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    public static final String PREFIX = "/api/";
    private static final Pattern URL_FIELD = Pattern.compile("\"url\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    public final File dataDir;
    public final HttpServer server;

    public ApiServer(File dataDir, String baseUrl) throws IOException {
        this.dataDir = dataDir;
        URI base = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    // the file that answers a request for the path (after /api/), posted with the url (or none)
    public static File document(File dataDir, String path, String url) {
        if (url == null) {
            return new File(dataDir, path + ".json");
        }
        return new File(new File(dataDir, path), url.replaceAll("[^A-Za-z0-9._-]", "_") + ".json");
    }

    private void answer(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String path = exchange.getRequestURI().getPath();
        File file = null;
        if (path.startsWith(PREFIX) && !path.contains("..")) {
            Matcher url = URL_FIELD.matcher(body);
            file = document(dataDir, path.substring(PREFIX.length()), url.find() ? url.group(1).replace("\\/", "/") : null);
        }
        byte[] reply;
        if (file != null && file.isFile()) {
            reply = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
        } else {
            reply = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, reply.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
