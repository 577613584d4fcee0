/*
 * Stand-in for the app's REST backend, which can't be had here: a small working replacement of the
 * endpoints the app's retrofit interfaces (base/http/*Api.java) call, written from those callers.
 * HTTPS for localhost with the self-signed certificate in stubs/server/localhost.p12 (also the app's
 * res/raw/tictalkin_com); state in memory, seeded from stubs/server/seed.json. The SMS gateway is a
 * plain stand-in: the code it would send is printed and kept for lastSmsCode().
 * Standalone (from /work/main): java -cp <gson-2.10.1.jar> stubs/server/src/stubserver/StubServer.java [port]
 */
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.*;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.time.*;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;
import java.util.stream.*;

public final class StubServer {
    public static final int DEFAULT_PORT = 8443;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String KEYSTORE_PASSWORD = "stubserver";

    /** A request answered with a non-zero envelope status; http is the HTTP code sent with it. */
    static final class Fail extends RuntimeException {
        final int status, http;
        Fail(int status, int http, String message) { super(message, null, false, false); this.status = status; this.http = http; }
    }
    static Fail fail(int status, String message) { return new Fail(status, 200, message); }
    static Fail notFound(String what) { return new Fail(404, 404, what + " not found"); }

    interface Action { Object run(Req r) throws Exception; }
    record Route(String method, Pattern path, boolean auth, Action action) {}

