// Stand-in for the backend's endpoints of the home tab (notices, the calendar's upcoming events, open courses, version
// check and app download, classrooms and their units, roles' permissions, units and courses added from a classroom,
// the web log-in by QR code and a course's share QR code), on the same server as StubServer. Data loaded at start
// from stubs/server/home.json; picture and download addresses there are paths on this server, answered as full
// addresses. Courses and units are CourseApi's store (course.json); open courses name them by id.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.imageio.ImageIO;

class HomeApi {
    private final StubServer server;
    private final JsonObject data;
    private int nextId = 700;

    HomeApi(StubServer server) {
        this.server = server;
        data = server.load("home.json");
        for (java.util.Map.Entry<String, JsonElement> user : data.getAsJsonObject("events").entrySet()) {
            for (JsonElement e : user.getValue().getAsJsonArray()) {
                for (String key : new String[]{"start_at", "end_at"}) {
                    e.getAsJsonObject().addProperty(key, day(StubServer.str(e.getAsJsonObject(), key), "yyyy-MM-dd'T'HH:mm:ssXXX"));
                }
            }
        }
    }

    /** 数据里的时间写成 "天数偏移 HH:mm:ss"（今天为 0）或 "now±分钟"，换成那个时间；别的写法原样 */
    static String day(String value, String pattern) {
        Calendar c = Calendar.getInstance();
        if (value.startsWith("now")) {
            c.add(Calendar.MINUTE, Integer.parseInt(value.substring(3)));
        } else if (value.matches("-?\\d+ .*")) {
            String[] parts = value.split(" ");
            c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(parts[0]));
            String[] hms = parts[1].split(":");
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
            c.set(Calendar.MINUTE, Integer.parseInt(hms[1]));
            c.set(Calendar.SECOND, Integer.parseInt(hms[2]));
        } else {
            return value;
        }
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    void routes() {
        server.route("GET", "/v1/news/app/category/0/newslist/limit/{limit}/page/{page}", this::notices);
        server.route("GET", "/v1/ngx/canvas/users/self/upcoming_events", this::upcoming);
        server.route("GET", "/v1/courses/basic_list", this::basicList);
        server.route("GET", "/v1/news/app/opencourses", this::openCourses);
        server.route("GET", "/v1/app/latest/version", this::version);
        server.rawRoutes.put("GET /download/nds.apk", req -> "PK-nds-apk".getBytes(StandardCharsets.UTF_8));
        server.route("GET", "/v1/units/{unit}/get", this::getUnit);
        server.route("GET", "/v1/units/classroom/{room}", this::classroom);
        server.route("GET", "/v1/units/classroom/{room}/unitlist/limit/{limit}/page/{page}", this::classroomUnits);
        server.route("GET", "/v1/root/permission/role/{role}/list", this::permissions);
        server.route("POST", "/v1/activities/{unit}/copy", this::copy);
        server.route("POST", "/v1/units/add", this::addUnit);
        server.route("POST", "/v1/courses/add", this::addCourse);
        server.redirects.put("GET /qr/login", req -> server.url() + "qr/login/1?uuid=" + req.query.get("uuid"));
        server.route("GET", "/v1/webapp/scanned", this::scanned);
        server.route("POST", "/v1/webapp/confirmed", this::confirmed);
        // 分享课程页的二维码（地址里的 11 是 app 写死的，有的地址前多一个斜杠）
        server.rawRoutes.put("GET /v1/webapp/qrcode/11", this::qrcode);
        server.rawRoutes.put("GET //v1/webapp/qrcode/11", this::qrcode);
    }

    // ---------------- news, lives, calendar ----------------

    /** 公告（分类 0）和机构 logo */
    private JsonElement notices(StubServer.Req req) {
        JsonObject d = new JsonObject();
        d.add("list", page(data.getAsJsonArray("notices"), req));
        d.add("organization", data.get("organization"));
        return StubServer.ok(d);
    }

