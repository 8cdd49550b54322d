// Stand-in for the backend's endpoints of the teacher console (the cc host's units/users, modules/status and the
// api host's live state, class start/end, the unit's timeline, the POST list of cloud courseware and live channels;
// questions and lotteries are ClassActApi's),
// on the same server as StubServer. Data at start from stubs/server/console.json (the courseware is course.json's;
// invitation codes and courseware details are CourseApi's). Starts the classroom box
// (BoxStub) of that file: the console's websocket members and module states are the box's; the cc host's websocket
// (v2/ngx/center/units/{unit}, a live unit's page) is a 302 to the box's relay.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class ConsoleApi {
    private final StubServer server;
    private final JsonObject data;
    /** 教室盒子（和这台服务器一起起来） */
    final BoxStub box;
    /** course.json 的课件（只读） */
    private final JsonArray coursewares;

    ConsoleApi(StubServer server) {
        this.server = server;
        data = server.load("console.json");
        try {
            box = BoxStub.start(data.getAsJsonObject("box"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        coursewares = server.load("course.json").getAsJsonArray("coursewares");
        BoxStub.current = box;
        box.users = token -> server.sessions.containsKey(token) ? server.sessions.get(token).user : null;
    }

    void routes() {
        server.route("GET", "/v1/live/stream/query", this::liveQuery);
        server.route("POST", "/v1/live/status/{status}/{unit}/{type}/{live}", this::liveStatus);
        server.route("GET", "/v1/units/{unit}/timeline/get", this::timeline);
        server.route("POST", "//v1/units/{unit}/status", this::unitStatus);
        server.route("GET", "/v2/units/{unit}/modules/status", this::modules);
        server.route("GET", "/v2/units/{unit}/users", this::users);
        server.route("POST", "/v1/courses/courseware/list/limit/{limit}/page/{page}", this::coursewares);
        server.route("POST", "//v1/live/stream/apply", this::apply);
        server.route("POST", "/v1/live/stream/apply", this::apply); //分组讨论的地址没有双斜杠
        server.route("GET", "/v2/units/{unit}/chat/message", this::chats);
        //cc 主机的 websocket（直播的单元页）：跳到盒子的 websocket，同一个转发按 unit 分房间
        server.redirects.put("GET /v2/ngx/center/units/", req -> "http://127.0.0.1:" + box.wsPort() + req.path + "?token=" + req.query.get("token"));
    }

    private JsonObject live(String unit) {
        JsonObject lives = data.getAsJsonObject("lives");
        if (!lives.has(unit)) {
            lives.add(unit, JsonParser.parseString("{\"status\":\"0\",\"live_start_time\":\"\"}"));
        }
        return lives.getAsJsonObject(unit);
    }

    /** 直播状态：这个回答用 msg 而不是 errmsg */
    private JsonElement liveQuery(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        JsonObject o = new JsonObject();
        o.addProperty("msg", "OK");
        o.add("data", live(req.query.get("activity_id")));
        return o;
    }

    /** 开始/结束直播 */
    private JsonElement liveStatus(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        JsonObject l = live(req.query.get("unit"));
        l.addProperty("status", req.query.get("status"));
        l.addProperty("live_start_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        return StubServer.ok(new JsonObject());
    }

    private JsonElement timeline(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        JsonElement t = data.getAsJsonObject("timeline").get(req.query.get("unit"));
        return StubServer.list(t == null ? new JsonArray() : t.getAsJsonArray());
    }

    /** 上课 status 1 / 下课 status 2：盒子随之进入或离开上课状态；这个教室里别的单元（如手机上新建的）上课，盒子换成它 */
    private JsonElement unitStatus(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        String status = StubServer.str(JsonParser.parseString(req.body).getAsJsonObject(), "status");
        if (!status.equals("1") && !status.equals("2")) {
            return StubServer.error(10400, "status must be 1 or 2");
        }
        String unit = req.query.get("unit");
        if (unit.equals(StubServer.str(box.room, "unit_id"))) {
            box.inClass = status.equals("1");
        } else if (status.equals("1") && inBoxRoom(unit)) {
            box.room.addProperty("unit_id", unit);
            box.inClass = true;
        }
        return StubServer.ok(new JsonObject());
    }

    /** 单元的教室（classroom）里有盒子的这一间 */
    private boolean inBoxRoom(String unit) {
        JsonObject u = server.courseApi.unit(unit);
        JsonElement rooms = u == null ? null : u.get("classroom");
        for (JsonElement r : rooms == null ? new JsonArray() : rooms.getAsJsonArray()) {
            if (StubServer.str(r.getAsJsonObject(), "id").equals(StubServer.str(box.room, "room_id"))) {
                return true;
            }
        }
        return false;
    }

    /** 各模块最后的状态（盒子记着） */
    private JsonElement modules(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        JsonObject d = new JsonObject();
        d.add("list", box.moduleList(req.query.get("unit")));
        return StubServer.ok(d);
    }

    /** 在线的人：idt 为空是盒子上注册的学生和设备；含 1 时加上老师（可选主讲） */
    private JsonElement users(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        String idt = req.query.getOrDefault("idt", "");
        JsonArray a = idt.contains("1") ? data.getAsJsonArray("teachers").deepCopy() : box.members(req.query.get("unit"));
        return StubServer.list(a);
    }

    /** 单元的云课件（POST 的列表）：课件数据是 course.json 里的（GET 列表和详情由 CourseApi 回答） */
    private JsonElement coursewares(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        JsonArray a = new JsonArray();
        for (JsonElement e : coursewares) {
            if (StubServer.str(e.getAsJsonObject(), "unit_id").equals(req.query.get("unit_id"))) {
                a.add(out(e.getAsJsonObject()));
            }
        }
        return StubServer.list(a);
    }

    /** 课件里的路径换成这台服务器上的完整地址 */
    private JsonObject out(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("filepath", server.url() + StubServer.str(c, "filepath").replaceFirst("^/", ""));
        return o;
    }

    /** 聊天记录：盒子转过的聊天消息（act 15/18）；这个回答的 errmsg 是小写 ok */
    private JsonElement chats(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        JsonObject o = StubServer.list(box.chats(req.query.get("unit")));
        o.addProperty("errmsg", "ok");
        return o;
    }

    /** 申请互动直播频道 */
    private JsonElement apply(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        JsonObject b = JsonParser.parseString(req.body).getAsJsonObject();
        JsonObject d = new JsonObject();
        d.addProperty("live_channel", "ch-" + StubServer.str(b, "activity_id") + "-" + StubServer.str(b, "classroom_id")
                + (b.has("live_id") ? "-" + StubServer.str(b, "live_id") : ""));
        d.addProperty("uid", StubServer.str(server.session(req).user, "uid"));
        d.addProperty("nickname", StubServer.str(server.session(req).user, "nickname"));
        // 新建直播（live_type 5）：推流、拉流地址，也记进单元的直播状态（直播间查询它）
        if ("5".equals(StubServer.str(b, "live_type"))) {
            String stream = server.url().replace("http:", "rtmp:") + "live/" + StubServer.str(b, "activity_id");
            for (JsonObject o : new JsonObject[]{d, live(StubServer.str(b, "activity_id"))}) {
                o.addProperty("push_url", stream + "?push");
                o.addProperty("pull_url", stream);
            }
        }
        return StubServer.ok(d);
    }
}
