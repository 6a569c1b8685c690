// Replacement backend for this app, written for its tests and the start; not the real server.
package com.dratenia.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.*;

/**
 * HTTP plumbing, the in-memory store and the public entry points. Api calls are POSTs whose form
 * field "code" holds the request JSON (publish/publish is multipart); answers are
 * {"code":1,"msg":...,"data":...}, code 0 for failures, 2 for "nothing to pay", 401 for no user.
 */
public final class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int PAGE = 10;
    static final ZoneOffset CN = ZoneOffset.ofHours(8);
    static final DateTimeFormatter MIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final SecureRandom RNG = new SecureRandom();

    static HttpServer server;
    static String base;
    static JsonObject seed;
    static final Map<String, List<JsonObject>> db = new HashMap<>();
    static final Map<String, String> codes = new HashMap<>();
    static final Map<String, Long> codeTimes = new HashMap<>();
    static final Map<String, String> wxCodes = new HashMap<>();
    static final Set<String> verified = new HashSet<>();
    static final Map<String, byte[]> files = new HashMap<>();
    static final List<String> calls = new ArrayList<>();

    record Part(String name, String filename, byte[] data) {
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private Backend() {
    }

    /** Starts on 127.0.0.1 (port 0 = any free port), loads the seed and returns the base URL ("http://127.0.0.1:PORT/"). */
    public static synchronized String start(int port) {
        if (server != null) {
            return baseUrl();
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", Backend::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        reset();
        System.out.println("[backend] serving " + baseUrl());
        return baseUrl();
    }

    public static void stop() {
        HttpServer s;
        synchronized (Backend.class) {
            s = server;
            server = null;
        }
        if (s != null) {
            s.stop(0);
        }
    }

    public static synchronized String baseUrl() {
        return base + "/";
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** Drops everything stored since the start and reloads seed.json. */
    public static synchronized void reset() {
        String text;
        try {
            text = Files.readString(dir().resolve("seed.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        seed = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        db.clear();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                e.getValue().getAsJsonArray().forEach(r -> rows.add(r.getAsJsonObject()));
                db.put(e.getKey(), rows);
            }
        }
        codes.clear();
        codeTimes.clear();
        wxCodes.clear();
        verified.clear();
        files.clear();
        calls.clear();
        Booking.prepare();
    }

    /** The last unused verification code sent to this phone number or email address, or null. */
    public static synchronized String code(String phoneOrEmail) {
        return codes.get(phoneOrEmail);
    }

    /** The Api paths requested since the last reset, in the order they came (e.g. "com/collectObservatory"). */
    public static synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    /** Issues a one-time WeChat authorization code for the WeChat user openid, as WeChat would after the user agrees. */
    public static synchronized String wxCode(String openid) {
        String code = "wx" + hex(8);
        wxCodes.put(code, openid);
        System.out.println("[backend] WeChat code for " + openid + ": " + code);
        return code;
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    static Path dir() {
        String d = System.getProperty("dratenia.backend.dir");
        if (d != null) {
            return Paths.get(d);
        }
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            if (Files.isRegularFile(p.resolve("stubs/backend/seed.json"))) {
                return p.resolve("stubs/backend");
            }
        }
        throw new IllegalStateException("stubs/backend/seed.json not found; set -Ddratenia.backend.dir");
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (Backend.class) {
                if (path.startsWith("/images/")) {
                    Path root = dir().resolve("images"), f = root.resolve(path.substring(8)).normalize();
                    send(ex, f.startsWith(root) && Files.isRegularFile(f) ? 200 : 404, "image/png",
                            f.startsWith(root) && Files.isRegularFile(f) ? Files.readAllBytes(f) : new byte[0]);
                } else if (path.startsWith("/files/")) {
                    byte[] data = files.get(path.substring(7));
                    send(ex, data == null ? 404 : 200, mime(path), data == null ? new byte[0] : data);
                } else if (path.startsWith("/1.1/classes/")) {
                    leanCloud(ex, path.split("/"));
                } else if (ex.getRequestMethod().equals("GET")) {
                    String html = Api.page(path);
                    send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", (html == null ? "not found" : html).getBytes(StandardCharsets.UTF_8));
                } else {
                    api(ex, path.substring(1), body);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static void api(HttpExchange ex, String path, byte[] body) throws IOException {
        calls.add(path);
        JsonObject out = new JsonObject();
        try {
            JsonElement data;
            if (path.equals("publish/publish")) {
                data = Api.publish(multipart(body, ex.getRequestHeaders().getFirst("Content-Type")));
            } else {
                String json = form(new String(body, StandardCharsets.UTF_8)).get("code");
                JsonElement q = json == null || json.isBlank() ? new JsonObject() : JsonParser.parseString(json);
                data = Api.call(path, q.isJsonObject() ? q.getAsJsonObject() : new JsonObject());
            }
            out.addProperty("code", 1);
            out.addProperty("msg", "success");
            out.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (Fail f) {
            if (f.code == 404) {
                send(ex, 404, "text/plain", f.getMessage().getBytes(StandardCharsets.UTF_8));
                return;
            }
            out.addProperty("code", f.code);
            out.addProperty("msg", f.getMessage());
        } catch (com.google.gson.JsonParseException | IllegalStateException e) {
            out.addProperty("code", 0);
            out.addProperty("msg", "参数格式错误");
        }
        if (System.getProperty("dratenia.backend.log") != null) {
            System.out.println("[backend] " + path + " -> " + out.get("code") + " " + out.get("msg"));
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Answers any request method on /1.1/classes/<class>/<id> by reading the seeded object from
     * the "leancloud" section of seed.json, and no LeanCloud application id or key header is
     * checked; this differs from LeanCloud's REST API, where PUT updates and DELETE removes the
     * object, and a request without those headers is refused as unauthorized.
     */
    static void leanCloud(HttpExchange ex, String[] seg) throws IOException {
        JsonObject cls = seg.length == 5 ? seed.getAsJsonObject("leancloud").getAsJsonObject(seg[3]) : null;
        JsonElement obj = cls == null ? null : cls.get(seg[4]);
        String json;
        if (obj == null) {
            json = "{\"code\":101,\"error\":\"Object not found.\"}";
        } else {
            JsonObject o = obj.getAsJsonObject().deepCopy();
            o.addProperty("objectId", seg[4]);
            json = GSON.toJson(o);
        }
        send(ex, obj == null ? 404 : 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            ex.getResponseBody().write(data);
        }
    }

    static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        for (String kv : body.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                m.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    static List<Part> multipart(byte[] b, String contentType) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        failIf(!bm.find(), "参数格式错误");
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1), blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        for (int pos = indexOf(b, delim, 0); pos >= 0; ) {
            int start = pos + delim.length + 2, next = indexOf(b, delim, start);
            if (next < 0 || start > b.length) {
                break;
            }
            int headEnd = indexOf(b, blank, start);
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher n = Pattern.compile("(?<![a-zA-Z])name=\"([^\"]*)\"").matcher(head), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (n.find()) {
                parts.add(new Part(n.group(1), f.find() ? f.group(1) : null, Arrays.copyOfRange(b, headEnd + 4, next - 2)));
            }
            pos = next;
        }
        return parts;
    }

    static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int k = from; k <= b.length - p.length; k++) {
            for (int j = 0; j < p.length; j++) {
                if (b[k + j] != p[j]) {
                    continue outer;
                }
            }
            return k;
        }
        return -1;
    }

    static String saveFile(String filename, byte[] data) {
        String ext = filename.contains(".") ? filename.substring(filename.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
        String name = "f" + (files.size() + 1) + ext;
        files.put(name, data);
        return base + "/files/" + name;
    }

    static String mime(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".gif") ? "image/gif"
                : n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    // ---- store and JSON helpers ----

    static Fail fail(String msg) {
        return new Fail(0, msg);
    }

    static void failIf(boolean condition, String msg) {
        if (condition) {
            throw fail(msg);
        }
    }

    static List<JsonObject> rows(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    static JsonObject row(String table, int id) {
        for (JsonObject o : rows(table)) {
            if (num(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    static JsonObject get(String table, int id, String what) {
        JsonObject o = row(table, id);
        failIf(o == null, what + "不存在");
        return o;
    }

    static JsonObject find(String table, String key, String value) {
        for (JsonObject o : rows(table)) {
            if (value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    static JsonObject insert(String table, JsonObject o) {
        int max = 0;
        for (JsonObject r : rows(table)) {
            max = Math.max(max, num(r, "id"));
        }
        o.addProperty("id", max + 1);
        rows(table).add(o);
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        return num(o, k, 0);
    }

    static int num(JsonObject o, String k, int def) {
        String v = str(o, k);
        if (v == null || v.isBlank()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw fail("参数格式错误: " + k);
        }
    }

    static String req(JsonObject q, String k) {
        String v = str(q, k);
        failIf(v == null || v.isBlank(), "缺少参数: " + k);
        return v.trim();
    }

    static int reqInt(JsonObject q, String k) {
        req(q, k);
        return num(q, k);
    }

    static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v != null) {
                o.add((String) kv[k], v instanceof JsonElement e ? e : GSON.toJsonTree(v));
            }
        }
        return o;
    }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                r.add(k, o.get(k));
            }
        }
        return r;
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!(o.get(k) instanceof JsonArray)) {
            o.add(k, new JsonArray());
        }
        return o.getAsJsonArray(k);
    }

    static <T> List<T> slice(List<T> all, int offset, int size) {
        int from = Math.max(0, Math.min(offset, all.size()));
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static JsonObject list(List<? extends JsonElement> items) {
        return json("list", array(items));
    }

    static boolean has(JsonArray a, int v) {
        return a.contains(new JsonPrimitive(v));
    }

    static String stamp() {
        return LocalDateTime.now(CN).format(MIN);
    }

    static LocalDate today() {
        return LocalDate.now(CN);
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RNG.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String hash(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
