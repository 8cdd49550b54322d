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
import java.util.Map;

public class StubServer {

    /** 一个接口：拿到请求，返回要写回的 JSON（HTTP 200） */
    interface Handler {
        JsonElement handle(Req req);
    }

    /** 请求：方法、路径、解码后的 query 参数、body 文本 */
    static class Req {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        String body;
    }

    /** 登录会话：token 对应的用户，以及 access_token/update 存下的 organization */
    static class Session {
        JsonObject user;
        JsonElement organization;
    }

    private static final String INVALID_TOKEN = "The access token provided is invalid";

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, JsonObject> usersByPhone = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private HttpServer server;

    private void routes() {
        route("POST", "/v1/users/login", this::login);
        route("POST", "/v1/oauth2/userinfo", this::userinfo);
        route("POST", "/v1/oauth2/access_token/update", this::updateToken);
    }

    // ---------------- endpoints ----------------

    /** 登录：loginid + password 对比存的用户，成功发一个新 token */
    private JsonElement login(Req req) {
        String loginid = req.query.getOrDefault("loginid", "");
        String password = req.query.getOrDefault("password", "");
        String phoneCode = req.query.getOrDefault("validate[phone_code]", "");
        if (password.isEmpty() && !phoneCode.isEmpty()) {
            return loginError(13003, "phone code login is not available");
        }
        JsonObject user = usersByPhone.get(loginid);
        if (user == null) {
            return loginError(12008, "login id does not exist");
        }
        String stored = str(user, "password");
        if (stored.isEmpty() || !stored.equals(password)) {
            return loginError(12009, "wrong password");
        }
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
        Session session = sessions.get(req.query.get("token"));
        if (session == null) {
            return error(10401, INVALID_TOKEN);
        }
        JsonObject info = session.user.deepCopy();
        info.remove("password");
        return info;
    }

    /** 把 body 里的 organization 存到这个 token 的会话上 */
    private JsonElement updateToken(Req req) {
        Session session = sessions.get(req.query.get("token"));
        if (session == null) {
            return error(10401, INVALID_TOKEN);
        }
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        session.organization = body.get("organization");
        return ok(new JsonObject());
    }

    // ---------------- replies ----------------

    private static JsonObject error(int errcode, String errmsg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", errcode);
        o.addProperty("errmsg", errmsg);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = error(0, "OK");
        o.add("data", data);
        return o;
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

    private static String str(JsonObject o, String key) {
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

    private void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        Req req = new Req();
        req.method = exchange.getRequestMethod();
        req.path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int i = pair.indexOf('=');
                String name = i < 0 ? pair : pair.substring(0, i);
                String value = i < 0 ? "" : pair.substring(i + 1);
                req.query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        req.body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);

        Handler handler = routes.get(req.method + " " + req.path);
        int status = 200;
        JsonElement reply;
        if (handler == null) {
            status = 404;
            reply = error(404, "no such endpoint: " + req.method + " " + req.path);
        } else {
            try {
                reply = handler.handle(req);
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

    private static byte[] readAll(InputStream in) throws IOException {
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
                JsonObject user = e.getAsJsonObject();
                s.usersByPhone.put(str(user, "phone"), user);
            }
        }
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

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? args[0] : "stubs/server/users.json");
        System.out.println(s.url());
    }
}
