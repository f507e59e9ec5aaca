/*
 * Stand-in for the app's server, which can't be had. Written from the app's own callers
 * (RetrofitService, LiveService, CommonService and the beans they return); it does the real work on
 * state kept in memory and is lost when the process ends.
 * This file keeps the HTTP side: a small router on method + path (with {name} segments), query,
 * form and multipart parsing, the { code, msg, data } envelope, the token check (request header
 * "token"), the uploaded files and the server-own pages under /stub/. The handlers live in
 * Accounts (login, real-name, anchor, person), Rounds (home, my lives, create live, helpers),
 * Release (launch info, download, the remote config file),
 * LiveRoom (the anchor's room: start, heartbeat, pause, end, notice), Goods (the lists goods
 * are picked from), Tools (forbid, round goods, coupons, draws, majia, share) and Chat (the
 * live chat's tokens for the MQTT broker, the audience level).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveServer {
    public static final int DEFAULT_PORT = 8976;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A business refusal: HTTP 200 with a non-zero code and a readable message. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A non-envelope answer (files, pages). */
    static class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw html(int status, String text) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width\"></head><body><h3>"
                    + text + "</h3></body></html>";
            return new Raw(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    static class Part {
        String name, filename, type;
        byte[] data;
    }

    /** One request as the handlers see it: query and form fields merged, path variables, files. */
    static class Req {
        String method, base, token;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> vars = new HashMap<>();
        final List<Part> parts = new ArrayList<>();
        Store.Account user;

        String str(String name) {
            String v = vars.containsKey(name) ? vars.get(name) : params.get(name);
            return v == null ? "" : v.trim();
        }

        String need(String name, String msg) {
            String v = str(name);
            if (v.isEmpty()) {
                throw new Refusal(1001, msg);
            }
            return v;
        }

        int num(String name, int def) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static class Route {
        final String method;
        final String[] segs;
        final boolean open;
        final Handler h;

        Route(String method, String pattern, boolean open, Handler h) {
            this.method = method;
            this.segs = pattern.split("/");
            this.open = open;
            this.h = h;
        }

        boolean match(String method, String[] path, Map<String, String> vars) {
            if (!this.method.equals(method) || path.length != segs.length) {
                return false;
            }
            for (int i = 0; i < segs.length; i++) {
                if (segs[i].startsWith("{")) {
                    vars.put(segs[i].substring(1, segs[i].length() - 1), path[i]);
                } else if (!segs[i].equals(path[i])) {
                    vars.clear();
                    return false;
                }
            }
            return true;
        }
    }

    final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);

    private LiveServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        registerFiles();
        Accounts.register(this);
        Rounds.register(this);
        Release.register(this);
        LiveRoom.register(this);
        Goods.register(this);
        Chat.register(this);
        Tools.register(this);
    }

    public static void main(String[] args) throws IOException {
        LiveServer server = start(Integer.getInteger("live.server.port", DEFAULT_PORT));
        System.out.println("Live stand-in server at " + server.url());
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static LiveServer start(int port) throws IOException {
        LiveServer server = new LiveServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The SMS code last sent to this number and still usable, or null. */
    public String lastCode(String regionCode, String mobile) {
        synchronized (store) {
            return store.liveCode(regionCode, mobile);
        }
    }

    /** Adds a route; open routes need no token. Patterns have no leading slash. */
    void on(String method, String pattern, boolean open, Handler h) {
        routes.add(new Route(method, pattern, open, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        String path = ex.getRequestURI().getRawPath().replaceAll("^/+", "");
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.token = ex.getRequestHeaders().getFirst("token");
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host) + "/";
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            } else if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, r);
            }
            String[] segs = path.split("/");
            Route route = null;
            for (Route each : routes) {
                if (each.match(r.method, segs, r.vars)) {
                    route = each;
                    break;
                }
            }
            synchronized (store) {
                if (route == null) {
                    status = 404;
                    answer = envelope(404, "接口不存在", null);
                } else if (!route.open && (r.user = store.byToken(ex.getRequestHeaders().getFirst("token"))) == null) {
                    status = 401;
                    answer = envelope(401, "请先登录", null);
                } else {
                    answer = envelope(0, "success", route.h.handle(r));
                }
            }
        } catch (Refusal e) {
            answer = envelope(e.code, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = envelope(500, String.valueOf(e), null);
        }
        Raw raw;
        if (answer instanceof Map && ((Map) answer).get("data") instanceof Raw) {
            raw = (Raw) ((Map) answer).get("data");
        } else {
            raw = new Raw(status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            System.out.println(ex.getRequestMethod() + " /" + path + " -> " + status + " code " + ((Map) answer).get("code"));
        }
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.getResponseHeaders().set("appconfig_version", Release.configVersion());
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    /** A JSON object from name/value pairs, in order. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static final Pattern HEAD_PARAM = Pattern.compile("(name|filename)=\"([^\"]*)\"");

    static void parseMultipart(byte[] body, String type, Req r) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) {
            return;
        }
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            Part p = new Part();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    p.type = line.substring(13).trim();
                }
                Matcher m = HEAD_PARAM.matcher(line);
                while (m.find()) {
                    if (m.group(1).equals("name")) {
                        p.name = m.group(2);
                    } else {
                        p.filename = m.group(2);
                    }
                }
            }
            p.data = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, p.data, 0, p.data.length);
            if (p.filename != null) {
                r.parts.add(p);
            } else if (p.name != null) {
                r.params.put(p.name, new String(p.data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The upload of CommonService and the files it serves back; the SMS look-up for tests. */
    private void registerFiles() {
        on("POST", "api/bsnl-oss/appUpload", false, r -> {
            if (r.parts.isEmpty()) {
                throw new Refusal(1001, "没有上传文件");
            }
            Part p = r.parts.get(0);
            String name = p.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            String key = store.saveFile(name, p.type, p.data);
            return r.base + "stub/files/" + key + "/" + name;
        });
        on("GET", "stub/files/{key}/{name}", true, r -> {
            Store.StoredFile f = store.files.get(r.str("key"));
            if (f == null || !f.name.equals(r.str("name"))) {
                return Raw.html(404, "文件不存在");
            }
            return new Raw(200, f.type, f.data);
        });
        on("GET", "stub/sms", true, r -> {
            String code = store.liveCode(r.str("region_code"), r.str("mobile"));
            if (code == null) {
                throw new Refusal(1004, "没有有效的验证码");
            }
            return code;
        });
    }
}
