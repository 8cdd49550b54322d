// Stand-in for the backend's "mine" endpoints (profile update and avatar, regions, study history, evaluations,
// certificates, the course calendar, face photos and status), on the same server as StubServer, working on its users
// (users.json). Other data loaded at start from stubs/server/mine.json; calendar days there are offsets from today.
// Reviews, and the courses and units they name, are CourseApi's (course.json).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class MineApi {
    private final StubServer server;
    private final JsonObject data;
    /** 每个用户已上传的人脸方向 */
    private final Map<String, Map<String, byte[]>> faces = new HashMap<>();
    private int nextId = 1000;

    MineApi(StubServer server) {
        this.server = server;
        data = server.load("mine.json");
    }

    void routes() {
        server.route("POST", "/v1/users/{uid}/update", this::update);
        server.route("GET", "/v1/district/china", this::district);
        server.route("GET", "/v1/studyhistory/list/limit/{limit}/page/{page}", this::history);
        server.route("POST", "/v1/studyhistory/add", this::addHistory);
        server.route("POST", "/v1/studyhistory/record/{id}/delete", this::deleteHistory);
        server.route("GET", "/v1/grades/mine/limit/{limit}/page/{page}", req -> mine(req, false));
        server.route("GET", "/v1/grades/mine/wait/limit/{limit}/page/{page}", req -> mine(req, true));
        server.route("GET", "/v1/pyapi/mycert/list", this::certificates);
        server.rawRoutes.put("GET /v1/file/cert", req -> NoteApi.png(req.query.getOrDefault("id", "").hashCode()));
        server.route("GET", "/v1/ngx/canvas/users/{tpuid}/calendar_events", this::calendar);
        server.route("POST", "/v1/users/{uid}/faces/add", this::addFace);
        server.route("GET", "/v1/users/faces/status", this::faceStatus);
    }

    // ---------------- endpoints ----------------

    /** 改个人信息：表单里的 nickname/sex/birthdate/signature/district 存进用户；multipart 的 avatar 存成头像 */
    private JsonElement update(StubServer.Req req) {
        JsonObject user = user(req);
        if (user == null || !StubServer.str(user, "uid").equals(req.query.get("uid"))) {
            return StubServer.invalid();
        }
        Map<String, byte[]> parts = StubServer.multipart(req.raw);
        if (parts.containsKey("avatar")) {
            byte[] image = parts.get("avatar");
            String path = avatarPath(StubServer.str(user, "uid"));
            server.rawRoutes.put("GET " + path, r -> image);
            user.addProperty("avatar", server.url() + path.substring(1));
            return StubServer.ok(new JsonObject());
        }
        Map<String, String> form = StubServer.form(req.body);
        for (String key : new String[]{"nickname", "birthdate", "signature"}) {
            if (form.containsKey(key)) {
                user.addProperty(key, form.get(key));
            }
        }
        if (form.containsKey("sex")) {
            user.addProperty("sex", Integer.parseInt(form.get("sex")));
        }
        if (form.containsKey("district")) {
            JsonObject district = district(form.get("district"));
            if (district == null) {
                return StubServer.error(10003, "district is invalid");
            }
            user.add("district", district);
        }
        return StubServer.ok(new JsonObject());
    }

    /** 省市区：省 → 市 → 区县 */
    private JsonElement district(StubServer.Req req) {
        JsonObject d = new JsonObject();
        d.add("list", data.getAsJsonArray("district"));
        return StubServer.ok(d);
    }

    /** 学习记录：本人的，按时间倒序分页 */
    private JsonElement history(StubServer.Req req) {
        JsonObject user = user(req);
        if (user == null) {
            return StubServer.invalid();
        }
        List<JsonObject> list = own(data.getAsJsonArray("studyhistory"), user);
        list.sort((a, b) -> StubServer.str(b, "created_at").compareTo(StubServer.str(a, "created_at")));
        return StubServer.page(list, req);
    }

    /** 记一条学习记录：app 发来的 type、item1（课程）和 item2（单元），记在本人名下 */
    private JsonElement addHistory(StubServer.Req req) {
        JsonObject user = user(req);
        if (user == null) {
            return StubServer.invalid();
        }
        JsonObject o = JsonParser.parseString(req.body).getAsJsonObject();
        o.addProperty("id", String.valueOf(nextId++));
        o.add("uid", user.get("uid"));
        o.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        data.getAsJsonArray("studyhistory").add(o);
        return StubServer.ok(new JsonObject());
    }

    private JsonElement deleteHistory(StubServer.Req req) {
        JsonObject user = user(req);
        if (user == null) {
            return StubServer.invalid();
        }
        for (Iterator<JsonElement> it = data.getAsJsonArray("studyhistory").iterator(); it.hasNext(); ) {
            JsonObject o = it.next().getAsJsonObject();
            if (StubServer.str(o, "id").equals(req.query.get("id")) && StubServer.str(o, "uid").equals(StubServer.str(user, "uid"))) {
                it.remove();
                return StubServer.ok(new JsonObject());
            }
        }
        return StubServer.error(10404, "record does not exist");
    }

    /** 我的评价（课程的或单元的），或待评价（type 1 课程，3 直播）里我还没评价的课程：名称、简介、封面取自课程和单元 */
    private JsonElement mine(StubServer.Req req, boolean waiting) {
        JsonObject user = user(req);
        if (user == null) {
            return StubServer.invalid();
        }
        List<JsonObject> grades = own(server.courseApi.grades, user);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : waiting ? own(data.getAsJsonArray("grades_wait"), user) : grades) {
            String course = StubServer.str(o, "course_id");
            boolean unit = o.has("unit_id");
            JsonObject of = unit ? server.courseApi.unitOut(server.courseApi.unit(StubServer.str(o, "unit_id"))) : server.courseApi.course(course);
            JsonObject c = o.deepCopy();
            JsonObject item = waiting ? c : new JsonObject();
            item.add("title", of.get("title"));
            item.add("cover", of.get("cover"));
            if (!waiting) {
                item.add("desc", of.get(unit ? "desc" : "description"));
                c.add(unit ? "units" : "courses", item);
            }
            if (!waiting || StubServer.str(o, "type").equals(req.query.get("type"))
                    && grades.stream().noneMatch(g -> StubServer.str(g, "course_id").equals(course))) {
                list.add(withUrls(c));
            }
        }
        return StubServer.page(list, req);
    }

    /** 我的证书：图片是本服务器上的 PNG */
    private JsonElement certificates(StubServer.Req req) {
        JsonObject user = user(req);
        if (user == null) {
            return StubServer.invalid();
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : own(data.getAsJsonArray("certificates"), user)) {
            JsonObject c = o.deepCopy();
            c.addProperty("cert_image", server.url() + "v1/file/cert?id=" + StubServer.str(o, "id"));
            list.add(c);
        }
        return StubServer.list(list);
    }

    /** 日历事件或作业（type=assignment），Bearer token 认人：路径里这个用户的、开始时间在 [start_date, end_date) 内的，直接是数组 */
    private JsonElement calendar(StubServer.Req req) {
        StubServer.Session s = server.bearer(req);
        JsonObject user = s == null ? null : s.user;
        if (user == null || !StubServer.str(user, "tpuid_1").equals(req.query.get("tpuid"))) {
            JsonObject e = new JsonObject();
            e.addProperty("error_report_id", 401);
            return e;
        }
        String type = req.query.getOrDefault("type", "event");
        String start = req.query.getOrDefault("start_date", "");
        String end = req.query.getOrDefault("end_date", "9999");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("calendar")) {
            JsonObject o = e.getAsJsonObject();
            if (!StubServer.str(o, "tpuid").equals(req.query.get("tpuid")) || !StubServer.str(o, "type").equals(type)) {
                continue;
            }
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, o.get("day").getAsInt());
            String date = day.format(c.getTime());
            if (date.compareTo(start) >= 0 && date.compareTo(end) < 0) {
                JsonObject event = new JsonObject();
                event.addProperty("title", StubServer.str(o, "title"));
                event.addProperty("start_at", date + "T" + StubServer.str(o, "start") + ":00+08:00");
                event.addProperty("end_at", date + "T" + StubServer.str(o, "end") + ":00+08:00");
                event.addProperty("context_code", StubServer.str(o, "context_code"));
                list.add(event);
            }
        }
        return list;
    }

    /** 上传一个方向（front/left/right）的人脸照片；三个方向都有了即审核通过 */
    private JsonElement addFace(StubServer.Req req) {
        JsonObject user = user(req);
        if (user == null || !StubServer.str(user, "uid").equals(req.query.get("uid"))) {
            return StubServer.invalid();
        }
        Map<String, byte[]> parts = StubServer.multipart(req.raw);
        String direction = parts.containsKey("direction") ? new String(parts.get("direction"), StandardCharsets.UTF_8) : "";
        byte[] face = parts.get("face");
        if (!direction.matches("front|left|right") || face == null || face.length == 0) {
            return StubServer.error(10003, "direction and face are required");
        }
        Map<String, byte[]> mine = faces.computeIfAbsent(StubServer.str(user, "uid"), k -> new HashMap<>());
        mine.put(direction, face);
        if (mine.size() == 3) {
            JsonObject status = new JsonObject();
            status.addProperty("status", 1);
            status.addProperty("upstatus", 1);
            status.addProperty("updated_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            user.add("faces", status);
        }
        return StubServer.ok(new JsonObject());
    }

    private JsonElement faceStatus(StubServer.Req req) {
        JsonObject user = user(req);
        if (user == null) {
            return StubServer.invalid();
        }
        return StubServer.ok(user.get("faces"));
    }

    // ---------------- helpers ----------------

    private JsonObject user(StubServer.Req req) {
        StubServer.Session s = server.session(req);
        return s == null ? null : s.user;
    }

    private static List<JsonObject> own(JsonArray array, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            if (StubServer.str(e.getAsJsonObject(), "uid").equals(StubServer.str(user, "uid"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** cover 这类以 / 开头的路径换成本服务器的完整地址 */
    private JsonObject withUrls(JsonObject o) {
        JsonObject c = o.deepCopy();
        for (String key : new String[]{"courses", "units"}) {
            if (c.has(key)) {
                c.add(key, withUrls(c.getAsJsonObject(key)));
            }
        }
        if (c.has("cover") && StubServer.str(c, "cover").startsWith("/")) {
            c.addProperty("cover", server.url() + StubServer.str(c, "cover").substring(1));
        }
        return c;
    }

    /** "0-省-市-区县" 换成用户的 district 对象（名称取自 district 数据）；对不上为 null */
    private JsonObject district(String value) {
        String[] ids = value.split("-");
        if (ids.length != 4) {
            return null;
        }
        JsonArray level = data.getAsJsonArray("district");
        JsonObject d = new JsonObject();
        String[] names = {"province", "city", "county"};
        for (int i = 0; i < 3; i++) {
            JsonObject found = null;
            for (JsonElement e : level == null ? new JsonArray() : level) {
                if (StubServer.str(e.getAsJsonObject(), "id").equals(ids[i + 1])) {
                    found = e.getAsJsonObject();
                }
            }
            if (found == null) {
                return null;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", Integer.parseInt(ids[i + 1]));
            item.addProperty("name", StubServer.str(found, "name"));
            d.add(names[i], item);
            level = found.getAsJsonArray("sub");
        }
        return d;
    }

    /** 和 app 的 NDUserTool.getHeaderImage 一样：user/<md5 前两位>/<md5 三四位>/<uid>/avatar.jpg */
    private static String avatarPath(String uid) {
        try {
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(uid.getBytes(StandardCharsets.UTF_8))) {
                md5.append(String.format("%02x", b));
            }
            return "/user/" + md5.substring(0, 2) + "/" + md5.substring(2, 4) + "/" + uid + "/avatar.jpg";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
