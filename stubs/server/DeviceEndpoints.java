package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The measuring devices: the list the device hub offers (the user's patients are HealthEndpoints'), the measurement
 * reports the device screens submit (kept, with the latest of each device group per patient read
 * back by the history), and the smart band's binding and day data, from data.json.
 */
final class DeviceEndpoints {

    private DeviceEndpoints() {
    }

    static void register(final BackendServer server) {
        final JsonObject data = server.data;
        // sent bare, without the envelope
        server.on("tms/h5/measureDeviceList.php", (request, params) -> BackendServer.json(data.get("measureDevices")));
        server.on("device/device/report/commitReport", (request, params) -> {
            JsonObject report = new JsonParser().parse(request.getBody().readString(StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray reports = data.getAsJsonArray("deviceReports");
            report.addProperty("reportId", String.valueOf(9000 + reports.size() + 1));
            report.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            reports.add(report);
            JsonObject id = new JsonObject();
            id.addProperty("reportId", report.get("reportId").getAsString());
            return BackendServer.ok(id);
        });
        // the latest report of each device group of the patient, newest last in the stored list
        server.on("device/device/report/getLatestHistoryData", (request, params) -> {
            JsonObject latest = new JsonObject();
            for (JsonElement element : data.getAsJsonArray("deviceReports")) {
                JsonObject report = element.getAsJsonObject();
                if (report.get("idNo").getAsString().equals(params.get("idNo"))) {
                    JsonObject info = new JsonObject();
                    info.addProperty("groupId", report.get("groupName").getAsInt());
                    info.addProperty("time", report.get("time").getAsString());
                    JsonArray values = new JsonArray();
                    for (JsonElement measure : report.getAsJsonArray("dataList")) {
                        JsonObject value = measure.getAsJsonObject().deepCopy();
                        JsonElement unit = data.getAsJsonObject("deviceUnits").get(value.get("childName").getAsString());
                        if (unit != null) {
                            value.add("unit", unit);
                        }
                        values.add(value);
                    }
                    info.add("dataList", values);
                    latest.add(report.get("groupName").getAsString(), info);
                }
            }
            JsonArray list = new JsonArray();
            for (String group : latest.keySet()) {
                list.add(latest.get(group));
            }
            return BackendServer.ok(list);
        });
        // the band bound to a user, or none
        server.on("device/band/queryBlockUser", (request, params) ->
                BackendServer.ok(data.getAsJsonObject("bands").get(params.get("ytUserId"))));
        // flag 1 binds the band with the user's figures, 0 unbinds it
        server.on("device/band/blockOrUnblock", (request, params) -> {
            JsonObject bands = data.getAsJsonObject("bands");
            if ("0".equals(params.get("flag"))) {
                bands.remove(params.get("ytUserId"));
            } else {
                JsonObject band = new JsonObject();
                band.addProperty("idNo", params.get("idNo"));
                band.addProperty("name", params.get("name"));
                band.addProperty("height", Integer.parseInt(params.get("height")));
                band.addProperty("weight", Float.parseFloat(params.get("weight")));
                band.addProperty("macAddr", params.get("macAddr"));
                band.addProperty("bongName", params.get("bongName"));
                bands.add(params.get("ytUserId"), band);
            }
            return BackendServer.ok("");
        });
        server.on("device/band/saveDayData", (request, params) -> {
            JsonArray days = data.getAsJsonArray("bandDays");
            days.add(new JsonParser().parse(request.getBody().readString(StandardCharsets.UTF_8)));
            return BackendServer.ok(days.size());
        });
    }
}
