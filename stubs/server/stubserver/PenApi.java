// Stand-in for the backend's pen-note endpoints: saving a drawn page note (multipart note file and cover), asking
// for one page note by id, and serving a note file. Saved notes join NoteApi's notes, so the note lists show them;
// their files are kept here in memory (notes of note.json get a one-stroke page in the board's byte format).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class PenApi {
    private static final String NOW = "2019-06-02 09:00:00";
    private final StubServer server;
    /** note_id → 笔记文件 */
    private final Map<String, byte[]> files = new HashMap<>();

    PenApi(StubServer server) {
        this.server = server;
    }

    void routes() {
        server.route("POST", "/v1/courses/{cid}/notes/add", this::addNote);
        server.route("GET", "/v1/notes/get", this::getNote);
        server.rawRoutes.put("GET /v1/file/note", this::noteFile);
    }

    private JsonObject find(String noteId) {
        for (JsonElement e : server.noteApi.notes) {
            if (StubServer.str(e.getAsJsonObject(), "note_id").equals(noteId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** 笔记文件：存过的原样给；起始数据里的笔记（没有文件）给一页只有一笔横线的笔记 */
    private byte[] noteFile(StubServer.Req req) {
        String id = req.query.getOrDefault("id", "");
        if (files.containsKey(id)) {
            return files.get(id);
        }
        JsonObject n = find(id);
        if (n == null) {
            return null;
        }
        byte[] uid = StubServer.str(n, "uid").getBytes(StandardCharsets.UTF_8);
        int u = Integer.parseInt(StubServer.str(n, "uid"));
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(new byte[]{1, 0, (byte) (u >> 24), (byte) (u >> 16), (byte) (u >> 8), (byte) u}, 0, 6); // 包头
        out.write(new byte[]{1, 0x02, (byte) 0xD0, 0x03, (byte) 0xF6, (byte) uid.length}, 0, 6); // 注册 720x1014
        out.write(uid, 0, uid.length);
        out.write(new byte[]{0, 2, 0x11, 0x11, 0x11, 20, 0}, 0, 7); // 无协议名；黑笔 2.0、背景 0
        for (int i = 0; i < 3; i++) { // 一笔：落笔、移动、抬笔
            int x = 100 + i * 200;
            out.write(new byte[]{3, (byte) (x >> 8), (byte) x, 0, (byte) 200, 1, (byte) (i == 0 ? 0 : i == 1 ? 2 : 1)}, 0, 7);
        }
        return out.toByteArray();
    }

    /** 保存笔记：同一 note_id 再存即覆盖 */
    private JsonElement addNote(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        Map<String, byte[]> parts = StubServer.multipart(req.raw);
        String noteId = StubServer.text(parts, "note_id");
        if (noteId.isEmpty() || parts.get("notefile") == null) {
            return StubServer.error(40001, "note_id and notefile are required");
        }
        JsonObject n = find(noteId);
        if (n != null && !StubServer.str(n, "uid").equals(uid)) {
            return StubServer.error(40003, "note belongs to another user");
        }
        if (n == null) {
            n = new JsonObject();
            n.addProperty("note_id", noteId);
            n.addProperty("uid", uid);
            server.noteApi.notes.add(n);
        }
        String cid = req.query.get("cid");
        n.addProperty("course_id", cid);
        for (String key : new String[]{"unit_id", "page_id", "mynotebook_id", "digitalmeet_id", "remark"}) {
            if (parts.containsKey(key)) {
                n.addProperty(key, StubServer.text(parts, key));
            }
        }
        if ("0".equals(cid) && !parts.containsKey("mynotebook_id")) {
            n.addProperty("isfree", "1");
        }
        n.addProperty("updated_at", NOW);
        files.put(noteId, parts.get("notefile"));
        return StubServer.ok(new JsonObject());
    }

    /** 按 note_id 查一页笔记：有则 total 1 和它的地址 */
    private JsonElement getNote(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        JsonArray list = new JsonArray();
        JsonObject n = find(req.query.getOrDefault("note_id", ""));
        if (n != null && StubServer.str(n, "uid").equals(uid)) {
            JsonObject o = new JsonObject();
            o.addProperty("note_id", StubServer.str(n, "note_id"));
            o.addProperty("note_url", server.url() + "v1/file/note?id=" + StubServer.str(n, "note_id"));
            list.add(o);
        }
        return StubServer.list(list);
    }
}