    final class Req {
        final HttpExchange ex; final Matcher m; final Map<String, String> q, f; final String base; final long now = now();
        JsonObject me;
        Req(HttpExchange ex, Matcher m, Map<String, String> q, Map<String, String> f) {
            this.ex = ex; this.m = m; this.q = q; this.f = f;
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "https://" + (host == null ? "localhost:" + port() : host);
        }
        String s(String k) { String v = f.containsKey(k) ? f.get(k) : q.get(k); return v == null ? "" : v.trim(); }
        int i(String k) { try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return 0; } }
        int id(int group) { return Integer.parseInt(m.group(group)); }
        int meId() { return n(me, "id"); }
    }

    private final HttpsServer http;
    private final JsonObject seed, cfg;
    private final int listPage;
    private final boolean verbose;
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final byte[] uploadSecret = new byte[32];
    private int nextId = 1000;

    // State, all guarded by this.
    private final Map<Integer, JsonObject> students = new LinkedHashMap<>(), tutors = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> courses = new LinkedHashMap<>(), lessons = new LinkedHashMap<>(), bundles = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Long> tokenExpiry = new HashMap<>();
    private final Map<String, JsonObject> sms = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private String failNext;
    private final Map<Integer, LinkedHashSet<Integer>> follows = new HashMap<>();
    private final Map<String, JsonObject> appointments = new HashMap<>();   // "tutorId:unixSeconds"
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> uploadTypes = new HashMap<>();
    private final List<JsonObject> comments = new ArrayList<>(), courseComments = new ArrayList<>(), calls = new ArrayList<>(),
            bills = new ArrayList<>(), bundlePurchases = new ArrayList<>(), coursePurchases = new ArrayList<>(),
            histories = new ArrayList<>(), charges = new ArrayList<>(), feedback = new ArrayList<>(),
            imMessages = new ArrayList<>(), missedCalls = new ArrayList<>();

    private StubServer(int port, Path dir, boolean verbose) throws Exception {
        this.verbose = verbose;
        random.nextBytes(uploadSecret);
        seed = JsonParser.parseString(Files.readString(dir.resolve("seed.json"))).getAsJsonObject();
        cfg = seed.getAsJsonObject("settings");
        listPage = n(cfg, "list_page");
        load();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dir.resolve("localhost.p12"))) { ks.load(in, KEYSTORE_PASSWORD.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        http = HttpsServer.create(new InetSocketAddress("localhost", port), 50);
        http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
        http.createContext("/", this::handle);
        routes();
        http.start();
    }

    /** Starts on the given port (0 = any free port), reading seed.json and localhost.p12 from stubs/server. */
    public static StubServer start(int port) throws Exception { return new StubServer(port, findDir(), false); }
    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "https://localhost:" + port(); }
    public void stop() { http.stop(0); ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow(); }
    /** The last SMS code "sent" to this mobile (any country code), or null. */
    public synchronized String lastSmsCode(String mobile) { return lastSms.get(mobile); }
    /** The operator sets a student's balance (fen) with an adjustment bill, as the seed does; tests that buy start from it. */
    public synchronized void setBalance(String mobile, int fen) {
        students.values().stream().filter(s -> mobile.equals(str(s, "mobile")) && n(s, "balance") != fen)
                .forEach(s -> { int extra = fen - n(s, "balance"); bill(s, 16, Math.abs(extra), extra < 0, null); });
    }
    /** Time passes for a bought bundle: its validity ends now, as after its valid days (tests). */
    public synchronized void expireBundle(String mobile, int bundleId) {
        bundlePurchases.stream().filter(p -> n(p, "bundle_id") == bundleId && mobile.equals(str(students.get(n(p, "student_id")), "mobile")))
                .forEach(p -> p.addProperty("expired_time", now() - 1));
    }
    /** The tutor side hangs up: ends the student's open call now; returns its duration in seconds, or -1. */
    public synchronized int endCurrentCall(String mobile) {
        for (JsonObject c : calls)
            if (isOpen(c) && mobile.equals(str(students.get(n(c, "student_id")), "mobile"))) {
                settle(c, now()); return n(c, "duration");
            }
        return -1;
    }

    /** The IM cloud's notice that a student's call with a tutor ended, on either side: the call is settled now. */
    public synchronized void callEnded(String studentAccid, String tutorAccid) {
        calls.stream().filter(c -> isOpen(c) && str(students.get(n(c, "student_id")), "nim_accid").equals(studentAccid)
                && str(tutorOf(c), "nim_accid").equals(tutorAccid)).forEach(c -> settle(c, now()));
    }
    /** The backend fails (HTTP 500) the next request whose path starts with this (tests). */
    public synchronized void failNext(String pathStart) { failNext = pathStart; }
    /** Time passes for the backend as for the device whose clock a test moves on. */
    public static void passTime(long seconds) { passed += seconds; }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT, findDir(), true);
        System.out.println("[stub-server] listening on " + s.baseUrl() + " (run the app with -Dtictalk.api.base=" + s.baseUrl() + ")");
    }

    static Path findDir() {
        String p = System.getProperty("stubserver.dir");
        if (p != null) return Paths.get(p);
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent())
            if (Files.exists(d.resolve("stubs/server/seed.json"))) return d.resolve("stubs/server");
        throw new IllegalStateException("stubs/server/seed.json not found from " + Paths.get("").toAbsolutePath());
    }

    // --- seed

    private void load() {
        long now = now();
        for (JsonElement e : seed.getAsJsonArray("tutors")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("nim_accid", "tutor" + n(t, "id"));
            tutors.put(n(t, "id"), t);
        }
        JsonArray reviewers = seed.getAsJsonArray("reviewers");
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonArray a = e.getAsJsonArray();
            comments.add(o("id", nextId++, "tutor_id", a.get(0).getAsInt(), "student", reviewer(reviewers, a.get(1).getAsInt()),
                    "rate", a.get(2).getAsInt(), "duration", a.get(3).getAsInt(), "comment", a.get(4).getAsString(),
                    "created", now - a.get(5).getAsLong() * 86400));
        }
        for (JsonElement e : seed.getAsJsonArray("course_comments")) {
            JsonArray a = e.getAsJsonArray();
            courseComments.add(o("id", nextId++, "course_id", a.get(0).getAsInt(), "student", reviewer(reviewers, a.get(1).getAsInt()),
                    "comment_text", a.get(2).getAsString(), "created", now - a.get(3).getAsLong() * 86400));
        }
        for (JsonElement e : seed.getAsJsonArray("lessons")) {
            JsonObject l = e.getAsJsonObject();
            lessons.put(n(l, "id"), l);
            for (JsonElement b : l.getAsJsonArray("bundles")) {
                b.getAsJsonObject().addProperty("lesson_id", n(l, "id"));
                bundles.put(b.getAsJsonObject().get("id").getAsInt(), b.getAsJsonObject());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("on_line_time", now - ln(c, "days_online") * 86400);
            courses.put(n(c, "id"), c);
        }
        for (JsonElement e : seed.getAsJsonArray("occupied")) {   // [tutor, day offset, hour], booked by someone else
            JsonArray a = e.getAsJsonArray();
            long ts = slot(a.get(1).getAsInt(), a.get(2).getAsInt());
            appointments.put(a.get(0).getAsInt() + ":" + ts, o("tutor_id", a.get(0).getAsInt(), "schedule", ts, "student_id", 0, "deposit", 0));
        }
        for (JsonElement e : seed.getAsJsonArray("students")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject st = newStudent(s.get("country_code").getAsString(), s.get("mobile").getAsString(), s.get("password").getAsString(), null);
            st.addProperty("nickname", s.get("nickname").getAsString());
            st.addProperty("gender", n(s, "gender"));
            if (s.has("avatar")) st.addProperty("avatar", s.get("avatar").getAsString());   // a complete profile has one
            st.addProperty("info_completed", !s.get("nickname").getAsString().isEmpty() && n(s, "gender") > 0);
            int extra = n(s, "balance") - n(st, "balance");
            if (extra != 0) bill(st, 16, Math.abs(extra), extra < 0, null);
            for (JsonElement t : s.getAsJsonArray("follows")) follows(n(st, "id")).add(t.getAsInt());
        }
    }

    private JsonObject reviewer(JsonArray names, int i) {
        return o("id", 0, "nickname", names.get(i).getAsString(), "avatar", "/media/reviewer/" + (i + 1) + ".png");
    }

    private JsonObject newStudent(String cc, String mobile, String password, String third) {
        int id = students.size() + 1;
        JsonObject s = o("id", id, "mobile", mobile, "country_code", cc, "nickname", "", "gender", 0, "balance", 0,
                "info_completed", false, "invitation_code", Integer.toString(100000 + id * 7919 % 900000, 36).toUpperCase(),
                "nim_accid", "student" + id, "nim_token", hex(bytes(16)), "is_member", false, "slogan", "", "cover", "",
                "_pw", password == null || password.isEmpty() ? null : hash(id + ":" + password), "_third", third);
        students.put(id, s);
        bill(s, 4, n(cfg, "initial_balance"), false, null);
        return s;
    }

    // --- routes

    private void routes() {
        // service and account
        on("POST", "/service/account_sms", false, this::sendSms);
        on("POST", "/service/policy", true, this::policy);
        on("POST", "/student/mobile_check", false, r -> { mobile(r); if (byMobile(r.s("country_code"), r.s("mobile")) != null) throw fail(1002, "number used"); return null; });
        on("POST", "/student/register", false, this::register);
        on("POST", "/student/sessions", false, this::login);
        on("POST", "/student/third_party_sessions", false, this::thirdPartyLogin);
        on("POST", "/student/password_update", false, this::passwordUpdate);
        on("GET", "/student/profile", true, r -> o("student", student(r, r.me)));
        on("PUT", "/student/mobile", true, this::updateMobile);
        on("PUT", "/student/(\\d+)", true, this::completeInfo);
        on("POST", "/feedback", true, this::feedback);
        // tutors
        on("GET", "/student/tutors", true, this::tutorList);
        on("GET", "/student/tutors/(\\d+)", true, r -> tutorDetail(r, tutor(r.id(1))));
        on("PUT", "/student/tutors/(\\d+)/audio_intro", true, r -> { JsonObject t = tutor(r.id(1)); t.addProperty("played", n(t, "played") + 1); return null; });
        on("GET", "/student/tutors/(\\d+)/comments", true, r -> page(r, tutorComments(n(tutor(r.id(1)), "id")).map(c -> rate(r, c)), listPage, "comments"));
        on("GET", "/student/following", true, r -> page(r, follows(r.meId()).stream().map(id -> simpleTutor(r, tutors.get(id))), listPage, "tutors"));
        on("PUT", "/student/following/tutors/(\\d+)", true, r -> { tutor(r.id(1)); follows(r.meId()).add(r.id(1)); return null; });
        on("DELETE", "/student/following/tutors/(\\d+)", true, r -> { tutor(r.id(1)); follows(r.meId()).remove(r.id(1)); return null; });
        on("GET", "/student/tutors/(\\d+)/schedules", true, this::schedules);
        on("POST", "/student/tutors/(\\d+)/appointments/(\\d+)", true, this::makeAppointment);
        on("DELETE", "/student/tutors/(\\d+)/appointments/(\\d+)", true, this::cancelAppointment);
        on("GET", "/student/appointments", true, this::appointmentList);
        // calls
        on("GET", "/student/tutors/(\\d+)/push_call", true, this::pushCall);
        on("GET", "/student/current_call", true, this::currentCall);
        on("POST", "/student/lesson_bundles/(\\d+)/calls", true, this::bundleCall);
        on("POST", "/student/missed_calls", true, this::missedCall);
        on("POST", "/student/calls/(\\d+)", true, this::rateCall);
        on("GET", "/student/calls", true, r -> page(r, calls.stream().filter(c -> mine(r, c) && done(c))
                .sorted(newest()).map(c -> callLog(r, c)), listPage, "call_logs"));
        // money
        on("GET", "/student/bills", true, r -> o("bills", arr(bills.stream().filter(b -> mine(r, b)).sorted(newest()).map(b -> billJson(r, b)))));
        on("GET", "/student/bonuses", true, r -> seed.getAsJsonObject("bonuses"));
        on("POST", "/student/charge", true, this::charge);
        on("POST", "/student/lesson_bundles/(\\d+)/buy", true, this::buyBundle);
        on("POST", "/student/courses/(\\d+)/buy", true, this::buyCourse);
        // lessons and courses (literal segments before the {id} routes)
        on("GET", "/student/lessons/tops", true, r -> o("tops", arr(seed.getAsJsonArray("lesson_tops").asList().stream().map(id -> lesson(id.getAsInt()))
                .map(l -> o("lesson", o("id", l.get("id"), "cover", url(r, lessonCover(l)), "title", l.get("title"))))), "categories", lessonCategories()));
        on("GET", "/student/lessons/bills", true, r -> page(r, bundlePurchases.stream().filter(p -> mine(r, p)).sorted(newest()).map(p -> lessonBill(r, p)), listPage, "bills"));
        on("GET", "/student/lessons", true, this::lessonList);
        on("GET", "/student/lessons/(\\d+)", true, this::lessonDetail);
        on("GET", "/student/courses/tops", true, r -> o("tops", arr(seed.getAsJsonArray("course_tops").asList().stream().map(id -> course(id.getAsInt()))
                .map(c -> o("id", c.get("id"), "cover", url(r, courseCover(c)), "title", c.get("title")))), "categories", seed.getAsJsonArray("course_categories")));
        on("GET", "/student/courses/bills", true, r -> page(r, coursePurchases.stream().filter(p -> mine(r, p)).sorted(newest())
                .map(p -> o("created", p.get("created"), "amount", p.get("amount"), "course", courseJson(r, course(n(p, "course_id"))))), listPage, "bills"));
        on("GET", "/student/courses/histories", true, r -> page(r, histories.stream().filter(h -> mine(r, h)).sorted(newest())
                .map(h -> o("created", h.get("created"), "course", courseJson(r, course(n(h, "course_id"))))), listPage, "histories"));
        on("GET", "/student/courses", true, r -> page(r, courses.values().stream().filter(c -> r.i("category_id") == 0 || n(c, "category_id") == r.i("category_id"))
                .sorted(Comparator.comparingLong(c -> -ln(c, "on_line_time"))).map(c -> courseJson(r, c)), listPage, "courses"));
        on("GET", "/student/courses/(\\d+)", true, r -> { JsonObject c = course(r.id(1)), t = tutorOf(c);
            return o("course", courseJson(r, c), "tutor", o("id", t.get("id"), "name", t.get("name"), "avatar", url(r, tutorAvatar(t)), "is_followed", followed(r, t))); });
        on("POST", "/student/courses/(\\d+)/histories", true, r -> { int id = n(course(r.id(1)), "id");
            histories.removeIf(h -> mine(r, h) && n(h, "course_id") == id);
            histories.add(o("id", nextId++, "student_id", r.meId(), "course_id", id, "created", r.now)); return null; });
        on("GET", "/student/courses/(\\d+)/comments", true, r -> { int id = n(course(r.id(1)), "id");
            return page(r, courseComments.stream().filter(c -> n(c, "course_id") == id).sorted(newest()).map(c -> courseComment(r, c)), listPage, "comments"); });
        on("POST", "/student/courses/(\\d+)/comments", true, this::commentCourse);
        // IM
        on("POST", "/im/push_message", true, this::pushMessage);
        on("GET", "/im/info_lookup", true, this::infoLookup);
    }

    private void on(String method, String path, boolean auth, Action a) { routes.add(new Route(method, Pattern.compile(path), auth, a)); }

    // --- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        int http = 200; JsonObject out;
        try {
            if (path.startsWith("/media/") && method.equals("GET")) { media(ex, path.substring(7)); return; }
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.equals("/upload") && method.equals("POST")) {
                out = envelope(0, "ok", upload(ex, body));
            } else {
                out = dispatch(ex, method, path, body);
            }
        } catch (Fail f) {
            http = f.http; out = envelope(f.status, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            http = 500; out = envelope(500, "internal error: " + e, null);
        }
        if (verbose) System.out.println("[stub-server] " + method + " " + ex.getRequestURI() + " -> " + http + " status " + out.get("status"));
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(http, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private synchronized JsonObject dispatch(HttpExchange ex, String method, String path, byte[] body) throws Exception {
        boolean pathKnown = false;
        if (failNext != null && path.startsWith(failNext)) { failNext = null; throw new Fail(500, 500, "internal error"); }
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(method)) continue;
            String client = ex.getRequestHeaders().getFirst("Client");
            if (client == null || client.isBlank()) throw fail(1013, "header lack of client parameter");
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            Req r = new Req(ex, m, form(ex.getRequestURI().getRawQuery()),
                    ct != null && ct.startsWith("application/x-www-form-urlencoded") ? form(new String(body, StandardCharsets.UTF_8)) : Map.of());
            expireCalls(r.now);
            if (route.auth) r.me = authenticate(ex.getRequestHeaders().getFirst("Token"), r.now);
            Object data = route.action.run(r);
            return envelope(0, "ok", data == null ? null : data instanceof JsonElement j ? j : GSON.toJsonTree(data));
        }
        throw pathKnown ? new Fail(405, 405, "method not allowed") : notFound(path);
    }

    private JsonObject authenticate(String token, long now) {
        if (token == null || token.isEmpty()) throw new Fail(1000, 401, "token missing");
        Integer id = tokens.get(token);
        if (id == null || tokenExpiry.get(token) < now) throw fail(1000, "token expired or invalid");
        return students.get(id);
    }

    static JsonObject envelope(int status, String message, JsonElement data) {
        JsonObject o = o("status", status, "message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            m.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    // --- account

    private JsonObject sendSms(Req r) {
        mobile(r);
        if (!r.s("sms_type").matches("[1-4]")) throw fail(1012, "invalid SMS type");
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(r.s("country_code") + ":" + r.s("mobile"), o("code", code, "expires", r.now + ln(cfg, "sms_ttl"), "tries", 0));
        lastSms.put(r.s("mobile"), code);
        System.out.println("[stub-server] SMS to +" + r.s("country_code") + " " + r.s("mobile") + ": verification code " + code);
        return null;
    }

    private void checkSms(Req r) {
        String key = r.s("country_code") + ":" + r.s("mobile");
        JsonObject e = sms.get(key);
        if (e == null || ln(e, "expires") < r.now || n(e, "tries") >= 5) { sms.remove(key); throw fail(1001, "verification code error"); }
        if (!e.get("code").getAsString().equals(r.s("captcha"))) { e.addProperty("tries", n(e, "tries") + 1); throw fail(1001, "verification code error"); }
        sms.remove(key);
    }

    private void mobile(Req r) {
        String cc = r.s("country_code"), m = r.s("mobile");
        if (!cc.matches("\\d{1,4}")) throw fail(1032, "invalid country code");
        if (!(cc.equals("86") ? m.matches("1\\d{10}") : m.matches("\\d{5,15}"))) throw fail(1003, "number is not standardized");
    }

    private void uuid(Req r) { if (r.s("uuid").isEmpty()) throw fail(1004, "UUID is not standardized"); }

    private void password(String pw) { if (!pw.isEmpty() && (pw.length() < 6 || pw.length() > 32)) throw fail(1005, "password must have 6 to 32 characters"); }

    private JsonObject byMobile(String cc, String mobile) {
        return students.values().stream().filter(s -> mobile.equals(str(s, "mobile")) && cc.equals(str(s, "country_code"))).findFirst().orElse(null);
    }

    private JsonObject session(Req r, JsonObject s) {
        String token = hex(bytes(16));
        tokens.values().removeIf(id -> id == n(s, "id"));   // one device at a time
        tokens.put(token, n(s, "id"));
        tokenExpiry.put(token, r.now + ln(cfg, "token_ttl_days") * 86400);
        JsonObject st = student(r, s);
        st.addProperty("token", token);
        return o("student", st);
    }

    private JsonObject register(Req r) {
        mobile(r);
        uuid(r);
        if (byMobile(r.s("country_code"), r.s("mobile")) != null) throw fail(1002, "number used");
        password(r.s("password"));
        checkSms(r);
        return session(r, newStudent(r.s("country_code"), r.s("mobile"), r.s("password"), null));
    }

    private JsonObject login(Req r) {
        mobile(r);
        uuid(r);
        JsonObject s = byMobile(r.s("country_code"), r.s("mobile"));
        if (!r.s("captcha").isEmpty()) {          // SMS-code login; a new number is registered on the way (register screen: with its password)
            if (s == null) password(r.s("password"));
            checkSms(r);
            if (s == null) s = newStudent(r.s("country_code"), r.s("mobile"), r.s("password"), null);
        } else if (s == null || s.get("_pw").isJsonNull() || !hash(s.get("id") + ":" + r.s("password")).equals(str(s, "_pw"))) {
            throw fail(1005, "wrong user or password");
        }
        return session(r, s);
    }

    private JsonObject thirdPartyLogin(Req r) {
        int type = r.i("account_type");
        if (type < 1 || type > 3 || r.s("uid").isEmpty()) throw fail(1005, "wrong account");
        String third = type + ":" + r.s("uid");
        JsonObject s = students.values().stream().filter(x -> third.equals(str(x, "_third"))).findFirst().orElse(null);
        uuid(r);
        return session(r, s != null ? s : newStudent("", "", null, third));   // no number bound: mobile ""
    }

    private JsonObject passwordUpdate(Req r) {
        mobile(r);
        JsonObject s = byMobile(r.s("country_code"), r.s("mobile"));
        if (s == null) throw fail(1005, "wrong user");
        if (r.s("password").isEmpty()) throw fail(1005, "password must have 6 to 32 characters");
        password(r.s("password"));
        checkSms(r);
        s.addProperty("_pw", hash(s.get("id") + ":" + r.s("password")));
        tokens.values().removeIf(id -> id == n(s, "id"));
        return null;
    }

    private JsonObject updateMobile(Req r) {
        mobile(r);
        JsonObject other = byMobile(r.s("country_code"), r.s("mobile"));
        if (other != null && other != r.me) throw fail(1002, "number used");
        checkSms(r);
        r.me.addProperty("mobile", r.s("mobile"));
        r.me.addProperty("country_code", r.s("country_code"));
        return null;
    }

    private JsonObject completeInfo(Req r) {
        if (r.id(1) != r.meId()) throw new Fail(1000, 403, "not your account");
        String nick = r.s("nickname");
        if (nick.isEmpty() || nick.length() > 20) throw fail(1011, "nickname is not standardized");
        if (r.i("gender") != 1 && r.i("gender") != 2) throw fail(1007, "invalid gender");
        if (!r.s("avatar").isEmpty() && !uploads.containsKey(r.s("avatar"))) throw fail(1008, "invalid avatar address");
        if (!r.s("cover").isEmpty() && !uploads.containsKey(r.s("cover"))) throw fail(1008, "invalid cover address");
        r.me.addProperty("nickname", nick);
        r.me.addProperty("gender", r.i("gender"));
        if (!r.s("avatar").isEmpty()) r.me.addProperty("avatar", r.s("avatar"));
        if (!r.s("cover").isEmpty()) r.me.addProperty("cover", r.s("cover"));
        r.me.addProperty("info_completed", true);
        return null;
    }

    private JsonObject feedback(Req r) {
        String text = r.s("feedback");
        if (text.isEmpty() || text.length() > 500) throw fail(1028, "invalid feedback");
        List<String> pics = r.s("pictures").isEmpty() ? List.of() : List.of(r.s("pictures").split(","));
        for (String p : pics) if (!uploads.containsKey(p.trim())) throw fail(1008, "unknown picture " + p);
        feedback.add(o("student_id", r.meId(), "feedback", text, "pictures", pics, "created", r.now));
        System.out.println("[stub-server] feedback from student " + r.meId() + ": " + text + " " + pics);
        return null;
    }

    JsonObject student(Req r, JsonObject s) {
        JsonObject o = new JsonObject();
        s.entrySet().stream().filter(e -> !e.getKey().startsWith("_")).forEach(e -> o.add(e.getKey(), e.getValue()));
        int id = n(s, "id");
        List<JsonObject> done = calls.stream().filter(c -> n(c, "student_id") == id && done(c)).toList();
        o.addProperty("avatar", s.has("avatar") ? url(r, "/media/" + str(s, "avatar")) : null);
        if (!str(s, "cover").isEmpty()) o.addProperty("cover", url(r, "/media/" + str(s, "cover")));
        o.addProperty("duration", done.stream().mapToInt(c -> n(c, "duration")).sum());
        o.addProperty("practice_times", done.size());
        o.addProperty("check_in_amount", done.stream().map(c -> day(ln(c, "created"))).distinct().count());
        o.addProperty("following_amount", follows(id).size());
        o.addProperty("appointment_amount", appointments.values().stream().filter(a -> n(a, "student_id") == id && ln(a, "schedule") > r.now).count());
        return o;
    }

    private JsonObject publicStudent(Req r, JsonObject s) {
        return o("id", s.get("id"), "nickname", s.get("nickname"), "avatar", s.has("avatar") ? url(r, "/media/" + str(s, "avatar")) : url(r, "/media/default/avatar.png"));
    }

    // --- tutors

    private JsonObject tutorList(Req r) {
        if (!r.me.get("info_completed").getAsBoolean()) throw fail(1009, "registration info incomplete");
        int sex = r.i("sex"), accent = r.i("accent"), adept = r.i("adept"), first = r.i("first_language"), other = r.i("other_language");
        if (sex < 0 || sex > 2) throw fail(1007, "invalid gender");
        tagFilter(accent, 15); tagFilter(adept, 4); tagFilter(first, 1); tagFilter(other, 26);
        Stream<JsonObject> list = tutors.values().stream()
                .filter(t -> sex == 0 || n(t, "gender") == sex)
                .filter(t -> Stream.of(accent, adept, first, other).allMatch(tag -> tag == 0 || tags(t).contains(tag)))
                .sorted(Comparator.comparingInt((JsonObject t) -> n(t, "status")).thenComparingInt(t -> n(t, "id")));
        return page(r, list.map(t -> simpleTutor(r, t)), n(cfg, "tutor_page"), "tutors");
    }

    private void tagFilter(int tag, int group) { if (tag != 0 && group(tag) != group) throw fail(1033, "invalid tag id " + tag); }

    static int group(int tag) { return tag <= 3 ? 1 : tag <= 14 ? 4 : tag <= 17 ? 15 : tag <= 32 ? 26 : 0; }

    static List<Integer> tags(JsonObject t) { return t.getAsJsonArray("tags").asList().stream().map(JsonElement::getAsInt).toList(); }

    private JsonObject simpleTutor(Req r, JsonObject t) {
        return o("id", t.get("id"), "name", t.get("name"), "avatar", url(r, tutorAvatar(t)), "status", t.get("status"),
                "duration", tutorDuration(t), "stars", tutorRate(t), "country_id", t.get("country_id"),
                "primary_tag_id", tags(t).stream().filter(x -> group(x) == 4).findFirst().orElse(tags(t).get(0)), "followed", followed(r, t));
    }

    private JsonObject tutorDetail(Req r, JsonObject t) {
        int id = n(t, "id");
        JsonObject o = simpleTutor(r, t), tagObj = new JsonObject();
        for (int tag : tags(t)) {
            String g = Integer.toString(group(tag));
            if (!tagObj.has(g)) tagObj.add(g, o("tag", seed.getAsJsonObject("tag_groups").get(g), "children", new JsonArray()));
            tagObj.getAsJsonObject(g).getAsJsonArray("children").add(o("id", tag, "tag", seed.getAsJsonObject("tags").get(Integer.toString(tag)), "sort_key", tag));
        }
        o.add("tags", tagObj);
        o.add("rate", o.get("stars"));
        for (String k : List.of("gender", "nim_accid", "audio_price", "audio_trial_price", "title")) o.add(k, t.get(k));
        o.addProperty("text_introduction", str(t, "intro"));
        o.addProperty("audio_introduction", url(r, str(t, "audio")));
        o.addProperty("cover", url(r, "/media/tutor/" + id + "-cover.png"));
        o.addProperty("audio_intro_played_times", n(t, "played"));
        o.addProperty("person_time", tutorComments(id).count() + calls.stream().filter(c -> n(c, "tutor_id") == id && done(c)).count() - tutorComments(id).filter(c -> c.has("call_id")).count());
        o.addProperty("is_trial", isTrial(r, t));
        o.addProperty("followers_amount", follows.values().stream().filter(f -> f.contains(id)).count());
        o.addProperty("comment_amount", tutorComments(id).count());
        return o("tutor", o, "comments", arr(tutorComments(id).limit(3).map(c -> rate(r, c))),
                "courses", arr(courses.values().stream().filter(c -> n(c, "tutor_id") == id).map(c -> courseJson(r, c))),
                "lessons", arr(lessons.values().stream().filter(l -> n(l, "tutor_id") == id).map(l -> lessonJson(r, l))));
    }

    private Stream<JsonObject> tutorComments(int tutorId) { return comments.stream().filter(c -> n(c, "tutor_id") == tutorId).sorted(newest()); }

    private JsonObject rate(Req r, JsonObject c) {
        return o("id", c.get("id"), "student", withAvatar(r, c), "comment", c.get("comment"), "rate", c.get("rate"), "duration", c.get("duration"), "created", c.get("created"));
    }

    private int tutorDuration(JsonObject t) {
        int id = n(t, "id");
        return comments.stream().filter(c -> n(c, "tutor_id") == id && !c.has("call_id")).mapToInt(c -> n(c, "duration")).sum()
                + calls.stream().filter(c -> n(c, "tutor_id") == id && done(c)).mapToInt(c -> n(c, "duration")).sum();
    }

    private float tutorRate(JsonObject t) {
        return (float) tutorComments(n(t, "id")).mapToInt(c -> n(c, "rate")).average().orElse(0);
    }

    private boolean followed(Req r, JsonObject t) { return follows(r.meId()).contains(n(t, "id")); }

    private boolean isTrial(Req r, JsonObject t) {
        return n(t, "audio_trial_price") > 0 && calls.stream().noneMatch(c -> mine(r, c) && n(c, "tutor_id") == n(t, "id") && done(c));
    }

    private LinkedHashSet<Integer> follows(int studentId) { return follows.computeIfAbsent(studentId, k -> new LinkedHashSet<>()); }

    // --- schedules and appointments

    static long slot(int dayOffset, int hour) { return LocalDate.now().plusDays(dayOffset).atTime(hour, 0).atZone(ZoneId.systemDefault()).toEpochSecond(); }

    private List<Long> slots(JsonObject t) {
        List<Long> out = new ArrayList<>();
        for (int d = 0; d < 4; d++) for (JsonElement h : t.getAsJsonArray("hours")) out.add(slot(d, h.getAsInt()));
        return out;
    }

    private JsonObject schedules(Req r) {
        JsonObject t = tutor(r.id(1));
        return o("schedules", arr(slots(t).stream().filter(ts -> ts > r.now).map(ts -> {
            JsonObject a = appointments.get(n(t, "id") + ":" + ts);
            return o("schedule", ts, "is_occupied", a != null, "is_self_occupied", a != null && mine(r, a));
        })));
    }

    private JsonObject makeAppointment(Req r) {
        JsonObject t = tutor(r.id(1));
        long ts = Long.parseLong(r.m.group(2));
        if (!slots(t).contains(ts)) throw fail(1027, "no such slot in the tutor's schedule");
        if (ts - r.now < ln(cfg, "appointment_min_hours") * 3600) throw fail(1017, "appointment expired (less than 3 hours ahead)");
        String key = n(t, "id") + ":" + ts;
        if (appointments.containsKey(key)) throw fail(1016, "appointment occupied");
        int deposit = n(cfg, "appointment_guarantee");
        if (n(r.me, "balance") < deposit) throw fail(1021, "balance not enough");
        appointments.put(key, o("tutor_id", t.get("id"), "schedule", ts, "student_id", r.meId(), "deposit", deposit, "created", r.now));
        bill(r.me, 6, deposit, true, null);
        return null;
    }

    private JsonObject cancelAppointment(Req r) {
        JsonObject t = tutor(r.id(1));
        long ts = Long.parseLong(r.m.group(2));
        String key = n(t, "id") + ":" + ts;
        JsonObject a = appointments.get(key);
        if (a == null || !mine(r, a)) throw fail(1027, "no such appointment");
        appointments.remove(key);
        boolean tooLate = ts - r.now < ln(cfg, "appointment_min_hours") * 3600;
        int deposit = n(a, "deposit");
        if (tooLate) bill(r.me, 9, deposit, true, null, false);   // the guarantee goes to the tutor
        else bill(r.me, 7, deposit, false, null);                // the guarantee comes back
        return o("too_late", tooLate);
    }

    private JsonObject appointmentList(Req r) {
        return o("appointments", arr(appointments.values().stream().filter(a -> mine(r, a) && ln(a, "schedule") > r.now - 1800)
                .sorted(Comparator.comparingLong(a -> ln(a, "schedule"))).map(a -> {
                    JsonObject t = tutorOf(a);
                    return o("schedule", a.get("schedule"), "tutor", tutorRef(r, t));
                })));
    }

    // --- calls

    private JsonObject pushCall(Req r) {
        JsonObject t = tutor(r.id(1));
        closeOpenCalls(r);
        if (n(t, "status") != 1) throw fail(1022, "tutor busy");
        boolean trial = isTrial(r, t);
        int price = t.get(trial ? "audio_trial_price" : "audio_price").getAsInt();
        if (n(r.me, "balance") < price) throw fail(1021, "balance not enough");
        return callData(r, openCall(r, t, price, trial, 0));
    }

    private JsonObject bundleCall(Req r) {
        int bundleId = r.id(1);
        JsonObject p = bundlePurchases.stream().filter(x -> mine(r, x) && n(x, "bundle_id") == bundleId).reduce((a, b) -> b).orElseThrow(() -> notFound("bought bundle"));
        JsonObject l = lesson(n(p, "lesson_id")), t = tutorOf(l);
        closeOpenCalls(r);
        if (ln(p, "expired_time") < r.now || ln(p, "time_left") <= 0) throw fail(1021, "bundle time used up or expired");
        if (n(t, "status") != 1) throw fail(1022, "tutor busy");
        JsonObject c = openCall(r, t, 0, false, bundleId);
        return o("lesson", o("id", l.get("id"), "title", l.get("title"), "time_left", p.get("time_left")), "call", callData(r, c));
    }

    private JsonObject openCall(Req r, JsonObject t, int price, boolean trial, int bundleId) {
        JsonObject c = o("id", nextId++, "student_id", r.meId(), "tutor_id", t.get("id"), "created", r.now, "price", price,
                "is_trial", trial, "bundle_id", bundleId, "state", "pending", "duration", 0, "cost", 0, "rated", false);
        calls.add(c);
        t.addProperty("status", 2);   // busy while the call lasts
        return c;
    }

    private JsonObject currentCall(Req r) {
        JsonObject c = calls.stream().filter(x -> mine(r, x) && isOpen(x)).findFirst().orElseThrow(() -> notFound("current call"));
        if ("pending".equals(str(c, "state"))) { c.addProperty("state", "talking"); c.addProperty("connected", r.now); }
        return o("call", callData(r, c));
    }

    private JsonObject callData(Req r, JsonObject c) {
        JsonObject t = tutorOf(c);
        return o("id", c.get("id"), "created", c.get("created"), "token", t.get("nim_accid"), "tutor_id", t.get("id"), "nickname", t.get("name"),
                "avatar", url(r, tutorAvatar(t)), "is_trial", c.get("is_trial"), "price", c.get("price"), "balance", r.me.get("balance"));
    }

    private JsonObject missedCall(Req r) {
        JsonObject t = tutors.values().stream().filter(x -> str(x, "nim_accid").equals(r.s("nim_accid"))).findFirst().orElseThrow(() -> fail(1018, "invalid netease id"));
        long created = r.i("created");
        if (created <= r.now - 86400 || created > r.now + 300) throw fail(1019, "invalid timestamp");
        calls.stream().filter(c -> mine(r, c) && "pending".equals(str(c, "state")) && c.get("tutor_id").equals(t.get("id"))).forEach(c -> settle(c, r.now));
        missedCalls.add(o("student_id", r.meId(), "tutor_id", t.get("id"), "created", created));
        return null;
    }

    private JsonObject rateCall(Req r) {
        JsonObject c = calls.stream().filter(x -> mine(r, x) && n(x, "id") == r.id(1)).findFirst().orElseThrow(() -> notFound("call"));
        if (isOpen(c)) settle(c, r.now);
        if (c.get("rated").getAsBoolean()) throw fail(1025, "call already evaluated");
        if (!done(c) || r.i("rate") < 1 || r.i("rate") > 5) throw fail(1024, "invalid comment");
        if (r.s("comment").length() > n(cfg, "call_comment_max")) throw fail(1023, "comment too long");
        c.addProperty("rated", true);
        comments.add(o("id", nextId++, "tutor_id", c.get("tutor_id"), "call_id", c.get("id"), "student", o("id", r.meId(), "nickname", r.me.get("nickname"),
                "avatar", r.me.has("avatar") ? "/media/" + str(r.me, "avatar") : "/media/default/avatar.png"),
                "rate", r.i("rate"), "duration", c.get("duration"), "comment", r.s("comment"), "created", r.now));
        return null;
    }

    private JsonObject callLog(Req r, JsonObject c) {
        JsonObject t = tutorOf(c);
        return o("id", c.get("id"), "created", c.get("created"), "duration", c.get("duration"), "cost", c.get("cost"),
                "tutor", tutorRef(r, t));
    }

    static boolean done(JsonObject c) { return "done".equals(str(c, "state")); }
    private JsonObject tutorOf(JsonObject x) { return tutors.get(n(x, "tutor_id")); }
    static boolean isOpen(JsonObject c) { String s = str(c, "state"); return s.equals("pending") || s.equals("talking"); }

    private void closeOpenCalls(Req r) { calls.stream().filter(c -> mine(r, c) && isOpen(c)).forEach(c -> settle(c, r.now)); }

    /** The longest a talking call may last: the bundle's time left, or, as the app cuts it, up to the first whole minute the balance can't pay. */
    private long limit(JsonObject c) {
        JsonObject s = students.get(n(c, "student_id"));
        if (n(c, "bundle_id") != 0)
            return bundlePurchases.stream().filter(p -> p.get("student_id").equals(c.get("student_id")) && p.get("bundle_id").equals(c.get("bundle_id")))
                    .mapToLong(p -> ln(p, "time_left")).max().orElse(0);
        int price = n(c, "price");
        return price <= 0 ? 7200 : (n(s, "balance") / price + 1) * 60L;
    }

    private void expireCalls(long now) {
        for (JsonObject c : calls) {
            if ("pending".equals(str(c, "state")) && now - ln(c, "created") > 60) settle(c, now);
            else if ("talking".equals(str(c, "state")) && now - ln(c, "connected") >= limit(c)) settle(c, now);
        }
    }

    /** Ends a call: an unanswered one is missed; a talking one is charged its whole minutes talked, as the app takes them (the balance may end below zero), or taken from the bundle. */
    private void settle(JsonObject c, long now) {
        JsonObject t = tutorOf(c), s = students.get(n(c, "student_id"));
        if (n(t, "status") == 2 && calls.stream().filter(StubServer::isOpen).filter(x -> x.get("tutor_id").equals(t.get("id"))).count() <= 1)
            t.addProperty("status", 1);
        if (!"talking".equals(str(c, "state"))) { c.addProperty("state", "missed"); return; }
        long duration = Math.min(now - ln(c, "connected"), limit(c));
        c.addProperty("state", "done");
        c.addProperty("duration", duration);
        if (n(c, "bundle_id") != 0) {
            bundlePurchases.stream().filter(p -> p.get("student_id").equals(c.get("student_id")) && p.get("bundle_id").equals(c.get("bundle_id")))
                    .reduce((a, b) -> b).ifPresent(p -> p.addProperty("time_left", ln(p, "time_left") - duration));
        } else if (duration > 0) {
            int cost = (int) (duration / 60 * n(c, "price"));
            c.addProperty("cost", cost);
            bill(s, 3, cost, true, n(c, "id"));
        }
    }

    // --- money

    private void bill(JsonObject s, int type, int amount, boolean expensed, Integer callId) { bill(s, type, amount, expensed, callId, true); }

    private void bill(JsonObject s, int type, int amount, boolean expensed, Integer callId, boolean moves) {
        if (moves) s.addProperty("balance", n(s, "balance") + (expensed ? -amount : amount));
        JsonObject b = o("id", nextId++, "student_id", s.get("id"), "type", type, "created", now(), "amount", amount, "expensed", expensed);
        if (callId != null) b.addProperty("call_id", callId);
        bills.add(b);
    }

    private JsonObject billJson(Req r, JsonObject b) {
        JsonObject o = o("id", b.get("id"), "type", b.get("type"), "created", b.get("created"), "amount", b.get("amount"), "expensed", b.get("expensed"));
        if (b.has("call_id")) {
            JsonObject c = calls.stream().filter(x -> x.get("id").equals(b.get("call_id"))).findFirst().get(), t = tutorOf(c);
            o.add("call_log", o("id", c.get("id"), "duration", c.get("duration"), "tutor", tutorRef(r, t)));
        }
        return o;
    }

    private JsonObject charge(Req r) {
        String channel = r.s("channel");
        if (!channel.equals("alipay") && !channel.equals("wx")) throw fail(4002, "invalid channel");
        int amount = r.i("amount");
        if (amount < 100 || amount > 5_000_000) throw fail(4001, "invalid charge money");
        String id = "ch_" + hex(bytes(12)), order = "stub" + r.now + r.meId();
        JsonObject credential = o("object", "credential");
        credential.add(channel, channel.equals("alipay") ? o("orderInfo", "out_trade_no=" + order + "&total_fee=" + amount / 100.0)
                : o("appId", "stub_app", "partnerId", "stub_partner", "prepayId", "wx" + hex(bytes(8)), "nonceStr", hex(bytes(8)), "timeStamp", r.now, "packageValue", "Sign=WXPay", "sign", hex(bytes(16))));
        JsonObject charge = o("id", id, "object", "charge", "created", r.now, "livemode", false, "paid", false, "refunded", false, "app", "app_stub",
                "channel", channel, "order_no", order, "client_ip", r.ex.getRemoteAddress().getAddress().getHostAddress(), "amount", amount, "amount_settle", amount,
                "currency", "cny", "subject", "Balance recharge", "body", "Recharge " + amount / 100.0 + " CNY", "extra", new JsonObject(),
                "time_expire", r.now + 7200, 
                "refunds", o("object", "list", "url", "/v1/charges/" + id + "/refunds", "has_more", false, "data", new JsonArray()),
                "amount_refunded", 0, "credential", credential);
        charges.add(o("student_id", r.meId(), "charge", charge));   // stays unpaid: no payment service answers here
        return o("charge", charge);
    }

    private JsonObject buyBundle(Req r) {
        JsonObject b = bundles.get(r.id(1));
        if (b == null) throw notFound("bundle");
        if (bundlePurchases.stream().anyMatch(p -> mine(r, p) && p.get("bundle_id").equals(b.get("id")) && ln(p, "expired_time") > r.now && ln(p, "time_left") > 0))
            throw fail(1056, "bundle already bought");
        int price = n(b, "price");
        if (n(r.me, "balance") < price) throw fail(1021, "balance not enough");
        bill(r.me, 17, price, true, null);
        bundlePurchases.add(o("id", nextId++, "student_id", r.meId(), "bundle_id", b.get("id"), "lesson_id", b.get("lesson_id"), "created", r.now,
                "time_left", b.get("duration"), "expired_time", r.now + ln(b, "valid_days") * 86400));
        return null;
    }

    private JsonObject buyCourse(Req r) {
        JsonObject c = course(r.id(1));
        if (paid(r, c)) throw fail(1056, "course already bought");
        int price = n(c, "price");
        if (n(r.me, "balance") < price) throw fail(1021, "balance not enough");
        if (price > 0) bill(r.me, 15, price, true, null);
        coursePurchases.add(o("id", nextId++, "student_id", r.meId(), "course_id", c.get("id"), "amount", price, "created", r.now));
        return null;
    }

    // --- lessons and courses

    private JsonArray lessonCategories() {
        JsonArray cats = seed.getAsJsonArray("lesson_categories").deepCopy();
        for (JsonElement c : cats) for (JsonElement ch : c.getAsJsonObject().getAsJsonArray("children")) ch.getAsJsonObject().add("children", new JsonArray());
        return cats;
    }

    private JsonObject lessonList(Req r) {
        int cat = r.i("category_id"), child = r.i("child_category_id");
        return page(r, lessons.values().stream().filter(l -> (cat == 0 || n(l, "category_id") == cat) && (child == 0 || n(l, "child_category_id") == child))
                .map(l -> lessonJson(r, l)), listPage, "lessons");
    }

    private JsonObject lessonJson(Req r, JsonObject l) {
        JsonObject first = l.getAsJsonArray("bundles").get(0).getAsJsonObject(), t = tutorOf(l);
        int id = n(l, "id");
        long bought = bundlePurchases.stream().filter(p -> n(p, "lesson_id") == id).count();
        return o("id", id, "title", l.get("title"), "cover", url(r, lessonCover(l)), "duration", first.get("duration"), "price", first.get("price"),
                "purchase_amount", ln(l, "purchase_amount") + bought, "amount", ln(l, "purchase_amount") + bought,
                "tutor", o("id", t.get("id"), "name", t.get("name"), "avatar", url(r, tutorAvatar(t)), "status", t.get("status"), "nim_accid", t.get("nim_accid")));
    }

    private JsonObject lessonDetail(Req r) {
        JsonObject l = lesson(r.id(1)), t = tutorOf(l);
        JsonArray bs = arr(l.getAsJsonArray("bundles").asList().stream().map(JsonElement::getAsJsonObject).map(b -> o("id", b.get("id"), "duration", b.get("duration"), "price", b.get("price"),
                "valid_period", ln(b, "valid_days") * 86400, "is_purchased", bundlePurchases.stream().anyMatch(p -> mine(r, p) && p.get("bundle_id").equals(b.get("id")) && ln(p, "expired_time") > r.now))));
        JsonArray buyers = arr(bundlePurchases.stream().filter(p -> p.get("lesson_id").equals(l.get("id"))).map(p -> n(p, "student_id")).distinct()
                .map(id -> publicStudent(r, students.get(id))));
        return o("lesson", o("id", l.get("id"), "title", l.get("title"), "cover", url(r, lessonCover(l)), "introduction", l.get("introduction"), "bundles", bs),
                "tutor", o("id", t.get("id"), "name", t.get("name"), "avatar", url(r, tutorAvatar(t)), "title", t.get("title"), "rate", tutorRate(t),
                        "duration", tutorDuration(t), "followed", followed(r, t), "status", t.get("status"), "nim_accid", t.get("nim_accid")),
                "students", buyers);
    }

    private JsonObject lessonBill(Req r, JsonObject p) {
        JsonObject l = lesson(n(p, "lesson_id")), t = tutorOf(l), b = bundles.get(n(p, "bundle_id"));
        return o("id", p.get("id"), "created", p.get("created"), "lesson", o("id", l.get("id"), "title", l.get("title"), "cover", url(r, lessonCover(l)),
                "tutor", o("id", t.get("id"), "name", t.get("name"), "avatar", url(r, tutorAvatar(t)), "status", t.get("status"), "nim_accid", t.get("nim_accid")),
                "bundle", o("id", b.get("id"), "duration", b.get("duration"), "time_left", p.get("time_left"), "expired_time", p.get("expired_time"),
                        "is_valid", ln(p, "expired_time") > r.now)));
    }

    private JsonObject courseJson(Req r, JsonObject c) {
        JsonObject t = tutorOf(c), tj = simpleTutor(r, t);
        String category = seed.getAsJsonArray("course_categories").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(x -> x.get("id").equals(c.get("category_id"))).map(x -> str(x, "category")).findFirst().orElse("");
        return o("id", c.get("id"), "title", c.get("title"), "cover", url(r, courseCover(c)), "duration", c.get("duration"), "price", c.get("price"),
                "category", category, "on_line_time", c.get("on_line_time"), "text_introduction", c.get("intro"),
                "media", url(r, "/media/course/" + n(c, "id") + ".mp4"), "is_paid", paid(r, c), "tutor", tj);
    }

    private boolean paid(Req r, JsonObject c) { return coursePurchases.stream().anyMatch(p -> mine(r, p) && p.get("course_id").equals(c.get("id"))); }

    private JsonObject courseComment(Req r, JsonObject c) {
        return o("id", c.get("id"), "comment_text", c.get("comment_text"), "created", c.get("created"), "student", withAvatar(r, c));
    }

    /** A comment keeps its author as written then, the avatar as a path; the answer gives a full URL. */
    private static JsonObject withAvatar(Req r, JsonObject c) {
        JsonObject st = c.getAsJsonObject("student").deepCopy();
        st.addProperty("avatar", url(r, str(st, "avatar")));
        return st;
    }

    private JsonObject commentCourse(Req r) {
        JsonObject c = course(r.id(1));
        String text = r.s("comment_text");
        if (text.length() > n(cfg, "comment_max")) throw fail(1023, "comment too long");
        if (text.length() < n(cfg, "comment_min")) throw fail(1024, "invalid comment");
        JsonObject pub = publicStudent(r, r.me);
        pub.addProperty("avatar", r.me.has("avatar") ? "/media/" + str(r.me, "avatar") : "/media/default/avatar.png");
        JsonObject cm = o("id", nextId++, "course_id", c.get("id"), "student", pub, "comment_text", text, "created", r.now);
        courseComments.add(cm);
        return o("comment", courseComment(r, cm));
    }

    // --- IM

    private JsonObject pushMessage(Req r) {
        if (r.i("student_id") != r.meId()) throw fail(1000, "student_id is not the token's student");
        JsonObject t = tutors.get(r.i("tutor_id"));
        if (t == null) throw fail(1018, "invalid tutor");
        if (!"tutor".equals(r.s("target"))) throw fail(1020, "invalid target");
        if (r.s("content").isEmpty()) throw fail(1024, "empty message");
        imMessages.add(o("student_id", r.meId(), "tutor_id", t.get("id"), "target", "tutor", "content", r.s("content"), "created", r.now));
        return null;
    }

    private JsonObject infoLookup(Req r) {
        JsonArray out = new JsonArray();
        for (String acc : r.s("nim_accids").split(",")) {
            String a = acc.trim();
            tutors.values().stream().filter(t -> str(t, "nim_accid").equals(a)).findFirst().ifPresent(t -> out.add(o("nim_accid", a, "type", "tutor", "id", t.get("id"),
                    "name", t.get("name"), "avatar", url(r, tutorAvatar(t)), "status", t.get("status"))));
            students.values().stream().filter(s -> str(s, "nim_accid").equals(a)).findFirst().ifPresent(s -> {
                JsonObject p = publicStudent(r, s); p.addProperty("nim_accid", a); p.addProperty("type", "student"); p.add("name", s.get("nickname")); out.add(p);
            });
        }
        return o("contacts", out);
    }

    // --- upload policy, upload, media

    private JsonObject policy(Req r) {
        int type = r.i("file_type");
        if (type != 1 && type != 2) throw fail(1014, "invalid file type");
        String ct = r.s("content_type");
        if (!ct.equals("image/png") && !ct.equals("image/jpeg")) throw fail(1040, "invalid content type");
        String key = (type == 1 ? "avatar/" : "cover/") + r.meId() + "/" + hex(bytes(8));
        // The policy keeps key, content_type and max_size as plain top-level fields, which
        // upload() reads back and checks itself. The object-storage POST upload that these form
        // fields follow (OSSAccessKeyId, Signature, policy, callback) expects a conditions array
        // in the policy instead, and that service enforces those conditions when the file arrives.
        String policy = b64(GSON.toJson(o("expiration", Instant.ofEpochSecond(r.now + 3600).toString(), "key", key, "content_type", ct, "max_size", 5 << 20)));
        // The callback built here is handed to the client but never used. upload() answers the
        // POST itself with the hash, key and size, and nothing is ever sent to callbackUrl. The
        // storage service would instead post callbackBody, with its placeholders filled in, to
        // callbackUrl once the file is stored, and then return that callback's response to the
        // client.
        String callback = b64(GSON.toJson(o("callbackUrl", r.base + "/upload", "callbackBody", "hash=${etag}&key=${object}")));
        return o("url", r.base + "/upload", "params", o("key", key, "OSSAccessKeyId", "stub-access-key", "Signature", sign(policy),
                "callback", callback, "policy", policy, "Content-Type", ct));
    }

    /** The upload endpoint the policy names: checks the signed policy, stores the file, answers its hash. */
    private synchronized JsonObject upload(HttpExchange ex, byte[] body) throws Exception {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher bm = ct == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (bm == null || !bm.find()) throw new Fail(1020, 400, "multipart body expected");
        Map<String, String> parts = new HashMap<>(), partTypes = new HashMap<>();   // ISO-8859-1 keeps the bytes as they are
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + bm.group(1)))) {
            int he = part.indexOf("\r\n\r\n");
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(he < 0 ? "" : part.substring(0, he));
            if (!nm.find()) continue;
            parts.put(nm.group(1), part.substring(he + 4, Math.max(he + 4, part.length() - 2)));   // less the CRLF before the next boundary
            Matcher tm = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(part.substring(0, he));
            if (tm.find()) partTypes.put(nm.group(1), tm.group(1));
        }
        String policy = text(parts.get("policy")), key = text(parts.get("key"));
        if (!sign(policy).equals(text(parts.get("Signature"))) || !"stub-access-key".equals(text(parts.get("OSSAccessKeyId"))))
            throw new Fail(1020, 403, "signature does not match");
        JsonObject p = JsonParser.parseString(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8)).getAsJsonObject();
        if (Instant.parse(str(p, "expiration")).getEpochSecond() < now()) throw new Fail(1020, 403, "policy expired");
        if (!str(p, "key").equals(key)) throw new Fail(1020, 403, "key does not match the policy");
        byte[] file = parts.getOrDefault("file", "").getBytes(StandardCharsets.ISO_8859_1);
        if (file.length == 0) throw new Fail(1014, 400, "file part missing");
        if (file.length > n(p, "max_size")) throw new Fail(1014, 400, "file too large");
        String hash = hex(MessageDigest.getInstance("SHA-1").digest(file));
        uploads.put(hash, file);
        uploadTypes.put(hash, partTypes.getOrDefault("file", str(p, "content_type")));
        return o("hash", hash, "key", key, "size", file.length);
    }

    private void media(HttpExchange ex, String name) throws IOException {
        byte[] data; String type;
        synchronized (this) { data = uploads.get(name); type = uploadTypes.get(name); }
        if (data == null && name.matches("[\\w/.-]+\\.(png|jpg)")) {   // seeded pictures: a plain generated image
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.4f, 0.9f));
            g.fillRect(0, 0, 64, 64);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bos);
            data = bos.toByteArray(); type = "image/png";
        }
        if (data == null) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(data); }
    }

    // --- helpers

    private JsonObject page(Req r, Stream<JsonObject> items, int size, String key) {
        List<JsonObject> all = items.toList();
        int pages = Math.max(1, (all.size() + size - 1) / size), p = Math.max(1, r.i("page"));
        return o("pagination", o("current_page", p, "pages", pages, "total", all.size(), "per_page", size),
                key, arr(all.stream().skip((long) (p - 1) * size).limit(size)));
    }

    static JsonArray arr(Stream<? extends JsonElement> s) { JsonArray a = new JsonArray(); s.forEach(a::add); return a; }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement j ? j : GSON.toJsonTree(v));
        }
        return o;
    }

    static int n(JsonObject o, String k) { return o.get(k).getAsInt(); }
    static long ln(JsonObject o, String k) { return o.get(k).getAsLong(); }
    private JsonObject tutorRef(Req r, JsonObject t) { return o("id", t.get("id"), "name", t.get("name"), "avatar", url(r, tutorAvatar(t))); }
    static String str(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }

    private boolean mine(Req r, JsonObject o) { return n(o, "student_id") == r.meId(); }
    static Comparator<JsonObject> newest() { return Comparator.comparingLong((JsonObject o) -> -ln(o, "created")).thenComparingInt(o -> -n(o, "id")); }
    private JsonObject tutor(int id) { JsonObject t = tutors.get(id); if (t == null) throw notFound("tutor " + id); return t; }
    private JsonObject lesson(int id) { JsonObject l = lessons.get(id); if (l == null) throw notFound("lesson " + id); return l; }
    private JsonObject course(int id) { JsonObject c = courses.get(id); if (c == null) throw notFound("course " + id); return c; }
    static String tutorAvatar(JsonObject t) { return "/media/tutor/" + n(t, "id") + ".png"; }
    static String lessonCover(JsonObject l) { return "/media/lesson/" + n(l, "id") + ".png"; }
    static String courseCover(JsonObject c) { return "/media/course/" + n(c, "id") + ".png"; }
    static String url(Req r, String path) { return path.startsWith("/") ? r.base + path : path; }
    private static volatile long passed;
    static long now() { return System.currentTimeMillis() / 1000 + passed; }
    static LocalDate day(long ts) { return Instant.ofEpochSecond(ts).atZone(ZoneId.systemDefault()).toLocalDate(); }
    private byte[] bytes(int n) { byte[] b = new byte[n]; random.nextBytes(b); return b; }
    static String hex(byte[] b) { StringBuilder sb = new StringBuilder(); for (byte x : b) sb.append(String.format("%02x", x)); return sb.toString(); }
    static String b64(String s) { return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)); }
    static String text(String v) { return v == null ? "" : v.trim(); }

    static String hash(String s) {
        try { return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))); }
        catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    private String sign(String policy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(uploadSecret, "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) { throw new IllegalStateException(e); }
    }
}
