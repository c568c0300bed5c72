package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The kiosk's login by QR code: a code (uuid) that a kiosk shows ("scanCodes" in data.json, with
 * its hospital) lists the user's patients; the chosen patient is kept with the code ("chosen"), and
 * a cancel ends the code ("cancelled"). 202 asks for a login, 209 says the code has expired.
 */
final class ScanEndpoints {

    private ScanEndpoints() {
    }

    static void register(final BackendServer server) {
        final JsonObject data = server.data;
        server.on("user-web/restapi/ytPatient/getPatientListByScan", (request, params) -> {
            if (!AccountEndpoints.loggedIn(server, request)) {
                return BackendServer.envelope(202, "请先登录", null);
            }
            JsonObject code = data.getAsJsonObject("scanCodes").getAsJsonObject(params.get("uuid"));
            if (code == null || code.has("cancelled")) {
                return BackendServer.envelope(209, "二维码已失效", null);
            }
            JsonObject result = new JsonObject();
            result.add("corpName", code.get("corpName"));
            result.add("patientList", data.getAsJsonArray("scanPatients"));
            return BackendServer.ok(result);
        });
        server.on("user-web/restapi/ytPatient/saveScanChoosePatient", (request, params) -> {
            JsonObject code = data.getAsJsonObject("scanCodes").getAsJsonObject(params.get("uuid"));
            if (code == null || code.has("cancelled")) {
                return BackendServer.envelope(209, "二维码已失效", null);
            }
            for (JsonElement patient : data.getAsJsonArray("scanPatients")) {
                if (patient.getAsJsonObject().get("id").getAsString().equals(params.get("patientId"))) {
                    code.addProperty("chosen", Long.parseLong(params.get("patientId")));
                    return BackendServer.ok(true);
                }
            }
            return BackendServer.envelope(101, "就诊人不存在", null);
        });
        server.on("user-web/restapi/common/ytPatient/cancelScan", (request, params) -> {
            JsonObject code = data.getAsJsonObject("scanCodes").getAsJsonObject(params.get("uuid"));
            if (code != null) {
                code.addProperty("cancelled", true);
            }
            return BackendServer.ok(true);
        });
    }
}
