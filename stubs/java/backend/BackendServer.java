/*
 * A stand-in for the app's PHP backend (http://<host>/index.php/user/<Controller>/<action>),
 * which can't be had. A small HTTP server on 127.0.0.1 (JDK HttpServer + Gson) that keeps its
 * records in memory (users, lives, channels, specials, news, comments, picture-text posts,
 * danmaku, subscriptions, notices, watch history, uploaded files, search counts, SMS codes) and
 * computes every answer from them and from the request. It routes by the action, the last path
 * segment, whatever the host (the app reaches it through the JVM's http proxy setting), and reads
 * POST bodies form-urlencoded or multipart. It also serves the stored pictures under /uploads/ and
 * /data/upload/ and a plain news page at /index.php/News/info/object_id/<id>.
 * The seed records come from stubs/backend-seed.json; its pictures are drawn at start. Place names
 * (profile_edit's address_full_name) come from the app's own place data, res/raw/lib_address.json.
 * The calls that carry passwords go over https: a second port is the tunnel for the JVM's https
 * proxy setting, which ends TLS with a self-signed certificate for their hosts (made once with the
 * JDK's keytool in target/backend.p12, password "backend", also the app's trust store here) and hands
 * the plain request on to the same server.
 * It does not send SMS (it prints each code and keeps it, see lastCode), stream video
 * (play and push addresses are made up from the stream name) or keep records on disk.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Object LOCK = new Object();
    private static final Random RANDOM = new Random();
    /** Barrages younger than this (the app's poll period) are the ones getBarrage answers. */
    private static final long BARRAGE_SECONDS = 15;

    private static HttpServer server;
    private static int runningPort;
    private static int tunnelPort;
    private static int lastId = 1000;

    private static final List<Map<String, Object>> users = new ArrayList<>();
    private static final List<Map<String, Object>> lives = new ArrayList<>();
    private static final List<Map<String, Object>> channels = new ArrayList<>();
    private static final List<Map<String, Object>> specials = new ArrayList<>();
    private static final List<Map<String, Object>> terms = new ArrayList<>();
    private static final List<Map<String, Object>> articles = new ArrayList<>();
    private static final List<Map<String, Object>> slides = new ArrayList<>();
    private static final List<Map<String, Object>> comments = new ArrayList<>();
    private static final List<Map<String, Object>> graphics = new ArrayList<>();
    private static final List<Map<String, Object>> barrages = new ArrayList<>();
    private static final List<Map<String, Object>> subscriptions = new ArrayList<>();
    private static final List<Map<String, Object>> notices = new ArrayList<>();
    private static final List<Map<String, Object>> watches = new ArrayList<>();
    private static final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private static final List<String> noticeTexts = new ArrayList<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final Map<String, Integer> videoSearches = new HashMap<>();
    private static final Map<String, Integer> newsSearches = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, String> places = new HashMap<>();

    /**
     * Starts the server once, on the given port (0 = any free one), and its https tunnel on the
     * next one (or any free one), and answers the port it listens on; later calls answer the
     * running port.
     */
    public static synchronized int start(int port) {
        if (server != null) {
            return runningPort;
        }
        try {
            seed();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    serve(exchange);
                }
            });
            server.setExecutor(Executors.newFixedThreadPool(4, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "backend");
                    t.setDaemon(true);
                    return t;
                }
            }));
            server.start();
            runningPort = server.getAddress().getPort();
            tunnelPort = tunnel(port == 0 ? 0 : port + 1, runningPort);
            return runningPort;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    /** Port from args[0] (default 8099); prints the port it listens on. */
    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("Backend stand-in listening on 127.0.0.1:" + port + ", https tunnel on 127.0.0.1:" + tunnelPort);
    }

    /** The port of the https tunnel, for the https proxy setting. */
    public static int httpsPort() {
        return tunnelPort;
    }

    /** The last SMS code made for this mobile, or null. */
    public static String lastCode(String mobile) {
        synchronized (LOCK) {
            return codes.get(mobile);
        }
    }

    // ---------------------------------------------------------------- HTTPS

    /**
     * Listens on port for CONNECT host:443, answers it, ends TLS on that connection and hands it on
     * to the server on plainPort; answers the port it listens on.
     */
    private static int tunnel(int port, final int plainPort) throws Exception {
        File store = new File("target/backend.p12");
        if (!store.exists()) {
            store.getParentFile().mkdirs();
            new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "backend", "-keyalg", "EC", "-validity", "3650", "-dname", "CN=backend",
                    "-ext", "SAN=dns:api.example,dns:live-api.example,dns:live.example,dns:service.example",
                    "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "backend")
                    .inheritIO().start().waitFor();
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "backend".toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, "backend".toCharArray());
        final SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);
        final ServerSocket listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Socket client = listener.accept();
                        InputStream in = client.getInputStream();
                        StringBuilder head = new StringBuilder();
                        int c;
                        while (!head.toString().endsWith("\r\n\r\n") && (c = in.read()) >= 0) {
                            head.append((char) c);
                        }
                        client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                        SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
                        secure.setUseClientMode(false);
                        Socket plain = new Socket(InetAddress.getLoopbackAddress(), plainPort);
                        pipe(secure, plain);
                        pipe(plain, secure);
                    } catch (IOException e) {
                        // that connection is lost; the next one is served
                    }
                }
            }
        });
        return listener.getLocalPort();
    }

    /** Copies from's input to to's output until either ends, then closes both. */
    private static void pipe(final Socket from, final Socket to) {
        daemon(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = from.getInputStream();
                    OutputStream out = to.getOutputStream();
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        out.flush();
                    }
                } catch (IOException e) {
                    // the other side closed
                }
                try {
                    from.close();
                    to.close();
                } catch (IOException e) {
                    // already closed
                }
            }
        });
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "backend-tls");
        t.setDaemon(true);
        t.start();
    }

    // ---------------------------------------------------------------- HTTP

    /** One request's form fields and uploaded files (name -> {filename, bytes}). */
    private static class Req {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, Object[]> files = new LinkedHashMap<>();

        boolean has(String k) {
            return fields.containsKey(k);
        }

        String s(String k) {
            String v = fields.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/uploads/") || path.startsWith("/data/upload/")) {
                String name = path.substring(path.startsWith("/uploads/") ? 9 : 13);
                byte[] data;
                synchronized (LOCK) {
                    data = files.get(name);
                }
                send(ex, data == null ? 404 : 200, name.endsWith(".png") ? "image/png" : "image/jpeg",
                        data == null ? new byte[0] : data);
                return;
            }
            int at = path.indexOf("/News/info/object_id/");
            if (at >= 0) {
                String html;
                synchronized (LOCK) {
                    html = articlePage(path.substring(at + 21).replace("/", ""));
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "<html><body>文章不存在</body></html>" : html).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String[] segments = path.split("/");
            String action = segments.length == 0 ? "" : segments[segments.length - 1];
            Req req = new Req();
            parseForm(ex.getRequestURI().getRawQuery(), req);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, type, req);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), req);
            }
            Map<String, Object> answer;
            synchronized (LOCK) {
                answer = act(action, req);
            }
            if (answer == null) {
                answer = fail("未知的接口: " + action);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** name=value&amp;... ; a name given twice keeps its first value. */
    private static void parseForm(String form, Req req) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!k.isEmpty() && !req.fields.containsKey(k)) {
                req.fields.put(k, v);
            }
        }
    }

    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** multipart/form-data: text parts become fields, parts with a filename become files. */
    private static void parseMultipart(byte[] body, String type, Req req) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!boundary.find()) {
            return;
        }
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headers = indexOf(body, headEnd, start);
            if (next < 0 || headers < 0 || headers > next) {
                break;
            }
            String head = new String(body, start, headers - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headers + 4, next - 2);
            Matcher name = NAME.matcher(head);
            Matcher filename = FILENAME.matcher(head);
            if (name.find()) {
                if (filename.find()) {
                    req.files.put(name.group(1), new Object[]{filename.group(1), data});
                } else if (!req.fields.containsKey(name.group(1))) {
                    req.fields.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- actions

    private static Map<String, Object> act(String action, Req r) {
        switch (action) {
            // account
            case "dologin": {
                Map<String, Object> u = find(users, "mobile", r.s("username"));
                if (r.s("username").isEmpty() || u == null) {
                    return fail("用户不存在");
                }
                if (!r.s("password").equals(u.get("password"))) {
                    return fail("密码错误");
                }
                return with(ok("登录成功"), "datas", userView(u));
            }
            case "mobile_verify_sms": {
                String mobile = r.s("mobile");
                if (mobile.isEmpty()) {
                    return fail("请输入手机号");
                }
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("SMS code for " + mobile + ": " + code);
                return ok("验证码已发送");
            }
            case "doregister": {
                String mobile = r.s("mobile");
                if (mobile.isEmpty() || r.s("password").isEmpty()) {
                    return fail("请输入手机号和密码");
                }
                if (find(users, "mobile", mobile) != null) {
                    return fail("该手机号已注册");
                }
                if (!codeFits(mobile, r.s("verify_code"))) {
                    return fail("验证码错误");
                }
                register(mobile, r.s("password"));
                return ok("注册成功");
            }
            case "do_mobile_forgot_password": {
                Map<String, Object> u = find(users, "mobile", r.s("mobile"));
                if (u == null) {
                    return fail("该手机号未注册");
                }
                if (!codeFits(r.s("mobile"), r.s("verify_code"))) {
                    return fail("验证码错误");
                }
                if (r.s("password").isEmpty()) {
                    return fail("请输入新密码");
                }
                u.put("password", r.s("password"));
                return ok("密码已重置，请登录");
            }
            case "modify_password": {
                Map<String, Object> u = find(users, "id", r.s("userid"));
                if (u == null) {
                    return fail("请先登录");
                }
                if (!r.s("old_password").equals(u.get("password"))) {
                    return fail("旧密码错误");
                }
                if (r.s("password").isEmpty() || !r.s("password").equals(r.s("repassword"))) {
                    return fail("两次输入的密码不一致");
                }
                u.put("password", r.s("password"));
                return ok("密码修改成功，请重新登录");
            }
            case "ucenter": {
                Map<String, Object> u = find(users, "id", r.s("userid"));
                return u == null ? fail("用户不存在") : with(ok("请求成功"), "user", userView(u));
            }
            case "profile_edit": {
                Map<String, Object> u = find(users, "id", r.s("id"));
                if (u == null) {
                    return fail("用户不存在");
                }
                for (String k : new String[]{"sex", "birthday", "province", "city", "area",
                        "signature", "occup_id", "avatar"}) {
                    if (r.has(k)) {
                        u.put(k, r.s(k));
                    }
                }
                if (r.has("province") || r.has("city") || r.has("area")) {
                    u.put("address_full_name", place(u.get("province")) + "-" + place(u.get("city")) + "-" + place(u.get("area")));
                }
                return ok("修改成功");
            }
            case "binary_to_file": {
                Object[] file = r.files.get("head_portrait");
                if (file == null && !r.files.isEmpty()) {
                    file = r.files.values().iterator().next();
                }
                if (file == null || ((byte[]) file[1]).length == 0) {
                    return fail("没有收到图片");
                }
                String filename = (String) file[0];
                String ext = filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : ".jpg";
                String path = "img/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + newId() + ext;
                files.put(path, (byte[]) file[1]);
                return with(ok("上传成功"), "imgpath", path);
            }
            case "feedback": {
                if (r.s("info").isEmpty()) {
                    return fail("请输入反馈内容");
                }
                feedbacks.add(rec("id", newId(), "userid", r.s("userid"), "contact", r.s("contact"),
                        "info", r.s("info"), "create_time", now()));
                return ok("感谢您的反馈");
            }

            // lists of lives
            case "getHomeLiveList":
                return paged(liveViews(ordered(lives)), r);
            case "getRecommendVideo": {
                List<Map<String, Object>> all = sorted(livesWith("status", 2), "zibotime", true);
                all.addAll(sorted(livesWith("status", 3), "zibotime", true));
                return paged(liveViews(sorted(all, "_views", true)), r);
            }
            case "getLiveTrailer": {
                List<Map<String, Object>> month = new ArrayList<>();
                for (Map<String, Object> l : livesWith("status", 1)) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(num(l.get("appointment_time")) * 1000);
                    if (c.get(Calendar.YEAR) == r.i("yy", -1) && c.get(Calendar.MONTH) + 1 == r.i("mm", -1)) {
                        month.add(l);
                    }
                }
                return paged(liveViews(sorted(month, "appointment_time", false)), r);
            }
            case "getSpecialList": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> s : specials) {
                    list.add(pick(s, "id", "special_name"));
                }
                return with(ok("请求成功"), "datas", list);
            }
            case "getAppointSpecialList":
                return paged(liveViews(ordered(livesWith("special_id", r.s("special_id")))), r);
            case "getSpecifiedClassificationList": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> l : livesWith(null, null)) {
                    if ((r.s("th_ordinary").isEmpty() || r.s("th_ordinary").equals(l.get("th_ordinary")))
                            && (r.s("th_channelmenu").isEmpty() || r.s("th_channelmenu").equals(l.get("th_channelmenu")))) {
                        list.add(l);
                    }
                }
                return paged(liveViews(ordered(list)), r);
            }
            case "getSearchVideo": {
                String word = r.s("live_title");
                List<Map<String, Object>> list = new ArrayList<>();
                if (!word.isEmpty()) {
                    count(videoSearches, word);
                    for (Map<String, Object> l : livesWith(null, null)) {
                        if (((String) l.get("live_title")).contains(word)) {
                            list.add(l);
                        }
                    }
                }
                return every(liveViews(ordered(list)));
            }
            case "getHotChannels": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> c : channels) {
                    int fans = 0;
                    for (Map<String, Object> s : subscriptions) {
                        if ("channel".equals(s.get("kind")) && c.get("id").equals(s.get("target"))) {
                            fans++;
                        }
                    }
                    list.add(with(pick(c, "id", "ppic", "ptitle"), "_fans", fans));
                }
                return with(ok("请求成功"), "datas", strip(sorted(list, "_fans", true).subList(0, Math.min(6, list.size()))));
            }
            case "getSlideLists": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> s : slides) {
                    if ((r.s("slide").isEmpty() || r.s("slide").equals(s.get("slide_cid"))) && list.size() < r.i("limit", 100)) {
                        list.add(pick(s, "slide_name", "slide_pic"));
                    }
                }
                return with(ok("请求成功"), "datas", list);
            }
            case "getHotSearch":
                return with(ok("请求成功"), "datas", top(videoSearches));
            case "getHotNew":
                return with(ok("请求成功"), "datas", top(newsSearches));

            // news
            case "getNewsTerms": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> t : terms) {
                    list.add(pick(t, "term_id", "name"));
                }
                return with(ok("请求成功"), "datas", list);
            }
            case "getCidNewsLists":
                return paged(newsViews(sorted(find(articles, "term_id", r.s("term_id"), true), "post_date", true)), r);
            case "getHotNews": {
                List<Map<String, Object>> hot = sorted(sorted(articles, "post_date", true), "_hits", true);
                return paged(newsViews(hot.subList(0, Math.min(5, hot.size()))), new Req());
            }
            case "searchNewList": {
                String word = r.s("keyword");
                List<Map<String, Object>> list = new ArrayList<>();
                if (!word.isEmpty()) {
                    count(newsSearches, word);
                    for (Map<String, Object> a : articles) {
                        if (((String) a.get("post_title")).contains(word) || ((String) a.get("template")).contains(word)
                                || word.equals(pick(find(terms, "term_id", (String) a.get("term_id")), "name").get("name"))) {
                            list.add(a);
                        }
                    }
                }
                return paged(newsViews(sorted(list, "post_date", true)), r);
            }

            // watching
            case "getMyLiveWatch": {
                Map<String, Object> l = find(lives, "id", r.s("live_id"));
                if (l == null) {
                    return fail("直播不存在");
                }
                l.put("_views", num(l.get("_views")) + 1);
                String viewer = r.s("watch_curroomnum");
                if (!viewer.isEmpty()) {
                    Map<String, Object> w = null;
                    for (Map<String, Object> x : watches) {
                        if (viewer.equals(x.get("watch_curroomnum")) && l.get("id").equals(x.get("live_id"))) {
                            w = x;
                        }
                    }
                    if (w == null) {
                        watches.add(w = rec("watch_curroomnum", viewer, "live_id", l.get("id")));
                    }
                    w.put("modify_time", now());
                }
                Map<String, Object> view = liveView(l);
                view.put("watch_url", playUrls(l));
                return with(ok(num(l.get("status")) == 1 ? "直播尚未开始" : "请求成功"), "watchurl", view);
            }
            case "getLiveComment": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> c : sorted(find(comments, "live_id", r.s("live_id"), false), "id", true)) {
                    Map<String, Object> u = find(users, "id", (String) c.get("user_id"));
                    Map<String, Object> v = pick(c, "id", "text", "create_time");
                    v.put("user_nicename", u.get("user_nicename"));
                    v.put("avatar", u.get("avatar"));
                    list.add(v);
                }
                return paged(list, r);
            }
            case "createLiveComment": {
                if (find(users, "id", r.s("user_id")) == null) {
                    return fail("请先登录");
                }
                if (find(lives, "id", r.s("live_id")) == null || r.s("text").isEmpty()) {
                    return fail("评论没有内容或直播不存在");
                }
                comments.add(rec("id", newId(), "user_id", r.s("user_id"), "curroomnum", r.s("curroomnum"),
                        "live_id", r.s("live_id"), "text", r.s("text"), "create_time", now()));
                return ok("评论已发表");
            }
            case "getGraphicMessage": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> g : sorted(find(graphics, "live_id", r.s("live_id"), false), "id", true)) {
                    Map<String, Object> v = pick(g, "id", "info", "pics", "create_time");
                    Map<String, Object> anchor = find(users, "curroomnum", (String) g.get("curroomnum"));
                    if (anchor == null) {
                        anchor = find(users, "id", (String) g.get("user_id"));
                    }
                    v.put("avatar", anchor == null ? "" : anchor.get("avatar"));
                    list.add(v);
                }
                return paged(list, r);
            }
            case "createGraphicMessage": {
                if (find(lives, "id", r.s("live_id")) == null || r.s("info").isEmpty()) {
                    return fail("图文没有内容或直播不存在");
                }
                graphics.add(rec("id", newId(), "curroomnum", r.s("curroomnum"), "user_id", r.s("user_id"),
                        "live_id", r.s("live_id"), "info", r.s("info"), "pics", r.s("pics"), "create_time", now()));
                return ok("图文已发布");
            }
            case "putBarrage": {
                if (r.s("streamname").isEmpty() || r.s("texts").isEmpty()) {
                    return fail("弹幕没有内容");
                }
                barrages.add(rec("streamname", r.s("streamname"), "userid", r.s("userid"), "texts", r.s("texts"),
                        "_ms", System.currentTimeMillis()));
                return ok("弹幕已收到");
            }
            case "getBarrage": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> b : barrages) {
                    if (r.s("streamname").equals(b.get("streamname"))
                            && num(b.get("_ms")) > System.currentTimeMillis() - BARRAGE_SECONDS * 1000) {
                        list.add(pick(b, "texts", "userid"));
                    }
                }
                return with(ok("请求成功"), "datas", list);
            }

            // subscriptions
            case "anchorSubscription": {
                if (find(users, "id", r.s("user_id")) == null) {
                    return fail("请先登录");
                }
                if (find(users, "curroomnum", r.s("curroomnum")) == null) {
                    return fail("主播不存在");
                }
                if (subscription("anchor", r.s("user_id"), r.s("curroomnum")) != null) {
                    return ok("您已订阅过该主播");
                }
                subscriptions.add(rec("id", newId(), "kind", "anchor", "user_id", r.s("user_id"),
                        "target", r.s("curroomnum"), "create_time", now()));
                return ok("订阅成功");
            }
            case "unanchorSubscription": {
                Map<String, Object> s = subscription("anchor", r.s("user_id"), r.s("curroomnum"));
                return s != null && subscriptions.remove(s) ? ok("已取消订阅") : fail("您还没有订阅该主播");
            }
            case "anchorSubscriptionList":
            case "subscriptionChannelList": {
                boolean anchors = action.startsWith("anchor");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> s : sorted(subscriptions, "create_time", true)) {
                    if (s.get("kind").equals(anchors ? "anchor" : "channel") && r.s("user_id").equals(s.get("user_id"))) {
                        Map<String, Object> v = rec("id", s.get("id"));
                        if (anchors) {
                            Map<String, Object> a = find(users, "curroomnum", (String) s.get("target"));
                            v.putAll(pick(a, "curroomnum", "user_nicename", "signature"));
                            v.put("ppic", a.get("avatar"));
                        } else {
                            v.putAll(pick(find(channels, "id", (String) s.get("target")), "ppic", "ptitle"));
                        }
                        list.add(v);
                    }
                }
                return paged(list, r);
            }
            case "unSubscriptionChannel": {
                Map<String, Object> s = find(subscriptions, "id", r.s("sub_id"));
                if (s == null || !r.s("user_id").equals(s.get("user_id"))) {
                    return fail("订阅不存在");
                }
                subscriptions.remove(s);
                return ok("已取消订阅");
            }

            // mine
            case "getMyNoticeList": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> n : sorted(find(notices, "user_id", r.s("user_id"), false), "create_time", true)) {
                    list.add(pick(n, "id", "info", "create_time", "isread"));
                }
                return paged(list, r);
            }
            case "readMyNoticeOne": {
                Map<String, Object> n = find(notices, "id", r.s("id"));
                if (n == null || !r.s("user_id").equals(n.get("user_id"))) {
                    return fail("消息不存在");
                }
                n.put("isread", 1);
                return ok("已读");
            }
            case "readMyNoticeAll": {
                for (Map<String, Object> n : find(notices, "user_id", r.s("user_id"), false)) {
                    n.put("isread", 1);
                }
                return ok("全部已读");
            }
            case "delMyMyNotice": {
                List<String> ids = Arrays.asList(r.s("ids").split(","));
                int removed = 0;
                for (Iterator<Map<String, Object>> it = notices.iterator(); it.hasNext(); ) {
                    Map<String, Object> n = it.next();
                    if (r.s("user_id").equals(n.get("user_id")) && ("0".equals(r.s("ids")) || ids.contains(n.get("id")))) {
                        it.remove();
                        removed++;
                    }
                }
                return removed > 0 ? ok("删除成功") : fail("没有可删除的消息");
            }
            case "getMyHistoryLive": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> l : sorted(livesWith("curroomnum", r.s("curroomnum")), "ct_time", true)) {
                    if (num(l.get("status")) != 1 && !Boolean.TRUE.equals(l.get("_history_deleted"))) {
                        list.add(pick(l, "id", "live_title", "live_pic", "ct_time"));
                    }
                }
                return paged(list, r);
            }
            case "delMyHistoryLive": {
                List<String> ids = Arrays.asList(r.s("live_id").split(","));
                for (Map<String, Object> l : livesWith("curroomnum", r.s("curroomnum"))) {
                    if (ids.contains(l.get("id"))) {
                        l.put("_history_deleted", true);
                    }
                }
                return ok("删除成功");
            }
            case "getMyWatchHistoryLive": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> w : sorted(find(watches, "watch_curroomnum", r.s("watch_curroomnum"), false), "modify_time", true)) {
                    Map<String, Object> v = pick(find(lives, "id", (String) w.get("live_id")), "id", "live_title", "live_pic");
                    v.put("modify_time", w.get("modify_time"));
                    list.add(v);
                }
                return paged(list, r);
            }
            case "delMyWatchHistoryLive": {
                List<String> ids = Arrays.asList(r.s("live_id").split(","));
                for (Iterator<Map<String, Object>> it = watches.iterator(); it.hasNext(); ) {
                    Map<String, Object> w = it.next();
                    if (r.s("watch_curroomnum").equals(w.get("watch_curroomnum")) && ids.contains(w.get("live_id"))) {
                        it.remove();
                    }
                }
                return ok("删除成功");
            }
            case "getMyLiveAppointment": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> l : sorted(livesWith("curroomnum", r.s("curroomnum")), "appointment_time", false)) {
                    if (num(l.get("status")) == 1) {
                        list.add(pick(l, "id", "live_title", "live_dec", "live_pic", "appointment_time"));
                    }
                }
                return paged(list, r);
            }
            case "createMyLiveappointment": {
                if (r.s("curroomnum").isEmpty() || find(users, "curroomnum", r.s("curroomnum")) == null) {
                    return fail("请先登录");
                }
                long time;
                String at = r.s("appointment_time");
                try {
                    time = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(at).getTime() / 1000;
                } catch (ParseException e) {
                    return fail("请选择直播时间");
                }
                Map<String, Object> l = addLive(newId(), r.s("curroomnum"), r.s("live_title"), r.s("live_dec"),
                        r.s("live_pic"), 1, time);
                return with(ok("预约成功"), "pushurl", pushUrl(l));
            }
            case "startMyLiveUrl": {
                Map<String, Object> l = null;
                for (Map<String, Object> x : sorted(livesWith("curroomnum", r.s("curroomnum")), "appointment_time", false)) {
                    if (num(x.get("status")) == 2) {
                        return with(ok("直播进行中"), "pushurl", pushUrl(x));
                    }
                    if (l == null && num(x.get("status")) == 1) {
                        l = x;
                    }
                }
                if (l == null) {
                    return fail("您还没有预约直播");
                }
                l.put("status", 2);
                l.put("zibotime", now());
                l.put("ct_time", now());
                return with(ok("直播已开始"), "pushurl", pushUrl(l));
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- records

    private static void register(String mobile, String password) {
        String id = newId();
        Map<String, Object> u = rec("id", id, "mobile", mobile, "password", password,
                "curroomnum", String.valueOf(200000 + Integer.parseInt(id)),
                "user_nicename", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)),
                "sex", "0", "birthday", "", "province", "", "city", "", "area", "", "address_full_name", "",
                "signature", "", "occup_id", "", "avatar", image("seed/avatar.png"), "create_time", now());
        users.add(u);
        long t = num(now());
        for (String text : noticeTexts) {
            notices.add(rec("id", newId(), "user_id", id, "isread", 0, "create_time", String.valueOf(t--),
                    "info", text.replace("{user_nicename}", (String) u.get("user_nicename"))
                            .replace("{curroomnum}", (String) u.get("curroomnum"))));
        }
        for (Map<String, Object> c : channels) {
            if (Boolean.TRUE.equals(c.get("default"))) {
                subscriptions.add(rec("id", newId(), "kind", "channel", "user_id", id, "target", c.get("id"),
                        "create_time", now()));
            }
        }
    }

    /** The place's name for its code (the code itself when the place data lacks it). */
    private static String place(Object code) {
        return places.containsKey(code) ? places.get(code) : String.valueOf(code);
    }

    private static boolean codeFits(String mobile, String code) {
        return !code.isEmpty() && code.equals(codes.get(mobile));
    }

    private static Map<String, Object> userView(Map<String, Object> u) {
        return pick(u, "id", "curroomnum", "user_nicename", "sex", "birthday", "address_full_name", "signature", "avatar");
    }

    private static Map<String, Object> addLive(String id, String room, String title, String dec, String pic,
                                               int status, long start) {
        Map<String, Object> l = rec("id", id, "curroomnum", room, "live_title", title, "live_dec", dec,
                "live_pic", pic, "status", status, "recommended", "0", "istop", "0",
                "stream_name", "live_" + room + "_" + id, "th_channelmenu", "", "th_ordinary", "", "special_id", "",
                "create_time", String.valueOf(Math.min(start, num(now())) - 86400),
                "appointment_time", String.valueOf(start), "zibotime", String.valueOf(start),
                "ct_time", String.valueOf(start), "zibo_endtime", String.valueOf(start + 7200), "isurl", "0", "_views", 0);
        lives.add(l);
        return l;
    }

    /** Lives whose key equals the value (all lives when key is null). */
    private static List<Map<String, Object>> livesWith(String key, Object value) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> l : lives) {
            if (key == null || String.valueOf(value).equals(String.valueOf(l.get(key)))) {
                list.add(l);
            }
        }
        return list;
    }

    /** Lives now first (latest start first), then trailers (soonest first), then replays (latest first). */
    private static List<Map<String, Object>> ordered(List<Map<String, Object>> list) {
        List<Map<String, Object>> all = new ArrayList<>();
        int[] statuses = {2, 1, 3};
        for (int status : statuses) {
            for (Map<String, Object> l : sorted(list, "zibotime", status != 1)) {
                if (num(l.get("status")) == status) {
                    all.add(l);
                }
            }
        }
        return all;
    }

    private static List<Map<String, Object>> liveViews(List<Map<String, Object>> list) {
        List<Map<String, Object>> views = new ArrayList<>();
        for (Map<String, Object> l : list) {
            views.add(liveView(l));
        }
        return views;
    }

    /** A live as HomeListBean.Datas reads it: the record, its anchor's name and its first play address. */
    private static Map<String, Object> liveView(Map<String, Object> l) {
        Map<String, Object> v = strip(Collections.singletonList(l)).get(0);
        Map<String, Object> anchor = find(users, "curroomnum", (String) l.get("curroomnum"));
        v.put("user_nicename", anchor == null ? "" : anchor.get("user_nicename"));
        List<String> urls = playUrls(l);
        v.put("watch_url", urls.isEmpty() ? "" : urls.get(0));
        return v;
    }

    private static List<String> playUrls(Map<String, Object> l) {
        String stream = (String) l.get("stream_name");
        int status = (int) num(l.get("status"));
        if (status == 2) {
            return Arrays.asList("rtmp://play.live.example/live/" + stream, "http://play.live.example/live/" + stream + ".m3u8");
        }
        return status == 1 ? new ArrayList<String>() : Arrays.asList("http://play.live.example/record/" + stream + ".m3u8");
    }

    private static String pushUrl(Map<String, Object> l) {
        return "rtmp://push.live.example/live/" + l.get("stream_name");
    }

    private static List<Map<String, Object>> newsViews(List<Map<String, Object>> list) {
        List<Map<String, Object>> views = new ArrayList<>();
        for (Map<String, Object> a : list) {
            Map<String, Object> v = pick(a, "object_id", "term_id", "post_title", "recommended", "post_date");
            v.put("smeta", GSON.toJson(pick(a, "template", "thumb")));
            views.add(v);
        }
        return views;
    }

    /** The news web view's page; each view counts towards getHotNews. */
    private static String articlePage(String id) {
        Map<String, Object> a = find(articles, "object_id", id);
        if (a == null) {
            return null;
        }
        a.put("_hits", num(a.get("_hits")) + 1);
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(num(a.get("post_date")) * 1000));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(a.get("post_title")) + "</title></head><body>"
                + "<h2>" + esc(a.get("post_title")) + "</h2><p>" + date + "</p>"
                + "<img src=\"/uploads/" + esc(a.get("thumb")) + "\" width=\"100%\"><p>" + esc(a.get("content")) + "</p></body></html>";
    }

    private static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, Object> subscription(String kind, String user, String target) {
        for (Map<String, Object> s : subscriptions) {
            if (kind.equals(s.get("kind")) && user.equals(s.get("user_id")) && target.equals(s.get("target"))) {
                return s;
            }
        }
        return null;
    }

    private static void count(Map<String, Integer> counts, String word) {
        Integer n = counts.get(word);
        counts.put(word, n == null ? 1 : n + 1);
    }

    /** The ten words searched most. */
    private static List<String> top(Map<String, Integer> counts) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            list.add(rec("w", e.getKey(), "n", e.getValue()));
        }
        List<String> words = new ArrayList<>();
        for (Map<String, Object> m : sorted(sorted(list, "w", false), "n", true)) {
            if (words.size() < 10) {
                words.add((String) m.get("w"));
            }
        }
        return words;
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> ok(String msg) {
        return rec("status", 1, "msg", msg);
    }

    private static Map<String, Object> fail(String msg) {
        return rec("status", 0, "msg", msg);
    }

    private static Map<String, Object> with(Map<String, Object> m, String key, Object value) {
        m.put(key, value);
        return m;
    }

    /** One page (page from 1, size default 10) with count = all rows. */
    private static Map<String, Object> paged(List<Map<String, Object>> all, Req r) {
        int size = r.i("size", 10) > 0 ? r.i("size", 10) : 10;
        int page = Math.max(1, r.i("page", 1));
        int from = Math.min((page - 1) * size, all.size());
        Map<String, Object> m = ok("请求成功");
        m.put("count", all.size());
        m.put("page", page);
        m.put("datas", new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
        return m;
    }

    /** Every row, for the video search, whose caller sends no page: count = the rows sent. */
    private static Map<String, Object> every(List<Map<String, Object>> all) {
        return with(with(ok("请求成功"), "count", all.size()), "datas", all);
    }

    private static Map<String, Object> rec(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> pick(Map<String, Object> m, String... keys) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : keys) {
            v.put(k, m == null ? null : m.get(k));
        }
        return v;
    }

    /** Copies without the internal keys (those starting with "_"). */
    private static List<Map<String, Object>> strip(List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) {
            Map<String, Object> v = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : m.entrySet()) {
                if (!e.getKey().startsWith("_")) {
                    v.put(e.getKey(), e.getValue());
                }
            }
            out.add(v);
        }
        return out;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> m : list) {
            if (value != null && value.equals(String.valueOf(m.get(key)))) {
                return m;
            }
        }
        return null;
    }

    /** All rows whose key equals the value; with emptyIsAll, an empty value matches every row. */
    private static List<Map<String, Object>> find(List<Map<String, Object>> list, String key, String value, boolean emptyIsAll) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) {
            if ((emptyIsAll && value.isEmpty()) || value.equals(String.valueOf(m.get(key)))) {
                out.add(m);
            }
        }
        return out;
    }

    /** A sorted copy (stable), by a number-like key, or by text when the values aren't numbers. */
    private static List<Map<String, Object>> sorted(List<Map<String, Object>> list, final String key, final boolean desc) {
        List<Map<String, Object>> out = new ArrayList<>(list);
        Collections.sort(out, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                Object x = a.get(key);
                Object y = b.get(key);
                int c = x instanceof String && !((String) x).matches("-?\\d+")
                        ? String.valueOf(x).compareTo(String.valueOf(y)) : Long.compare(num(x), num(y));
                return desc ? -c : c;
            }
        });
        return out;
    }

    private static long num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String newId() {
        return String.valueOf(++lastId);
    }

    // ---------------------------------------------------------------- seed

    /** A file of the project, from the working folder or from the one above target/classes. */
    private static String projectFile(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            try {
                File classes = new File(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                file = new File(classes.getParentFile().getParentFile(), path);
            } catch (Exception e) {
                throw new IOException(path + " not found", e);
            }
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Code -> name of the places in the app's place data (provinces, their citys, their areas). */
    private static void places(JsonElement list) {
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            places.put(p.get("code").getAsString(), p.get("name").getAsString());
            for (String k : new String[]{"citys", "areas"}) {
                if (p.has(k)) {
                    places(p.get(k));
                }
            }
        }
    }

    private static void seed() throws IOException {
        JsonObject seed = JsonParser.parseString(projectFile("stubs/backend-seed.json")).getAsJsonObject();
        synchronized (LOCK) {
            places(JsonParser.parseString(projectFile("src/main/res/raw/lib_address.json")));
            long now = num(now());
            for (Map<String, Object> a : records(seed, "anchors")) {
                a.put("id", newId());
                a.put("avatar", image((String) a.get("avatar")));
                users.add(a);
            }
            for (Map<String, Object> c : records(seed, "channels")) {
                c.put("ppic", image((String) c.get("ppic")));
                channels.add(c);
            }
            specials.addAll(records(seed, "specials"));
            terms.addAll(records(seed, "terms"));
            for (Map<String, Object> s : records(seed, "slides")) {
                s.put("slide_pic", image((String) s.get("slide_pic")));
                slides.add(s);
            }
            for (Map<String, Object> a : records(seed, "articles")) {
                a.put("thumb", image((String) a.get("thumb")));
                a.put("post_date", String.valueOf(now + 60 * num(a.remove("minutes"))));
                a.put("_hits", 0);
                articles.add(a);
            }
            for (Map<String, Object> s : records(seed, "lives")) {
                int status = (int) num(s.get("status"));
                long start = now + 60 * num(s.get("minutes"));
                if (status == 1) {
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.MONTH, (int) num(s.get("months")));
                    c.set(Calendar.DAY_OF_MONTH, Math.min((int) num(s.get("day")), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    c.set(Calendar.HOUR_OF_DAY, (int) num(s.get("hour")));
                    c.set(Calendar.MINUTE, 0);
                    c.set(Calendar.SECOND, 0);
                    start = Math.max(c.getTimeInMillis() / 1000, now + 1800);
                }
                Map<String, Object> l = addLive((String) s.get("id"), (String) s.get("curroomnum"), (String) s.get("live_title"),
                        (String) s.get("live_dec"), image((String) s.get("live_pic")), status, start);
                l.put("recommended", s.get("recommended"));
                l.put("th_ordinary", s.get("th_ordinary"));
                l.put("special_id", s.get("special_id"));
            }
            for (JsonElement e : seed.getAsJsonArray("notices")) {
                noticeTexts.add(e.getAsString());
            }
            image("seed/avatar.png");
        }
    }

    /** The seed's array as records: strings stay strings, numbers become longs, booleans stay. */
    private static List<Map<String, Object>> records(JsonObject seed, String name) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                JsonPrimitive p = f.getValue().getAsJsonPrimitive();
                m.put(f.getKey(), p.isNumber() ? (Object) p.getAsLong() : p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString());
            }
            list.add(m);
        }
        return list;
    }

    /** Draws a small PNG for a seed picture (a colour of its name, with a band) and stores it. */
    private static String image(String name) {
        if (!files.containsKey(name)) {
            BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f)));
            g.fillRect(0, 0, 160, 90);
            g.setColor(Color.WHITE);
            g.fillRect(0, 60, 160, 12);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            files.put(name, out.toByteArray());
        }
        return name;
    }
}
