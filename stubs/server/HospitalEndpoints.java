package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * Hospitals and what hangs on them, from data.json: a group's hospitals, a hospital's branches
 * (leaves), its home page and notice, its departments and their guide, the window services of a
 * union, the reminders, and the map positions of the navigation page.
 */
final class HospitalEndpoints {

    private static final String CORP = "user-web/restapi/common/corp/";

    private HospitalEndpoints() {
    }

    static void register(final BackendServer server) {
        final JsonObject data = server.data;
        // the hospitals of a function (registration, payment...): here every hospital of the union
        server.on(CORP + "list", (request, params) -> BackendServer.ok(data.get("corps")));
        server.on(CORP + "listByGroupId", (request, params) -> byKey(data, "groups", params.get("groupId"), "医院集团不存在"));
        server.on(CORP + "leafList", (request, params) -> byKey(data, "leaves", params.get("corpId"), "该医院没有分院"));
        server.on(CORP + "corpHomeNew", (request, params) -> byKey(data, "hospitals", params.get("corpId"), "医院不存在"));
        server.on(CORP + "getGuideCopy", (request, params) -> byKey(data, "deptGuides", params.get("corpId"), "暂无就诊须知"));
        server.on("user-web/restapi/common/reservation/multiDeptsList2",
                (request, params) -> byKey(data, "departments", params.get("corpId"), "该医院暂未开通挂号"));
        // a hospital without a notice has an empty one
        server.on("aolsee-web/open/app/news/notice", (request, params) -> {
            JsonElement notice = data.getAsJsonObject("notices").get(params.get("corpId"));
            return BackendServer.ok(notice == null ? new JsonObject() : notice);
        });
        server.on("user-web/restapi/common/platform/windowService", (request, params) -> BackendServer.ok(data.get("windowServices")));
        server.on("tms/fb/h5-corp-locations.php", (request, params) -> BackendServer.json(data.get("corpLocations")));
    }

    private static MockResponse byKey(JsonObject data, String table, String key, String missing) {
        JsonElement found = key == null ? null : data.getAsJsonObject(table).get(key);
        return found == null ? BackendServer.envelope(101, missing, null) : BackendServer.ok(found);
    }
}
