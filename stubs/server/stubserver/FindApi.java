// Stand-in for the backend's news endpoints of the discover tab (news categories, a category's article list), on the
// same server as StubServer. Data loaded at start from stubs/server/find.json; article and picture addresses there
// are paths on this server's h5 host, answered as full addresses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class FindApi {
    private final StubServer server;
    private final JsonArray categories;
    private final JsonArray articles;

    FindApi(StubServer server) {
        this.server = server;
        JsonObject data = server.load("find.json");
        categories = data.getAsJsonArray("categories");
        articles = data.getAsJsonArray("articles");
    }

    void routes() {
        server.route("GET", "/v1/news/app/category", this::categories);
        server.route("GET", "/v1/news/app/category/{category}/newslist/limit/{limit}/page/{page}", this::newslist);
    }

    /** 全部分类 */
    private JsonElement categories(StubServer.Req req) {
        return StubServer.list(categories.deepCopy(), categories.size());
    }

    /** 一个分类下的文章，按 limit/page 分页；total 是这个分类的文章总数 */
    private JsonElement newslist(StubServer.Req req) {
        int category = Integer.parseInt(req.query.get("category"));
        int limit = Integer.parseInt(req.query.get("limit"));
        int page = Integer.parseInt(req.query.get("page"));
        JsonArray all = new JsonArray();
        for (JsonElement e : articles) {
            if (e.getAsJsonObject().get("category_id").getAsInt() == category) {
                all.add(e);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i >= 0 && i < all.size() && i < page * limit; i++) {
            JsonObject article = all.get(i).getAsJsonObject().deepCopy();
            article.addProperty("url", server.url() + StubServer.str(article, "url"));
            JsonElement pictures = article.get("pictures");
            if (pictures != null && pictures.isJsonArray()) {
                JsonArray full = new JsonArray();
                for (JsonElement p : pictures.getAsJsonArray()) {
                    full.add(server.url() + p.getAsString());
                }
                article.add("pictures", full);
            }
            list.add(article);
        }
        return StubServer.list(list, all.size());
    }
}
