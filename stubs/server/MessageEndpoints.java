/*
 * Message lists are empty without a login, while setRead and the switches act without one and
 * change the shared data for later requests. page counts totalPageNum by ceiling, so 7 messages in
 * pages of 3 give 3 pages, and no messages give 0 pages. It passes currentPage through as given.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The messages of the logged-in user from data.json (by type, paged or whole), their read state,
 * the unread counts of the types, and the two message switches of the settings.
 */
final class MessageEndpoints {

    private MessageEndpoints() {
    }

    static void register(final BackendServer server) {
        final JsonObject data = server.data;
        server.on("user-web/restapi/ytUsers/message", (request, params) ->
                BackendServer.ok(ofType(server, request, params.get("msgType"))));
        server.on("user-web/restapi/ytUsers/message/setRead", (request, params) -> {
            List<String> ids = Arrays.asList(String.valueOf(params.get("ids")).split(","));
            for (JsonElement message : data.getAsJsonArray("messages")) {
                if (ids.contains(message.getAsJsonObject().get("id").getAsString())) {
                    message.getAsJsonObject().addProperty("newMsg", 0);
                }
            }
            return BackendServer.ok(true);
        });
        server.on("aolsee-web/open/app/msg/page", (request, params) -> page(ofType(server, request, params.get("classifyId")), params));
        // a type read: its unread count is gone
        server.on("aolsee-web/open/app/msg/setRead", (request, params) -> {
            for (JsonElement type : data.getAsJsonArray("messageTypes")) {
                if (type.getAsJsonObject().get("typeId").getAsString().equals(params.get("typeId"))) {
                    type.getAsJsonObject().addProperty("unread_count", 0);
                }
            }
            return BackendServer.ok(true);
        });
        server.on("user-web/restapi/ytUsers/queryMedicareList", (request, params) -> {
            JsonObject settings = new JsonObject();
            settings.add("medicalGuider", data.getAsJsonObject("messageSettings").get("medicalGuider"));
            return BackendServer.ok(settings);
        });
        server.on("user-web/restapi/ytUsers/updateMedicareList", (request, params) -> {
            data.getAsJsonObject("messageSettings").addProperty("medicalGuider", Integer.parseInt(params.get("medicalGuider")));
            return BackendServer.ok(null);
        });
        // state 1 refuses the news messages, 0 takes them again
        server.on("aolsee-web/open/app/msg/reject", (request, params) -> {
            data.getAsJsonObject("messageSettings").addProperty("rejected", "1".equals(params.get("state")));
            return BackendServer.ok(true);
        });
        // the app shows this answer as its news switch: true while the messages are taken
        server.on("aolsee-web/open/app/msg/isReject", (request, params) ->
                BackendServer.ok(!data.getAsJsonObject("messageSettings").get("rejected").getAsBoolean()));
    }

    /** The messages of a type for the session's user; none without a login. */
    private static JsonArray ofType(BackendServer server, RecordedRequest request, String type) {
        JsonArray found = new JsonArray();
        if (AccountEndpoints.loggedIn(server, request)) {
            for (JsonElement message : server.data.getAsJsonArray("messages")) {
                if (message.getAsJsonObject().get("msgType").getAsString().equals(type)) {
                    found.add(message);
                }
            }
        }
        return found;
    }

    private static MockResponse page(JsonArray all, Map<String, String> params) {
        int size = Integer.parseInt(params.get("pageSize"));
        int page = Integer.parseInt(params.get("currentPage"));
        JsonObject result = new JsonObject();
        result.addProperty("currentPage", page);
        result.addProperty("totalPageNum", (all.size() + size - 1) / size);
        result.add("records", BackendServer.page(all, page, size));
        return BackendServer.ok(result);
    }
}
