package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The user's appointment and registration records, from data.json ("records" by user id, each
 * record with the server's own "statusTypes": the tabs that list it besides 0, all; and
 * "recordCancelReasons"): a page of a tab, the count of a tab, and the cancel with a reason,
 * which makes the record cancelled (listed under all only, without its cancel button).
 */
final class RecordEndpoints {

    private static final String RESERVATION = "user-web/restapi/reservation/";
    static final int CANCELLED = 301;

    private RecordEndpoints() {
    }

    static void register(final BackendServer server) {
        final JsonObject data = server.data;
        // a page beyond the last answers the last page, as the app expects
        server.on(RESERVATION + "getRegPagesByStatus", (request, params) -> {
            JsonArray records = records(server, request);
            if (records == null) {
                return notLoggedIn();
            }
            JsonArray listed = listed(records, params.get("statusType"));
            int size = Integer.parseInt(params.get("pageSize"));
            int pages = Math.max(1, (listed.size() + size - 1) / size);
            int page = Math.min(Integer.parseInt(params.get("currentPage")), pages);
            JsonObject regPages = new JsonObject();
            regPages.addProperty("currentPage", page);
            regPages.add("records", BackendServer.page(listed, page, size));
            JsonObject result = data.getAsJsonObject("recordCancelReasons").deepCopy();
            result.add("regPages", regPages);
            return BackendServer.ok(result);
        });
        server.on(RESERVATION + "countByQuery", (request, params) -> {
            JsonArray records = records(server, request);
            return records == null ? notLoggedIn() : BackendServer.ok(listed(records, params.get("statusType")).size());
        });
        server.on(RESERVATION + "cancelAppointReg", (request, params) -> {
            JsonArray records = records(server, request);
            if (records == null) {
                return notLoggedIn();
            }
            for (JsonElement element : records) {
                JsonObject record = element.getAsJsonObject();
                if (record.get("idStr").getAsString().equals(params.get("id"))) {
                    if (!record.get("canCancel").getAsBoolean()) {
                        return BackendServer.envelope(AccountEndpoints.FAILED, "该记录不能取消", null);
                    }
                    record.addProperty("status", CANCELLED);
                    record.addProperty("statusDes", "已取消");
                    record.addProperty("statusInfoDes", "");
                    record.addProperty("canCancel", false);
                    record.addProperty("canQueue", false);
                    record.addProperty("cancelReason", params.get("reasonId"));
                    record.add("statusTypes", new JsonArray());
                    return BackendServer.ok(true);
                }
            }
            return BackendServer.envelope(AccountEndpoints.FAILED, "记录不存在", null);
        });
    }

    /** The records of the session's user (none yet for a new account), or null when logged out. */
    private static JsonArray records(BackendServer server, RecordedRequest request) {
        String userId = AccountEndpoints.userId(server, request);
        if (userId == null) {
            return null;
        }
        JsonObject byUser = server.data.getAsJsonObject("records");
        if (!byUser.has(userId)) {
            byUser.add(userId, new JsonArray());
        }
        return byUser.getAsJsonArray(userId);
    }

    /** The records of a tab: 0 lists all. */
    private static JsonArray listed(JsonArray records, String statusType) {
        if ("0".equals(statusType)) {
            return records;
        }
        JsonArray listed = new JsonArray();
        for (JsonElement record : records) {
            for (JsonElement type : record.getAsJsonObject().getAsJsonArray("statusTypes")) {
                if (type.getAsString().equals(statusType)) {
                    listed.add(record);
                }
            }
        }
        return listed;
    }

    private static MockResponse notLoggedIn() {
        return BackendServer.envelope(AccountEndpoints.NOT_LOGGED_IN, "登录已失效", null);
    }
}
