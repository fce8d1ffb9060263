/*
 * Stand-in for the app's backend server and for the Google web APIs it calls, which can't be had
 * here: a small in-memory HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver). Requests come as the
 * app posts them (multipart form fields, file parts) to /api/<endpoint>, or as GET queries to
 * /maps/api/<endpoint>; answers are JSON under the names of the app's response models. Each area's
 * endpoints are registered by its own class (AuthApi, HomeApi, ...). Start by hand with
 * `java -cp <classes> backend.BackendServer [port]`; the app's base URL (res/values/settings.xml)
 * points at port 8088.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class BackendServer {
    public static final int DEFAULT_PORT = 8088;

    public interface Endpoint {
        Object handle(Call call) throws ApiError;
    }

    /** A refused request: its HTTP status, the message the app shows and, where set, an error code. */
    public static class ApiError extends Exception {
        public final int status;
        public final Integer errorCode;

        public ApiError(int status, String message) {
            this(status, message, null);
        }

        public ApiError(int status, String message, Integer errorCode) {
            super(message);
            this.status = status;
            this.errorCode = errorCode;
        }
    }

    /** One request: its form fields or query parameters, and its file parts. */
    public class Call {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        public String field(String name) {
            return fields.get(name);
        }

        public String required(String name) throws ApiError {
            String value = fields.get(name);
            if (value == null || value.trim().isEmpty()) throw new ApiError(400, name + " is required");
            return value;
        }

        public int intField(String name, int fallback) {
            try {
                return Integer.parseInt(fields.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        /** The signed-in user of the request's login_token. */
        public JsonObject user() throws ApiError {
            JsonObject user = users.get(tokens.get(fields.get("login_token")));
            if (user == null) throw new ApiError(401, "Please sign in again");
            return user;
        }
    }

    public final HttpServer server;
    public final Gson gson = new Gson();
    public final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Users by id, the JSON of UserInfo; login tokens to user ids. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, String> userIdsByPhone = new HashMap<>();
    public int lastId;

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        AuthApi.register(this);
        HomeApi.register(this);
        BloodTestApi.register(this);
        VideoCallApi.register(this);
        WomenHealthApi.register(this);
        PlacesApi.register(this);
        ProfileApi.register(this);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/api/");
    }

    /** An endpoint of the app's backend: /api/name. */
    public void api(String name, Endpoint endpoint) {
        endpoints.put("/api/" + name, endpoint);
    }

    /** An endpoint of the Google web APIs: /maps/api/name. */
    public void maps(String name, Endpoint endpoint) {
        endpoints.put("/maps/api/" + name, endpoint);
    }

    public String newId(String prefix) {
        return prefix + (++lastId);
    }

    public String newToken(String userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    /** Page n (from 1) of size rows; past the end, an empty page. */
    public static JsonArray page(List<? extends JsonElement> all, int page, int size) {
        JsonArray rows = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < all.size() && i < page * size; i++) rows.add(all.get(i));
        return rows;
    }

    public synchronized void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath());
            if (endpoint == null) throw new ApiError(404, "Unknown endpoint " + exchange.getRequestURI().getPath());
            Call call = new Call();
            readQuery(exchange.getRequestURI().getRawQuery(), call);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] request = readAll(exchange.getRequestBody());
            if (contentType != null && contentType.startsWith("multipart/form-data")) readMultipart(contentType, request, call);
            else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded"))
                readQuery(new String(request, StandardCharsets.UTF_8), call);
            Object answer = endpoint.handle(call);
            if (answer instanceof byte[]) {
                body = (byte[]) answer;
                type = "image/png";
            } else {
                body = gson.toJson(answer == null ? new JsonObject() : answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("message", e.getMessage());
            if (e.errorCode != null) error.addProperty("error_code", e.errorCode);
            body = gson.toJson(error).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("message", String.valueOf(e));
            body = gson.toJson(error).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    static void readQuery(String query, Call call) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            call.fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body on its boundary; parts with a filename are files. */
    static void readMultipart(String contentType, byte[] body, Call call) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) call.files.put(name.group(1), bytes);
            else call.fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
