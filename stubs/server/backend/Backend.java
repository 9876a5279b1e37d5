// Stand-in for the app's backend server (RetrofitManager's http://api.example/) and the Qiniu upload host, on 127.0.0.1.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Router, request parsing, token check, Qiniu upload and file serving; the paths live in Accounts, Orders and Goods. */
public class Backend {
    interface H { Object run(Req r); }

    static class Fail extends RuntimeException {
        final int code; final Object data;
        Fail(int code, String message, Object data) { super(message); this.code = code; this.data = data; }
    }

    static Fail fail(String message) { return new Fail(0, message, null); }

    /** One form-encoded call: its fields, and the signed-in user once the token is checked. */
    static class Req {
        final Map<String, List<String>> f;
        JsonObject user;
        String msg = "操作成功";
        Req(Map<String, List<String>> f) { this.f = f; }
        String s(String k) { List<String> v = f.get(k); return v == null ? null : v.get(v.size() - 1); }
        String need(String k, String m) { String v = s(k); if (v == null || v.trim().isEmpty()) throw fail(m); return v.trim(); }
        int i(String k) { String v = s(k); try { return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return 0; } }
        List<String> all(String k) { return f.getOrDefault(k, new ArrayList<>()); }
        int cid() { return Store.i(user, "company_id"); }
        int uid() { return Store.i(user, "id"); }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    final HttpServer server;
    final Store db;
    final Map<String, H> routes = new HashMap<>();
    final Set<String> open = new HashSet<>();
    /** Paths (the upload host's is "") whose next request is refused (HTTP 400); only a test's own in-process call sets them. */
    public final Set<String> failNext = ConcurrentHashMap.newKeySet();
    final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    final Map<String, String[]> codes = new ConcurrentHashMap<>(); // purpose:mobile -> {code, expiry millis}
    final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Random random = new Random();
    /** How long a verify code stays good. */
    static final long CODE_LIFE_MILLIS = 5 * 60 * 1000;

    Backend(int port) throws IOException {
        db = new Store(JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> { synchronized (this) { handle(ex); } });
        Accounts.register(this);
        Orders.register(this);
        Goods.register(this);
        server.start();
    }

