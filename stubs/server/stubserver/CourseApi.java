// Stand-in for the backend's course endpoints (categories, courses, membership, units, Canvas modules and
// assignments, reviews, members, announcements, invitation codes), on the same server as StubServer. Data loaded at
// start from stubs/server/course.json; picture and file addresses there are paths on this server, answered as full
// addresses. Courses' "members" map uid -> identity ("1" teacher, "2" student); a unit's members are its course's
// and those added to the unit alone (its own "members"). This is the one store of courses, units and reviews that
// the other Apis read and write; unit times there are written as HomeApi.day reads them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class CourseApi {
    private final StubServer server;
    private final JsonObject data;
    final JsonArray courses;
    final JsonArray units;
    final JsonArray grades;
    private int nextCode = 200000;

    CourseApi(StubServer server) {
        this.server = server;
        data = server.load("course.json");
        courses = data.getAsJsonArray("courses");
        units = data.getAsJsonArray("units");
        grades = data.getAsJsonArray("grades");
        for (JsonElement u : units) {
            for (String key : new String[]{"start_time", "end_time"}) {
                u.getAsJsonObject().addProperty(key, HomeApi.day(StubServer.str(u.getAsJsonObject(), key), "yyyy-MM-dd HH:mm:ss"));
            }
        }
    }

    void routes() {
        server.route("GET", "/v1/colleges/limit/{limit}/page/{page}", this::colleges);
        server.route("GET", "/v1/colleges/{col}/courses/limit/{limit}/page/{page}", this::collegeCourses);
        server.route("POST", "/v1/courses/limit/{limit}/page/{page}", this::allCourses);
        server.route("GET", "/v1/courses/mine/limit/{limit}/page/{page}", this::myCourses);
        server.route("GET", "/v1/units/mine/limit/{limit}/page/{page}", this::myUnits);
        server.route("POST", "/v1/units/mine/limit/{limit}/page/{page}", this::myUnits);
        server.route("GET", "/v1/courses/{cid}/users/{uid}/detail", req -> member(req, course(req.query.get("cid"))));
        server.route("POST", "/v1/courses/{cid}/users/{uid}/detail", req -> member(req, course(req.query.get("cid"))));
        server.route("GET", "/v1/units/{unit}/users/{uid}/detail", req -> member(req, unit(req.query.get("unit"))));
        server.route("GET", "/v1/courses/{cid}/detail", this::detail);
        server.route("GET", "/v1/courses/{cid}/users/add", this::join);
        server.route("POST", "/v1/courses/{cid}/users/{uid}/delete", this::leave);
        server.route("POST", "/v1/courses/{cid}/users/limit/{limit}/page/{page}", this::members);
        server.route("GET", "/v1/courses/{cid}/units/limit/{limit}/page/{page}", this::units);
        server.route("POST", "/v1/courses/{cid}/grades/summary", this::summary);
        server.route("POST", "/v1/courses/{cid}/grades/limit/{limit}/page/{page}", this::grades);
        server.route("POST", "/v1/courses/{cid}/grades/add", this::addGrade);
        server.route("POST", "/v1/courses/{cid}/announcements", this::announcements);
        server.route("GET", "/v1/ngx/canvas/courses/{cid}/modules", req -> canvas(req, "modules"));
        server.route("GET", "/v1/ngx/canvas/courses/{cid}/assignments", req -> canvas(req, "assignments"));
        server.route("GET", "/v1/ngx/canvas/courses/{cid}/students/submissions", req -> canvas(req, "submissions"));
        server.route("GET", "/v1/ngx/canvas/courses/{cid}/assignments/{aid}", this::assignment);
        server.route("GET", "/v1/ngx/canvas/courses/{cid}/assignments/{aid}/submissions/{sid}", this::submission);
        // 交作业的地址里 apiurl 后面又多一个斜杠
        server.route("POST", "//v1/ngx/canvas/courses/{cid}/assignments/{aid}/submissions", this::submit);
        server.route("GET", "/v1/ngx/canvas/pages/{pid}", this::page);
        server.route("GET", "/v1/ngx/canvas/courses/{cid}/quizzes/{qid}", req -> canvasItem(req, "quizzes", "id", req.query.get("qid")));
        server.route("GET", "/v1/ngx/canvas/courses/{cid}/quizzes/{qid}/submission", this::quizSubmission);
        server.route("GET", "/v1/courses/courseware/list/limit/{limit}/page/{page}", this::coursewares);
        server.route("GET", "/v1/courses/courseware/{wid}/detail", this::courseware);
        server.route("POST", "/v1/invitationcode/generate", this::generateCode);
        server.route("GET", "/v1/invitationcode/apply", this::applyCode);
        server.route("GET", "/v1/invitationcode/check", this::checkCode);
    }

    // ---------------- helpers ----------------

    private static List<JsonObject> select(JsonArray all, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all) {
            if (p.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    JsonObject unit(String id) {
        List<JsonObject> l = select(units, u -> StubServer.str(u, "unit_id").equals(id));
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject course(String cid) {
        List<JsonObject> l = select(courses, c -> StubServer.str(c, "course_id").equals(cid));
        return l.isEmpty() ? null : l.get(0);
    }

    /** 课程或单元里的身份，不是成员为 null：单元里没有单独记的人看他在单元的课程里的身份 */
    String identity(JsonObject target, String uid) {
        JsonElement e = uid == null || !target.has("members") ? null : target.getAsJsonObject("members").get(uid);
        JsonObject course = e == null && target.has("unit_id") ? course(StubServer.str(target, "course_id")) : null;
        return course != null ? identity(course, uid) : e == null ? null : e.getAsString();
    }

    /** 单元对外的样子：课程名、封面、价格、机构取自它的课程，开课人和学生数取自用户和成员；不带成员表 */
    JsonObject unitOut(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("members");
        JsonObject c = course(StubServer.str(u, "course_id"));
        c = c == null ? new JsonObject() : c;
        o.addProperty("course_title", StubServer.str(c, "title"));
        o.addProperty("cover", full(StubServer.str(c, "cover")));
        for (String k : new String[]{"price", "premium", "oid"}) {
            o.addProperty(k, StubServer.str(c, k));
        }
        o.addProperty("classroom_start_time", StubServer.str(u, "start_time"));
        o.addProperty("classroom_end_time", StubServer.str(u, "end_time"));
        JsonObject creator = user(StubServer.str(u, "creator_uid"));
        JsonObject starter = new JsonObject();
        starter.addProperty("uid", StubServer.str(u, "creator_uid"));
        starter.addProperty("nickname", creator == null ? "" : StubServer.str(creator, "nickname"));
        o.add("starter", starter);
        Set<String> people = new HashSet<>();
        for (JsonObject m : new JsonObject[]{c, u}) {
            people.addAll(m.has("members") ? m.getAsJsonObject("members").keySet() : new HashSet<>());
        }
        people.removeIf(uid -> !"2".equals(identity(u, uid)));
        o.addProperty("unitStudentNum", people.size());
        return o;
    }

    /** 课程的老师：身份 "1" 的成员 */
    JsonArray teachers(JsonObject c) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> m : c.getAsJsonObject("members").entrySet()) {
            JsonObject u = user(m.getKey());
            if ("1".equals(m.getValue().getAsString())) {
                JsonObject t = new JsonObject();
                t.addProperty("uid", m.getKey());
                t.addProperty("teacher_avatar", u == null ? "" : StubServer.str(u, "avatar"));
                t.addProperty("teacher_nickname", u == null ? "" : StubServer.str(u, "nickname"));
                out.add(t);
            }
        }
        return out;
    }

    private JsonObject user(String uid) {
        for (JsonObject u : server.usersByPhone.values()) {
            if (StubServer.str(u, "uid").equals(uid)) {
                return u;
            }
        }
        return null;
    }

    private String full(String path) {
        return path.startsWith("/") ? server.url() + path.substring(1) : path;
    }

    /** 列表里的一门课；uid 给出时带上他在课程里的身份（0 不是成员） */
    private JsonObject courseOut(JsonObject c, String uid) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"course_id", "title", "description", "price", "premium", "published"}) {
            o.addProperty(k, StubServer.str(c, k));
        }
        o.addProperty("cover", full(StubServer.str(c, "cover")));
        o.addProperty("student_num", c.getAsJsonObject("members").size());
        String identity = identity(c, uid);
        o.addProperty("identity", identity == null ? 0 : Integer.parseInt(identity));
        return o;
    }

    private static boolean premiumMatches(JsonObject c, StubServer.Req req) {
        String premium = req.query.getOrDefault("premium", "");
        return premium.isEmpty() || StubServer.str(c, "premium").equals(premium);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---------------- endpoints ----------------

    private JsonElement colleges(StubServer.Req req) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("colleges")) {
            all.add(e.getAsJsonObject());
        }
        return StubServer.page(all, req);
    }

    /** 分类下公开、已发布的课程，可按 premium（"1" 付费，"0" 免费）筛选 */
    private JsonElement collegeCourses(StubServer.Req req) {
        String col = req.query.get("col");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : select(courses, c -> StubServer.str(c, "college").equals(col)
                && StubServer.str(c, "published").equals("1") && premiumMatches(c, req))) {
            all.add(courseOut(c, null));
        }
        return StubServer.page(all, req);
    }

    /** 全部已发布课程，带当前用户的身份 */
    private JsonElement allCourses(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : select(courses, c -> StubServer.str(c, "published").equals("1") && premiumMatches(c, req))) {
            all.add(courseOut(c, uid));
        }
        return StubServer.page(all, req);
    }

    /** 我参加或教的课程 */
    private JsonElement myCourses(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        // identity、oid 给出时（oid 没有时 app 发 "null"）只留身份和机构相符的课程
        String identity = req.query.getOrDefault("identity", "");
        String oid = req.query.getOrDefault("oid", "null");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : select(courses, c -> (identity.isEmpty() ? identity(c, uid) != null : identity.equals(identity(c, uid)))
                && (oid.isEmpty() || oid.equals("null") || oid.equals(StubServer.str(c, "oid"))))) {
            all.add(courseOut(c, uid));
        }
        return StubServer.page(all, req);
    }

    /** 我是其成员的单元：type、ctype 给出时相符；ongoing 1 = 进行中和未开始，0 = 已结束，不给是全部 */
    private JsonElement myUnits(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        String ongoing = req.query.getOrDefault("ongoing", "");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject u : select(units, u -> StubServer.str(u, "type").equals(req.query.getOrDefault("type", StubServer.str(u, "type")))
                && StubServer.str(u, "ctype").equals(req.query.getOrDefault("ctype", StubServer.str(u, "ctype")))
                && (ongoing.isEmpty() || StubServer.str(u, "status").equals("2") != ongoing.equals("1")) && identity(u, uid) != null)) {
            all.add(unitOut(u));
        }
        return StubServer.page(all, req);
    }

    /** 用户是否在课程（单元）里：errcode 0 带 identity */
    private JsonElement member(StubServer.Req req, JsonObject target) {
        if (server.uid(req) == null) {
            return StubServer.invalid();
        }
        if (target == null) {
            return StubServer.error(12316, "课程不存在");
        }
        String identity = identity(target, req.query.get("uid"));
        if (identity == null) {
            return StubServer.error(12315, "用户不在课程中");
        }
        JsonObject d = new JsonObject();
        d.addProperty("identity", identity);
        return StubServer.ok(d);
    }

    private JsonElement detail(StubServer.Req req) {
        JsonObject c = course(req.query.get("cid"));
        if (c == null) {
            return StubServer.error(12316, "课程不存在");
        }
        JsonObject d = courseOut(c, null);
        d.remove("identity");
        d.addProperty("public", StubServer.str(c, "public"));
        for (String k : new String[]{"start_time", "end_time"}) {
            // 没有周期的课程不带这两项
            if (!StubServer.str(c, k).isEmpty()) {
                d.addProperty(k, StubServer.str(c, k));
            }
        }
        d.add("teachers", teachers(c));
        return StubServer.ok(d);
    }

    /** 参加课程：公开的免费课直接加入；付费课要先买，不公开的课不能参加 */
    private JsonElement join(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        JsonObject c = course(req.query.get("cid"));
        if (c == null) {
            return StubServer.error(12316, "课程不存在");
        }
        if (identity(c, uid) != null) {
            return StubServer.error(12317, "用户已经在课程里");
        }
        if (!StubServer.str(c, "public").equals("1")) {
            return StubServer.error(12318, "课程不对非成员开放");
        }
        if (!StubServer.str(c, "price").equals("0.00")) {
            return StubServer.error(12319, "付费课程需要先购买");
        }
        c.getAsJsonObject("members").addProperty(uid, "2");
        return StubServer.ok(new JsonObject());
    }

    /** 退出课程：只能退自己，付费课不能退 */
    private JsonElement leave(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        JsonObject c = course(req.query.get("cid"));
        if (c == null || identity(c, uid) == null || !uid.equals(req.query.get("uid"))) {
            return StubServer.error(12315, "用户不在课程中");
        }
        if (StubServer.str(c, "premium").equals("1")) {
            return StubServer.error(12320, "付费课程不能退出");
        }
        c.getAsJsonObject("members").remove(uid);
        return StubServer.ok(new JsonObject());
    }

    private JsonElement members(StubServer.Req req) {
        if (server.uid(req) == null) {
            return StubServer.invalid();
        }
        JsonObject c = course(req.query.get("cid"));
        List<JsonObject> all = new ArrayList<>();
        if (c != null) {
            for (String uid : c.getAsJsonObject("members").keySet()) {
                JsonObject u = user(uid);
                JsonObject o = new JsonObject();
                o.addProperty("uid", uid);
                o.addProperty("nickname", u == null ? uid : StubServer.str(u, "nickname"));
                o.addProperty("avatar", u == null ? "" : StubServer.str(u, "avatar"));
                all.add(o);
            }
        }
        return StubServer.page(all, req);
    }

    /** 课程的单元：type、status 给出时按它们筛选 */
    private JsonElement units(StubServer.Req req) {
        String cid = req.query.get("cid");
        String type = req.query.getOrDefault("type", "");
        String status = req.query.getOrDefault("status", "");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject u : select(units, u -> StubServer.str(u, "course_id").equals(cid)
                && (type.isEmpty() || StubServer.str(u, "type").equals(type) || liveOf(type, u))
                && (status.isEmpty() || StubServer.str(u, "status").equals(status)))) {
            all.add(unitOut(u));
        }
        return StubServer.page(all, req);
    }

    /** 活动页按 type=2 查直播：新建直播（type 3，直播间）也算在内 */
    private static boolean liveOf(String type, JsonObject u) {
        return type.equals("2") && StubServer.str(u, "type").equals("3");
    }

    private List<JsonObject> courseGrades(String cid) {
        return select(grades, g -> StubServer.str(g, "course_id").equals(cid));
    }

    /** 评分汇总：平均星数和各星级所占比例 */
    private JsonElement summary(StubServer.Req req) {
        if (server.uid(req) == null) {
            return StubServer.invalid();
        }
        List<JsonObject> grades = courseGrades(req.query.get("cid"));
        int[] count = new int[6];
        double sum = 0;
        for (JsonObject g : grades) {
            int s = g.get("stars").getAsInt();
            count[s]++;
            sum += s;
        }
        JsonObject stars = new JsonObject();
        String[] names = {"", "one", "two", "three", "four", "five"};
        for (int i = 1; i <= 5; i++) {
            stars.addProperty(names[i], grades.isEmpty() ? 0 : (double) count[i] / grades.size());
        }
        JsonObject d = new JsonObject();
        d.addProperty("grades", grades.isEmpty() ? "0.0" : String.format("%.1f", sum / grades.size()));
        d.add("stars", stars);
        return StubServer.ok(d);
    }

    /** 评价列表：orderby updated/stars，sortby asc/desc */
    private JsonElement grades(StubServer.Req req) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject g : courseGrades(req.query.get("cid"))) {
            JsonObject o = g.deepCopy();
            JsonObject u = user(StubServer.str(g, "uid"));
            o.addProperty("nickname", u == null ? "" : StubServer.str(u, "nickname"));
            o.addProperty("avatar", u == null ? "" : StubServer.str(u, "avatar"));
            all.add(o);
        }
        String orderby = req.query.getOrDefault("orderby", "");
        Comparator<JsonObject> order = orderby.equals("stars")
                ? Comparator.comparingInt(g -> g.get("stars").getAsInt())
                : Comparator.comparing(g -> StubServer.str(g, "updated_at"));
        if (!"asc".equals(req.query.get("sortby"))) {
            order = order.reversed();
        }
        all.sort(order);
        return StubServer.page(all, req);
    }

    /** 写评价：每人每门课一次，1–5 星 */
    private JsonElement addGrade(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        String cid = req.query.get("cid");
        if (course(cid) == null) {
            return StubServer.error(12316, "课程不存在");
        }
        if (!select(grades, g -> StubServer.str(g, "course_id").equals(cid) && StubServer.str(g, "uid").equals(uid)).isEmpty()) {
            return StubServer.error(11011, "已经评价过");
        }
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        int stars = body.get("stars").getAsInt();
        if (stars < 1 || stars > 5) {
            return StubServer.error(11012, "星级不对");
        }
        JsonObject g = new JsonObject();
        g.addProperty("course_id", cid);
        g.addProperty("uid", uid);
        g.addProperty("stars", stars);
        g.addProperty("comment", StubServer.str(body, "comment"));
        g.addProperty("created_at", now());
        g.addProperty("updated_at", now());
        grades.add(g);
        return StubServer.ok(new JsonObject());
    }

    /** 公告：active_only=1 只给有效的 */
    private JsonElement announcements(StubServer.Req req) {
        if (server.uid(req) == null) {
            return StubServer.invalid();
        }
        String cid = req.query.get("cid");
        boolean activeOnly = "1".equals(req.query.get("active_only"));
        return StubServer.page(select(data.getAsJsonArray("announcements"), a -> StubServer.str(a, "course_id").equals(cid)
                && (!activeOnly || a.get("active").getAsBoolean())), req);
    }

    /** Canvas：回复是裸数组；需要 Bearer token，提交（作业的、测验的）只给 token 的主人自己的 */
    private JsonElement canvas(StubServer.Req req, String key) {
        StubServer.Session s = server.bearer(req);
        if (s == null) {
            JsonObject o = new JsonObject();
            o.addProperty("status", "未授权");
            return o;
        }
        JsonElement e = data.getAsJsonObject(key).get(req.query.get("cid"));
        JsonArray out = new JsonArray();
        for (JsonElement m : e == null ? new JsonArray() : e.getAsJsonArray()) {
            if (!key.endsWith("submissions") || StubServer.str(m.getAsJsonObject(), "user_id").equals(StubServer.str(s.user, "tpuid_1"))) {
                out.add(m.deepCopy());
            }
        }
        if (key.equals("submissions")) {
            unsubmitted(out, req.query.get("cid"), s.user);
        }
        for (JsonElement m : out) {
            JsonArray items = m.getAsJsonObject().getAsJsonArray("items");
            for (int i = 0; items != null && i < items.size(); i++) {
                JsonObject item = items.get(i).getAsJsonObject();
                for (String k : new String[]{"url", "external_url"}) {
                    if (item.has(k)) {
                        item.addProperty(k, full(StubServer.str(item, k)));
                    }
                }
            }
        }
        return out;
    }

    /** Canvas 给每个学生的每个作业都有提交：没存的补上 workflow_state 为 unsubmitted 的 */
    private void unsubmitted(JsonArray subs, String cid, JsonObject user) {
        JsonElement all = data.getAsJsonObject("assignments").get(cid);
        for (JsonElement a : all == null ? new JsonArray() : all.getAsJsonArray()) {
            String aid = StubServer.str(a.getAsJsonObject(), "id");
            boolean stored = false;
            for (JsonElement m : subs) {
                stored |= StubServer.str(m.getAsJsonObject(), "assignment_id").equals(aid);
            }
            if (!stored) {
                JsonObject sub = new JsonObject();
                sub.addProperty("assignment_id", Integer.parseInt(aid));
                sub.add("user_id", user.get("tpuid_1"));
                sub.addProperty("workflow_state", "unsubmitted");
                subs.add(sub);
            }
        }
    }

    /** 课程里的一项：Canvas 数组里 id 相符的那个 */
    private JsonObject canvasItem(StubServer.Req req, String key, String field, String id) {
        JsonElement all = canvas(req, key);
        if (all.isJsonArray()) {
            for (JsonElement e : all.getAsJsonArray()) {
                if (StubServer.str(e.getAsJsonObject(), field).equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonElement assignment(StubServer.Req req) {
        JsonObject a = canvasItem(req, "assignments", "id", req.query.get("aid"));
        if (a == null) {
            JsonObject o = new JsonObject();
            o.addProperty("errors", "The specified resource does not exist");
            return o;
        }
        return a;
    }

    /** 我对这个作业的提交；还没交时 workflow_state 是 unsubmitted */
    private JsonElement submission(StubServer.Req req) {
        JsonObject sub = canvasItem(req, "submissions", "assignment_id", req.query.get("aid"));
        if (sub == null) {
            sub = new JsonObject();
            sub.addProperty("assignment_id", Integer.parseInt(req.query.get("aid")));
            sub.addProperty("workflow_state", "unsubmitted");
        }
        return sub;
    }

    /** 交作业（表单 submission[submission_type]、submission[body]）：作业须收这种类型、没锁；记进我的提交，回提交本身 */
    private JsonElement submit(StubServer.Req req) {
        JsonElement all = canvas(req, "assignments");
        JsonObject a = canvasItem(req, "assignments", "id", req.query.get("aid"));
        String type = StubServer.form(req.body).get("submission[submission_type]");
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        String now = iso.format(new Date());
        JsonObject o = new JsonObject();
        if (!all.isJsonArray()) {
            return all;
        } else if (a == null) {
            o.addProperty("errors", "The specified resource does not exist");
            return o;
        } else if (a.get("lock_at").isJsonPrimitive() && StubServer.str(a, "lock_at").compareTo(now) < 0) {
            o.addProperty("errors", "This assignment is locked");
            return o;
        } else if (type == null || !a.getAsJsonArray("submission_types").contains(new com.google.gson.JsonPrimitive(type))) {
            o.addProperty("errors", "Invalid submission[submission_type] given");
            return o;
        }
        JsonObject subs = data.getAsJsonObject("submissions");
        if (!subs.has(req.query.get("cid"))) {
            subs.add(req.query.get("cid"), new JsonArray());
        }
        JsonObject user = server.bearer(req).user;
        JsonObject sub = null;
        for (JsonElement e : subs.getAsJsonArray(req.query.get("cid"))) {
            if (StubServer.str(e.getAsJsonObject(), "assignment_id").equals(req.query.get("aid"))
                    && StubServer.str(e.getAsJsonObject(), "user_id").equals(StubServer.str(user, "tpuid_1"))) {
                sub = e.getAsJsonObject();
            }
        }
        if (sub == null) {
            sub = new JsonObject();
            sub.addProperty("assignment_id", Integer.parseInt(req.query.get("aid")));
            sub.add("user_id", user.get("tpuid_1"));
            subs.getAsJsonArray(req.query.get("cid")).add(sub);
        }
        sub.addProperty("submission_type", type);
        sub.addProperty("body", StubServer.form(req.body).get("submission[body]"));
        sub.addProperty("workflow_state", "submitted");
        sub.addProperty("submitted_at", now);
        return sub;
    }

    /** 我对这个测验的提交：{quiz_submissions: [...]} */
    private JsonElement quizSubmission(StubServer.Req req) {
        JsonArray subs = new JsonArray();
        JsonObject sub = canvasItem(req, "quiz_submissions", "quiz_id", req.query.get("qid"));
        if (sub != null) {
            subs.add(sub);
        }
        JsonObject o = new JsonObject();
        o.add("quiz_submissions", subs);
        return o;
    }

    /** 单元里的页面（Canvas page），直接是页面对象 */
    private JsonElement page(StubServer.Req req) {
        JsonElement p = data.getAsJsonObject("pages").get(req.query.get("pid"));
        return p == null ? StubServer.error(12324, "页面不存在") : p;
    }

    private JsonObject coursewareOut(JsonObject w) {
        JsonObject o = w.deepCopy();
        o.addProperty("filepath", full(StubServer.str(w, "filepath")));
        if (w.has("frame")) {
            o.getAsJsonObject("frame").addProperty("filepath", full(StubServer.str(w.getAsJsonObject("frame"), "filepath")));
        }
        return o;
    }

    private JsonElement coursewares(StubServer.Req req) {
        if (server.uid(req) == null) {
            return StubServer.invalid();
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject w : select(data.getAsJsonArray("coursewares"), w -> StubServer.str(w, "unit_id").equals(req.query.get("unit_id")))) {
            all.add(coursewareOut(w));
        }
        return StubServer.page(all, req);
    }

    private JsonElement courseware(StubServer.Req req) {
        if (server.uid(req) == null) {
            return StubServer.invalid();
        }
        List<JsonObject> l = select(data.getAsJsonArray("coursewares"), w -> StubServer.str(w, "id").equals(req.query.get("wid")));
        return l.isEmpty() ? StubServer.error(12321, "课件不存在") : StubServer.ok(coursewareOut(l.get(0)));
    }

    /** 课程邀请码：老师才能生成，同一课程重复生成给同一个码 */
    private JsonElement generateCode(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        String type = StubServer.str(body, "type");
        String objectId = StubServer.str(body, "object_id");
        JsonObject c = course(objectId);
        // type 1 课程码：课程的老师才能生成；type 2：单元（活动）码，控制台里生成
        if ("1".equals(type) ? c == null || !"1".equals(identity(c, uid)) : !"2".equals(type)) {
            return StubServer.error(12322, "没有权限");
        }
        List<JsonObject> codes = select(data.getAsJsonArray("invitecodes"), i -> StubServer.str(i, "type").equals(type)
                && StubServer.str(i, "object_id").equals(objectId));
        if (codes.isEmpty()) {
            JsonObject code = new JsonObject();
            code.addProperty("invitecode", String.valueOf(nextCode++));
            code.addProperty("type", type);
            code.addProperty("object_id", objectId);
            data.getAsJsonArray("invitecodes").add(code);
            codes.add(code);
        }
        return StubServer.page(codes, req);
    }

    private JsonObject code(StubServer.Req req) {
        List<JsonObject> l = select(data.getAsJsonArray("invitecodes"), i -> StubServer.str(i, "invitecode").equals(req.query.get("invitecode")));
        return l.isEmpty() ? null : l.get(0);
    }

    /** 邀请码的对象：type 1 课程，type 2 单元 */
    private JsonObject target(JsonObject code) {
        String id = StubServer.str(code, "object_id");
        return StubServer.str(code, "type").equals("1") ? course(id) : unit(id);
    }

    /** 用邀请码参加：课程码把用户加进课程，活动码加进单元（ctype 是单元的） */
    private JsonElement applyCode(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        JsonObject code = code(req);
        if (code == null) {
            return StubServer.error(12323, "邀请码不存在");
        }
        JsonObject target = target(code);
        if (target == null) {
            return StubServer.error(12316, "课程不存在");
        }
        if (identity(target, uid) == null) {
            if (!target.has("members")) {
                target.add("members", new JsonObject());
            }
            target.getAsJsonObject("members").addProperty(uid, "2");
        }
        JsonObject d = new JsonObject();
        for (String k : new String[]{"type", "object_id"}) {
            d.addProperty(k, StubServer.str(code, k));
        }
        d.addProperty("ctype", target.has("unit_id") ? StubServer.str(target, "ctype") : "1");
        d.addProperty("title", StubServer.str(target, "title"));
        return StubServer.ok(d);
    }

    /** 查邀请码（并班用）：类型、名称，并进的教室（classroom_id，盒子的教室）和它的学校 */
    private JsonElement checkCode(StubServer.Req req) {
        if (server.uid(req) == null) {
            return StubServer.invalid();
        }
        JsonObject code = code(req);
        JsonObject room = server.homeApi.room(req.query.get("classroom_id"));
        if (code == null || target(code) == null) {
            return StubServer.error(12323, "邀请码不存在");
        }
        if (room == null) {
            return StubServer.error(12404, "教室不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("type", StubServer.str(code, "type"));
        d.addProperty("title", StubServer.str(target(code), "title"));
        d.add("room", room);
        d.add("organization", server.noteApi.organization(StubServer.str(room, "oid")));
        return StubServer.ok(d);
    }
}