    /** 日历里还没结束的事件（令牌在 Authorization: Bearer 里），直接是数组 */
    private JsonElement upcoming(StubServer.Req req) {
        StubServer.Session session = server.bearer(req);
        if (session == null) {
            return StubServer.invalid();
        }
        JsonArray out = new JsonArray();
        JsonArray events = data.getAsJsonObject("events").getAsJsonArray(StubServer.str(session.user, "uid"));
        for (JsonElement e : events == null ? new JsonArray() : events) {
            if (parse(StubServer.str(e.getAsJsonObject(), "end_at"), "yyyy-MM-dd'T'HH:mm:ssXXX").after(new Date())) {
                out.add(e);
            }
        }
        return out;
    }

    /** 按逗号分开的课程 id 查课程名 */
    private JsonElement basicList(StubServer.Req req) {
        List<String> ids = Arrays.asList(req.query.getOrDefault("course_id", "").split(","));
        JsonArray out = new JsonArray();
        for (JsonElement e : server.courseApi.courses) {
            JsonObject c = e.getAsJsonObject();
            if (ids.contains(StubServer.str(c, "course_id"))) {
                JsonObject o = new JsonObject();
                o.add("course_id", c.get("course_id"));
                o.add("title", c.get("title"));
                out.add(o);
            }
        }
        return StubServer.list(out);
    }

    /** 首页的公开课：type 2 热门，6 其他直播（id 既是课程也是它的直播单元）；不带 type（推荐公开课页）是全部。
     *  名称、价格、人数取自课程，直播的状态取自单元 */
    private JsonElement openCourses(StubServer.Req req) {
        JsonArray out = new JsonArray();
        String type = req.query.get("type");
        for (JsonElement e : data.getAsJsonArray("opencourses")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonObject course = server.courseApi.course(StubServer.str(c, "id"));
            JsonObject unit = server.courseApi.unit(StubServer.str(c, "id"));
            c.add("title", course.get("title"));
            c.addProperty("premium", course.get("premium").getAsInt());
            JsonObject ext = new JsonObject();
            ext.addProperty("student_num", course.getAsJsonObject("members").size());
            ext.add("price", course.get("price"));
            c.add("ext", ext);
            if (unit != null) {
                c.add("status", unit.get("status"));
            }
            if (type == null || StubServer.str(c, "type").equals(type)) {
                JsonArray pictures = new JsonArray();
                for (JsonElement p : c.getAsJsonArray("pictures")) {
                    pictures.add(server.url() + p.getAsString());
                }
                c.add("pictures", pictures);
                out.add(c);
            }
        }
        return list(out, req);
    }

    /** 最新版本；下载地址是这个服务器上的文件 */
    private JsonElement version(StubServer.Req req) {
        JsonObject v = data.getAsJsonObject("version").deepCopy();
        v.addProperty("download_url", server.url() + StubServer.str(v, "download_url"));
        return StubServer.ok(v);
    }

    // ---------------- courses, units, classrooms ----------------

    private JsonElement getUnit(StubServer.Req req) {
        JsonObject u = server.courseApi.unit(req.query.get("unit"));
        return u == null ? StubServer.error(12316, "单元不存在") : StubServer.ok(server.courseApi.unitOut(u));
    }

    /** 教室信息：标题、所属机构、主持人 */
    private JsonElement classroom(StubServer.Req req) {
        for (JsonElement e : data.getAsJsonArray("classrooms")) {
            if (StubServer.str(e.getAsJsonObject(), "classroom_id").equals(req.query.get("room"))) {
                return StubServer.ok(e);
            }
        }
        return StubServer.error(12404, "教室不存在");
    }

