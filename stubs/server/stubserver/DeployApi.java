// Stand-in for the backend's platform look-up of the platform switch (v1/root/deploy/application?ename=), on the same
// server as StubServer. Platforms by short name at start from stubs/server/deploy.json (client id and organisation; a
// logo there is a path on this server's h5 host); every host of a platform is this server, where all of them are served.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class DeployApi {
    private final StubServer server;
    private final JsonObject platforms;

    DeployApi(StubServer server) {
        this.server = server;
        platforms = server.load("deploy.json");
    }

    void routes() {
        server.route("GET", "/v1/root/deploy/application", this::application);
    }

    /** 平台部署信息：应用的 client_id、各主机地址（不带结尾的 /）和机构；没有这个平台答错 */
    private JsonElement application(StubServer.Req req) {
        JsonObject p = platforms.getAsJsonObject(req.query.getOrDefault("ename", ""));
        if (p == null) {
            return StubServer.error(40004, "平台不存在");
        }
        String root = server.url().substring(0, server.url().length() - 1);
        JsonObject application = new JsonObject();
        application.addProperty("client_id", StubServer.str(p, "client_id"));
        JsonObject component = new JsonObject();
        for (String host : new String[]{"xjapi", "oauth", "file", "h5", "cc"}) {
            JsonObject url = new JsonObject();
            url.addProperty("url", root);
            component.add(host, url);
        }
        JsonObject organization = new JsonObject();
        organization.addProperty("link_oid", p.get("link_oid").getAsInt());
        organization.addProperty("logo_small", p.get("logo_small").isJsonNull() ? null : server.url() + p.get("logo_small").getAsString());
        JsonObject data = new JsonObject();
        data.add("application", application);
        data.add("component", component);
        data.add("organization", organization);
        return StubServer.ok(data);
    }
}
