/*
 * An upload keeps only the first filename found in the body and the size of the whole body, not
 * the file's content. queryMetric takes the last match in report order, so the most recently
 * appended report wins. Failing that, it uses the last matching deviceMetrics entry, and with
 * neither it answers code 500.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The files the device screens upload (the fetal heart's recording, the ECG report), and a
 * patient's body metric (the height the weight scale reads) from the newest report of that patient
 * that holds it, or else from data.json's deviceMetrics.
 */
final class DeviceUploadEndpoints {

    private DeviceUploadEndpoints() {
    }

    static void register(final BackendServer server) {
        final JsonObject data = server.data;
        // a recording or report file: kept by name and size, answered with its address
        server.on("device/device/report/uploadVideoToOSS", (request, params) -> {
            String body = request.getBody().readString(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("filename=\"([^\"]+)\"").matcher(body);
            if (!name.find()) {
                return BackendServer.envelope(400, "没有文件", null);
            }
            if (!data.has("deviceUploads")) {
                data.add("deviceUploads", new JsonArray());
            }
            JsonObject upload = new JsonObject();
            upload.addProperty("name", name.group(1));
            upload.addProperty("size", request.getBodySize());
            data.getAsJsonArray("deviceUploads").add(upload);
            JsonObject url = new JsonObject();
            url.addProperty("ossUrl", "https://oss.medapp.example/device/" + name.group(1));
            return BackendServer.ok(url);
        });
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
