// Stand-in for the backend's endpoints of the live room (the unit's likes and its replay videos), on the same
// server as StubServer. Data at start from stubs/server/teaching.json; the live state of a unit (status, push and
// pull addresses) is ConsoleApi's, which answers the address query and the push address application.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class TeachingApi {
    private final StubServer server;
    private final JsonObject data;

    TeachingApi(StubServer server) {
        this.server = server;
        data = server.load("teaching.json");
    }

    void routes() {
        server.route("GET", "/v1/units/like", req -> likes(req, false));
        server.route("GET", "/v1/units/ilike", req -> likes(req, true));
        server.route("POST", "/v1/units/like/add", this::like);
        server.route("GET", "/v1/units/{unit}/videos", this::videos);
    }

    private JsonArray array(String key, String unit) {
        JsonObject all = data.getAsJsonObject(key);
        if (!all.has(unit)) {
            all.add(unit, new JsonArray());
        }
        return all.getAsJsonArray(unit);
    }

    /** 点赞列表：mine 时只有自己的那条；total 总是这个单元的全部点赞数 */
    private JsonElement likes(StubServer.Req req, boolean mine) {
        StubServer.Session s = server.session(req);
        if (s == null) {
            return StubServer.invalid();
        }
        JsonArray all = array("likes", req.query.get("unit_id"));
        JsonArray list = new JsonArray();
        for (JsonElement e : all) {
            if (!mine || StubServer.str(e.getAsJsonObject(), "uid").equals(StubServer.str(s.user, "uid"))) {
                list.add(e);
            }
        }
        return StubServer.list(list, all.size());
    }

    /** 点赞：每人每个单元一次 */
    private JsonElement like(StubServer.Req req) {
        StubServer.Session s = server.session(req);
        if (s == null) {
            return StubServer.invalid();
        }
        JsonArray all = array("likes", req.query.get("unit_id"));
        String uid = StubServer.str(s.user, "uid");
        for (JsonElement e : all) {
            if (StubServer.str(e.getAsJsonObject(), "uid").equals(uid)) {
                return StubServer.error(13201, "已经点过赞了");
            }
        }
        JsonObject l = new JsonObject();
        l.addProperty("uid", uid);
        l.addProperty("nickname", StubServer.str(s.user, "nickname"));
        l.addProperty("avatar", StubServer.str(s.user, "avatar"));
        all.add(l);
        JsonObject d = new JsonObject();
        d.addProperty("total", all.size());
        return StubServer.ok(d);
    }

    /** 回放视频：live_type 相同的那些（不带 live_type 是全部，带字幕），地址在这台服务器上 */
    private JsonElement videos(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        JsonArray list = new JsonArray();
        String type = req.query.get("live_type");
        for (JsonElement e : array("videos", req.query.get("unit"))) {
            if (type == null || StubServer.str(e.getAsJsonObject(), "live_type").equals(type)) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("video_url", server.url() + StubServer.str(v, "video_url"));
                list.add(v);
            }
        }
        return StubServer.list(list);
    }
}
