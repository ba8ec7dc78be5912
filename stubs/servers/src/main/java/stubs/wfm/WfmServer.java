package stubs.wfm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the WFM and lone-worker GraphQL servers (hosts the app cannot reach here): one POST
 * endpoint, http://127.0.0.1:PORT/graphql, answering both, with in-memory state seeded at start
 * (see WfmState.seed: user worker1 / secret1, IMSI 001010123456789). Requests are JSON
 * ({query, operationName, variables}) or, with file uploads, multipart/form-data per the GraphQL
 * multipart request spec (operations, map, file parts). The operation name picks the handler; the
 * answer keeps only the selected fields. Errors come back with HTTP 200 as
 * {errors: [{message, ERROR_CODE, MESSAGE: "code | text", extensions: {ERROR_CODE, MESSAGE}}]}.
 * The app is pointed here by the settings wfm_server_url and lw_server_url.
 */
public final class WfmServer {
    private static HttpServer server;
    private static ExecutorService executor;
    private static WfmState state;

    private static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private WfmServer() {}

    /** Starts the server on 127.0.0.1 (port 0 = any free port) with fresh seeded state; returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) stop();
        WfmState s = new WfmState();
        s.seed();
        WfmOperations ops = new WfmOperations(s);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/graphql", exchange -> serve(exchange, ops));
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "wfm-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        server = http;
        executor = pool;
        state = s;
        return http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /** The endpoint URL to store in wfm_server_url and lw_server_url. */
    public static synchronized String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/graphql";
    }

    /** The in-memory records (user missions and shifts, reports, checklist answers...) as JSON, to look at. */
    public static synchronized String records() {
        synchronized (state) { // the lock the operations hold while they change it
            return GSON.toJson(state);
        }
    }

    /** A supervisor's edit on the server: a field of the missions of this name (their activity, QR codes, NFC tags...). */
    public static synchronized void setMission(String name, String field, Object value) {
        synchronized (state) {
            for (Map<String, Object> m : state.missions.values()) if (name.equals(m.get("name"))) m.put(field, value);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("WFM/LW GraphQL stand-in: http://127.0.0.1:" + port + "/graphql");
        Thread.currentThread().join();
    }

    private static void serve(HttpExchange exchange, WfmOperations ops) throws IOException {
        try (exchange) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                respond(exchange, 405, Map.of("errors", List.of(Map.of("message", "Use POST"))));
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, Object> request;
            try {
                request = contentType != null && contentType.startsWith("multipart/form-data")
                        ? multipart(body, contentType) : parseJson(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                respond(exchange, 400, Map.of("errors", List.of(Map.of("message", "Malformed request: " + e.getMessage()))));
                return;
            }
            respond(exchange, 200, execute(request, exchange.getRequestHeaders().getFirst("authorization"), ops));
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> execute(Map<String, Object> request, String authorization, WfmOperations ops) {
        Map<String, Object> response = new LinkedHashMap<>();
        try {
            GraphQLDocument doc = new GraphQLDocument(String.valueOf(request.get("query")));
            Object name = request.get("operationName") != null ? request.get("operationName") : doc.operationName;
            Map<String, Object> variables = request.get("variables") instanceof Map
                    ? (Map<String, Object>) request.get("variables") : Map.of();
            GraphQLDocument.Field root = doc.rootFields.get(0);
            Object value = ops.handle(String.valueOf(name), GraphQLDocument.resolveArguments(root, variables), authorization);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put(root.key(), GraphQLDocument.project(value, root.selections));
            response.put("data", data);
        } catch (WfmOperations.GraphQLError e) {
            response.put("data", null);
            response.put("errors", List.of(error(e.code, e.getMessage())));
        } catch (IllegalArgumentException e) {
            response.put("data", null);
            response.put("errors", List.of(error(400, e.getMessage())));
        }
        return response;
    }

    private static Map<String, Object> error(int code, String text) {
        String message = code + " | " + text;
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("message", text);
        e.put("ERROR_CODE", code);
        e.put("MESSAGE", message);
        e.put("extensions", Map.of("ERROR_CODE", code, "MESSAGE", message));
        return e;
    }

    private static Map<String, Object> parseJson(String json) {
        Map<String, Object> m = GSON.fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
        if (m == null) throw new IllegalArgumentException("empty body");
        return m;
    }

    private static void respond(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ------------------------------------------------------------------ multipart
    /** One part of a multipart body: its name, file name, content type and bytes. */
    private record Part(String name, String fileName, String contentType, byte[] data) {}

    /**
     * Reads a GraphQL multipart request: the "operations" part is the JSON request, "map" tells which
     * variable path (e.g. variables.files.0) each file part fills.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> multipart(byte[] body, String contentType) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) throw new IllegalArgumentException("multipart without boundary");
        Map<String, Part> parts = new LinkedHashMap<>();
        for (Part part : splitParts(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1))) parts.put(part.name(), part);
        Part operations = parts.get("operations");
        if (operations == null) throw new IllegalArgumentException("no operations part");
        Map<String, Object> request = parseJson(new String(operations.data(), StandardCharsets.UTF_8));
        Part map = parts.get("map");
        if (map != null) {
            Map<String, Object> fileMap = parseJson(new String(map.data(), StandardCharsets.UTF_8));
            for (Map.Entry<String, Object> e : fileMap.entrySet()) {
                Part file = parts.get(e.getKey());
                if (file == null) throw new IllegalArgumentException("missing file part " + e.getKey());
                WfmState.Upload upload = new WfmState.Upload(file.fileName(), file.contentType(), file.data());
                for (Object path : (List<Object>) e.getValue()) place(request, path.toString().split("\\."), upload);
            }
        }
        return request;
    }

    @SuppressWarnings("unchecked")
    private static void place(Object container, String[] path, Object value) {
        for (int i = 0; i < path.length; i++) {
            boolean last = i == path.length - 1;
            if (container instanceof Map) {
                Map<String, Object> m = (Map<String, Object>) container;
                if (last) m.put(path[i], value);
                else container = m.get(path[i]);
            } else if (container instanceof List) {
                List<Object> l = (List<Object>) container;
                int idx = Integer.parseInt(path[i]);
                if (last) l.set(idx, value);
                else container = l.get(idx);
            } else {
                throw new IllegalArgumentException("map path " + String.join(".", path) + " is not in the variables");
            }
        }
    }

    private static List<Part> splitParts(byte[] body, byte[] delimiter) {
        List<Part> parts = new ArrayList<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int contentStart = start + delimiter.length;
            if (contentStart + 1 < body.length && body[contentStart] == '-' && body[contentStart + 1] == '-') break;
            contentStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, contentStart);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), contentStart);
            String headers = new String(body, contentStart, headerEnd - contentStart, StandardCharsets.UTF_8);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(body, headerEnd + 4, Math.max(0, next - 2 - (headerEnd + 4)));
            String name = null, fileName = null, type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            parts.add(new Part(name, fileName, type, data.toByteArray()));
            start = next;
        }
        return parts;
    }

    private static String attribute(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
