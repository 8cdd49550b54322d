// Stand-in for the classroom box (a device on the classroom network), run on this machine:
// - discovery: answers any UDP datagram with the box's information (the shape of the app's UdpServiceBean);
// - the box's files over HTTP: /list, /save, /delete, /info and /file/0/{uid}/{ID}/...;
// - the console websocket (Java-WebSocket) at ws://host:port/{unit}: relays a room's messages between its members,
//   acknowledges registration, keeps each module's last state (read back by modules/status on ConsoleApi)
//   and never echoes a member's own message back to it. Every text frame received is logged for tests.
//   The cc host's websocket (/v2/ngx/center/units/{unit}?token=) lands here too, in the unit's room; its
//   registration is completed with the token's user.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class BoxStub {

    /** 跟服务器一起起来的盒子（测试读它收到的消息） */
    public static volatile BoxStub current;
    /** 盒子当前的教室和课：room_id, classroom_name, oid, unit_id, course_title, main */
    public final JsonObject room;
    /** 正在上课（发现回答里 error 为 "0"） */
    public volatile boolean inClass;
    /** 每个 unit 的各模块最后状态：mod → {mod,msg} */
    final Map<String, Map<String, JsonObject>> modules = new LinkedHashMap<>();
    /** 每个 unit 的聊天记录 */
    private final Map<String, JsonArray> chats = new LinkedHashMap<>();
    /** 收到的每个文本帧（给测试读） */
    public final List<JsonObject> received = Collections.synchronizedList(new ArrayList<>());
    /** 盒子里的文件：uid → ID → {ID,Ext,Info,CreateTime} 和内容 */
    private final Map<String, Map<String, JsonObject>> files = new LinkedHashMap<>();
    private final Map<String, byte[]> contents = new LinkedHashMap<>();
    private int nextId = 1;

    /** token 的主人（cc 主机的 websocket 认 token） */
    java.util.function.Function<String, JsonObject> users;
    private DatagramSocket udp;
    private HttpServer http;
    private Relay ws;

    BoxStub(JsonObject room) {
        this.room = room;
    }

    // ---------------- discovery ----------------

    public JsonObject answer() {
        JsonObject a = room.deepCopy();
        a.addProperty("error", inClass ? "0" : "1");
        //没在上课：没有正在进行的课程
        if (!inClass) {
            a.addProperty("course_title", "");
        }
        a.addProperty("udpurl", "ws://127.0.0.1:" + ws.getPort());
        a.addProperty("ip", "127.0.0.1:" + http.getAddress().getPort());
        return a;
    }

    private void discovery() {
        byte[] buf = new byte[2048];
        while (!udp.isClosed()) {
            try {
                DatagramPacket ask = new DatagramPacket(buf, buf.length);
                udp.receive(ask);
                byte[] reply = answer().toString().getBytes(StandardCharsets.UTF_8);
                udp.send(new DatagramPacket(reply, reply.length, ask.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    // ---------------- websocket ----------------

    /** 一个 unit 的模块状态（GLOBAL 一开始是空的 system：还没有主讲） */
    synchronized Map<String, JsonObject> modules(String unit) {
        return modules.computeIfAbsent(unit, u -> {
            Map<String, JsonObject> m = new LinkedHashMap<>();
            m.put("GLOBAL", JsonParser.parseString("{\"mod\":\"GLOBAL\",\"msg\":{\"mn\":\"SYSTEM\",\"sr\":\"\",\"st\":\"\"}}").getAsJsonObject());
            return m;
        });
    }

    /**
     * 一个 unit 里注册过的成员，给 v2/units/{unit}/users。类型和 app 认的一样：学生 0，翻译笔 101（os 6），
     * 别的教室的手机 4（dt 4，它的教室是 did 的前 37 位）
     */
    JsonArray members(String unit) {
        JsonArray a = new JsonArray();
        for (WebSocket c : ws.getConnections()) {
            JsonObject m = c.getAttachment();
            if (m == null || !ws.unit(c).equals(unit) || "1".equals(StubServer.str(m, "idt"))) {
                continue;
            }
            String type = "6".equals(StubServer.str(m, "os")) ? "101" : "4".equals(StubServer.str(m, "dt")) ? "4" : "0";
            String did = StubServer.str(m, "did");
            JsonObject u = new JsonObject();
            u.addProperty("id", StubServer.str(m, "uid"));
            u.addProperty("name", StubServer.str(m, "nm"));
            u.addProperty("type", type);
            u.addProperty("handwrite", StubServer.str(m, "hw"));
            u.addProperty("videointeract", StubServer.str(m, "vi"));
            u.addProperty("vi", StubServer.str(m, "vi"));
            u.addProperty("uid", StubServer.str(m, "uid"));
            u.addProperty("classroom", type.equals("4") ? did.substring(0, Math.min(37, did.length())) : StubServer.str(room, "room_id"));
            u.addProperty("os", StubServer.str(m, "os"));
            a.add(u);
        }
        return a;
    }

    synchronized JsonArray chats(String unit) {
        return chats.getOrDefault(unit, new JsonArray()).deepCopy();
    }

    /** 模块状态列表，GLOBAL 放最后（app 读到 GLOBAL 就停） */
    synchronized JsonArray moduleList(String unit) {
        JsonArray list = new JsonArray();
        JsonObject global = null;
        for (JsonObject o : modules(unit).values()) {
            if ("GLOBAL".equals(o.get("mod").getAsString())) {
                global = o;
            } else {
                list.add(o);
            }
        }
        if (global != null) {
            list.add(global);
        }
        return list;
    }

    private class Relay extends WebSocketServer {
        Relay() {
            super(new InetSocketAddress("127.0.0.1", 0));
            setReuseAddr(true);
        }

        private String unit(WebSocket conn) {
            return conn.getResourceDescriptor().replaceFirst("^/(v2/ngx/center/units/)?", "").replaceFirst("\\?.*$", "");
        }

        /** Another registered member of from's room whose connection is still open. */
        private boolean isOther(WebSocket c, WebSocket from) {
            return c != from && c.isOpen() && unit(c).equals(unit(from)) && c.getAttachment() != null;
        }

        private void toOthers(WebSocket from, JsonObject message, boolean onlyDevices) {
            for (WebSocket c : getConnections()) {
                JsonObject member = c.getAttachment();
                if (!isOther(c, from)) {
                    continue;
                }
                if (onlyDevices && "1".equals(StubServer.str(member, "idt"))) {
                    continue;
                }
                c.send(message.toString());
            }
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            JsonObject member = conn.getAttachment();
            if (member != null) {
                JsonObject off = new JsonObject();
                off.addProperty("act", "9");
                off.addProperty("uid", StubServer.str(member, "uid"));
                toOthers(conn, off, false);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String text) {
            JsonObject m = JsonParser.parseString(text).getAsJsonObject();
            received.add(m);
            String act = StubServer.str(m, "act");
            if ("1".equals(act)) {
                //注册：回 19/21，告诉别人有人上线；cc 主机来的注册没有 uid、nm，按地址里的 token 补上
                java.util.regex.Matcher token = java.util.regex.Pattern.compile("[?&]token=([^&]+)").matcher(conn.getResourceDescriptor());
                JsonObject user = token.find() && !m.has("uid") ? users.apply(token.group(1)) : null;
                if (user != null) {
                    m.addProperty("uid", StubServer.str(user, "uid"));
                    m.addProperty("nm", StubServer.str(user, "nickname"));
                }
                conn.setAttachment(m);
                conn.send("{\"act\":\"19\",\"type\":\"21\"}");
                JsonObject on = new JsonObject();
                on.addProperty("act", "8");
                for (String k : new String[]{"uid", "nm", "vi", "hw", "os"}) {
                    on.addProperty(k, StubServer.str(m, k));
                }
                toOthers(conn, on, false);
            } else if ("7".equals(act)) {
                //模块状态：记下来再转给别人
                JsonObject state = new JsonObject();
                state.add("mod", m.get("mod"));
                state.add("msg", m.get("msg"));
                synchronized (BoxStub.this) {
                    modules(unit(conn)).put(m.get("mod").getAsString().toUpperCase(), state);
                }
                toOthers(conn, m, false);
            } else if ("15".equals(act) || "18".equals(act)) {
                //聊天：记下来（聊天记录）再转给别人，带着记下的编号和时间
                JsonObject chat = m.deepCopy();
                synchronized (BoxStub.this) {
                    chat.addProperty("chat_id", String.valueOf(chats.size() + 1));
                    chat.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    chats.computeIfAbsent(unit(conn), u -> new JsonArray()).add(chat);
                }
                toOthers(conn, chat, false);
            } else if ("6".equals(act)) {
                //给大屏的命令：只转给设备，不转给老师端
                toOthers(conn, m, true);
            } else {
                toOthers(conn, m, false);
            }
        }

        @Override
        public void onMessage(WebSocket conn, java.nio.ByteBuffer bytes) {
            //笔迹包（二进制）：转给别人
            for (WebSocket c : getConnections()) {
                if (isOther(c, conn)) {
                    c.send(bytes.duplicate());
                }
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            ex.printStackTrace();
        }

        @Override
        public void onStart() {
        }
    }

    /** 盒子里某人的文件（测试放进去或读出来） */
    public synchronized JsonArray files(String uid) {
        JsonArray a = new JsonArray();
        files.getOrDefault(uid, new LinkedHashMap<>()).values().forEach(a::add);
        return a;
    }

    public synchronized void addFile(String uid, String name, String ext, byte[] data) {
        String id = String.valueOf(nextId++);
        JsonObject f = new JsonObject();
        f.addProperty("ID", id);
        f.addProperty("Ext", ext);
        JsonObject info = new JsonObject();
        info.addProperty("name", name);
        f.addProperty("Info", info.toString());
        f.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        files.computeIfAbsent(uid, u -> new LinkedHashMap<>()).put(id, f);
        contents.put(uid + "/" + id, data);
    }

    /** 回到刚起来的样子（每个测试之前） */
    public synchronized void reset(String unit, boolean inClass) {
        room.addProperty("unit_id", unit);
        this.inClass = inClass;
        modules.clear();
        received.clear();
        files.clear();
        contents.clear();
        chats.clear();
        nextId = 1;
    }

    /** 等到收到一个满足条件的消息（测试用），超时返回 null */
    public JsonObject await(Predicate<JsonObject> condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            synchronized (received) {
                for (JsonObject o : received) {
                    if (condition.test(o)) {
                        return o;
                    }
                }
            }
            Thread.sleep(25);
        }
        return null;
    }

    // ---------------- files ----------------

    private void files(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String uid = ex.getRequestHeaders().getFirst("USRID");
        byte[] body = StubServer.readAll(ex.getRequestBody());
        synchronized (this) {
            Map<String, JsonObject> mine = files.computeIfAbsent(uid == null ? "" : uid, u -> new LinkedHashMap<>());
            if (path.equals("/list")) {
                JsonObject o = new JsonObject();
                JsonArray list = new JsonArray();
                mine.values().forEach(list::add);
                o.add(uid, list);
                reply(ex, 200, o.toString());
            } else if (path.equals("/save")) {
                String id = String.valueOf(nextId++);
                JsonObject f = new JsonObject();
                f.addProperty("ID", id);
                f.addProperty("Ext", ex.getRequestHeaders().getFirst("EXT"));
                f.addProperty("Info", unescape(ex.getRequestHeaders().getFirst("info")));
                f.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                mine.put(id, f);
                contents.put(uid + "/" + id, filePart(body));
                JsonObject o = new JsonObject();
                o.addProperty("ID", id);
                reply(ex, 200, o.toString());
            } else if (path.equals("/delete")) {
                mine.remove(ex.getRequestHeaders().getFirst("RID"));
                reply(ex, 200, "Done");
            } else if (path.equals("/info")) {
                //改名：RID 的 Info 换成 info 头（或 body）
                JsonObject f = mine.get(ex.getRequestHeaders().getFirst("RID"));
                String info = ex.getRequestHeaders().getFirst("info");
                if (f == null) {
                    reply(ex, 404, "Resource Not Found");
                } else {
                    f.addProperty("Info", unescape(info != null ? info : new String(body, StandardCharsets.UTF_8)));
                    reply(ex, 200, "Done");
                }
            } else if (path.startsWith("/file/0/")) {
                String[] p = path.substring("/file/0/".length()).split("/");
                byte[] data = p.length >= 3 && p[2].startsWith("source") ? contents.get(p[0] + "/" + p[1]) : null;
                if (data == null) {
                    reply(ex, 404, "Resource Not Found");
                } else {
                    ex.sendResponseHeaders(200, data.length);
                    ex.getResponseBody().write(data);
                    ex.close();
                }
            } else {
                reply(ex, 404, "Resource Not Found");
            }
        }
    }

    /** multipart 里第一个部分的内容（没有 multipart 就是整个 body） */
    private static byte[] filePart(byte[] body) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int start = s.indexOf("\r\n\r\n");
        if (!s.startsWith("--") || start < 0) {
            return body;
        }
        String boundary = s.substring(0, s.indexOf("\r\n"));
        int end = s.indexOf("\r\n" + boundary, start + 4);
        return s.substring(start + 4, end < 0 ? s.length() : end).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** app 把中文写成 \\uXXXX 放在头里 */
    private static String unescape(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (s.startsWith("\\u", i) && i + 6 <= s.length()) {
                sb.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
                i += 5;
            } else {
                sb.append(s.charAt(i));
            }
        }
        return sb.toString();
    }

    private static void reply(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    // ---------------- start / stop ----------------

    public static BoxStub start(JsonObject room) throws Exception {
        BoxStub box = new BoxStub(room);
        box.udp = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(box::discovery, "box-discovery");
        t.setDaemon(true);
        t.start();
        box.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        box.http.createContext("/", ex -> {
            try {
                box.files(ex);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply(ex, 500, String.valueOf(e));
            }
        });
        box.http.start();
        box.ws = box.new Relay();
        box.ws.start();
        for (int i = 0; i < 200 && box.ws.getPort() == 0; i++) {
            Thread.sleep(10);
        }
        return box;
    }

    int wsPort() {
        return ws.getPort();
    }

    /** 发现用的 UDP 端口（app 的设置 box_port） */
    public int discoveryPort() {
        return udp.getLocalPort();
    }

    public void stop() throws InterruptedException {
        udp.close();
        http.stop(0);
        ws.stop();
    }
}
