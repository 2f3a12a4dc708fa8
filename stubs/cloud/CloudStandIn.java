/*
 * Stand-in for the app's cloud (the app API, account, service, community and H5 hosts that
 * com.vallaren.cloud.webapi.UrlApiConstant builds). The real cloud is a server that commands
 * vehicles and can't be had here, so this plain HTTP server on a free loopback port lets the app's
 * code run: it answers each request path from the JSON file stubs/cloud/<path>.json when there is
 * one, else with the plain success answer that carries no data, and records every request. It has
 * no business logic. As the cloud's object store (net.OssUploadManager's uploads, path-style: /bucket/object key) it
 * keeps the bytes of each object put to it and answers with the object's ETag, as the object store does.
 * start() points the app at it through the setting UrlApiConstant.BASE_URL_SETTING.
 */
package stubs.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vallaren.cloud.webapi.UrlApiConstant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CloudStandIn {

    /** The plain success answer: status 0 and no data, which the app's result parsing reads as success. */
    public static final String SUCCESS = "{\"status\":0,\"desc\":\"ok\",\"trace\":\"\"}";

    /** Folder of the JSON answers: the system property cloud.answers, else stubs/cloud. */
    public static final String ANSWERS_SETTING = "cloud.answers";

    /** One request as the app sent it. */
    public static final class Request {
        public final String method;
        /** The path without its leading "/", e.g. "v3/api/oauth2/token". */
        public final String path;
        /** Query parameters and, for a form post, the form's fields. */
        public final Map<String, String> params;
        public final String body;

        Request(String method, String path, Map<String, String> params, String body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " /" + path + " " + params + (body.isEmpty() ? "" : " body=" + body);
        }
    }

    private final HttpServer server;
    private final File answers;
    private final Map<String, String> ownAnswers = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private CloudStandIn(int port, File answers) throws IOException {
        this.answers = answers;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free loopback port and points the app's hosts at it. */
    public static CloudStandIn start() throws IOException {
        return start(0);
    }

    public static CloudStandIn start(int port) throws IOException {
        CloudStandIn standIn = new CloudStandIn(port, new File(System.getProperty(ANSWERS_SETTING, "stubs/cloud")));
        System.setProperty(UrlApiConstant.BASE_URL_SETTING, standIn.baseUrl());
        UrlApiConstant.refreshDomains();
        return standIn;
    }

    /** Stops the server and takes the setting back. */
    public void stop() {
        server.stop(0);
        System.clearProperty(UrlApiConstant.BASE_URL_SETTING);
        UrlApiConstant.refreshDomains();
    }

    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        String host = address.getAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + address.getPort() + "/";
    }

    /** A test's own answer for a path, in place of its file. */
    public void answer(String path, String json) {
        ownAnswers.put(path, json);
    }

    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The last request to the path, or null. */
    public Request lastRequest(String path) {
        Request last = null;
        for (Request request : requests) {
            if (request.path.equals(path)) {
                last = request;
            }
        }
        return last;
    }

    /** The bytes of an object put to the object store, by its path (bucket, then object key), or null. */
    public byte[] object(String path) {
        return objects.get(path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath().startsWith("/") ? uri.getPath().substring(1) : uri.getPath();
        byte[] bytes = readAll(exchange.getRequestBody());
        if ("PUT".equals(exchange.getRequestMethod())) {
            putObject(exchange, path, bytes);
            return;
        }
        String body = new String(bytes, StandardCharsets.UTF_8);
        Map<String, String> params = new LinkedHashMap<>();
        parseInto(params, uri.getRawQuery());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseInto(params, body);
        }
        Request request = new Request(exchange.getRequestMethod(), path, params, body);
        requests.add(request);

        byte[] answer = answerFor(path).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
        System.out.println("cloud stand-in: " + request);   // after the answer, so a slow console holds up no reply
    }

    /** The object store's PutObject: keeps the bytes; answers 200 with no body and the object's ETag (its MD5). */
    private void putObject(HttpExchange exchange, String path, byte[] bytes) throws IOException {
        objects.put(path, bytes);
        Request request = new Request("PUT", path, new LinkedHashMap<>(), "");
        requests.add(request);
        System.out.println("cloud stand-in: " + request + " (" + bytes.length + " bytes)");
        try {
            StringBuilder etag = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                etag.append(String.format("%02X", b));
            }
            exchange.getResponseHeaders().set("ETag", etag.append('"').toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("x-oss-request-id", Integer.toHexString(requests.size()));
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    private String answerFor(String path) throws IOException {
        String own = ownAnswers.get(path);
        if (own != null) {
            return own;
        }
        File file = new File(answers, path + ".json");
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : SUCCESS;
    }

    private static void parseInto(Map<String, String> params, String encoded) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the stand-in on its own: the port is the first argument, else a free one. */
    public static void main(String[] args) throws IOException {
        CloudStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("cloud stand-in at " + standIn.baseUrl() + ", answers in " + standIn.answers.getAbsolutePath());
    }
}
