/*
 * Stand-in back end of the app (the real one can't be had): the stub server on 127.0.0.1.
 * The app reaches it when the system property tg.server.url holds its base URL (HttpManager uses
 * it for both the new host and the old api/APIService.aspx/ gateway). Built on the JDK's
 * com.sun.net.httpserver with Gson; the data is in Store, the replies in Api.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 测试用的替身后台。start(0) 用空闲端口；main 供手工运行（参数为端口，默认 8080）：
 * mvn -q -o -B test-compile 之后
 * java -cp target/test-classes:target/classes:&lt;gson jar&gt; stubserver.StubServer 8080
 */
public final class StubServer {

    /** 一个请求：查询参数和表单参数合在 params 里，JSON 请求体在 json，multipart 的各部分在 parts */
    static final class Req {
        String method, path;
        final Map<String, String> params = new LinkedHashMap<>();
        JsonObject json = new JsonObject();
        final List<Part> parts = new ArrayList<>();

        String str(String name) {
            return params.get(name);
        }

        int num(String name) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return 0;
            }
        }
    }

    static final class Part {
        String name, fileName, type;
        byte[] data;
    }

    interface Route {
        Object handle(Req r);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer http;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(HttpServer http) {
        this.http = http;
        this.store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        Api a = new Api(store);
        // 老站点网关
        routes.put("GET api/APIService.aspx", a::gateway);
        routes.put("POST api/APIService.aspx", a::gateway);
        // 账号
        routes.put("POST UserInfo/SMSLogin", a::sendSms);
        routes.put("POST api/login", a::login);
        routes.put("POST UserInfo/Login/LoginOrRegister", a::smsLogin);
        routes.put("POST UserInfo/LoginAuth", a::oneClickLogin);
        routes.put("POST api/Users", a::nickName);
        routes.put("POST api/Upload", a::avatar);
        routes.put("POST api/AccountCancel", a::closeAccount);
        // 首页、考试
        routes.put("GET api/config", a::config);
        routes.put("GET SupervisingEngineer/Supervising", a::directory);
        routes.put("GET api/appbanner", a::banners);
        routes.put("GET architecture/dostatistics", a::statistics);
        routes.put("GET HomePage/HomeAudition", a::freeClasses);
        routes.put("GET api/popNotice", a::popNotice);
        routes.put("GET api/notice", a::messages);
        routes.put("GET architecture/liveTime", a::liveTime);
        // 练习
        routes.put("GET api/paperList", a::paperList);
        routes.put("GET architecture/paperSubjects", a::paperSubjects);
        routes.put("GET architecture/brushProblem", a::brushProblem);
        routes.put("POST architecture/submitProblem", a::submit);
        routes.put("GET architecture/report", a::report);
        routes.put("GET architecture/wrongAnalysis", a::wrongAnalysis);
        routes.put("POST architecture/addSubjectsCollection", a::toggleFavourite);
        routes.put("GET architecture/subjectsCollection", a::favouriteProblems);
        routes.put("GET architecture/myWrongProblem", a::wrongList);
        routes.put("GET api/donePaper", a::favouriteList);
        routes.put("GET architecture/brushWrongProblem", a::wrongProblems);
        routes.put("GET architecture/studyRecord", a::studyRecord);
        routes.put("GET ZalveTraClassApp/SpecialExam", a::correct);
        routes.put("GET api/SearchResult", a::search);
        // 笔记
        routes.put("GET Pharmacist/myNotelist", a::notes);
        routes.put("GET Pharmacist/NoteDetails", a::noteDetail);
        routes.put("POST Pharmacist/AddNote", a::addNote);
        routes.put("GET Pharmacist/DelNote", a::deleteNote);
        routes.put("POST api/uploadFiles", a::uploadFiles);
        // 课程
        routes.put("GET SkyTurtleClass/GetDianBoDetail", a::freeClassDetail);
        routes.put("GET XueXi/Learn", a::learnRecord);
        routes.put("POST XueXi/Learn", a::saveLearn);
        routes.put("GET SkyTurtleClass/GetWhetherFeedback", a::feedback);
        routes.put("POST SkyTurtleClass/AppFeedback", a::saveFeedback);
        routes.put("GET api/LiveClassList", a::liveClasses);
        routes.put("GET api/LiveClassMultiple", a::liveMultiple);
        routes.put("POST api/LiveRoom", a::liveRoom);
        http.createContext("/", this::exchange);
    }

    /** 在 127.0.0.1 的该端口（0 为空闲端口）启动 */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http);
        http.start();
        return server;
    }

    /** 如 http://127.0.0.1:8080/，设给系统属性 tg.server.url */
    public String baseUrl() {
        return store.baseUrl();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.baseUrl() + " (-Dtg.server.url=" + server.baseUrl() + ")");
    }

    // ---------- 请求处理 ----------

    private void exchange(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            if (r.path.startsWith("files/") && ("GET".equals(r.method) || "HEAD".equals(r.method))) {
                byte[] data;
                synchronized (store) {
                    data = store.files.get(r.path);
                }
                System.out.println("[stub] " + r.method + " " + r.path + (data == null ? " 404" : ""));
                send(ex, data == null ? 404 : 200, data == null ? "text/plain" : contentType(r.path),
                        data == null ? "not found".getBytes(StandardCharsets.UTF_8) : data);
                return;
            }
            String key = r.method + " " + (r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path);
            Route route = routes.get(key);
            Object out;
            if (route == null) {
                out = Api.reply("404", "no such endpoint: " + key);
            } else {
                synchronized (store) {
                    out = route.handle(r);
                }
            }
            String body = out instanceof String ? (String) out : GSON.toJson(out);
            String code = out instanceof JsonObject && ((JsonObject) out).has("MsgCode")
                    ? ((JsonObject) out).get("MsgCode").getAsString() : "";
            System.out.println("[stub] " + key + (r.str("method") != null ? " " + r.str("method") : "") + " -> " + code);
            send(ex, route == null ? 404 : 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(Api.reply("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private static String contentType(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".pdf") ? "application/pdf"
                : path.endsWith(".html") ? "text/html; charset=utf-8"
                : path.endsWith(".jpg") || path.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        r.path = URLDecoder.decode(r.path.replace("+", "%2B"), "UTF-8");
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                multipart(body, m.group(1), r);
            }
        } else if (body.length > 0) {
            try {
                r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException ignored) {
                // 不是 JSON 对象的请求体不用
            }
        }
        return r;
    }

    /** a=1&b=2 形式的参数；同名参数取第一个 */
    private static void form(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!into.containsKey(name)) {
                into.put(name, value);
            }
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, blank, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = header(headers, "name=\"([^\"]*)\"");
            p.fileName = header(headers, "filename=\"([^\"]*)\"");
            p.type = header(headers, "(?i)Content-Type:\\s*(\\S+)");
            p.data = Arrays.copyOfRange(body, headersEnd + blank.length, Math.max(headersEnd + blank.length, next - 2));
            if (p.fileName == null && p.name != null) {
                r.params.put(p.name, new String(p.data, StandardCharsets.UTF_8));
            } else {
                r.parts.add(p);
            }
            at = next;
        }
    }

    private static String header(String headers, String regex) {
        Matcher m = Pattern.compile(regex).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
