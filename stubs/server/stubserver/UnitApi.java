// Stand-in for the backend's endpoints of one unit's activity page (my quiz history, a quiz's questions, handing in
// answers, a user's marked answers, the H5 quiz page), on the same server as StubServer. Data loaded at start from
// stubs/server/unit.json: quizzes (with their questions and correct answers) and the answers users handed in (uid,
// quiz_id, score, code, created_at, choices). The unit itself (v1/units/{unit}/get), its materials
// (v1/courses/courseware/...) and its chat history (what the classroom box relayed) are served by HomeApi, CourseApi
// and ConsoleApi.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

class UnitApi {
    private final StubServer server;
    private final JsonObject data;
    private int nextCode = 7100;

    UnitApi(StubServer server) {
        this.server = server;
        data = server.load("unit.json");
    }

    void routes() {
        server.route("GET", "/v1/units/{unit}/quizzes/mine", this::myQuizzes);
        server.route("GET", "/v1/units/{unit}/quizzes/{quiz}/get", this::quizGet);
        server.route("GET", "/v1/units/{unit}/quizzes/{quiz}/users/{uid}", this::userAnswers);
        // 交卷地址里 apiurl 后面又多一个斜杠
        server.route("POST", "//v1/units/{unit}/quizzes/{quiz}/answer", this::answer);
        server.rawRoutes.put("GET /wx/vote", this::votePage);
    }

    private JsonObject quiz(String quizId) {
        for (JsonElement e : data.getAsJsonArray("quizzes")) {
            if (StubServer.str(e.getAsJsonObject(), "quiz_id").equals(quizId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** 我在这个单元交过的测验：标题、题数、得分、交卷时间、答卷码 */
    private JsonElement myQuizzes(StubServer.Req req) {
        StubServer.Session session = server.session(req);
        if (session == null) {
            return StubServer.invalid();
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject q = quiz(StubServer.str(a, "quiz_id"));
            if (StubServer.str(a, "uid").equals(StubServer.str(session.user, "uid"))
                    && q != null && StubServer.str(q, "unit_id").equals(req.query.get("unit"))) {
                JsonObject o = new JsonObject();
                o.addProperty("quiz_id", StubServer.str(q, "quiz_id"));
                o.addProperty("title", StubServer.str(q, "title"));
                o.addProperty("question_count", String.valueOf(q.getAsJsonArray("questions").size()));
                for (String k : new String[]{"score", "code", "created_at"}) {
                    o.addProperty(k, StubServer.str(a, k));
                }
                list.add(o);
            }
        }
        return StubServer.list(list);
    }

    /** 测验的题目（不带正确答案），再发一个这次答卷的码 */
    private JsonElement quizGet(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        JsonObject q = quiz(req.query.get("quiz"));
        if (q == null || !StubServer.str(q, "unit_id").equals(req.query.get("unit"))) {
            return StubServer.error(12404, "quiz does not exist");
        }
        JsonArray questions = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("questions")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.remove("correct");
            o.addProperty("position", questions.size() + 1);
            questions.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("title", StubServer.str(q, "title"));
        d.addProperty("question_count", String.valueOf(questions.size()));
        d.addProperty("code", String.valueOf(nextCode++));
        d.add("question_list", questions);
        return StubServer.ok(d);
    }

    /** 交卷：每道题选的答案和正确答案完全一样才算对，得分按对的题数折成百分制，记进 answers */
    private JsonElement answer(StubServer.Req req) {
        StubServer.Session session = server.session(req);
        if (session == null) {
            return StubServer.invalid();
        }
        JsonObject q = quiz(req.query.get("quiz"));
        if (q == null || !StubServer.str(q, "unit_id").equals(req.query.get("unit"))) {
            return StubServer.error(12404, "quiz does not exist");
        }
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        JsonObject choices = new JsonObject();
        for (JsonElement e : body.getAsJsonArray("data")) {
            JsonArray ids = new JsonArray();
            for (JsonElement a : e.getAsJsonObject().getAsJsonArray("answers")) {
                ids.add(Integer.parseInt(StubServer.str(a.getAsJsonObject(), "id")));
            }
            choices.add(StubServer.str(e.getAsJsonObject(), "question_id"), ids);
        }
        JsonArray questions = q.getAsJsonArray("questions");
        int right = 0;
        for (JsonElement e : questions) {
            JsonElement chosen = choices.get(StubServer.str(e.getAsJsonObject(), "question_id"));
            if (chosen != null && ids(chosen.getAsJsonArray()).equals(ids(e.getAsJsonObject().getAsJsonArray("correct")))) {
                right++;
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("uid", StubServer.str(session.user, "uid"));
        a.addProperty("quiz_id", StubServer.str(q, "quiz_id"));
        a.addProperty("score", String.valueOf(Math.round(100f * right / questions.size())));
        a.addProperty("code", StubServer.str(body, "code"));
        a.addProperty("created_at", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        a.add("choices", choices);
        data.getAsJsonArray("answers").add(a);
        JsonObject d = new JsonObject();
        d.addProperty("score", StubServer.str(a, "score"));
        return StubServer.ok(d);
    }

    /** 某人这次测验的答卷：按题目顺序，每题的正确答案和他选的答案（最近一次交卷；没交过就是空的） */
    private JsonElement userAnswers(StubServer.Req req) {
        if (server.session(req) == null) {
            return StubServer.invalid();
        }
        JsonObject q = quiz(req.query.get("quiz"));
        if (q == null || !StubServer.str(q, "unit_id").equals(req.query.get("unit"))) {
            return StubServer.error(12404, "quiz does not exist");
        }
        JsonObject choices = new JsonObject();
        for (JsonElement e : data.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            if (StubServer.str(a, "uid").equals(req.query.get("uid")) && StubServer.str(a, "quiz_id").equals(StubServer.str(q, "quiz_id"))) {
                choices = a.getAsJsonObject("choices");
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("questions")) {
            JsonObject o = new JsonObject();
            JsonElement chosen = choices.get(StubServer.str(e.getAsJsonObject(), "question_id"));
            o.add("correct_answers", idList(e.getAsJsonObject().getAsJsonArray("correct")));
            o.add("user_answers", idList(chosen == null ? new JsonArray() : chosen.getAsJsonArray()));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return StubServer.ok(d);
    }

    private static JsonArray idList(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id.getAsString());
            out.add(o);
        }
        return out;
    }

    private static java.util.Set<Integer> ids(JsonArray a) {
        java.util.Set<Integer> out = new java.util.HashSet<>();
        a.forEach(e -> out.add(e.getAsInt()));
        return out;
    }

    /** H5 测验页：列出题目，交卷时告诉 app（android_Test.EnterClass） */
    private byte[] votePage(StubServer.Req req) {
        JsonObject q = quiz(req.query.get("quizid"));
        if (q == null || server.session(req) == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>")
                .append(StubServer.str(q, "title")).append("</h3><ol>");
        for (JsonElement e : q.getAsJsonArray("questions")) {
            html.append("<li>").append(StubServer.str(e.getAsJsonObject(), "question_text")).append("</li>");
        }
        html.append("</ol><button onclick=\"android_Test.EnterClass(true)\">交卷</button>")
                .append("<script>function callh5(b){android_Test.EnterClass(b);}</script></body></html>");
        return html.toString().getBytes(StandardCharsets.UTF_8);
    }
}
