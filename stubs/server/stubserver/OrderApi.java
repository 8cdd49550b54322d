// Stand-in for the backend's order endpoints and the billing service behind them, on the same server as StubServer:
// course bundles, adding orders, my orders, an order's state, cancel and delete. Payment is a billing service that
// is not here: the WeChat pay, pay-query and notify endpoints always answer unpaid, so no order is ever marked paid.
// Data loaded at start from stubs/server/order.json (order times there are minute offsets from now).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

class OrderApi {
    private static final long MINUTE = 60_000L;
    private final StubServer server;
    private final JsonArray bundles;
    /** 存着的订单，新的在前 */
    final List<JsonObject> orders = new ArrayList<>();
    private final AtomicLong next = new AtomicLong(2019120200001L);

    OrderApi(StubServer server) {
        this.server = server;
        JsonObject data;
        data = server.load("order.json");
        bundles = data.getAsJsonArray("bundles");
        long now = System.currentTimeMillis();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject order = newOrder(StubServer.str(o, "uid"), StubServer.str(o, "type"), StubServer.str(o, "product_id"),
                    now + o.get("created_minutes").getAsLong() * MINUTE, now + o.get("expires_minutes").getAsLong() * MINUTE);
            order.addProperty("orderid", StubServer.str(o, "orderid"));
            order.addProperty("status", StubServer.str(o, "status"));
            orders.add(order);
        }
    }

    void routes() {
        server.route("POST", "/v1/course_bundles/limit/{limit}/page/{page}", this::bundleList);
        server.route("POST", "/v1/orders/add", this::add);
        server.route("GET", "/v1/orders/mine/limit/{limit}/page/{page}", this::mine);
        server.route("GET", "/v1/orders/status/{type}/{productid}", this::state);
        server.route("POST", "/v1/orders/{orderid}/cancel", req -> change(req, "0", false));
        server.route("POST", "/v1/orders/{orderid}/delete", req -> change(req, "2", true));
        server.route("POST", "/v1/orders/wechat/pay", this::pay);
        server.route("POST", "/v1/orders/wechat/query", req -> notPaid());
        server.route("POST", "/v1/orders/{orderid}/notify/", req -> notPaid());
    }

    // ---------------- endpoints ----------------

    /** 课程包列表：每个包带上它的课程（课程数据取自 course.json） */
    private JsonElement bundleList(StubServer.Req req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : bundles) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            JsonArray courses = new JsonArray();
            for (JsonElement id : b.remove("course_ids").getAsJsonArray()) {
                JsonObject c = server.courseApi.course(id.getAsString());
                JsonObject course = new JsonObject();
                course.addProperty("id", StubServer.str(c, "course_id"));
                for (String k : new String[]{"title", "cover", "description", "price"}) {
                    course.addProperty(k, StubServer.str(c, k));
                }
                course.add("teachers", server.courseApi.teachers(c));
                courses.add(course);
            }
            b.add("courses", courses);
            list.add(b);
        }
        return StubServer.list(list);
    }

    /** 下单：{type, product_id}，同一用户同一商品已有待付款的订单就还是那一单；商品不存在答错 */
    private JsonElement add(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        JsonObject body = JsonParser.parseString(req.body == null || req.body.isEmpty() ? "{}" : req.body).getAsJsonObject();
        String type = StubServer.str(body, "type");
        String productId = StubServer.str(body, "product_id");
        if (product(type, productId) == null) {
            return StubServer.error(12602, "商品不存在");
        }
        JsonObject order = null;
        synchronized (orders) {
            for (JsonObject o : orders) {
                if (mine(o, uid) && StubServer.str(o, "type").equals(type) && StubServer.str(o, "product_id").equals(productId)
                        && StubServer.str(o, "status").equals("0")) {
                    order = o;
                }
            }
            if (order == null) {
                long now = System.currentTimeMillis();
                order = newOrder(uid, type, productId, now, now + 30 * MINUTE);
                order.addProperty("orderid", String.valueOf(next.getAndIncrement()));
                orders.add(0, order);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderid", StubServer.str(order, "orderid"));
        return StubServer.ok(data);
    }

    /** 我的订单：status 给了就只要那一种，按更新时间新的在前，分页 */
    private JsonElement mine(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        String status = req.query.get("status");
        List<JsonObject> hits = new ArrayList<>();
        synchronized (orders) {
            for (JsonObject o : orders) {
                if (mine(o, uid) && (status == null || status.isEmpty() || StubServer.str(o, "status").equals(status))) {
                    hits.add(o);
                }
            }
        }
        hits.sort((a, b) -> Long.compare(b.get("updated").getAsLong(), a.get("updated").getAsLong()));
        int limit = Integer.parseInt(req.query.get("limit"));
        int from = (Integer.parseInt(req.query.get("page")) - 1) * limit;
        JsonArray list = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + limit, hits.size()); i++) {
            JsonObject o = hits.get(i).deepCopy();
            o.remove("uid");
            o.remove("updated");
            list.add(o);
        }
        return StubServer.list(list, hits.size());
    }

    /** 某商品的订单状态：orderstatus 1 已支付，否则 0（没有订单时 orderid 为空） */
    private JsonElement state(StubServer.Req req) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderid", "");
        data.addProperty("orderstatus", 0);
        synchronized (orders) {
            for (JsonObject o : orders) {
                if (mine(o, uid) && StubServer.str(o, "type").equals(req.query.get("type"))
                        && StubServer.str(o, "product_id").equals(req.query.get("productid"))) {
                    data.addProperty("orderid", StubServer.str(o, "orderid"));
                    data.addProperty("orderstatus", StubServer.str(o, "status").equals("1") ? 1 : 0);
                    break;
                }
            }
        }
        return StubServer.ok(data);
    }

    /** 取消（待付款 → 已关闭）或删除（只删已关闭的） */
    private JsonElement change(StubServer.Req req, String from, boolean delete) {
        String uid = server.uid(req);
        if (uid == null) {
            return StubServer.invalid();
        }
        synchronized (orders) {
            for (JsonObject o : orders) {
                if (mine(o, uid) && StubServer.str(o, "orderid").equals(req.query.get("orderid"))) {
                    if (!StubServer.str(o, "status").equals(from)) {
                        return StubServer.error(12603, delete ? "订单未关闭，不能删除" : "订单不是待付款，不能取消");
                    }
                    if (delete) {
                        orders.remove(o);
                    } else {
                        o.addProperty("status", "2");
                        o.addProperty("updated", System.currentTimeMillis());
                    }
                    return StubServer.ok(new JsonObject());
                }
            }
        }
        return StubServer.error(12604, "订单不存在");
    }

    /** 微信统一下单：这里没有支付服务，一律答未支付（app 读到 "FAIL"）；data 带空的预支付信息 */
    private JsonElement pay(StubServer.Req req) {
        if (server.uid(req) == null) {
            return StubServer.invalid();
        }
        JsonObject data = new JsonObject();
        data.addProperty("prepay_id", "");
        JsonObject o = new JsonObject();
        o.addProperty("errcode", "FAIL");
        o.addProperty("errmsg", "NOTPAY");
        o.add("data", data);
        return o;
    }

    /** 支付查询和支付通知：一律未支付，订单不变 */
    private static JsonElement notPaid() {
        return StubServer.error(1, "NOTPAY");
    }

    // ---------------- helpers ----------------

    private JsonObject newOrder(String uid, String type, String productId, long created, long expires) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonObject product = product(type, productId);
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("type", type);
        o.addProperty("product_id", productId);
        o.addProperty("product_title", StubServer.str(product, "title"));
        o.addProperty("product_cover", StubServer.str(product, "cover"));
        o.addProperty("amount", StubServer.str(product, "price"));
        o.addProperty("status", "0");
        o.addProperty("created_at", f.format(new Date(created)));
        o.addProperty("expired_at", f.format(new Date(expires)));
        o.addProperty("updated", created);
        return o;
    }

    /** type 2 课程，type 4 课程包 */
    private JsonObject product(String type, String id) {
        if (type.equals("2")) {
            return server.courseApi.course(id);
        }
        if (type.equals("4")) {
            for (JsonElement e : bundles) {
                if (StubServer.str(e.getAsJsonObject(), "id").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static boolean mine(JsonObject order, String uid) {
        return StubServer.str(order, "uid").equals(uid);
    }
}