    public static Backend start(int port) {
        try { return new Backend(port); } catch (IOException e) { throw new RuntimeException(e); }
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("backend stand-in on http://127.0.0.1:" + b.port() + "/");
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    /** The last verify code "sent" to this mobile, as written to the log. */
    public String lastCode(String mobile) { return lastCodes.get(mobile); }

    /** The other side of the platform (carriers, the platform itself): see Orders.control for the actions. */
    public synchronized JsonElement control(String action, Map<String, String> fields) {
        Map<String, List<String>> f = new HashMap<>();
        fields.forEach((k, v) -> f.put(k, new ArrayList<>(List.of(v))));
        return GSON.toJsonTree(Orders.control(this, action, new Req(f)));
    }

    void on(String path, H h) { routes.put(path, h); }

    void pub(String path, H h) { routes.put(path, h); open.add(path); }

    void sendCode(String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFE_MILLIS)});
        lastCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
    }

    void checkCode(String purpose, String mobile, String code) {
        String[] c = codes.get(purpose + ":" + mobile);
        if (c == null || code == null || !c[0].equals(code.trim())) throw fail("验证码错误");
        if (System.currentTimeMillis() > Long.parseLong(c[1])) throw fail("验证码已过期");
        codes.remove(purpose + ":" + mobile);
    }

    String newToken(JsonObject user) {
        tokens.values().removeIf(id -> id == Store.i(user, "id"));
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(t, Store.i(user, "id"));
        return t;
    }

    String tokenOf(int uid) {
        return tokens.entrySet().stream().filter(e -> e.getValue() == uid).map(Map.Entry::getKey).findFirst().orElse("");
    }

    String base() { return "http://127.0.0.1:" + port(); }

    /** Pictures are stored as upload keys and shown as this server's URL. */
    String url(String key) { return key == null || key.isEmpty() ? "" : key.startsWith("http") ? key : base() + "/files/" + key; }

    static String key(String v) { if (v == null) return ""; int i = v.indexOf("/files/"); return i < 0 ? v.trim() : v.substring(i + 7); }

    static <T> List<T> page(Stream<T> s, Req r) {
        int count = r.i("count") > 0 ? r.i("count") : 10;
        return s.skip((long) Math.max(0, r.i("page")) * count).limit(count).collect(Collectors.toList());
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) j.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : GSON.toJsonTree(kv[k + 1]));
        return j;
    }

    static JsonArray arr(List<?> l) { return GSON.toJsonTree(l).getAsJsonArray(); }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        if (failNext.remove(path.substring(1))) {
            send(ex, 400, "{\"error\":\"refused\"}".getBytes(), "application/json");
            return;
        }
        try {
            if (path.startsWith("/files/")) {
                byte[] file = files.get(path.substring(7));
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "image/jpeg");
                return;
            }
            if (path.equals("/user/user/register_agreement")) {
                String page = "<html><body><p>" + db.seed.get("register_agreement").getAsString() + "</p></body></html>";
                send(ex, 200, page.getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
                return;
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (path.equals("/") && type.startsWith("multipart/")) {
                upload(ex, body, type);
                return;
            }
            Req r = new Req(form(new String(body, StandardCharsets.UTF_8)));
            JsonObject reply;
            try {
                Object data;
                if (path.startsWith("/control/")) {
                    // marking a package order paid is a test's own in-process call (control), never an HTTP one
                    if (path.equals("/control/pay_package")) throw fail("pay_package is not taken over HTTP");
                    data = Orders.control(this, path.substring(9), r);
                } else {
                    String p = path.substring(1);
                    H h = routes.get(p);
                    if (h == null) { send(ex, 404, "{}".getBytes(), "application/json"); return; }
                    if (!open.contains(p)) auth(r);
                    data = h.run(r);
                }
                reply = o("code", 1, "message", r.msg, "data", data == null ? new JsonObject() : data);
            } catch (Fail f) {
                reply = o("code", f.code, "message", f.getMessage(), "data", f.data);
            }
            send(ex, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    void auth(Req r) {
        for (String t : r.all("token")) {
            Integer uid = tokens.get(t);
            if (uid != null) { r.user = db.get("users", uid); return; }
        }
        throw new Fail(-110, "请重新登录", null);
    }

    static Map<String, List<String>> form(String body) {
        Map<String, List<String>> f = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = dec(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : dec(pair.substring(eq + 1));
            f.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return f;
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** The Qiniu SDK's form upload: multipart POST / with parts file, crc32, key and token. */
    private void upload(HttpExchange ex, byte[] body, String type) throws IOException {
        // The crc32 part is read but never compared with the file, whereas Qiniu's form upload
        // rejects a file whose crc32 does not match the one sent.
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> parts = new HashMap<>();
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !m.find()) continue;
            String v = part.substring(head + 4);
            parts.put(m.group(1), v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v);
        }
        String token = parts.getOrDefault("token", "");
        // The token is accepted only if uptoken handed out this exact string, and the deadline in
        // its policy is ignored, whereas Qiniu verifies the token's signature against the access
        // key's secret and refuses it once the deadline has passed.
        if (!db.uptokens.contains(token) || !parts.containsKey("file")) {
            send(ex, 401, "{\"error\":\"bad token\"}".getBytes(), "application/json");
            return;
        }
        byte[] file = parts.get("file").getBytes(StandardCharsets.ISO_8859_1);
        String key = parts.containsKey("key") ? new String(parts.get("key").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)
                : Integer.toHexString(java.util.Arrays.hashCode(file));
        files.put(key, file);
        // The hash is Java's Arrays.hashCode of the bytes in hex, and the same value serves as the
        // key when none is sent, whereas Qiniu returns its SHA-1 based etag of the file as the
        // hash and uses that etag as the default key.
        String hash = Integer.toHexString(java.util.Arrays.hashCode(file));
        send(ex, 200, GSON.toJson(o("hash", hash, "key", key)).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    String uptoken() {
        String policy = GSON.toJson(o("scope", "app-files", "deadline", (int) (System.currentTimeMillis() / 1000) + 3600));
        String t = "stand-in-ak:" + Long.toHexString(random.nextLong()) + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        db.uptokens.add(t);
        return t;
    }

    private static void send(HttpExchange ex, int status, byte[] b, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(b); }
        ex.close();
    }
}
