// Stand-in for the LeanCloud REST storage service that FeedBackActivity posts its feedback to (an
// outside server that can't be had here): a small local loopback server that accepts
// POST /1.1/classes/<class> with a JSON object and the X-LC-Id and X-LC-Key headers, stores the
// object under its class and answers 201 with the new objectId, as the service does.
package cn.leancloud;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LeanCloudServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, List<JsonObject>> classes = new ConcurrentHashMap<>();

    /** Starts on a free port of the loopback address. */
    public LeanCloudServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/1.1/classes/", this::handle);
        server.start();
    }

    /** The address of a class's objects, to post to. */
    public String url(String className) {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/1.1/classes/" + className;
    }

    /** The objects stored under a class, oldest first. */
    public List<JsonObject> objects(String className) {
        List<JsonObject> stored = classes.get(className);
        return stored == null ? Collections.emptyList() : new ArrayList<>(stored);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String className = exchange.getRequestURI().getPath().substring("/1.1/classes/".length());
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "{\"code\":405,\"error\":\"Method not allowed.\"}");
        } else if (isBlank(exchange.getRequestHeaders().getFirst("X-LC-Id")) || isBlank(exchange.getRequestHeaders().getFirst("X-LC-Key"))) {
            answer(exchange, 401, "{\"code\":401,\"error\":\"Unauthorized.\"}");
        } else if (className.isEmpty() || className.contains("/")) {
            answer(exchange, 404, "{\"code\":404,\"error\":\"Not found.\"}");
        } else {
            JsonObject object;
            try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                object = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (RuntimeException e) {
                answer(exchange, 400, "{\"code\":107,\"error\":\"Malformed json object.\"}");
                return;
            }
            List<JsonObject> stored = classes.computeIfAbsent(className, k -> Collections.synchronizedList(new ArrayList<>()));
            // The new id is the class name's hash in hex plus the count stored before it, so the
            // first object's id ends in 0. The service issues its own 24-character ids instead.
            String objectId = Integer.toHexString(className.hashCode()) + stored.size();
            stored.add(object);
            answer(exchange, 201, "{\"objectId\":\"" + objectId + "\",\"createdAt\":\"" + java.time.Instant.now() + "\"}");
        }
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static void answer(HttpExchange exchange, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
