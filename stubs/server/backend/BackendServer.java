// Stand-in for the app's backend server (which can't be had here): a small HTTP server on loopback
// that answers the Retrofit routes of common/api/*Api.kt with the {IsOK, Code, Error, Result}
// envelope. Users, tokens, codes and everything users write live in memory; the data the backend's
// staff would create (dictionaries, companies, jobs, fairs, livings, videos, news...) comes from
// seed.json beside this file. The routes are in AccountRoutes, JobRoutes and PersonRoutes. The app fetches
// pictures at https://<address>, so the same routes also answer over TLS on a second loopback port, with the
// certificate the build makes with keytool (build-tools/backend-tls.sh); picture addresses point there.
// Picture captchas and SMS codes are printed to stdout ("Captcha <id>: <text>", "SMS code for <phone>:
// <code>"): no SMS leaves this machine. Routes the app never calls stand for the web and company sides:
// GET PER/U/AC/QRCODE/V1/CREATE and CHK (a login QR code shown by the web page) and
// POST COM/JA/INTERVIEW/V1/CREATE {UCD001, UCF003, UCF004} (a company invites an applicant, who also gets
// the invitation as an IM system message).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String OK = "";
    static final SecureRandom RANDOM = new SecureRandom();

    interface Handler { Object handle(Req r) throws ApiError; }

    record Route(boolean auth, Handler handler) {}

    record Tok(String uid, long expires) {}

    /** A business error: answered as HTTP 200 with its code, text and optional result. */
    static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final String code;
        final Object result;
        ApiError(String code, String msg) { this(code, msg, null); }
        ApiError(String code, String msg, Object result) { super(msg, null, false, false); this.code = code; this.result = result; }
    }

    /** One request: query, JSON body, headers, and the calling user when the token is valid. */
    static final class Req {
        final String method, path;
        final Map<String, String> query;
        final byte[] raw;
        final Headers headers;
        JsonObject body;
        JsonObject user;

        Req(String method, String path, Map<String, String> query, byte[] raw, Headers headers) {
            this.method = method; this.path = path; this.query = query; this.raw = raw; this.headers = headers;
        }

        String q(String k) { return query.getOrDefault(k, ""); }

        JsonObject body() throws ApiError {
            if (body == null) {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                try {
                    body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new ApiError("A0400", "请求参数格式错误");
                }
            }
            return body;
        }

        /** A body value as a string: primitives as they are, objects and arrays as JSON text. */
        String b(String k) throws ApiError { return str(body(), k); }

        /** A body (or else query) value that must not be empty. */
        String need(String k, String what) throws ApiError {
            String v = "GET".equals(method) ? q(k) : b(k);
            if (v.isEmpty()) throw new ApiError("A0400", what + "不能为空");
            return v;
        }

        /** A list sent as a JSON array or a comma list. */
        List<String> list(String k) throws ApiError {
            List<String> out = new ArrayList<>();
            JsonElement e = body().get(k);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
            } else if (e != null && !e.isJsonNull()) {
                for (String x : e.getAsString().split(",")) if (!x.isBlank()) out.add(x.trim());
            }
            return out;
        }

        String uid() { return user == null ? "" : str(user, "AAC001"); }
    }

    final HttpServer http;
    final HttpsServer https;
    final ExecutorService executor;
    final String host, tlsHost;
    final long startedAt = System.currentTimeMillis();
    final AtomicLong ids = new AtomicLong(1000);
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, Map<String, String[]>> dics = new LinkedHashMap<>();
    final Map<String, Tok> access = new HashMap<>(), refresh = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>(); // captcha id or SMS key -> {phone, code, expiry}
    final Map<String, Object[]> files = new HashMap<>();  // "files/..." -> {bytes, content type}
    final Set<String> seedFiles = new HashSet<>();
    JsonObject seed;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        host = "127.0.0.1:" + http.getAddress().getPort();
        // The app asks for pictures at https://<path>: the same routes answer over TLS on a second port.
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("jm.server.tls.port", 0)), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        tlsHost = "127.0.0.1:" + https.getAddress().getPort();
        loadSeed();
        AccountRoutes.register(this);
        JobRoutes.register(this);
        PersonRoutes.register(this);
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        https.setExecutor(executor);
        https.createContext("/", this::serve);
        // The dispatcher thread takes its daemon flag from the thread that starts it, so starting
        // from a daemon thread lets a test JVM exit without calling stop().
        Thread starter = new Thread(() -> { http.start(); https.start(); }, "backend-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on port " + port, e);
        }
    }

    public String baseUrl() { return "http://" + host + "/"; }

    /**
     * The loopback certificate the build made with the JDK's keytool (jm.tls.keystore, PKCS12, password
     * jm.tls.password); clients trust it through their own settings (javax.net.ssl.trustStore).
     */
    private static SSLContext tlsContext() throws IOException {
        char[] password = System.getProperty("jm.tls.password", "changeit").toCharArray();
        try (InputStream in = Files.newInputStream(Path.of(System.getProperty("jm.tls.keystore", "target/tls/backend.p12")))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            // the first provider's TLS: under Robolectric that is Conscrypt, which breaks the JDK's own server side
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException("backend stand-in: no TLS certificate", e);
        }
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        executor.shutdownNow();
    }

    /**
     * Starts one server per JVM (port jm.server.port, default any free port, so test runs side by side do not clash) and returns its base URL. Test
     * sandboxes may load this class more than once, so the started state is kept in the system
     * property jm.server.started, and jm.base.url is set for the app when nobody set it.
     */
    public static synchronized String ensureStarted() {
        synchronized (System.getProperties()) {
            String url = System.getProperty("jm.server.started");
            if (url == null) {
                url = start(Integer.getInteger("jm.server.port", 0)).baseUrl();
                System.setProperty("jm.server.started", url);
                if (System.getProperty("jm.base.url") == null) System.setProperty("jm.base.url", url);
            }
            return url;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(Integer.getInteger("jm.server.port", 18080));
        System.out.println("backend stand-in listening on " + s.baseUrl() + " and https://" + s.tlsHost + "/");
        Thread.currentThread().join();
    }

    // ---- routing -------------------------------------------------------------------------------

    void get(String path, boolean auth, Handler h) { routes.put("GET " + path, new Route(auth, h)); }

    void post(String path, boolean auth, Handler h) { routes.put("POST " + path, new Route(auth, h)); }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            String method = ex.getRequestMethod();
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (method.equals("GET") && path.startsWith("files/")) { serveFile(ex, path); return; }
            if (method.equals("GET") && path.startsWith("H5/")) { send(ex, 200, "text/html; charset=utf-8", sharePage(query(ex)).getBytes(StandardCharsets.UTF_8)); return; }
            Route route = routes.get(method + " " + path);
            if (route == null) { sendJson(ex, 404, envelope("A0404", "接口不存在", null)); return; }
            Req r = new Req(method, path, query(ex), raw, ex.getRequestHeaders());
            JsonObject answer;
            try {
                synchronized (this) {
                    r.user = caller(r);
                    if (route.auth() && r.user == null) throw new ApiError("B0201", "登录已过期，请重新登录");
                    answer = envelope("0", "", route.handler().handle(r));
                }
            } catch (ApiError e) {
                answer = envelope(e.code, e.getMessage(), e.result);
            }
            sendJson(ex, 200, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope("B0001", "系统异常", null));
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            q.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static JsonObject envelope(String code, String error, Object result) {
        JsonObject env = new JsonObject();
        env.addProperty("IsOK", "0".equals(code));
        env.addProperty("Code", code);
        env.addProperty("Error", error == null ? "" : error);
        if (result != null) env.add("Result", result instanceof JsonElement e ? e : GSON.toJsonTree(result));
        return env;
    }

    private void sendJson(HttpExchange ex, int status, JsonObject answer) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(clean(answer)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    /**
     * Copies an answer for sending: drops server-only keys (those starting with "_") and adds the
     * display label XREMARK beside every coded key X that has none, from the dictionaries.
     */
    JsonElement clean(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(clean(x));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = e.getAsJsonObject(), out = new JsonObject();
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            if (!en.getKey().startsWith("_")) out.add(en.getKey(), clean(en.getValue()));
        }
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            String dic = LABELLED.get(en.getKey());
            if (dic != null && !o.has(en.getKey() + "REMARK") && en.getValue().isJsonPrimitive()) {
                out.addProperty(en.getKey() + "REMARK", labels(dic, en.getValue().getAsString()));
            }
        }
        return out;
    }

    /** Which dictionary labels each coded key. */
    static final Map<String, String> LABELLED = new HashMap<>();
    static {
        for (String k : "AAC011 AAB056 AAB022 AAC183 AAC024 AAB301 AAB019 AAB020 AAC004 ACB21A ACC217 ACB239 ACB215 UCE458 UCE461 ACB335 LX LVE002 UCF004 ACC20C UCF031 UCL009 UCC005".split(" ")) LABELLED.put(k, k);
        for (String k : "AAB301_1 AAB301_2 AAB301_YX AAF016 AAB299".split(" ")) LABELLED.put(k, "AAB301");
        LABELLED.put("AAC011_1", "AAC011");
        LABELLED.put("AAB022_2", "AAB022");
        LABELLED.put("ACB33A", "ACB335");
        LABELLED.put("UCE462", "YN");
        LABELLED.put("ACC21C", "YN");
    }

    /** The label of a code, or of each code of a comma list, joined by commas. */
    String labels(String dic, String codes) {
        Map<String, String[]> d = dics.get(dic);
        if (d == null || codes.isEmpty()) return "";
        List<String> out = new ArrayList<>();
        for (String c : codes.split(",")) { String[] v = d.get(c.trim()); if (v != null) out.add(v[0]); }
        return String.join(",", out);
    }

    // ---- seed data -----------------------------------------------------------------------------

    private void loadSeed() throws IOException {
        String text;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Path.of("stubs/server/backend/seed.json"));
        }
        Matcher files = Pattern.compile("\\{HOST}/(files/[^\"]+)").matcher(text);
        while (files.find()) seedFiles.add(files.group(1));
        // {D+3} is the date three days from today, so fairs and livings stay upcoming/ongoing/ended.
        Matcher days = Pattern.compile("\\{D([+-]\\d+)}").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (days.find()) days.appendReplacement(sb, LocalDate.now().plusDays(Long.parseLong(days.group(1))).toString());
        days.appendTail(sb);
        // Addresses without a scheme are pictures, which the app asks for over https.
        seed = JsonParser.parseString(sb.toString().replace("\"{HOST}", "\"" + tlsHost).replace("{HOST}", host)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> en : seed.entrySet()) {
            if (!en.getValue().isJsonArray()) continue;
            List<JsonObject> rows = t(en.getKey());
            for (JsonElement x : en.getValue().getAsJsonArray()) rows.add(x.getAsJsonObject());
        }
        // A dictionary is "code:label" items, comma separated; "code:label<parent" nests it.
        for (Map.Entry<String, JsonElement> en : seed.getAsJsonObject("dics").entrySet()) {
            Map<String, String[]> d = new LinkedHashMap<>();
            for (String item : en.getValue().getAsString().split(",")) {
                String[] kv = item.split(":", 2), lp = kv[1].split("<", 2);
                d.put(kv[0], new String[]{lp[0], lp.length > 1 ? lp[1] : ""});
            }
            dics.put(en.getKey(), d);
        }
    }

    /** A dictionary as the app's DicBean tree: {ID, KEY, REMARK, P_ID, CHILDREN}. */
    JsonArray dicTree(String key, String parent) {
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, String[]> en : dics.get(key).entrySet()) {
            if (!en.getValue()[1].equals(parent)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("ID", en.getKey());
            o.addProperty("KEY", key);
            o.addProperty("REMARK", en.getValue()[0]);
            o.addProperty("P_ID", parent);
            o.add("CHILDREN", dicTree(key, en.getKey()));
            rows.add(o);
        }
        return rows;
    }

    // ---- tables and values ---------------------------------------------------------------------

    List<JsonObject> t(String table) { return tables.computeIfAbsent(table, k -> new ArrayList<>()); }

    JsonObject find(String table, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : t(table)) if (value.equals(str(o, key))) return o;
        return null;
    }

    /** The row, or A0301 "数据不存在" (the app shows its "content removed" view for it). */
    JsonObject must(String table, String key, String value) throws ApiError {
        JsonObject o = find(table, key, value);
        if (o == null) throw new ApiError("A0301", "数据不存在");
        return o;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table)) if (p.test(o)) out.add(o);
        return out;
    }

    String id(String prefix) { return prefix + ids.incrementAndGet(); }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String now() { return LocalDateTime.now().format(TIME); }

    static LocalDateTime time(String s) {
        try { return LocalDateTime.parse(s.length() == 10 ? s + " 00:00:00" : s, TIME); } catch (RuntimeException e) { return LocalDateTime.MIN; }
    }

    static void copy(JsonObject to, JsonObject from, String... keys) {
        for (String k : keys) if (from.has(k) && !from.get(k).isJsonNull()) to.add(k, from.get(k).deepCopy());
    }

    /** {Total, Rows} for PAGE (1-based) and LINAGE (default 20). */
    static JsonObject page(Req r, List<JsonObject> rows) {
        int page = Math.max(1, num(r.q("PAGE"), 1)), size = Math.max(1, num(r.q("LINAGE"), 20));
        JsonObject o = new JsonObject();
        o.addProperty("Total", rows.size());
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) a.add(rows.get(i));
        o.add("Rows", a);
        return o;
    }

    static JsonObject pageOf(List<JsonObject> rows) {
        JsonObject o = new JsonObject();
        o.addProperty("Total", rows.size());
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        o.add("Rows", a);
        return o;
    }

    static int num(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return def; }
    }

    static Comparator<JsonObject> by(String key) { return Comparator.comparing(o -> str(o, key)); }

    static boolean has(String text, String key) { return key.isEmpty() || text.toLowerCase().contains(key.toLowerCase()); }

    static String sha(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    // ---- accounts and tokens -------------------------------------------------------------------

    private JsonObject caller(Req r) {
        List<String> tokens = r.headers.get("token");
        if (tokens != null) for (String v : tokens) {
            Tok t = access.get(v);
            if (t != null && System.currentTimeMillis() < t.expires()) return find("users", "AAC001", t.uid());
        }
        return null;
    }

    static long ttl(String property, long seconds) { return Long.getLong(property, seconds) * 1000; }

    /** A fresh AuthBean {token, refresh_token}; lifetimes from jm.token.ttl.seconds / jm.refresh.ttl.seconds. */
    JsonObject authBean(String uid) {
        String token = UUID.randomUUID().toString().replace("-", ""), rt = UUID.randomUUID().toString().replace("-", "");
        long now = System.currentTimeMillis();
        access.put(token, new Tok(uid, now + ttl("jm.token.ttl.seconds", 7200)));
        refresh.put(rt, new Tok(uid, now + ttl("jm.refresh.ttl.seconds", 30L * 24 * 3600)));
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("refresh_token", rt);
        return o;
    }

    /** The app's LoginBean {token, user, msgInfo, role}. */
    JsonObject login(JsonObject user) {
        JsonObject o = new JsonObject(), msg = new JsonObject();
        o.add("token", authBean(str(user, "AAC001")));
        o.add("user", user);
        msg.addProperty("msg_token", "rong:" + str(user, "AAC001"));
        o.add("msgInfo", msg);
        o.addProperty("role", num(str(user, "_role"), 1));
        return o;
    }

    void revoke(String uid) {
        access.values().removeIf(t -> t.uid().equals(uid));
        refresh.values().removeIf(t -> t.uid().equals(uid));
    }

    JsonObject newUser(String phone, String nickname) {
        JsonObject u = new JsonObject();
        u.addProperty("AAC001", id("P"));
        u.addProperty("UCF040", id("S"));
        u.addProperty("AAC186", phone.isEmpty() ? nickname : "用户" + phone.substring(phone.length() - 4));
        u.addProperty("UPK001", str(t("avatars").get(0), "UCP006"));
        u.addProperty("AAC067", phone);
        u.addProperty("UCE385_GL", "");
        u.addProperty("AAB004_GL", "");
        u.addProperty("UCK012", now());
        u.addProperty("_UCC001", id("A"));
        u.addProperty("_ACB501", phone);
        u.addProperty("_PWD", "");
        u.addProperty("_QQ", "");
        u.addProperty("_WX", "");
        t("users").add(u);
        return u;
    }

    static String phone(String p) throws ApiError {
        if (!p.matches("1[3-9]\\d{9}")) throw new ApiError("A0400", "请输入正确的手机号");
        return p;
    }

    /** The picture captcha: four digits drawn into a PNG data URI; the text is kept for 5 minutes. */
    JsonObject captcha() {
        String id = UUID.randomUUID().toString().replace("-", ""), text = String.format("%04d", RANDOM.nextInt(10000));
        codes.put(id, new String[]{"", text, String.valueOf(System.currentTimeMillis() + 300_000)});
        System.out.println("Captcha " + id + ": " + text);
        int w = 108, h = 42;
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) px[i] = RANDOM.nextInt(12) == 0 ? 0xB0B0B0 : 0xF4F4F4;
        for (int d = 0; d < 4; d++) {
            String glyph = FONT[text.charAt(d) - '0'];
            int ox = 8 + d * 25, oy = 4 + RANDOM.nextInt(8);
            for (int i = 0; i < 15; i++) if (glyph.charAt(i) == '1')
                for (int y = 0; y < 6; y++) for (int x = 0; x < 6; x++) px[(oy + i / 3 * 6 + y) * w + ox + i % 3 * 6 + x] = 0x1E3C78;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("pic", "data:image/png;base64," + Base64.getEncoder().encodeToString(png(w, h, px)));
        return o;
    }

    private static final String[] FONT = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001010010010", "111101111101111", "111101111001111"};

    /** Checks a captcha answer once; any answer, right or wrong, uses the captcha up. */
    void checkCaptcha(String id, String answer) throws ApiError {
        String[] c = codes.remove(id);
        if (c == null || !c[0].isEmpty() || Long.parseLong(c[2]) < System.currentTimeMillis()) throw new ApiError("A0240", "图形验证码已失效，请刷新");
        if (!c[1].equalsIgnoreCase(answer.trim())) throw new ApiError("A0240", "图形验证码错误");
    }

    /** "Sends" an SMS code: prints it to the log and returns the key the app sends back. */
    String sendSms(String phone) {
        String key = UUID.randomUUID().toString().replace("-", ""), code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(key, new String[]{phone, code, String.valueOf(System.currentTimeMillis() + 300_000)});
        System.out.println("SMS code for " + phone + ": " + code);
        return key;
    }

    /** Checks body fields sms / sms_code against the code sent to this phone; a right code is used up. */
    void checkSms(Req r, String phone) throws ApiError {
        String key = r.b("sms_code"), code = r.need("sms", "短信验证码");
        String[] c = codes.get(key);
        if (c == null || !c[0].equals(phone)) throw new ApiError("A0240", "请先获取短信验证码");
        if (Long.parseLong(c[2]) < System.currentTimeMillis()) { codes.remove(key); throw new ApiError("A0240", "短信验证码已过期"); }
        if (!c[1].equals(code.trim())) throw new ApiError("A0240", "短信验证码错误");
        codes.remove(key);
    }

    /** A message for user `to`: UCF022 is the JSON content the app parses (MessageContentBean); UCF006 "0" unread. */
    JsonObject message(String table, String to, JsonObject content, String text, JsonObject sender) {
        JsonObject m = new JsonObject();
        m.addProperty("UCF020", id("M"));
        m.addProperty("UCF021", text);
        m.addProperty("UCF022", content.toString());
        m.addProperty("UCF006", "0");
        m.addProperty("UCF027", to);
        m.addProperty("_owner", to);
        m.addProperty("UCK012", now());
        if (sender != null) copy(m, sender, "AAC001", "AAC003", "AAC186", "UCE385_GL", "AAB004_GL");
        t(table).add(m);
        return m;
    }

    /**
     * Sends user [to] a system message through the IM cloud stand-in (stubs/android), which lives in the app's
     * process; a server run on its own has no app, and so no main looper, to deliver to.
     */
    static void imSystemMessage(String to, JsonObject content) {
        if (android.os.Looper.getMainLooper() != null) {
            io.rong.imlib.RongIMClient.publishSystemMessage("system", to, new io.rong.message.TextMessage(content.toString()));
        }
    }

    // ---- social objects ------------------------------------------------------------------------

    /** The object a like/collect/browse/forward/comment is about, by UCF031 type, or null. */
    JsonObject object(String type, String id) {
        return switch (type) {
            case "20" -> find("companies", "UCB001", id);
            case "31" -> find("jobs", "ACB200", id);
            case "32" -> find("fairJobs", "ACB370", id);
            case "40" -> find("fairs", "ACB330", id);
            case "51", "52" -> find("livings", "LVE001", id);
            case "60" -> find("videos", "VCE001", id);
            case "71", "72", "73", "74", "75", "76" -> find("news", "UCL001", id);
            default -> null;
        };
    }

    // ---- files ---------------------------------------------------------------------------------

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Object[] f;
        synchronized (this) { f = files.get(path); }
        if (f != null) send(ex, 200, (String) f[1], (byte[]) f[0]);
        else if (seedFiles.contains(path) && path.matches(".*\\.(png|jpg)")) send(ex, 200, "image/png", placeholder(path));
        else if (seedFiles.contains(path)) send(ex, 200, "application/octet-stream", ("stand-in file " + path).getBytes(StandardCharsets.UTF_8));
        else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** Seed pictures are plain squares, one colour per path. */
    static byte[] placeholder(String path) {
        int[] px = new int[32 * 32];
        java.util.Arrays.fill(px, 0x404040 | (path.hashCode() & 0xBFBFBF));
        return png(32, 32, px);
    }

    static byte[] png(int w, int h, int[] rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) { int c = rgb[y * w + x]; raw.write(c >> 16); raw.write(c >> 8); raw.write(c); }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w); d.writeInt(h); d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
        } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** The parts of a multipart/form-data body: name -> {file name, content type, bytes}. */
    static Map<String, Object[]> multipart(Req r) {
        Map<String, Object[]> parts = new HashMap<>();
        String type = r.headers.getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) return parts;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            if (!name.find()) continue;
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(name.group(1), new Object[]{file.find() ? file.group(1) : "", ct.find() ? ct.group(1) : "application/octet-stream",
                    content.getBytes(StandardCharsets.ISO_8859_1)});
        }
        return parts;
    }

    /** The H5 share links (BASE_URL + H5/...?LVE001=...) opened by third parties: a page with the title. */
    private synchronized String sharePage(Map<String, String> q) {
        String[][] kinds = {{"companies", "UCB001", "AAB004"}, {"jobs", "ACB200", "ACB217"}, {"fairJobs", "ACB370", "ACB217"},
                {"fairs", "ACB330", "ACB331"}, {"livings", "LVE001", "LVE003"}, {"news", "UCL001", "UCL002"}};
        String title = "内容不存在";
        for (String[] k : kinds) {
            JsonObject o = find(k[0], k[1], q.get(k[1]));
            if (o != null) { title = str(o, k[2]); break; }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3></body></html>";
    }
}
