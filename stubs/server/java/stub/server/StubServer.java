/*
 * Stands in for the app's server (URLConstant.BASE_URL), which is not to be had here. It does the
 * real work in memory: accounts, tokens, SMS codes, people and guardians, reminders, medicines,
 * articles, messages and uploads. Every reply is computed from the requests and the data held;
 * the seed data (categories, articles, medicines, units, weather) is read from stubs/server/seed.json
 * (or the file named by the system property stub.seed).
 *
 * Wire form: every endpoint is a POST with a multipart/form-data body (as ApiUtil builds it) and
 * answers HTTP 200 with {"code":1|0|401,"msg":"...","data":...}. Uploaded files are served back by
 * GET /uploads/<name>. Run: java stub.server.StubServer [port] (default 8080), or from a test:
 * StubServer.start(0).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Buffer;

public final class StubServer {

    private static final String LOGIN_MSG = "请登录后操作";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Endpoints that answer without a user; all others need a valid token. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "api/user/register", "api/user/login", "api/sms/send", "api/user/resetpwd",
            "api/validate/check_mobile_exist", "api/common/cate", "api/common/weather",
            "api/news/indextop", "api/news/news", "api/news/newsdetail",
            "api/medicine/search", "api/medicine/units"));
    private static final String[] PROFILE_KEYS = {"avatar", "is_subscribe_miniappmsg", "text", "registration_id",
            "cid", "regId", "hwtoken", "device", "oppo_regId", "vivo_regId"};
    private static final String[] MEDICINE_KEYS = {"uuid", "id", "name", "factory", "spec", "units", "number"};

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    // held state
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();          // token -> user id
    private final Map<String, String> codes = new HashMap<>();           // mobile|event -> code
    private final Map<String, Person> persons = new LinkedHashMap<>();
    private final Map<String, Apply> applies = new LinkedHashMap<>();
    private final Map<String, Msg> msgs = new LinkedHashMap<>();
    private final Map<String, Reminder> reminders = new LinkedHashMap<>();
    private final List<Map<String, String>> medicines = new ArrayList<>();
    private final List<String> feedback = new ArrayList<>();
    private final Map<String, Set<String>> praises = new HashMap<>();   // article id -> user ids
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int userSeq, personSeq, applySeq, msgSeq, reminderSeq, medicineSeq, uploadSeq;

    // seed data
    private final List<JsonObject> categories = new ArrayList<>();
    private final List<JsonObject> articles = new ArrayList<>();
    private final List<String> units = new ArrayList<>();
    private final List<JsonObject> weather = new ArrayList<>();
    private String adminName = "";
    private String adminAvatar = "";

    static final class User {
        String id, mobile, password, username = "", avatar = "", gender = "", age = "";
        String complete = "0", subscribe = "0";
        final Map<String, String> extra = new LinkedHashMap<>();
    }

    /** One of a user's people: an added person (linked null) or a registered user they guard. */
    static final class Person {
        String id, owner, linked, nickname, gender, age, mobile;
    }

    static final class Apply {
        String id, from, to, status = "0";
    }

    static final class Msg {
        String id, uid, content;
        LocalDateTime time;
    }

    static final class Reminder {
        String id, subject, time, cycleType, cycleData;
        LocalDateTime created;
        List<Map<String, String>> medicine;
        final Set<LocalDate> taken = new HashSet<>();
        final List<LocalDateTime> delays = new ArrayList<>();
    }

    static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Req {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String host, token;
        User user;

        String get(String key) {
            String v = fields.get(key);
            return v == null ? "" : v.trim();
        }
    }

    private StubServer(int port) throws IOException {
        loadSeed(Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code made for (mobile, event), or null; read it as a person reads the console. */
    public synchronized String lastCode(String mobile, String event) {
        return codes.get(mobile + "|" + event);
    }

    /** A push id (update_profile key, e.g. "cid") held for the user of this mobile, or null. */
    public synchronized String pushId(String mobile, String key) {
        User u = byMobile(mobile);
        return u == null ? null : u.extra.get(key);
    }

    /** The feedback held, each as "user id: content", oldest first. */
    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server on http://127.0.0.1:" + server.port() + "/");
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed(java.nio.file.Path path) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("categories")) categories.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("articles")) articles.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("units")) units.add(e.getAsString());
        for (JsonElement e : seed.getAsJsonArray("weather")) weather.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("medicines")) {
            Map<String, String> m = medicine(e.getAsJsonObject());
            m.remove("number");
            medicines.add(m);
            medicineSeq = Math.max(medicineSeq, Integer.parseInt(m.get("id")));
        }
        JsonObject admin = seed.getAsJsonObject("admin");
        adminName = str(admin, "name");
        adminAvatar = str(admin, "avatar");
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pictures").entrySet()) {
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Color color = Color.decode(e.getValue().getAsString());
            for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) image.setRGB(x, y, color.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            uploads.put(e.getKey(), out.toByteArray());
        }
    }

    // ---------------------------------------------------------------- transport

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/uploads/")) {
                byte[] file;
                synchronized (this) {
                    file = uploads.get(path.substring("/uploads/".length()));
                }
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(path);
                    send(ex, 200, type == null ? "application/octet-stream" : type, file);
                }
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = read(ex);
            JsonObject envelope = new JsonObject();
            synchronized (this) {
                String endpoint = path.startsWith("/") ? path.substring(1) : path;
                String uid = r.token == null ? null : tokens.get(r.token);
                r.user = uid == null ? null : users.get(uid);
                try {
                    if (r.user == null && !OPEN.contains(endpoint)) throw new Fail(401, LOGIN_MSG);
                    Object data = handle(endpoint, r);
                    envelope.addProperty("code", 1);
                    envelope.addProperty("msg", "成功");
                    envelope.add("data", gson.toJsonTree(data));
                } catch (Fail f) {
                    envelope.addProperty("code", f.code);
                    envelope.addProperty("msg", f.getMessage());
                    envelope.add("data", null);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.token = ex.getRequestHeaders().getFirst("token");
        r.host = ex.getRequestHeaders().getFirst("Host");
        if (r.host == null) r.host = "127.0.0.1:" + port();
        byte[] body = ex.getRequestBody().readAllBytes();
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        MediaType type = contentType == null ? null : MediaType.parse(contentType);
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary != null && "multipart".equals(type.type())) {
            try (MultipartReader reader = new MultipartReader(new Buffer().write(body), boundary)) {
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    String disposition = part.headers().get("Content-Disposition");
                    String name = dispositionParam(disposition, "name");
                    String fileName = dispositionParam(disposition, "filename");
                    if (name == null) continue;
                    if (fileName != null) {
                        r.fileNames.put(name, fileName);
                        r.files.put(name, part.body().readByteArray());
                    } else {
                        r.fields.put(name, part.body().readUtf8());
                    }
                }
            }
        }
        return r;
    }

    private static String dispositionParam(String disposition, String key) {
        if (disposition == null) return null;
        Matcher m = Pattern.compile("(?:^|;)\\s*" + key + "=\"([^\"]*)\"").matcher(disposition);
        return m.find() ? m.group(1) : null;
    }

    // ---------------------------------------------------------------- endpoints

    private Object handle(String endpoint, Req r) throws Fail {
        User u = r.user;
        switch (endpoint) {
            case "api/user/register": {
                String mobile = need(r, "mobile", "请输入手机号");
                String password = need(r, "password", "请输入密码");
                if (byMobile(mobile) != null) throw fail("手机号已注册");
                User n = new User();
                n.id = String.valueOf(++userSeq);
                n.mobile = mobile;
                n.password = password;
                users.put(n.id, n);
                return null;
            }
            case "api/user/login": {
                String mobile = need(r, "mobile", "请输入手机号");
                String password = need(r, "password", "请输入密码");
                User found = byMobile(mobile);
                if (found == null) throw fail("账号不存在");
                if (!found.password.equals(password)) throw fail("密码错误");
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, found.id);
                return map("userinfo", userInfo(found, token));
            }
            case "api/sms/send": {
                String mobile = need(r, "mobile", "请输入手机号");
                String event = need(r, "event", "参数错误");
                if ("resetpwd".equals(event) && byMobile(mobile) == null) throw fail("手机号未注册");
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(mobile + "|" + event, code);
                System.out.println("SMS to " + mobile + " [" + event + "]: " + code);
                return null;
            }
            case "api/user/resetpwd": {
                String mobile = need(r, "mobile", "请输入手机号");
                User found = byMobile(mobile);
                if (found == null) throw fail("手机号未注册");
                String password = need(r, "newpassword", "请输入新密码");
                String code = codes.get(mobile + "|resetpwd");
                if (code == null || !code.equals(r.get("captcha"))) throw fail("验证码错误");
                codes.remove(mobile + "|resetpwd");
                found.password = password;
                return null;
            }
            case "api/user/profile":
                return map("userinfo", userInfo(u, r.token));
            case "api/user/complete_profile":
                if (r.fields.containsKey("username")) u.username = r.get("username");
                if (r.fields.containsKey("gender")) u.gender = r.get("gender");
                if (r.fields.containsKey("age")) u.age = r.get("age");
                u.complete = "1";
                return null;
            case "api/user/update_profile":
                for (String key : PROFILE_KEYS) {
                    if (!r.fields.containsKey(key)) continue;
                    String value = r.get(key);
                    if ("avatar".equals(key)) u.avatar = value;
                    else if ("is_subscribe_miniappmsg".equals(key)) u.subscribe = value.isEmpty() ? "0" : value;
                    else if (value.isEmpty()) u.extra.remove(key);
                    else u.extra.put(key, value);
                }
                return null;
            case "api/user/delete":
                deleteUser(u);
                return null;
            case "api/user/feedback":
                feedback.add(u.id + ": " + need(r, "content", "请输入反馈内容"));
                return null;
            case "api/common/upload": {
                byte[] file = r.files.get("file");
                if (file == null) throw fail("请选择文件");
                Matcher ext = Pattern.compile("\\.[A-Za-z0-9]{1,8}$").matcher(r.fileNames.get("file"));
                String name = "upload_" + (++uploadSeq) + (ext.find() ? ext.group().toLowerCase() : "");
                uploads.put(name, file);
                return map("url", "/uploads/" + name, "fullurl", "http://" + r.host + "/uploads/" + name);
            }
            case "api/validate/check_mobile_exist": {
                User found = byMobile(need(r, "mobile", "请输入手机号"));
                if (found == null) throw fail("该手机号未注册");
                return map("uid", found.id);
            }
            case "api/user/get_guard_user":
                return people(u);
            case "api/user/add_guard_user": {
                Person p = new Person();
                p.id = String.valueOf(++personSeq);
                p.owner = u.id;
                p.nickname = need(r, "nickname", "请输入姓名");
                p.gender = r.get("gender");
                p.age = r.get("age");
                p.mobile = r.get("mobile");
                persons.put(p.id, p);
                return personView(p);
            }
            case "api/user/guard_user_init": {
                String id = r.get("id");
                if ("0".equals(id)) return guardPerson("0", u, "0");
                Person p = persons.get(id);
                if (p != null && p.owner.equals(u.id)) return personView(p);
                if (p != null && u.id.equals(p.linked)) return guardPerson(p.id, users.get(p.owner), "0");
                throw fail("服药人不存在");
            }
            case "api/user/edit_guard_user": {
                String id = r.get("id");
                if ("0".equals(id)) throw fail("不能编辑自己哦！");
                Person p = owned(u, id);
                if (p.linked != null) throw fail("TA已完成注册，信息需TA本人修改");
                p.nickname = need(r, "nickname", "请输入姓名");
                p.gender = r.get("gender");
                p.age = r.get("age");
                p.mobile = r.get("mobile");
                return null;
            }
            case "api/user/delete_guard_user": {
                int removed = 0;
                for (String id : r.get("id").split(",")) {
                    Person p = persons.get(id.trim());
                    if (p != null && (p.owner.equals(u.id) || u.id.equals(p.linked))) {
                        removePerson(p);
                        removed++;
                    }
                }
                if (removed == 0) throw fail("服药人不存在");
                return null;
            }
            case "api/user/apply_guard_user": {
                User target = users.get(r.get("by_uid"));
                if (target == null) throw fail("用户不存在");
                if (target == u) throw fail("不能申请守护自己");
                if (guarding(u.id, target.id)) throw fail("您已是TA的守护人");
                for (Apply a : applies.values()) {
                    if (a.from.equals(u.id) && a.to.equals(target.id) && "0".equals(a.status)) throw fail("已申请，请等待TA同意");
                }
                Apply a = new Apply();
                a.id = String.valueOf(++applySeq);
                a.from = u.id;
                a.to = target.id;
                applies.put(a.id, a);
                message(target.id, name(u) + "（" + u.mobile + "）申请成为您的守护人");
                return null;
            }
            case "api/user/get_apply_guard_user": {
                List<Object> list = new ArrayList<>();
                for (Apply a : applies.values()) {
                    if (a.to.equals(u.id) && "0".equals(a.status)) {
                        User from = users.get(a.from);
                        list.add(map("id", a.id, "nickname", name(from), "mobile", from.mobile));
                    }
                }
                return list;
            }
            case "api/user/operate_guard_user": {
                Apply a = applies.get(r.get("apply_id"));
                if (a == null || !a.to.equals(u.id) || !"0".equals(a.status)) throw fail("申请不存在");
                String apply = r.get("apply");
                if (!"1".equals(apply) && !"2".equals(apply)) throw fail("参数错误");
                a.status = apply;
                if ("1".equals(apply) && !guarding(a.from, u.id)) {
                    Person p = new Person();
                    p.id = String.valueOf(++personSeq);
                    p.owner = a.from;
                    p.linked = u.id;
                    persons.put(p.id, p);
                }
                message(a.from, name(u) + ("1".equals(apply) ? " 同意了您的守护申请" : " 拒绝了您的守护申请"));
                return null;
            }
            case "api/notification/get_guard_my": {
                List<Object> list = new ArrayList<>();
                for (Person p : persons.values()) {
                    if (u.id.equals(p.linked)) {
                        User guardian = users.get(p.owner);
                        list.add(map("id", p.id, "nickname", name(guardian), "mobile", guardian.mobile));
                    }
                }
                return list;
            }
            case "api/user/release_guard_user": {
                Person p = persons.get(r.get("id"));
                if (p == null || !u.id.equals(p.linked)) throw fail("守护人不存在");
                removePerson(p);
                return null;
            }
            case "api/notification/get_guard_user": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> person : people(u)) {
                    List<Object> notices = new ArrayList<>();
                    for (Reminder m : remindersOf(subject(u, (String) person.get("id")))) notices.add(noticeInfo(m));
                    list.add(map("id", person.get("id"), "nickname", person.get("nickname"), "notification", notices));
                }
                return list;
            }
            case "api/notification/get_guarduser": {
                List<Object> add = new ArrayList<>();
                List<Object> nadd = new ArrayList<>();
                for (Map<String, Object> person : people(u)) {
                    (remindersOf(subject(u, (String) person.get("id"))).isEmpty() ? nadd : add).add(person);
                }
                return map("add", add, "nadd", nadd);
            }
            case "api/notification/init": {
                List<Reminder> list = remindersOf(subject(u, r.get("gid")));
                if (list.isEmpty()) throw fail("暂无提醒");
                List<Object> times = new ArrayList<>();
                for (Reminder m : list) {
                    times.add(map("time", m.time, "cycle_type", m.cycleType, "cycle_data", m.cycleData, "medicine", m.medicine));
                }
                return map("medicine_time", times);
            }
            case "api/notification/add": {
                String subject = subject(u, r.get("gid"));
                if (!remindersOf(subject).isEmpty()) throw fail("提醒已存在，请编辑");
                List<Reminder> list = parseTimes(subject, r.get("medicine_time"), r.get("cycle_type"), r.get("cycle_data"));
                if (list.isEmpty()) throw fail("请添加至少一条服药记录");
                for (Reminder m : list) reminders.put(m.id, m);
                return null;
            }
            case "api/notification/edit": {
                String subject = subject(u, r.get("gid"));
                List<Reminder> old = remindersOf(subject);
                List<Reminder> list = parseTimes(subject, r.get("medicine_time"), r.get("cycle_type"), r.get("cycle_data"));
                for (Reminder m : old) reminders.remove(m.id);
                for (Reminder m : list) {
                    // A row at a time that was there before keeps its id, its taken days and,
                    // with an unchanged rule, its start day.
                    for (Reminder o : old) {
                        if (o.time.equals(m.time)) {
                            old.remove(o);
                            m.id = o.id;
                            m.taken.addAll(o.taken);
                            m.delays.addAll(o.delays);
                            if (o.cycleType.equals(m.cycleType) && o.cycleData.equals(m.cycleData)) m.created = o.created;
                            break;
                        }
                    }
                    reminders.put(m.id, m);
                }
                return null;
            }
            case "api/notification/immediatly_medicine":
                reminder(u, r.get("id")).taken.add(LocalDate.now());
                return null;
            case "api/notification/delay_medicine":
                reminder(u, r.get("id")).delays.add(LocalDateTime.now());
                return null;
            case "api/medicine/search": {
                String name = r.get("name");
                List<Object> list = new ArrayList<>();
                for (Map<String, String> m : medicines) if (m.get("name").contains(name)) list.add(new LinkedHashMap<>(m));
                return list;
            }
            case "api/medicine/add": {
                String name = need(r, "name", "请输入药品名称");
                for (Map<String, String> m : medicines) {
                    if (m.get("name").equals(name) && m.get("factory").equals(r.get("factory")) && m.get("spec").equals(r.get("spec"))) {
                        return map("id", m.get("id"));
                    }
                }
                Map<String, String> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(++medicineSeq));
                m.put("name", name);
                m.put("factory", r.get("factory"));
                m.put("spec", r.get("spec"));
                m.put("units", "");
                medicines.add(m);
                return map("id", m.get("id"));
            }
            case "api/medicine/units":
                return units;
            case "api/medicine/history": {
                Map<String, Map<String, String>> seen = new LinkedHashMap<>();
                for (Map<String, Object> person : people(u)) {
                    for (Reminder m : remindersOf(subject(u, (String) person.get("id")))) {
                        for (Map<String, String> med : m.medicine) {
                            String key = med.get("id").isEmpty() ? med.get("name") + "|" + med.get("factory") + "|" + med.get("spec") : med.get("id");
                            seen.putIfAbsent(key, med);
                        }
                    }
                }
                return new ArrayList<>(seen.values());
            }
            case "api/common/cate": {
                List<Object> list = new ArrayList<>();
                for (JsonObject c : categories) list.add(map("id", str(c, "id"), "name", str(c, "name")));
                return list;
            }
            case "api/news/indextop": {
                List<Object> list = new ArrayList<>();
                for (JsonObject a : newestFirst()) if ("1".equals(str(a, "top"))) list.add(article(a, u, r.host));
                return list;
            }
            case "api/news/news": {
                int page;
                try {
                    page = Math.max(1, Integer.parseInt(r.get("page")));
                } catch (NumberFormatException e) {
                    page = 1;
                }
                List<JsonObject> matched = new ArrayList<>();
                for (JsonObject a : newestFirst()) {
                    if (!r.get("cate_id").isEmpty() && !r.get("cate_id").equals(str(a, "cate_id"))) continue;
                    if (!r.get("push").isEmpty() && !r.get("push").equals(str(a, "push"))) continue;
                    matched.add(a);
                }
                List<Object> rows = new ArrayList<>();
                for (int i = (page - 1) * 10; i < Math.min(matched.size(), page * 10); i++) rows.add(article(matched.get(i), u, r.host));
                return map("total", matched.size(), "rows", rows);
            }
            case "api/news/newsdetail":
                return article(articleById(r.get("news_id")), u, r.host);
            case "api/news/newspraise": {
                JsonObject a = articleById(r.get("news_id"));
                if (!praises.computeIfAbsent(str(a, "id"), k -> new HashSet<>()).add(u.id)) throw fail("您已点过赞");
                return null;
            }
            case "api/user/msglist": {
                int page;
                try {
                    page = Math.max(1, Integer.parseInt(r.get("page")));
                } catch (NumberFormatException e) {
                    page = 1;
                }
                List<Msg> mine = new ArrayList<>();
                for (Msg m : msgs.values()) if (m.uid.equals(u.id)) mine.add(0, m);
                List<Object> rows = new ArrayList<>();
                for (int i = (page - 1) * 10; i < Math.min(mine.size(), page * 10); i++) {
                    Msg m = mine.get(i);
                    rows.add(map("id", m.id, "content", m.content, "create_time_text", TIME.format(m.time)));
                }
                return map("total", mine.size(), "rows", rows);
            }
            case "api/user/delete_msg": {
                int removed = 0;
                for (String id : r.get("id").split(",")) {
                    Msg m = msgs.get(id.trim());
                    if (m != null && m.uid.equals(u.id)) {
                        msgs.remove(m.id);
                        removed++;
                    }
                }
                if (removed == 0) throw fail("消息不存在");
                return null;
            }
            case "api/common/weather": {
                String city = r.get("city").replaceAll("市$", "");
                for (JsonObject w : weather) {
                    if (str(w, "city").equals(city)) {
                        return map("city", str(w, "city"), "weather", str(w, "weather"), "temperature", str(w, "temperature"));
                    }
                }
                throw fail("暂无该城市天气");
            }
            default:
                throw fail("接口不存在");
        }
    }

    // ---------------------------------------------------------------- helpers

    private static Fail fail(String msg) {
        return new Fail(0, msg);
    }

    private static String need(Req r, String key, String msg) throws Fail {
        String v = r.get(key);
        if (v.isEmpty()) throw fail(msg);
        return v;
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static String name(User x) {
        return x.username.isEmpty() ? x.mobile : x.username;
    }

    private User byMobile(String mobile) {
        for (User x : users.values()) if (x.mobile.equals(mobile)) return x;
        return null;
    }

    private static Map<String, Object> userInfo(User x, String token) {
        return map("id", x.id, "username", x.username, "mobile", x.mobile, "avatar", x.avatar, "gender", x.gender,
                "age", x.age, "token", token, "is_complete_self_info", x.complete, "is_subscribe_miniappmsg", x.subscribe);
    }

    private static Map<String, Object> guardPerson(String id, User x, String isEdit) {
        return map("id", id, "nickname", name(x), "gender", x.gender, "age", x.age, "mobile", x.mobile, "is_edit", isEdit);
    }

    private Map<String, Object> personView(Person p) {
        if (p.linked != null) return guardPerson(p.id, users.get(p.linked), "0");
        return map("id", p.id, "nickname", p.nickname, "gender", p.gender, "age", p.age, "mobile", p.mobile, "is_edit", "1");
    }

    /** The user's people: the user as "0", then the people they added or guard. */
    private List<Map<String, Object>> people(User x) {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(guardPerson("0", x, "0"));
        for (Person p : persons.values()) if (p.owner.equals(x.id)) list.add(personView(p));
        return list;
    }

    private Person owned(User x, String id) throws Fail {
        Person p = persons.get(id);
        if (p == null || !p.owner.equals(x.id)) throw fail("服药人不存在");
        return p;
    }

    private boolean guarding(String guardian, String ward) {
        for (Person p : persons.values()) if (p.owner.equals(guardian) && ward.equals(p.linked)) return true;
        return false;
    }

    /** Whose reminders a person id of this user stands for: a registered user's own, or an added person's. */
    private String subject(User x, String gid) throws Fail {
        if ("0".equals(gid)) return "u" + x.id;
        Person p = owned(x, gid);
        return p.linked != null ? "u" + p.linked : "p" + p.id;
    }

    private List<Reminder> remindersOf(String subject) {
        List<Reminder> list = new ArrayList<>();
        for (Reminder m : reminders.values()) if (m.subject.equals(subject)) list.add(m);
        list.sort(Comparator.comparing((Reminder m) -> m.time).thenComparing(m -> Integer.parseInt(m.id)));
        return list;
    }

    private Reminder reminder(User x, String id) throws Fail {
        Reminder m = reminders.get(id);
        if (m != null) {
            for (Map<String, Object> person : people(x)) {
                if (subject(x, (String) person.get("id")).equals(m.subject)) return m;
            }
        }
        throw fail("提醒不存在");
    }

    private static Map<String, Object> noticeInfo(Reminder m) {
        return map("id", m.id, "medicine_time", m.time, "cycle_type", m.cycleType, "cycle_data", m.cycleData,
                "create_time_text", TIME.format(m.created), "status", m.taken.contains(LocalDate.now()) ? "1" : "0",
                "medicine", m.medicine);
    }

    /** Reads medicine_time as NoticeAddActivity builds it: [{time, cycle_type, cycle_data, medicine:[..]}]. */
    private List<Reminder> parseTimes(String subject, String json, String defaultType, String defaultData) throws Fail {
        JsonArray array;
        try {
            array = JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw fail("提醒数据格式错误");
        }
        List<Reminder> list = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now().withNano(0);
        for (JsonElement e : array) {
            if (!e.isJsonObject()) throw fail("提醒数据格式错误");
            JsonObject o = e.getAsJsonObject();
            Reminder m = new Reminder();
            m.id = String.valueOf(++reminderSeq);
            m.subject = subject;
            m.created = now;
            m.time = str(o, "time");
            if (!m.time.matches("([01]\\d|2[0-3]):[0-5]\\d")) throw fail("时间格式错误");
            m.cycleType = str(o, "cycle_type").isEmpty() ? (defaultType.isEmpty() ? "1" : defaultType) : str(o, "cycle_type");
            m.cycleData = str(o, "cycle_data").isEmpty() ? (defaultData.isEmpty() ? "0" : defaultData) : str(o, "cycle_data");
            if (!m.cycleType.matches("[123]")) throw fail("重复类型错误");
            if ("3".equals(m.cycleType) && !m.cycleData.matches("\\d{1,4}")) throw fail("请输入间隔天数");
            m.medicine = new ArrayList<>();
            JsonElement meds = o.get("medicine");
            if (meds != null && meds.isJsonArray()) {
                for (JsonElement med : meds.getAsJsonArray()) {
                    if (med.isJsonObject()) m.medicine.add(medicine(med.getAsJsonObject()));
                }
            }
            list.add(m);
        }
        return list;
    }

    private static Map<String, String> medicine(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String key : MEDICINE_KEYS) m.put(key, str(o, key));
        if (m.get("uuid").isEmpty()) m.remove("uuid");
        return m;
    }

    private void removePerson(Person p) {
        persons.remove(p.id);
        if (p.linked == null) reminders.values().removeIf(m -> m.subject.equals("p" + p.id));
    }

    private void deleteUser(User x) {
        users.remove(x.id);
        tokens.values().removeIf(x.id::equals);
        for (Person p : new ArrayList<>(persons.values())) {
            if (p.owner.equals(x.id) || x.id.equals(p.linked)) removePerson(p);
        }
        reminders.values().removeIf(m -> m.subject.equals("u" + x.id));
        applies.values().removeIf(a -> a.from.equals(x.id) || a.to.equals(x.id));
        msgs.values().removeIf(m -> m.uid.equals(x.id));
        for (Set<String> s : praises.values()) s.remove(x.id);
    }

    private void message(String uid, String content) {
        Msg m = new Msg();
        m.id = String.valueOf(++msgSeq);
        m.uid = uid;
        m.content = content;
        m.time = LocalDateTime.now().withNano(0);
        msgs.put(m.id, m);
    }

    private List<JsonObject> newestFirst() {
        List<JsonObject> list = new ArrayList<>(articles);
        list.sort(Comparator.comparing((JsonObject a) -> str(a, "create_time")).reversed());
        return list;
    }

    private JsonObject articleById(String id) throws Fail {
        for (JsonObject a : articles) if (str(a, "id").equals(id)) return a;
        throw fail("文章不存在");
    }

    private static String url(String host, String path) {
        return path.startsWith("/") ? "http://" + host + path : path;
    }

    /** KnowInfo: which of content / third_content / pictures and video / third_video is shown follows from the fields present. */
    private Map<String, Object> article(JsonObject a, User x, String host) {
        List<String> images = new ArrayList<>();
        JsonElement image = a.get("image");
        if (image != null && image.isJsonArray()) for (JsonElement e : image.getAsJsonArray()) images.add(url(host, e.getAsString()));
        String isThirdContent = !str(a, "third_content").isEmpty() ? "1" : !str(a, "content").isEmpty() ? "0" : "-1";
        String isThirdVideo = !str(a, "third_video").isEmpty() ? "1" : !str(a, "video").isEmpty() ? "0" : "-1";
        Set<String> praised = praises.get(str(a, "id"));
        return map("id", str(a, "id"), "cate_id", str(a, "cate_id"), "title", str(a, "title"),
                "content", str(a, "content"), "third_content", str(a, "third_content"), "is_third_content", isThirdContent,
                "image", images,
                "video", str(a, "video").isEmpty() ? "" : url(host, str(a, "video")),
                "third_video", str(a, "third_video").isEmpty() ? "" : url(host, str(a, "third_video")),
                "is_third_video", isThirdVideo,
                "admin_name", adminName, "admin_avatar", url(host, adminAvatar),
                "create_time_text", str(a, "create_time"),
                "is_praise", x != null && praised != null && praised.contains(x.id));
    }
}
