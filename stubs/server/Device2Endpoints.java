package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The measuring devices, part 2: a patient's body metric (the height the weight scale reads) from
 * data.json's deviceMetrics, or else from the newest report of that patient that holds it.
 */
final class Device2Endpoints {

    private Device2Endpoints() {
    }

    static void register(final BackendServer server) {
        final JsonObject data = server.data;
        server.on("device/device/report/queryMetric", (request, params) -> {
            String idNo = params.get("idNo");
            String childName = params.get("childName");
            String value = null;
            for (JsonElement element : data.getAsJsonArray("deviceReports")) {
                JsonObject report = element.getAsJsonObject();
                if (report.get("idNo").getAsString().equals(idNo)) {
                    for (JsonElement measure : report.getAsJsonArray("dataList")) {
                        if (childName.equals(measure.getAsJsonObject().get("childName").getAsString())) {
                            value = measure.getAsJsonObject().get("value").getAsString();
                        }
                    }
                }
            }
            if (value == null) {
                for (JsonElement element : data.getAsJsonArray("deviceMetrics")) {
                    JsonObject metric = element.getAsJsonObject();
                    if (metric.get("idNo").getAsString().equals(idNo)
                            && metric.get("childName").getAsString().equals(childName)) {
                        value = metric.get("value").getAsString();
                    }
                }
            }
            if (value == null) {
                return BackendServer.envelope(500, "没有该指标", null);
            }
            JsonObject metric = new JsonObject();
            metric.addProperty("value", value);
            return BackendServer.ok(metric);
        });
    }
}
