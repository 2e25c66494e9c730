package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement of the store's REST back end, which can't be had: a small server on this machine, written from the
 * app's calls (ApiService). It keeps real state, loaded from the seed file stubs/server/seed.json, checks what it is
 * sent and answers in the envelope the app reads: {code, message, data, total}, code "0000" on success; HTTP 401 with
 * an error body for a missing or expired token. It stands for the SMS gateway too: codes it "sends" go to its log.
 */
public class StoreServer {

    static final String OK = "0000";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A business error: answered with HTTP 200, the code and the message. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A call answered 401 (no or expired token). */
    static class Unauthorized extends RuntimeException {
        Unauthorized(String message) {
            super(message);
        }
    }

    /** What a handler gets: the merged form, query and JSON body parameters, the caller and the path's tail. */
    static class Call {
        final Map<String, String> params;
        final JsonObject body;
        /** The JSON body as sent (an array too), and a multipart body's files by part name. */
        JsonElement json;
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final String user;
        final String tail;
        Object total;

        Call(Map<String, String> params, JsonObject body, String user, String tail) {
            this.params = params;
            this.body = body;
            this.user = user;
            this.tail = tail;
        }

        String need(String name) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) throw new Fail("1001", "缺少参数：" + name);
            return v.trim();
        }

        String get(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

    }

    interface Handler {
        Object handle(Call call) throws Exception;
    }

    private final Path seed;
    private final List<String> log = new CopyOnWriteArrayList<>();
    private final Map<String, Handler> open = new LinkedHashMap<>();
    private final Map<String, Handler> authed = new LinkedHashMap<>();
    /** Uploaded files by their path, served at /files/PATH. */
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private HttpServer http;
    JsonObject db;

    public StoreServer(Path seed) {
        this.seed = seed;
        reset();
        Routes.register(this);
    }

    /** The seed file beside this source tree (the working directory is the project's root). */
    public static StoreServer fromSeed() {
        return new StoreServer(Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")));
    }

    /** Reloads the seed data: every account, store and setting as the file has them, no sessions. */
    public synchronized void reset() {
        try {
            db = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("can't read the seed " + seed, e);
        }
        db.add("sessions", new JsonObject());
        db.add("captchas", new JsonObject());
        uploads.clear();
        log.clear();
    }

    /** A route that needs no token, e.g. "POST /v1/session/login"; a trailing "*" takes the rest of the path. */
    void open(String route, Handler h) {
        open.put(route, h);
    }

    /** A route for a logged-in user. */
    void authed(String route, Handler h) {
        authed.put(route, h);
    }

    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        // each call on its own thread, so a download doesn't hold up the calls made meanwhile
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return http.getAddress().getPort();
    }


    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** What the server has written to its log (the SMS codes among it). */
    public List<String> log() {
        return new ArrayList<>(log);
    }

    void log(String line) {
        log.add(line);
        System.out.println("[server] " + line);
    }

    /** The last SMS code sent to this number, as the log shows it; null if none. */
    public String lastCode(String mobile) {
        JsonObject c = db.getAsJsonObject("captchas").getAsJsonObject(mobile);
        return c == null ? null : c.get("code").getAsString();
    }

    /** Publishes a client version (what GET /v1/client_version answers); its file keeps the seed's name and size. */
    public synchronized void setClientVersion(String androidVersion, String summary, boolean forced) {
        JsonObject v = db.getAsJsonObject("client_version");
        v.addProperty("android_version", androidVersion);
        v.addProperty("summary", summary);
        v.addProperty("forced", forced);
    }

    /** Ends every session at once, as their expiry would. */
    public synchronized void expireSessions() {
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("sessions").entrySet()) {
            e.getValue().getAsJsonObject().addProperty("expires_at", 0L);
        }
    }

    // ---- sessions and codes, used by the routes ----

    String newSession(String mobile) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject s = new JsonObject();
        s.addProperty("mobile", mobile);
        s.addProperty("expires_at", System.currentTimeMillis() + db.get("session_ttl_seconds").getAsLong() * 1000);
        db.getAsJsonObject("sessions").add(token, s);
        return token;
    }

    void endSessions(String mobile) {
        db.getAsJsonObject("sessions").entrySet()
                .removeIf(e -> mobile.equals(e.getValue().getAsJsonObject().get("mobile").getAsString()));
    }

    /** A new code for the number, live for five minutes; it replaces the one before. */
    String issueCode(String mobile, String category) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject c = new JsonObject();
        c.addProperty("code", code);
        c.addProperty("category", category);
        c.addProperty("expires_at", System.currentTimeMillis() + 5 * 60 * 1000);
        db.getAsJsonObject("captchas").add(mobile, c);
        return code;
    }

    /** A new code, "sent" by SMS: written to the log. */
    void sendCode(String mobile, String category) {
        log("SMS to " + mobile + ": verification code " + issueCode(mobile, category) + " (" + category + ")");
    }

    void consumeCode(String mobile) {
        db.getAsJsonObject("captchas").remove(mobile);
    }

    /** True when this is the live code last sent to the number (for any of the categories given, or any if none). */
    boolean codeMatches(String mobile, String code, String... categories) {
        JsonObject c = db.getAsJsonObject("captchas").getAsJsonObject(mobile);
        if (c == null || code == null || !c.get("code").getAsString().equals(code)) return false;
        if (c.get("expires_at").getAsLong() < System.currentTimeMillis()) return false;
        if (categories.length == 0) return true;
        for (String cat : categories) if (cat.equals(c.get("category").getAsString())) return true;
        return false;
    }

    JsonObject user(String mobile) {
        for (JsonElement u : db.getAsJsonArray("users")) {
            if (mobile.equals(u.getAsJsonObject().get("mobile").getAsString())) return u.getAsJsonObject();
        }
        return null;
    }

    JsonArray list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private String caller(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        JsonObject s = db.getAsJsonObject("sessions").getAsJsonObject(auth.substring(7).trim());
        if (s == null || s.get("expires_at").getAsLong() < System.currentTimeMillis()) return null;
        return s.get("mobile").getAsString();
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        // HEAD is GET without the body (the downloader asks for the file's length this way)
        boolean head = ex.getRequestMethod().equals("HEAD");
        String method = head ? "GET" : ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject body = null;
        JsonElement json = null;
        Map<String, byte[]> files = new LinkedHashMap<>();
        if (raw.length > 0 && type != null && type.contains("json")) {
            json = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                body = json.getAsJsonObject();
                for (Map.Entry<String, JsonElement> f : body.entrySet()) {
                    if (f.getValue().isJsonPrimitive()) params.put(f.getKey(), f.getValue().getAsString());
                }
            }
        } else if (raw.length > 0 && type != null && type.contains("form-urlencoded")) {
            parseForm(new String(raw, StandardCharsets.UTF_8), params);
        } else if (raw.length > 0 && type != null && type.contains("multipart/form-data")) {
            parseMultipart(raw, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), params, files);
        }
        byte[] file;
        try {
            synchronized (this) {
                Object[] found = find(open, method, path);
                String user = null;
                if (found == null) {
                    found = find(authed, method, path);
                    if (found == null) {
                        send(ex, 404, envelope("404", "没有这个接口：" + method + " " + path, null, null));
                        return;
                    }
                    user = caller(ex);
                    if (user == null) throw new Unauthorized("登录已过期，请重新登录");
                }
                Call call = new Call(params, body, user, (String) found[1]);
                call.json = json;
                call.files.putAll(files);
                Object data = ((Handler) found[0]).handle(call);
                if (!(data instanceof byte[])) {
                    send(ex, 200, envelope(OK, "成功", data, call.total));
                    return;
                }
                file = (byte[]) data;
            }
            // outside the lock: a download takes its time
            sendFile(ex, file, head);
        } catch (Unauthorized e) {
            send(ex, 401, envelope("401", e.getMessage(), null, null));
        } catch (Fail e) {
            // a file route's missing file answers 404, as a file host does
            send(ex, "404".equals(e.code) ? 404 : 200, envelope(e.code, e.getMessage(), null, null));
        } catch (Exception e) {
            log("error on " + method + " " + path + ": " + e);
            send(ex, 500, envelope("500", "服务器错误", null, null));
        }
    }

    /**
     * A file as a file host sends it: its length on HEAD, the part asked for by "Range: bytes=FROM-[TO]" (206), and
     * at 256 kB a second, about a phone's download speed, so that a download takes its time and shows its progress.
     */
    private static void sendFile(HttpExchange ex, byte[] file, boolean head) throws IOException, InterruptedException {
        int from = 0;
        int to = file.length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range);
        if (m.matches()) {
            from = Integer.parseInt(m.group(1));
            if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
            status = 206;
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(to + 1 - from));
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, to + 1 - from);
        try (OutputStream out = ex.getResponseBody()) {
            for (int at = from; at <= to; at += 16384) {
                out.write(file, at, Math.min(16384, to + 1 - at));
                out.flush();
                Thread.sleep(64);
            }
        }
    }

    private static Object[] find(Map<String, Handler> routes, String method, String path) {
        for (Map.Entry<String, Handler> r : routes.entrySet()) {
            String[] mp = r.getKey().split(" ", 2);
            if (!mp[0].equals(method)) continue;
            if (mp[1].endsWith("*") && path.startsWith(mp[1].substring(0, mp[1].length() - 1))) {
                return new Object[]{r.getValue(), path.substring(mp[1].length() - 1)};
            }
            if (mp[1].equals(path)) return new Object[]{r.getValue(), ""};
        }
        return null;
    }

    private static String envelope(String code, String message, Object data, Object total) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        if (total != null) o.addProperty("total", String.valueOf(total));
        return GSON.toJson(o);
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** A multipart/form-data body: each part with a file name goes to files, the others to params. */
    private static void parseMultipart(byte[] raw, String boundary, Map<String, String> params,
                                       Map<String, byte[]> files) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (!name.find()) continue;
            byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, head).contains("filename=")) files.put(name.group(1), value);
            else params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the server alone: java stubs.server.StoreServer [port] */
    public static void main(String[] args) throws IOException {
        StoreServer s = fromSeed();
        int port = s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("store API replacement on http://127.0.0.1:" + port + "/");
    }
}
