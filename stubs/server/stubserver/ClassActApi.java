// Stand-in for the backend's endpoints of the console's classroom activities: race to answer (the students named in
// classact.json answer each race as it starts, as their phones would), recommended questions, shake lotteries and
// quizzes with their rounds (earlier rounds from the file), the course's Canvas discussion groups,
// brainstorm themes (with their photo upload), camps and groups, and likes. Data at start from stubs/server/classact.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class ClassActApi {
    private final StubServer server;
    private final JsonObject data;
    /** 抢答：id → {activity_id, open, list} */
    private final Map<Integer, JsonObject> races = new HashMap<>();
    /** 单元 → 推荐的提问 */
    private final Map<String, JsonArray> questions = new HashMap<>();
    /** 测验 → 开过的轮次 */
    private final Map<String, JsonArray> rounds = new HashMap<>();
    /** 阵营、小组的编号 */
    private int nextId;

    ClassActApi(StubServer server) {
        this.server = server;
        data = server.load("classact.json");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("rounds").entrySet()) {
            rounds.put(e.getKey(), e.getValue().getAsJsonArray());
        }
    }

    void routes() {
        server.route("GET", "/actgp/v1/race/answer/screening", req -> server.session(req) == null ? StubServer.invalid() : StubServer.ok(new JsonObject()));
        server.route("GET", "/actgp/v1/race/answer/start", this::raceStart);
        server.route("GET", "/actgp/v1/race/answer/end", req -> raceClose(req, false));
        server.route("GET", "/actgp/v1/race/answer/withdraw", req -> raceClose(req, true));
        server.route("GET", "/actgp/v1/race/answer/{id}/limit/{limit}/page/{page}", this::raceUsers);
        server.route("GET", "/v1/question/list", this::questionList);
        server.route("POST", "/v1/question/units/{unit}/add", this::questionAdd);
        server.route("GET", "/v1/pyapi/lottery/list", this::lotteryList);
        server.route("POST", "/v1/pyapi/lottery/{id}/delete", this::lotteryDelete);
        server.route("GET", "/v1/units/{unit}/quizzes/list", this::quizList);
        server.route("POST", "//v1/units/{unit}/quizzes/{quiz}/status/{status}", this::quizStatus);
        server.route("GET", "/v1/quizzes/{quiz}/round/list", req -> server.session(req) == null ? StubServer.invalid()
                : StubServer.list(rounds.getOrDefault(req.query.get("quiz"), new JsonArray())));
        server.route("GET", "/v1/ngx/canvas/courses/{id}/group_categories", req -> canvas(req, "group_categories"));
        server.route("GET", "/v1/ngx/canvas/group_categories/{id}/groups", req -> canvas(req, "groups"));
        server.route("GET", "/v1/ngx/canvas/groups/{id}/users", req -> canvas(req, "group_users"));
        server.route("GET", "/account/v1/users/id", this::uids);
        server.route("GET", "/actgp/v1/wechatgraffiti/limit/{limit}/page/{page}", req -> server.session(req) == null ? StubServer.invalid()
                : StubServer.list(of("themes", req.query.get("activity_id")).deepCopy()));
        server.route("POST", "/actgp/v1/wechatgraffiti/add", this::themeAdd);
        server.route("POST", "/actgp/v1/wechatgraffiti/end", this::themeEnd);
        server.route("POST", "/actgp/v1/wechatgraffiti/reset", this::themeEnd);
        server.route("POST", "/v1/file/upload", this::upload);
        server.route("POST", "/actgp/v1/camps/batch/delete", this::campsClear);
        server.route("POST", "/actgp/v1/camps/add", req -> campOrGroupAdd(req, true));
        server.route("POST", "/actgp/v1/groups/add", req -> campOrGroupAdd(req, false));
        server.route("GET", "/actgp/v1/camps/limit/{limit}/page/{page}", this::camps);
        server.route("GET", "/actgp/v1/groups/limit/{limit}/page/{page}", req -> StubServer.list(of("brain_groups", req.query.get("activity_id")).deepCopy()));
        server.route("POST", "/actgp/v1/groups/batch/update", this::groupsMove);
        server.route("GET", "/actgp/v1/interact/activities/{unit}/topics/{topic}/ilike", this::myLikes);
        server.route("GET", "/actgp/v1/interact/activities/{unit}/{like}", this::like);
    }

    /** 新的头脑风暴主题（进行中，status 1），排在最前 */
    private synchronized JsonElement themeAdd(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        JsonObject b = JsonParser.parseString(req.body).getAsJsonObject();
        JsonArray themes = of("themes", StubServer.str(b, "activity_id"));
        int id = 0;
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("themes").entrySet()) {
            id += e.getValue().getAsJsonArray().size();
        }
        JsonObject t = new JsonObject();
        t.addProperty("wechat_graffiti_id", String.valueOf(id + 1));
        t.addProperty("theme", StubServer.str(b, "theme"));
        t.addProperty("title", StubServer.str(b, "theme"));
        t.addProperty("status", b.has("status") ? StubServer.str(b, "status") : "1");
        t.addProperty("theme_image", "");
        t.addProperty("created_at", now());
        JsonArray sorted = new JsonArray();
        sorted.add(t);
        sorted.addAll(themes);
        data.getAsJsonObject("themes").add(StubServer.str(b, "activity_id"), sorted);
        JsonObject d = new JsonObject();
        d.addProperty("wechat_graffiti_id", id + 1);
        return StubServer.ok(d);
    }

    /** 上传的文件存下来，在回答的 url 上可以取回 */
    private synchronized JsonElement upload(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        byte[] file = StubServer.multipart(req.raw).get("file");
        if (file == null) {
            return StubServer.error(10400, "no file");
        }
        String path = "/upload/" + (server.rawRoutes.size() + 1) + ".jpg";
        server.rawRoutes.put("GET " + path, r -> file);
        JsonObject d = new JsonObject();
        d.addProperty("url", server.url() + path.substring(1));
        return StubServer.ok(d);
    }

    /** 清掉单元的阵营（连同分好的小组） */
    private synchronized JsonElement campsClear(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        data.getAsJsonObject("camps").remove(req.query.get("activity_id"));
        data.getAsJsonObject("brain_groups").remove(req.query.get("activity_id"));
        return StubServer.ok(new JsonObject());
    }

    /** 加 number 个阵营或小组；新小组轮流分进已有的阵营 */
    private synchronized JsonElement campOrGroupAdd(StubServer.Req req, boolean camp) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        JsonObject b = JsonParser.parseString(req.body).getAsJsonObject();
        String unit = StubServer.str(b, "activity_id");
        JsonArray all = of(camp ? "camps" : "brain_groups", unit);
        JsonArray camps = of("camps", unit);
        for (int i = 0, n = b.get("number").getAsInt(); i < n; i++) {
            int serial = all.size() + 1;
            JsonObject o = new JsonObject();
            o.addProperty(camp ? "camp_id" : "group_id", String.valueOf(++nextId));
            o.addProperty("title", (camp ? "阵营" : "小组") + serial);
            if (!camp) {
                o.addProperty("group_serial_number", String.valueOf(serial));
                o.addProperty("camp_id", camps.size() == 0 ? "0" : StubServer.str(camps.get(i % camps.size()).getAsJsonObject(), "camp_id"));
            }
            all.add(o);
        }
        return StubServer.ok(new JsonObject());
    }

    /** 阵营列表，每个阵营带上它的小组 */
    private synchronized JsonElement camps(StubServer.Req req) {
        String unit = req.query.get("activity_id");
        JsonArray list = of("camps", unit).deepCopy();
        for (JsonElement c : list) {
            JsonArray groups = new JsonArray();
            for (JsonElement g : of("brain_groups", unit)) {
                if (StubServer.str(g.getAsJsonObject(), "camp_id").equals(StubServer.str(c.getAsJsonObject(), "camp_id"))) {
                    JsonObject o = new JsonObject();
                    o.add("group_id", g.getAsJsonObject().get("group_id"));
                    o.add("group_serial_number", g.getAsJsonObject().get("group_serial_number"));
                    o.add("group_title", g.getAsJsonObject().get("title"));
                    groups.add(o);
                }
            }
            c.getAsJsonObject().addProperty("group_number", String.valueOf(groups.size()));
            c.getAsJsonObject().add("groups", groups);
        }
        return StubServer.list(list);
    }

    /** 把小组（逗号分开的 group_id）放进阵营 camp_id，"0" 是移出阵营 */
    private synchronized JsonElement groupsMove(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        JsonObject b = JsonParser.parseString(req.body).getAsJsonObject();
        java.util.List<String> ids = java.util.Arrays.asList(StubServer.str(b, "group_id").split(","));
        for (Map.Entry<String, JsonElement> unit : data.getAsJsonObject("brain_groups").entrySet()) {
            for (JsonElement g : unit.getValue().getAsJsonArray()) {
                if (ids.contains(StubServer.str(g.getAsJsonObject(), "group_id"))) {
                    g.getAsJsonObject().addProperty("camp_id", StubServer.str(b, "camp_id"));
                }
            }
        }
        return StubServer.ok(new JsonObject());
    }

    /** 结束本单元进行中的主题（status 2）；reset 也这样，好开新的主题 */
    private synchronized JsonElement themeEnd(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        String unit = StubServer.str(JsonParser.parseString(req.body).getAsJsonObject(), "activity_id");
        for (JsonElement t : of("themes", unit)) {
            if ("1".equals(StubServer.str(t.getAsJsonObject(), "status"))) {
                t.getAsJsonObject().addProperty("status", "2");
            }
        }
        return StubServer.ok(new JsonObject());
    }

    private String likeKey(StubServer.Req req) {
        return req.query.get("unit") + ":" + StubServer.str(server.session(req).user, "uid");
    }

    /** 我点过赞的留言（etag） */
    private synchronized JsonElement myLikes(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        return StubServer.list(of("likes", likeKey(req)).deepCopy());
    }

    /** 点赞 like / 取消 unlike 一条留言 */
    private synchronized JsonElement like(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        String like = req.query.get("like");
        if (!like.equals("like") && !like.equals("unlike")) {
            return StubServer.error(404, "no such endpoint");
        }
        JsonArray mine = of("likes", likeKey(req));
        String etag = req.query.getOrDefault("etag", "");
        for (int i = 0; i < mine.size(); i++) {
            if (etag.equals(StubServer.str(mine.get(i).getAsJsonObject(), "etag"))) {
                mine.remove(i);
                break;
            }
        }
        if (like.equals("like")) {
            JsonObject o = new JsonObject();
            o.addProperty("etag", etag);
            mine.add(o);
        }
        return StubServer.ok(new JsonObject());
    }

    /** Canvas：裸数组，要 Bearer token */
    private synchronized JsonElement canvas(StubServer.Req req, String key) {
        if (server.bearer(req) == null) {
            JsonObject o = new JsonObject();
            o.addProperty("status", "未授权");
            return o;
        }
        return of(key, req.query.get("id")).deepCopy();
    }

    /** Canvas 用户 id（逗号分开）→ 本站 uid，按请求的顺序 */
    private synchronized JsonElement uids(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        JsonArray a = new JsonArray();
        for (String tpuid : req.query.getOrDefault("tpuid_1", "").split(",")) {
            JsonElement uid = data.getAsJsonObject("canvas_uids").get(tpuid);
            if (uid != null) {
                JsonObject o = new JsonObject();
                o.add("uid", uid);
                a.add(o);
            }
        }
        return StubServer.list(a);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private JsonArray of(String key, String id) {
        JsonObject o = data.getAsJsonObject(key);
        if (!o.has(id)) {
            o.add(id, new JsonArray());
        }
        return o.getAsJsonArray(id);
    }

    /** 开始抢答：新的一轮，教室里的学生按顺序抢到 */
    private synchronized JsonElement raceStart(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        String unit = req.query.get("activity_id");
        JsonObject race = new JsonObject();
        race.addProperty("activity_id", unit);
        race.addProperty("open", true);
        JsonArray answers = of("race_answerers", unit).deepCopy();
        for (JsonElement e : answers) {
            e.getAsJsonObject().addProperty("created_at", now());
        }
        race.add("list", answers);
        int id = races.size() + 1;
        races.put(id, race);
        JsonObject d = new JsonObject();
        d.addProperty("race_answer_id", id);
        return StubServer.ok(d);
    }

    /** 结束（或撤回）本单元正在进行的抢答 */
    private synchronized JsonElement raceClose(StubServer.Req req, boolean withdraw) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        for (JsonObject race : races.values()) {
            if (race.get("activity_id").getAsString().equals(req.query.get("activity_id"))) {
                race.addProperty("open", false);
                if (withdraw) {
                    race.add("list", new JsonArray());
                }
            }
        }
        return StubServer.ok(new JsonObject());
    }

    private synchronized JsonElement raceUsers(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        JsonObject race = races.get(Integer.parseInt(req.query.get("id")));
        if (race == null) {
            return StubServer.error(10404, "race not found");
        }
        JsonArray all = race.getAsJsonArray("list");
        if (all.size() == 0) {
            // 没有人抢答：回答里没有 list，控制台显示无人抢答
            JsonObject none = new JsonObject();
            none.addProperty("total", 0);
            return StubServer.ok(none);
        }
        int limit = Integer.parseInt(req.query.get("limit"));
        int from = (Integer.parseInt(req.query.get("page")) - 1) * limit;
        JsonArray page = new JsonArray();
        for (int i = from; i < all.size() && i < from + limit; i++) {
            page.add(all.get(i));
        }
        return StubServer.list(page, all.size());
    }

    private synchronized JsonElement questionList(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        return StubServer.list(questions.getOrDefault(req.query.get("unit_id"), new JsonArray()).deepCopy());
    }

    /** 推荐提问：请求体是提问的数组，昵称取自提问人的账号 */
    private synchronized JsonElement questionAdd(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        JsonArray added = JsonParser.parseString(req.body).getAsJsonArray();
        JsonArray stored = questions.computeIfAbsent(req.query.get("unit"), u -> new JsonArray());
        for (JsonElement e : added) {
            JsonObject q = e.getAsJsonObject();
            String uid = StubServer.str(q, "uid");
            for (JsonObject user : server.usersByPhone.values()) {
                if (uid.equals(StubServer.str(user, "uid"))) {
                    q.addProperty("nickname", StubServer.str(user, "nickname"));
                }
            }
            if (!q.has("ext")) {
                q.add("ext", new JsonObject()); //文字提问的 ext 是空的
            }
            stored.add(q);
        }
        return StubServer.ok(new JsonObject());
    }

    private synchronized JsonElement lotteryList(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        return StubServer.list(of("lotteries", req.query.get("classroom_id")).deepCopy());
    }

    private synchronized JsonElement lotteryDelete(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        for (Map.Entry<String, JsonElement> room : data.getAsJsonObject("lotteries").entrySet()) {
            JsonArray a = room.getValue().getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (req.query.get("id").equals(StubServer.str(a.get(i).getAsJsonObject(), "lottery_id"))) {
                    a.remove(i);
                    return StubServer.ok(new JsonObject());
                }
            }
        }
        return StubServer.error(10404, "lottery not found");
    }

    private synchronized JsonElement quizList(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        return StubServer.list(of("quizzes", req.query.get("unit")).deepCopy());
    }

    /** 测验开始（1）开一轮、结束（2）关上这一轮 */
    private synchronized JsonElement quizStatus(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        String quiz = req.query.get("quiz");
        JsonObject found = null;
        for (JsonElement e : of("quizzes", req.query.get("unit"))) {
            if (quiz.equals(StubServer.str(e.getAsJsonObject(), "quiz_id"))) {
                found = e.getAsJsonObject();
            }
        }
        if (found == null) {
            return StubServer.error(10404, "quiz not found");
        }
        JsonArray r = rounds.computeIfAbsent(quiz, q -> new JsonArray());
        if ("1".equals(req.query.get("status"))) {
            JsonObject round = new JsonObject();
            round.addProperty("code", quiz + "-" + (r.size() + 1));
            round.addProperty("course_id", "");
            round.addProperty("quiz_id", quiz);
            round.addProperty("unit_id", req.query.get("unit"));
            round.addProperty("start_time", now());
            round.addProperty("end_time", "");
            r.add(round);
            found.addProperty("attempted", String.valueOf(r.size()));
        } else if ("2".equals(req.query.get("status")) && r.size() > 0) {
            r.get(r.size() - 1).getAsJsonObject().addProperty("end_time", now());
        } else {
            return StubServer.error(10400, "status must be 1 or 2");
        }
        return StubServer.ok(new JsonObject());
    }
}
