// Stand-in for the backend's account endpoints (login-id check, SMS codes, register, password reset and change),
// on the same server as StubServer, working on its users (users.json). SMS codes are made per phone and kept until used.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class AccountApi {
    private static final String EXPIRED_TOKEN = "The access token provided has expired";

    private final StubServer server;
    private final SecureRandom random = new SecureRandom();
    /** 每个手机号最后发出的验证码 */
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> expired = new HashSet<>();

    AccountApi(StubServer server) {
        this.server = server;
    }

    void routes() {
        server.route("GET", "/v1/users/chkloginid", this::chkloginid);
        server.route("POST", "/v1/verify/phone/send", this::sendCode);
        server.route("POST", "/v1/users/add", this::add);
        server.route("POST", "/v1/users/resetpwd", this::resetpwd);
        server.route("POST", "/v1/users/changepwd", this::changepwd);
    }

    /** 登录 ID 是否存在：存在给 uid，不存在 12008 */
    private JsonElement chkloginid(StubServer.Req req) {
        JsonObject user = server.usersByPhone.get(req.query.getOrDefault("phone", ""));
        if (user == null) {
            return StubServer.error(12008, "login id does not exist");
        }
        JsonObject data = new JsonObject();
        data.addProperty("uid", StubServer.str(user, "uid"));
        return StubServer.ok(data);
    }

    /** 发验证码（multipart: type, phone, deviceid）：login/resetpwd 要号码已注册，register 要未注册 */
    private JsonElement sendCode(StubServer.Req req) {
        Map<String, byte[]> parts = StubServer.multipart(req.raw);
        String phone = StubServer.text(parts, "phone");
        String type = StubServer.text(parts, "type");
        if (!phone.matches("1\\d{10}")) {
            return StubServer.error(11003, "手机号码格式不正确");
        }
        boolean known = server.usersByPhone.containsKey(phone);
        if (type.equals("register") && known) {
            return StubServer.error(13002, "手机号码已注册");
        }
        if (!type.equals("register") && !known) {
            return StubServer.error(12008, "手机号码不存在");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS " + phone + ": " + code); // 短信网关的替身：验证码只打印在服务器控制台
        return StubServer.ok(new JsonObject());
    }

    /** 注册（表单）：验证码对了才存新用户，并像登录一样发 token */
    private JsonElement add(StubServer.Req req) {
        Map<String, String> form = StubServer.form(req.body);
        String phone = form.getOrDefault("phone", "");
        String password = form.getOrDefault("password", "");
        if (server.usersByPhone.containsKey(phone)) {
            return StubServer.error(13002, "手机号码已注册");
        }
        if (!password.isEmpty() && (password.length() < 6 || password.length() > 16)) {
            return StubServer.error(12010, "请输入6-16位的密码");
        }
        if (!takeCode(phone, form.get("validate[phone_code]"))) {
            return StubServer.error(13001, "验证码错误");
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(20001 + server.usersByPhone.size()));
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("scope", "");
        user.addProperty("nickname", phone);
        user.add("tpuid_1", user.get("uid"));
        user = StubServer.withAllFields(user);
        server.usersByPhone.put(phone, user);
        return server.newSession(user);
    }

    /** 忘记密码：JSON {phone, newpassword, validate:{phone_code}} */
    private JsonElement resetpwd(StubServer.Req req) {
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        String phone = StubServer.str(body, "phone");
        JsonObject user = server.usersByPhone.get(phone);
        if (user == null) {
            return StubServer.error(12008, "手机号码不存在");
        }
        JsonObject validate = body.getAsJsonObject("validate");
        if (!takeCode(phone, validate == null ? null : StubServer.str(validate, "phone_code"))) {
            return StubServer.error(13001, "验证码错误");
        }
        return setPassword(user, StubServer.str(body, "newpassword"));
    }

    /** 改密码（token + 表单 oldpassword/newpassword）；还没有密码的账号不核对原密码 */
    private JsonElement changepwd(StubServer.Req req) {
        String token = req.query.getOrDefault("token", "");
        if (expired.contains(token)) {
            return StubServer.tokenError(EXPIRED_TOKEN);
        }
        StubServer.Session session = server.sessions.get(token);
        if (session == null) {
            return StubServer.invalid();
        }
        Map<String, String> form = StubServer.form(req.body);
        String stored = StubServer.str(session.user, "password");
        if (!stored.isEmpty() && !stored.equals(form.get("oldpassword"))) {
            return StubServer.error(12009, "原密码错误");
        }
        return setPassword(session.user, form.getOrDefault("newpassword", ""));
    }

    private static JsonElement setPassword(JsonObject user, String password) {
        if (password.length() < 6 || password.length() > 16) {
            return StubServer.error(12010, "请输入6-16位的密码");
        }
        user.addProperty("password", password);
        user.addProperty("scope", "");
        return StubServer.ok(new JsonObject());
    }

    /** 核对并用掉这个手机号的验证码 */
    boolean takeCode(String phone, String code) {
        String sent = codes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    String lastCode(String phone) {
        return codes.get(phone);
    }

    /** 让这个 token 过期：会话不再有效，账号接口答 "has expired" */
    void expire(String token) {
        server.sessions.remove(token);
        expired.add(token);
    }
}
