/*
 * Every route answers from server.data. addEx appends each non-empty token to data.deviceTokens,
 * creating the array on first use and keeping duplicates.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The endpoints the app's core calls at start: main config, boot page, union (city) list and the
 * upload of the push device token.
 */
final class CoreEndpoints {

    private CoreEndpoints() {
    }

    static void register(final BackendServer server) {
        server.on("tms/h5/xingyang-main-config.php",
                (request, params) -> BackendServer.json(server.data.get("mainConfig")));
        server.on("aolsee-web/adApi/open/findAppOpenScreenAd.json",
                (request, params) -> BackendServer.ok(server.data.get("bootPage")));
        server.on("user-web/restapi/common/corp/unionList", (request, params) -> {
            JsonObject citys = new JsonObject();
            citys.add("unions", server.data.get("unions"));
            return BackendServer.ok(citys);
        });
        server.on("user-web/restapi/device/addEx", (request, params) -> {
            String token = params.get("deviceTokens");
            if (token == null || token.isEmpty()) {
                return BackendServer.envelope(101, "deviceTokens is required", null);
            }
            if (!server.data.has("deviceTokens")) {
                server.data.add("deviceTokens", new JsonArray());
            }
            server.data.getAsJsonArray("deviceTokens").add(token);
            return BackendServer.ok(null);
        });
    }
}
