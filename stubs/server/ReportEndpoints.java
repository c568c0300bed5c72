package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The logged-in user's lab (inspect) and imaging (pacs) reports, from data.json: the lists with
 * the hospital's note above them (or the bare lists of the older endpoints), narrowed to a
 * hospital when a corpId is given, and the detail of one report.
 */
final class ReportEndpoints {

    private static final String USER = "user-web/restapi/ytUsers/";

    private ReportEndpoints() {
    }

    static void register(final BackendServer server) {
        server.on(USER + "inspectList", (request, params) -> list(server, request, params, "labReports", true));
        server.on(USER + "viewPatientInspect", (request, params) -> list(server, request, params, "labReports", false));
        server.on(USER + "pacsList", (request, params) -> list(server, request, params, "imagingReports", true));
        server.on(USER + "viewPatientPacs", (request, params) -> list(server, request, params, "imagingReports", false));
        server.on(USER + "viewMyInspectDetail", (request, params) ->
                detail(server, request, "labReportDetails", params.get("repId")));
        server.on(USER + "viewPacsDetail", (request, params) ->
                detail(server, request, "imagingReportDetails", params.get("checkNo")));
    }

    private static MockResponse list(BackendServer server, RecordedRequest request, Map<String, String> params,
                                     String key, boolean withTitle) {
        String userId = AccountEndpoints.userId(server, request);
        if (userId == null) {
            return BackendServer.envelope(AccountEndpoints.NOT_LOGGED_IN, "登录已失效", null);
        }
        JsonObject reports = server.data.getAsJsonObject(key).getAsJsonObject(userId);
        JsonArray list = new JsonArray();
        if (reports != null) {
            String corpId = params.get("corpId");
            for (JsonElement report : reports.getAsJsonArray("list")) {
                if (corpId == null || corpId.isEmpty()
                        || corpId.equals(report.getAsJsonObject().get("corpId").getAsString())) {
                    list.add(report);
                }
            }
        }
        if (!withTitle) {
            return BackendServer.ok(list);
        }
        JsonObject result = new JsonObject();
        result.add("title", reports == null ? null : reports.get("title"));
        result.add("list", list);
        return BackendServer.ok(result);
    }

    private static MockResponse detail(BackendServer server, RecordedRequest request, String key, String id) {
        if (!AccountEndpoints.loggedIn(server, request)) {
            return BackendServer.envelope(AccountEndpoints.NOT_LOGGED_IN, "登录已失效", null);
        }
        JsonElement report = id == null ? null : server.data.getAsJsonObject(key).get(id);
        return report == null ? BackendServer.envelope(AccountEndpoints.FAILED, "报告不存在", null) : BackendServer.ok(report);
    }
}
