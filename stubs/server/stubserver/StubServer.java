// Stand-in for the app's backend (account, api, cc, file and h5 hosts of network/API.java, all served here on one
// port under one root): the JDK's HTTP server, Gson and in-memory data. Users come from a JSON file (users.json).
// Each endpoint is one small handler method, listed in the route table in routes().
package stubserver;

import com.google.gson.Gson;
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
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** 一个接口：拿到请求，返回要写回的 JSON（HTTP 200） */
    interface Handler {
        JsonElement handle(Req req);
    }

    /** 回复原始字节的接口（如 zip、图片）；返回 null 即 404 */
    interface RawHandler {
        byte[] handle(Req req);
    }

    /** 请求：方法、路径、解码后的 query 参数、body 文本 */
    static class Req {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        String body;
        /** body 的原始字节（上传的文件） */
        byte[] raw;
        /** Authorization 头（Bearer 令牌） */
        String authorization;
    }

    /** 登录会话：token 对应的用户，以及 access_token/update 存下的 organization */
    static class Session {
        JsonObject user;
        JsonElement organization;
    }

    private static final String INVALID_TOKEN = "The access token provided is invalid";

    /** 令牌无效的回答（app 的拦截器认的就是这句话） */
    static JsonObject invalid() {
        return tokenError(INVALID_TOKEN);
    }

    /** 令牌无效或过期：和 OAuth2 服务器一样回 HTTP 401（见 dispatch），error_description 是那句话 */
    static JsonObject tokenError(String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", "invalid_token");
        o.addProperty("error_description", description);
        return o;
    }

    /** 请求的 token 对应的登录用户 uid，没登录为 null */
    String uid(Req req) {
        Session s = session(req);
        return s == null ? null : str(s.user, "uid");
    }

    /** Authorization: Bearer 令牌对应的登录会话，没有或无效为 null */
    Session bearer(Req req) {
        String auth = req.authorization == null ? "" : req.authorization;
        return auth.startsWith("Bearer ") ? sessions.get(auth.substring(7)) : null;
    }

    /** 请求的 token（query 里的）对应的登录会话，没登录为 null */
    Session session(Req req) {
        return sessions.get(req.query.get("token"));
    }

    /** 读 users.json 旁边的一个数据文件 */
    JsonObject load(String name) {
        try (Reader reader = Files.newBufferedReader(dataDir.resolve(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<Pattern, Handler> patterns = new java.util.LinkedHashMap<>();
    final Map<String, RawHandler> rawRoutes = new HashMap<>();
    /** 跳转：回答 302，Location 是处理函数给的地址（键以 / 结尾时管那一层下的每一段） */
    final Map<String, java.util.function.Function<Req, String>> redirects = new HashMap<>();
    final Map<String, JsonObject> usersByPhone = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    private HttpServer server;
    private AccountApi account;
    NoteApi noteApi;
    /** users.json 所在目录：各区域的 <area>.json 放在它旁边 */
    java.nio.file.Path dataDir;
    CourseApi courseApi;
    HomeApi homeApi;

    private void routes() {
        route("POST", "/v1/users/login", this::login);
        route("POST", "/v1/oauth2/userinfo", this::userinfo);
        route("POST", "/v1/oauth2/access_token/update", this::updateToken);
        (account = new AccountApi(this)).routes();
        (courseApi = new CourseApi(this)).routes();
        (homeApi = new HomeApi(this)).routes();
        new FindApi(this).routes();
        (noteApi = new NoteApi(this)).routes();
        new PenApi(this).routes();
        new MineApi(this).routes();
        new ConsoleApi(this).routes();
        new TeachingApi(this).routes();
        new UnitApi(this).routes();
        new ClassActApi(this).routes();
        new OrderApi(this).routes();
        new DeployApi(this).routes();
    }

    // ---------------- endpoints ----------------

    /** 登录（表单）：loginid + password 对比存的用户，成功发一个新 token */
    private JsonElement login(Req req) {
        Map<String, String> form = form(req.body);
        String loginid = form.getOrDefault("loginid", "");
        String password = form.getOrDefault("password", "");
        String phoneCode = form.getOrDefault("validate[phone_code]", "");
        JsonObject user = usersByPhone.get(loginid);
        if (user == null) {
            return loginError(12008, "login id does not exist");
        }
        if (password.isEmpty() && !phoneCode.isEmpty()) {
            if (!account.takeCode(loginid, phoneCode)) {
                return loginError(13001, "验证码错误");
            }
            return newSession(user);
        }
        String stored = str(user, "password");
        if (stored.isEmpty() || !stored.equals(password)) {
            return loginError(12009, "wrong password");
        }
        return newSession(user);
    }

    /** 给用户开一个会话，回复 token 和 scope */
    JsonObject newSession(JsonObject user) {
        Session session = new Session();
        session.user = user;
        String token = newToken();
        sessions.put(token, session);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", token);
        data.addProperty("scope", str(user, "scope"));
        return ok(data);
    }

    /** 用户信息：直接是用户对象（没有 errcode/data 外壳），不带密码 */
    private JsonElement userinfo(Req req) {
        Session session = session(req);
        if (session == null) {
            return invalid();
        }
        JsonObject info = session.user.deepCopy();
        info.remove("password");
        return info;
    }

    /** 把 body 里的 organization 存到这个 token 的会话上 */
    private JsonElement updateToken(Req req) {
        Session session = session(req);
        if (session == null) {
            return invalid();
        }
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        session.organization = body.get("organization");
        return ok(new JsonObject());
    }

    // ---------------- replies ----------------

    static JsonObject error(int errcode, String errmsg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", errcode);
        o.addProperty("errmsg", errmsg);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = error(0, "OK");
        o.add("data", data);
        return o;
    }

    /** multipart/form-data 的各段（名字 → 原始字节）；第一行就是分隔线 */
    static Map<String, byte[]> multipart(byte[] raw) {
        Map<String, byte[]> map = new HashMap<>();
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        int eol = body.indexOf("\r\n");
        if (eol < 0 || !body.startsWith("--")) {
            return map;
        }
        String boundary = body.substring(0, eol);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            map.put(key, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return map;
    }

    /** multipart 里一段的文字（UTF-8），没有这段为空串 */
    static String text(Map<String, byte[]> parts, String name) {
        byte[] b = parts.get(name);
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }

    /** 列表的回答，全部都在这一页 */
    static JsonObject list(JsonArray list) {
        return list(list, list.size());
    }

    /** 列表的回答：data.total（全部的个数）+ data.list（这一页） */
    static JsonObject list(JsonArray list, int total) {
        JsonObject d = new JsonObject();
        d.addProperty("total", total);
        d.add("list", list);
        return ok(d);
    }

    /** data.total + data.list：按 limit/page 分页 */
    static JsonObject page(List<JsonObject> all, StubServer.Req req) {
        int limit = Integer.parseInt(req.query.getOrDefault("limit", "50"));
        int page = Math.max(1, Integer.parseInt(req.query.getOrDefault("page", "1")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) {
            list.add(all.get(i));
        }
        return list(list, all.size());
    }

    /** application/x-www-form-urlencoded 的表单 */
    static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        try {
            for (String pair : body.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }

    /** 登录失败也带 data：app 无论成败都读 data.access_token 和 data.scope */
    private static JsonObject loginError(int errcode, String errmsg) {
        JsonObject data = new JsonObject();
        data.addProperty("access_token", "");
        data.addProperty("scope", "");
        JsonObject o = error(errcode, errmsg);
        o.add("data", data);
        return o;
    }

    /** 用户对象带着 app 读的每个字段：users.json 没写的、新注册的用户没有的取空值 */
    static JsonObject withAllFields(JsonObject user) {
        JsonObject all = JsonParser.parseString("{\"name\":\"\",\"signature\":\"\",\"sex\":0,\"birthdate\":\"\",\"avatar\":\"\","
                + "\"faces\":{\"status\":0,\"upstatus\":0,\"updated_at\":\"\"},\"permission\":{\"organization\":[]}}").getAsJsonObject();
        user.entrySet().forEach(e -> all.add(e.getKey(), e.getValue()));
        return all;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private String newToken() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // ---------------- server ----------------

    /** 路径里的 {name} 段匹配任意一段，取到的值放进 req.query 的 name */
    void route(String method, String path, Handler handler) {
        if (path.contains("{")) {
            patterns.put(Pattern.compile(method + " " + path.replaceAll("\\{(\\w+)\\}", "(?<$1>[^/]+)")), handler);
        }
        routes.put(method + " " + path, handler);
    }

    private Handler match(Req req) {
        for (Map.Entry<Pattern, Handler> e : patterns.entrySet()) {
            Matcher m = e.getKey().matcher(req.method + " " + req.path);
            if (m.matches()) {
                for (String name : names(e.getKey().pattern())) {
                    req.query.put(name, m.group(name));
                }
                return e.getValue();
            }
        }
        return null;
    }

    private static java.util.List<String> names(String regex) {
        java.util.List<String> names = new java.util.ArrayList<>();
        Matcher m = Pattern.compile("\\(\\?<(\\w+)>").matcher(regex);
        while (m.find()) {
            names.add(m.group(1));
        }
        return names;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        // 不留空闲连接：app 的 OkHttp 连接池（不重试）会拿到服务器已关掉的旧连接
        exchange.getResponseHeaders().set("Connection", "close");
        Req req = new Req();
        req.method = exchange.getRequestMethod();
        req.path = exchange.getRequestURI().getPath();
        // 地址里的双斜杠（如 "//v1/units/..."）会被当成 authority：拼回路径里
        if (exchange.getRequestURI().getRawAuthority() != null) {
            req.path = "//" + exchange.getRequestURI().getRawAuthority() + req.path;
        }
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int i = pair.indexOf('=');
                String name = i < 0 ? pair : pair.substring(0, i);
                String value = i < 0 ? "" : pair.substring(i + 1);
                req.query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        req.raw = readAll(exchange.getRequestBody());
        req.body = new String(req.raw, StandardCharsets.UTF_8);
        req.authorization = exchange.getRequestHeaders().getFirst("Authorization");
        java.util.function.Function<Req, String> redirect = redirects.get(req.method + " " + req.path);
        if (redirect == null) { //以 / 结尾的键：那一层下的任何一段
            redirect = redirects.get(req.method + " " + req.path.substring(0, req.path.lastIndexOf('/') + 1));
        }
        if (redirect != null) {
            exchange.getResponseHeaders().set("Location", redirect.apply(req));
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }

        RawHandler raw = rawRoutes.get(req.method + " " + req.path);
        if (raw != null) {
            byte[] body = raw.handle(req);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
            return;
        }
        // h5 主机的页面和图片：stubs/server/h5 下的文件原样返回
        java.nio.file.Path file = dataDir.resolve(req.path.substring(1)).normalize();
        if (req.path.startsWith("/h5/") && file.startsWith(dataDir.resolve("h5")) && Files.isRegularFile(file)) {
            byte[] page = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", file.toString().endsWith(".png") ? "image/png" : "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
            return;
        }
        Handler handler = routes.get(req.method + " " + req.path);
        if (handler == null) {
            handler = match(req);
        }
        int status = 200;
        JsonElement reply;
        if (handler == null) {
            status = 404;
            reply = error(404, "no such endpoint: " + req.method + " " + req.path);
        } else {
            try {
                reply = handler.handle(req);
                if (reply.isJsonObject() && reply.getAsJsonObject().has("error_description")) {
                    status = 401;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                reply = error(500, String.valueOf(e));
            }
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static StubServer start(String usersJsonPath) throws IOException {
        StubServer s = new StubServer();
        try (Reader reader = Files.newBufferedReader(Paths.get(usersJsonPath), StandardCharsets.UTF_8)) {
            JsonArray users = JsonParser.parseReader(reader).getAsJsonArray();
            for (JsonElement e : users) {
                JsonObject user = withAllFields(e.getAsJsonObject());
                s.usersByPhone.put(str(user, "phone"), user);
            }
        }
        s.dataDir = Paths.get(usersJsonPath).toAbsolutePath().getParent();
        s.routes();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.server.createContext("/", s::dispatch);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** 测试用：这个手机号最后收到的验证码 */
    public String lastCode(String phone) {
        return account.lastCode(phone);
    }

    /** 测试用：让这个 token 过期 */
    public void expireToken(String token) {
        account.expire(token);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? args[0] : "stubs/server/users.json");
        System.out.println(s.url());
    }
}
