// Stand-in for the backend's note endpoints (my notebooks and their page packages, meetings and their members,
// anytime, notebook and course notes), on the same server as StubServer. Data loaded at start from
// stubs/server/note.json (the courses and units that notes name are CourseApi's). Page images and note covers are
// small PNGs made here; a notebook's page package is a zip of its page images, built when asked for.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class NoteApi {
    private static final String NOW = "2019-06-01 12:00:00";
    private final StubServer server;
    private final JsonObject data;
    private final JsonArray notebooks;
    private final JsonArray mynotebooks;
    private final JsonArray meetings;
    final JsonArray notes;
    private int nextId = 1000;

    NoteApi(StubServer server) {
        this.server = server;
        data = server.load("note.json");
        notebooks = data.getAsJsonArray("notebooks");
        mynotebooks = data.getAsJsonArray("mynotebooks");
        meetings = data.getAsJsonArray("meetings");
        notes = data.getAsJsonArray("notes");
    }

    void routes() {
        server.route("POST", "/v1/courses/{cid}/notes/unit", this::noteUnits);
        server.route("GET", "/v1/units/{unitid}/notes", this::unitNotes);
        server.route("POST", "/v1/units/{unitid}/notes", this::unitNotes);
        server.route("GET", "/v1/courses/{cid}/notes", this::courseNotes);
        server.route("GET", "/v1/courses/{cid}/notes/limit/{limit}/page/{page}", this::courseNotes);
        server.route("POST", "/v1/courses/0/notes/{noteid}/update", this::updateNote);
        server.route("POST", "/v1/courses/notes/batch/delete", this::batchDelete);
        server.route("GET", "/v1/digitalbook/notebooks/limit/{limit}/page/{page}", this::catalogue);
        server.route("GET", "/v1/digitalbook/mynotebooks/limit/{limit}/page/{page}", this::myNotebooks);
        server.route("POST", "/v1/digitalbook/mynotebooks/add", this::addNotebook);
        server.route("POST", "/v1/digitalbook/mynotebooks/{bookid}/update", this::updateNotebook);
        server.route("GET", "/v1/digitalbook/pages/limit/{limit}/page/{page}", this::pages);
        server.route("GET", "/v1/organizations/mine/list", this::organizations);
        server.route("GET", "/v1/digitalmeet/limit/{limit}/page/{page}", this::meetings);
        server.route("POST", "/v1/digitalmeet/add", this::addMeeting);
        server.route("POST", "/v1/digitalmeet/{meetid}/update", this::updateMeeting);
        server.route("GET", "/v1/digitalmeet/{meetid}/members/limit/{limit}/page/{page}", this::members);
        server.route("POST", "/v1/digitalmeet/{meetid}/members/add", this::memberAct);
        server.route("GET", "/v1/users/publicinfo", this::publicinfo);
        server.rawRoutes.put("GET /v1/file/compress", this::compress);
        server.rawRoutes.put("GET /v1/file/cover", req -> png(req.query.getOrDefault("id", "").hashCode()));
    }

    // ---------------- helpers ----------------

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (StubServer.str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int num(StubServer.Req req, String name, int dflt) {
        String v = req.query.get(name);
        return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
    }

    /** 按 limit/page 分页（limit 0 = 全部），回 data.total/data.list */
    private static JsonObject page(List<JsonObject> all, StubServer.Req req) {
        int limit = num(req, "limit", 0);
        int page = Math.max(1, num(req, "page", 1));
        JsonArray list = new JsonArray();
        for (int i = 0; i < all.size(); i++) {
            if (limit == 0 || (i >= (page - 1) * limit && i < page * limit)) {
                list.add(all.get(i));
            }
        }
        return StubServer.list(list, all.size());
    }

    private static List<JsonObject> select(JsonArray array, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            if (p.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject body(StubServer.Req req) {
        return JsonParser.parseString(req.body).getAsJsonObject();
    }

    private String cover(String id) {
        return server.url() + "v1/file/cover?id=" + id;
    }

    /** 一条笔记给 app 的样子：封面和笔记地址是本服务上的地址 */
    private JsonObject noteView(JsonObject n) {
        JsonObject o = n.deepCopy();
        o.remove("uid");
        String id = StubServer.str(n, "note_id");
        o.addProperty("note_cover", cover(id));
        o.addProperty("note_url", server.url() + "v1/file/note?id=" + id);
        JsonObject unit = server.courseApi.unit(StubServer.str(n, "unit_id"));
        if (unit != null) {
            o.addProperty("title", StubServer.str(unit, "title"));
        }
        return o;
    }

    // ---------------- courses and course notes ----------------

    /** 有我的笔记的单元（course_id 0 = 所有课程），按单元分组，不带笔记 */
    private JsonElement noteUnits(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        String cid = req.query.get("cid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.courseApi.units) {
            JsonObject u = e.getAsJsonObject();
            String unitId = StubServer.str(u, "unit_id");
            String courseId = StubServer.str(u, "course_id");
            if (!"0".equals(cid) && !courseId.equals(cid)
                    || select(notes, n -> StubServer.str(n, "uid").equals(uid) && StubServer.str(n, "unit_id").equals(unitId)).isEmpty()) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("course_id", courseId);
            o.addProperty("unit_id", unitId);
            o.addProperty("unit_title", StubServer.str(u, "title"));
            o.addProperty("course_title", StubServer.str(server.courseApi.course(courseId), "title"));
            o.addProperty("unit_deleted", "0");
            list.add(o);
        }
        return page(list, req);
    }

    /** 一个单元里我的笔记 */
    private JsonElement unitNotes(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        String unitId = req.query.get("unitid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : select(notes, n -> StubServer.str(n, "uid").equals(uid) && StubServer.str(n, "unit_id").equals(unitId))) {
            list.add(noteView(n));
        }
        return page(list, req);
    }

    /** 笔记列表：按笔记本（及会议）、或随时笔记（isfree=1）、或课程筛选 */
    private JsonElement courseNotes(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        String cid = req.query.get("cid");
        String book = req.query.get("mynotebook_id");
        String meet = req.query.get("digitalmeet_id");
        boolean free = "1".equals(req.query.get("isfree"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : select(notes, n -> StubServer.str(n, "uid").equals(uid) && StubServer.str(n, "course_id").equals(cid)
                && (book == null || StubServer.str(n, "mynotebook_id").equals(book))
                && (meet == null || StubServer.str(n, "digitalmeet_id").equals(meet))
                && (!free || StubServer.str(n, "isfree").equals("1")))) {
            list.add(noteView(n));
        }
        return page(list, req);
    }

    /** 改笔记备注（multipart 的 remark） */
    private JsonElement updateNote(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        JsonObject n = find(notes, "note_id", req.query.get("noteid"));
        if (n == null || !StubServer.str(n, "uid").equals(uid)) {
            return StubServer.error(40004, "note not found");
        }
        Matcher m = Pattern.compile("name=\"remark\"[^\\n]*\\n(?:[^\\n]+\\n)*\\r?\\n(.*?)\\r?\\n--", Pattern.DOTALL).matcher(req.body);
        if (!m.find()) {
            return StubServer.error(40001, "remark is required");
        }
        n.addProperty("remark", m.group(1));
        n.addProperty("updated_at", NOW);
        return StubServer.ok(new JsonObject());
    }

    /** 批量删除 [{"course_id","note_id"}] */
    private JsonElement batchDelete(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        for (JsonElement e : JsonParser.parseString(req.body).getAsJsonArray()) {
            JsonObject want = e.getAsJsonObject();
            for (int i = notes.size() - 1; i >= 0; i--) {
                JsonObject n = notes.get(i).getAsJsonObject();
                if (StubServer.str(n, "uid").equals(uid) && StubServer.str(n, "note_id").equals(StubServer.str(want, "note_id"))
                        && StubServer.str(n, "course_id").equals(StubServer.str(want, "course_id"))) {
                    notes.remove(i);
                }
            }
        }
        return StubServer.ok(new JsonObject());
    }

    // ---------------- notebooks ----------------

    /** 可添加的笔记本目录 */
    private JsonElement catalogue(StubServer.Req req) {
        if (server.uid(req) == null) {
            return StubServer.invalid();
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : notebooks) {
            JsonObject b = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("notebook_id", StubServer.str(b, "notebook_id"));
            o.addProperty("title", StubServer.str(b, "title"));
            o.addProperty("type", StubServer.str(b, "type"));
            o.addProperty("cover", cover("b" + StubServer.str(b, "notebook_id")));
            list.add(o);
        }
        return page(list, req);
    }

    /** 我的笔记本，带目录里的标题、类型、封面 */
    private JsonElement myNotebooks(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : select(mynotebooks, m -> StubServer.str(m, "uid").equals(uid))) {
            JsonObject b = find(notebooks, "notebook_id", StubServer.str(m, "notebook_id"));
            JsonObject o = m.deepCopy();
            o.remove("uid");
            o.addProperty("notebook_title", StubServer.str(b, "title"));
            o.addProperty("notebook_type", StubServer.str(b, "type"));
            o.addProperty("notebook_cover", cover("b" + StubServer.str(b, "notebook_id")));
            list.add(o);
        }
        return page(list, req);
    }

    /** 添加一本目录里的笔记本；已经有这本就还是那一本 */
    private JsonElement addNotebook(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        String notebookId = StubServer.str(body(req), "notebook_id");
        if (find(notebooks, "notebook_id", notebookId) == null) {
            return StubServer.error(40004, "notebook not found");
        }
        JsonObject d = new JsonObject();
        for (JsonObject had : select(mynotebooks, o -> StubServer.str(o, "uid").equals(uid) && StubServer.str(o, "notebook_id").equals(notebookId))) {
            d.addProperty("mynotebook_id", StubServer.str(had, "mynotebook_id"));
            return StubServer.ok(d);
        }
        JsonObject m = new JsonObject();
        m.addProperty("mynotebook_id", ++nextId);
        m.addProperty("uid", uid);
        m.addProperty("notebook_id", notebookId);
        m.addProperty("remark", "");
        m.addProperty("organization_alias", StubServer.str(body(req), "organization_alias"));
        m.addProperty("created_at", NOW);
        mynotebooks.add(m);
        d.addProperty("mynotebook_id", String.valueOf(nextId));
        return StubServer.ok(d);
    }

    /** 改我的笔记本的备注 */
    private JsonElement updateNotebook(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        JsonObject m = find(mynotebooks, "mynotebook_id", req.query.get("bookid"));
        if (m == null || !StubServer.str(m, "uid").equals(uid)) {
            return StubServer.error(40004, "notebook not found");
        }
        m.addProperty("remark", StubServer.str(body(req), "remark"));
        return StubServer.ok(new JsonObject());
    }

    /** 笔记本的页：页号、页 id、背景图 */
    private JsonElement pages(StubServer.Req req) {
        if (server.uid(req) == null) {
            return StubServer.invalid();
        }
        String id = req.query.getOrDefault("notebook_id", "");
        JsonObject b = find(notebooks, "notebook_id", id);
        List<JsonObject> list = new ArrayList<>();
        for (int p = 1; b != null && p <= b.get("pages").getAsInt(); p++) {
            JsonObject o = new JsonObject();
            o.addProperty("page", String.valueOf(p));
            o.addProperty("page_id", id + p);
            o.addProperty("background_image", p + ".png");
            JsonObject videos = b.getAsJsonObject("videos");
            o.addProperty("video", videos != null && videos.has("" + p) ? server.url() + videos.get("" + p).getAsString() : "");
            list.add(o);
        }
        return page(list, req);
    }

    /** 笔记本的页包：path=digitalbook/<id>，把这本的页图打成 zip；未登录或没有这本 404 */
    private byte[] compress(StubServer.Req req) {
        String path = req.query.getOrDefault("path", "");
        JsonObject b = path.startsWith("digitalbook/") ? find(notebooks, "notebook_id", path.substring(12)) : null;
        if (server.uid(req) == null || b == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                for (int p = 1; p <= b.get("pages").getAsInt(); p++) {
                    zip.putNextEntry(new ZipEntry(p + ".png"));
                    zip.write(png(p * 40));
                    zip.closeEntry();
                }
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** 一个机构（oid、title） */
    JsonObject organization(String oid) {
        return find(data.getAsJsonArray("organizations"), "oid", oid);
    }

    /** 我所在的机构 */
    private JsonElement organizations(StubServer.Req req) {
        StubServer.Session s = server.session(req);
        if (s == null) {
            return StubServer.invalid();
        }
        String mine = s.user.getAsJsonObject("permission").getAsJsonArray("organization").toString();
        return page(select(data.getAsJsonArray("organizations"), o -> mine.contains("\"oid\":" + StubServer.str(o, "oid") + ",")), req);
    }

    // ---------------- meetings ----------------

    private JsonArray group(JsonObject meeting) {
        String attribute = StubServer.str(meeting, "attribute");
        JsonElement g = attribute.length() < 11 ? null : data.getAsJsonObject("groups").get(attribute.substring(6, 11));
        return g == null ? new JsonArray() : g.getAsJsonArray();
    }

    private JsonObject meetingView(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.remove("uid");
        o.remove("attended");
        int members = group(m).size();
        int came = m.getAsJsonArray("attended").size();
        o.addProperty("member_num", String.valueOf(members));
        o.addProperty("participants_num", String.valueOf(came));
        o.addProperty("attendance_rate", String.valueOf(members == 0 ? 0 : came * 100 / members));
        return o;
    }

    /** 会议列表：某本笔记本的会议，或某个会议 */
    private JsonElement meetings(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        String book = req.query.get("mynotebooks_id");
        String id = req.query.get("digitalmeet_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : select(meetings, m -> StubServer.str(m, "uid").equals(uid)
                && (book == null || StubServer.str(m, "mynotebooks_id").equals(book))
                && (id == null || StubServer.str(m, "digitalmeet_id").equals(id)))) {
            list.add(meetingView(m));
        }
        return page(list, req);
    }

    /** 新建会议：成员是我所在的第一个小组 */
    private JsonElement addMeeting(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        JsonObject b = body(req);
        JsonObject book = find(mynotebooks, "mynotebook_id", StubServer.str(b, "mynotebooks_id"));
        String title = StubServer.str(b, "title");
        if (book == null || !StubServer.str(book, "uid").equals(uid)) {
            return StubServer.error(40004, "notebook not found");
        }
        if (title.isEmpty()) {
            return StubServer.error(40001, "title is required");
        }
        String attribute = "";
        for (String g : data.getAsJsonObject("groups").keySet()) {
            if (attribute.isEmpty() && data.getAsJsonObject("groups").getAsJsonArray(g).toString().contains("\"" + uid + "\"")) {
                attribute = "group_" + g;
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("digitalmeet_id", String.valueOf(++nextId));
        m.addProperty("mynotebooks_id", StubServer.str(b, "mynotebooks_id"));
        m.addProperty("uid", uid);
        m.addProperty("title", title);
        m.addProperty("type", StubServer.str(b, "type"));
        m.addProperty("attribute", attribute);
        m.addProperty("updated_at", NOW);
        m.add("attended", new JsonArray());
        meetings.add(m);
        JsonObject d = new JsonObject();
        d.addProperty("digitalmeet_id", String.valueOf(nextId));
        return StubServer.ok(d);
    }

    private JsonObject myMeeting(StubServer.Req req) {
        String uid = server.uid(req);
        JsonObject m = find(meetings, "digitalmeet_id", req.query.get("meetid"));
        return uid == null || m == null || !StubServer.str(m, "uid").equals(uid) ? null : m;
    }

    /** 改会议标题（和类型） */
    private JsonElement updateMeeting(StubServer.Req req) {
        JsonObject m = myMeeting(req);
        if (m == null) {
            return StubServer.error(40004, "meeting not found");
        }
        JsonObject b = body(req);
        for (String key : new String[]{"title", "type"}) {
            if (b.has(key)) {
                m.addProperty(key, StubServer.str(b, key));
            }
        }
        m.addProperty("updated_at", NOW);
        return StubServer.ok(new JsonObject());
    }

    /** 已到的成员 */
    private JsonElement members(StubServer.Req req) {
        JsonObject m = myMeeting(req);
        if (m == null) {
            return StubServer.error(40004, "meeting not found");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement u : m.getAsJsonArray("attended")) {
            JsonObject o = new JsonObject();
            o.addProperty("uid", u.getAsInt());
            list.add(o);
        }
        return page(list, req);
    }

    /** 签到 act=add / 取消 act=del，只限会议小组里的人 */
    private JsonElement memberAct(StubServer.Req req) {
        JsonObject m = myMeeting(req);
        if (m == null) {
            return StubServer.error(40004, "meeting not found");
        }
        JsonObject b = body(req);
        String who = StubServer.str(b, "uid");
        if (!group(m).toString().contains("\"" + who + "\"")) {
            return StubServer.error(40004, "not a member");
        }
        JsonArray attended = m.getAsJsonArray("attended");
        attended.remove(new com.google.gson.JsonPrimitive(Integer.parseInt(who)));
        if ("add".equals(StubServer.str(b, "act"))) {
            attended.add(Integer.parseInt(who));
        }
        return StubServer.ok(new JsonObject());
    }

    /** 用户公开信息：uid = 这个人；attribute = 小组号，回这个小组的人 */
    private JsonElement publicinfo(StubServer.Req req) {
        if (server.uid(req) == null) {
            return StubServer.invalid();
        }
        JsonElement g = data.getAsJsonObject("groups").get(req.query.getOrDefault("attribute", ""));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject user : server.usersByPhone.values()) {
            String u = StubServer.str(user, "uid");
            if (req.query.containsKey("uid") ? u.equals(req.query.get("uid")) : g != null && g.toString().contains("\"" + u + "\"")) {
                JsonObject o = new JsonObject();
                o.addProperty("uid", Integer.parseInt(u));
                o.addProperty("nickname", StubServer.str(user, "nickname"));
                o.addProperty("avatar", StubServer.str(user, "avatar"));
                list.add(o);
            }
        }
        list.sort((a, b) -> a.get("uid").getAsInt() - b.get("uid").getAsInt());
        return page(list, req);
    }

    // ---------------- images ----------------

    /** 16x16 纯色 PNG，颜色由 seed 定 */
    static byte[] png(int seed) {
        int w = 16;
        byte[] raw = new byte[w * (1 + w * 3)];
        for (int y = 0; y < w; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * (1 + w * 3) + 1 + x * 3;
                raw[i] = (byte) (80 + (seed & 0x7f));
                raw[i + 1] = (byte) (120 + ((seed >> 3) & 0x7f));
                raw[i + 2] = (byte) 200;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[4096];
        int n = deflater.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        byte[] idat = new byte[n];
        System.arraycopy(buf, 0, idat, 0, n);
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int len = body.length;
        out.write(new byte[]{(byte) (len >> 24), (byte) (len >> 16), (byte) (len >> 8), (byte) len}, 0, 4);
        out.write(t, 0, 4);
        out.write(body, 0, len);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c}, 0, 4);
    }
}