    /** 教室里某段时间（stime..etime 秒）内的单元；status 4 为全部；mine 1/2 只要我参加的 */
    private JsonElement classroomUnits(StubServer.Req req) {
        StubServer.Session session = server.session(req);
        if (session == null) {
            return StubServer.invalid();
        }
        if (find("classrooms", "classroom_id", req.query.get("room")) == null) {
            return StubServer.error(12404, "教室不存在");
        }
        String uid = StubServer.str(session.user, "uid");
        String status = req.query.getOrDefault("status", "4");
        boolean mine = "1".equals(req.query.get("mine")) || "2".equals(req.query.get("mine"));
        long stime = seconds(req.query.get("stime"), Long.MIN_VALUE);
        long etime = seconds(req.query.get("etime"), Long.MAX_VALUE);
        JsonArray out = new JsonArray();
        for (JsonElement e : server.courseApi.units) {
            JsonObject u = e.getAsJsonObject();
            long start = parse(StubServer.str(u, "start_time"), "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
            boolean inRoom = false;
            for (JsonElement r : u.getAsJsonArray("classroom")) {
                inRoom |= StubServer.str(r.getAsJsonObject(), "id").equals(req.query.get("room"));
            }
            if (inRoom && start >= stime && start < etime && (status.equals("4") || status.equals(StubServer.str(u, "status")))
                    && (!mine || server.courseApi.identity(u, uid) != null)) {
                JsonObject o = server.courseApi.unitOut(u);
                o.addProperty("ctype", Integer.parseInt(StubServer.str(u, "ctype")));
                JsonArray teachers = new JsonArray();
                JsonObject t = new JsonObject();
                t.add("teacher_uid", o.getAsJsonObject("starter").get("uid"));
                t.add("teacher_nickname", o.getAsJsonObject("starter").get("nickname"));
                t.addProperty("teacher_avatar", "");
                teachers.add(t);
                o.add("course_teachers", teachers);
                out.add(o);
            }
        }
        return list(out, req);
    }

    /** 角色的权限 */
    private JsonElement permissions(StubServer.Req req) {
        JsonArray abbrs = data.getAsJsonObject("roles").getAsJsonArray(req.query.get("role"));
        JsonArray list = new JsonArray();
        for (JsonElement a : abbrs == null ? new JsonArray() : abbrs) {
            JsonObject p = new JsonObject();
            p.add("abbr", a);
            list.add(p);
        }
        JsonObject d = new JsonObject();
        d.add("permissions", list);
        JsonObject o = StubServer.ok(d);
        o.addProperty("errmsg", "ok");
        return o;
    }

    /** 复制一个单元：从现在开始到 end_time，同一教室，状态进行中 */
    private JsonElement copy(StubServer.Req req) {
        JsonObject u = server.courseApi.unit(req.query.get("unit"));
        if (u == null || server.session(req) == null) {
            return StubServer.error(12316, "单元不存在");
        }
        JsonObject c = u.deepCopy();
        c.addProperty("unit_id", String.valueOf(nextId++));
        c.addProperty("status", "1");
        c.addProperty("start_time", now());
        c.addProperty("end_time", req.query.getOrDefault("end_time", ""));
        server.courseApi.units.add(c);
        JsonObject d = new JsonObject();
        d.add("activity_id", c.get("unit_id"));
        return StubServer.ok(d);
    }

    /** 新建单元（JSON：course_id, title, start_time, end_time, classroom，type 不给是教室的单元 2），建的人是老师 */
    private JsonElement addUnit(StubServer.Req req) {
        StubServer.Session session = server.session(req);
        if (session == null) {
            return StubServer.invalid();
        }
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        JsonObject u = new JsonObject();
        u.addProperty("unit_id", String.valueOf(nextId++));
        u.addProperty("course_id", StubServer.str(body, "course_id"));
        u.addProperty("title", StubServer.str(body, "title"));
        u.addProperty("type", body.has("type") ? StubServer.str(body, "type") : "2");
        u.addProperty("status", "0");
        u.addProperty("ctype", "1");
        u.addProperty("desc", "");
        JsonArray rooms = new JsonArray();
        for (JsonElement r : data.getAsJsonArray("classrooms")) {
            if (StubServer.str(r.getAsJsonObject(), "classroom_id").equals(StubServer.str(body, "classroom"))) {
                JsonObject room = new JsonObject();
                room.add("id", r.getAsJsonObject().get("classroom_id"));
                room.add("title", r.getAsJsonObject().get("title"));
                rooms.add(room);
            }
        }
        u.add("classroom", rooms);
        u.add("start_time", body.get("start_time"));
        u.add("end_time", body.get("end_time"));
        u.add("creator_uid", session.user.get("uid"));
        JsonObject members = new JsonObject();
        members.addProperty(StubServer.str(session.user, "uid"), "1");
        u.add("members", members);
        server.courseApi.units.add(u);
        JsonObject d = new JsonObject();
        d.add("unit_id", u.get("unit_id"));
        return StubServer.ok(d);
    }

    /** 新建课程（JSON：title, oid, public, published），建的人是老师；同一机构里课程名不能重复 */
    private JsonElement addCourse(StubServer.Req req) {
        StubServer.Session session = server.session(req);
        if (session == null) {
            return StubServer.invalid();
        }
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        for (JsonElement e : server.courseApi.courses) {
            if (StubServer.str(e.getAsJsonObject(), "title").equals(StubServer.str(body, "title"))
                    && StubServer.str(e.getAsJsonObject(), "oid").equals(StubServer.str(body, "oid"))) {
                return StubServer.error(13101, "课程名称已存在");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("course_id", String.valueOf(nextId++));
        for (String k : new String[]{"title", "oid", "public", "published"}) {
            c.addProperty(k, StubServer.str(body, k));
        }
        for (String k : new String[]{"description", "cover", "start_time", "end_time"}) {
            c.addProperty(k, "");
        }
        c.addProperty("price", "0.00");
        c.addProperty("premium", "0");
        JsonObject members = new JsonObject();
        members.addProperty(StubServer.str(session.user, "uid"), "1");
        c.add("members", members);
        server.courseApi.courses.add(c);
        JsonObject d = new JsonObject();
        d.add("course_id", c.get("course_id"));
        d.add("title", c.get("title"));
        return StubServer.ok(d);
    }

    // ---------------- web log-in by QR code ----------------

    /** 扫了网页的二维码：回答哪个客户端在等，以及确认用的 ticket */
    private JsonElement scanned(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        JsonObject w = webapp(req.query.get("uuid"));
        if (w == null) {
            return StubServer.error(14001, "二维码已失效");
        }
        JsonObject d = new JsonObject();
        d.add("client", w.get("client"));
        d.add("ticket", w.get("ticket"));
        return StubServer.ok(d);
    }

    /** 确认登录：ticket 对上才算，确认后这个二维码就用掉了 */
    private JsonElement confirmed(StubServer.Req req) {
        StubServer.Session session = server.session(req);
        JsonObject w = webapp(req.query.get("uuid"));
        if (session == null || w == null || !StubServer.str(w, "ticket").equals(StubServer.form(req.body).getOrDefault("ticket", ""))) {
            return StubServer.error(14002, "登录确认失败");
        }
        w.add("confirmed_by", session.user.get("uid"));
        data.getAsJsonArray("webapp").remove(w);
        return StubServer.ok(new JsonObject());
    }

    // ---------------- helpers ----------------

    private JsonObject find(String array, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(array)) {
            if (StubServer.str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** 一间教室（classroom_id、title、oid、mc） */
    JsonObject room(String id) {
        return find("classrooms", "classroom_id", id);
    }

    private JsonObject webapp(String uuid) {
        return find("webapp", "uuid", uuid);
    }

    /** 课程分享页的二维码（PNG）：内容是 app 分享这门课时发的链接（h5 主机的 api/user/wxlogin） */
    private byte[] qrcode(StubServer.Req req) {
        if (server.courseApi.course(req.query.get("course_id")) == null) {
            return null;
        }
        try {
            BitMatrix m = new QRCodeWriter().encode(server.url() + "api/user/wxlogin?courseId=" + req.query.get("course_id")
                    + "&state=1", BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonArray page(JsonArray all, StubServer.Req req) {
        int limit = Integer.parseInt(req.query.getOrDefault("limit", "20"));
        int page = Integer.parseInt(req.query.getOrDefault("page", "1"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i >= 0 && i < all.size() && i < page * limit; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static JsonObject list(JsonArray all, StubServer.Req req) {
        return StubServer.list(page(all, req), all.size());
    }

    private static long seconds(String value, long otherwise) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException | NullPointerException e) {
            return otherwise;
        }
    }

    private static Date parse(String time, String pattern) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            return f.parse(time);
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance(TimeZone.getDefault()).getTime());
    }
}
