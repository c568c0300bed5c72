/*
 * Every route except the form reads the user from the session through AccountEndpoints and answers
 * NOT_LOGGED_IN when there is none. The list compares the first ten characters of each record's
 * date, as strings, against beginTime and endTime, either of which may be absent. An empty result
 * gives null data. save groups the childList entries by their removed groupName in first-seen
 * order. It gives the new record an id one above the largest across all users, for example 13 when
 * 12 is the highest, and puts it at the front of a new array that replaces the user's list.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The logged-in user's patients and health records, from data.json: the records of a month (or
 * all), one record, the form of a new record, and saving one. A saved record is the user's own
 * entry (sourceType "0") of the patient named in it, its values grouped as the form groups them.
 */
final class HealthEndpoints {

    private static final String USER = "user-web/restapi/ytUsers/";

    private HealthEndpoints() {
    }

    static void register(final BackendServer server) {
        final JsonObject data = server.data;
        server.on("user-web/restapi/patient/getList", (request, params) -> {
            String userId = AccountEndpoints.userId(server, request);
            if (userId == null) {
                return BackendServer.envelope(AccountEndpoints.NOT_LOGGED_IN, "登录已失效", null);
            }
            JsonElement patients = data.getAsJsonObject("patients").get(userId);
            return BackendServer.ok(patients == null ? new JsonArray() : patients);
        });
        server.on("tms/h5/addHealthDataFormater.json", (request, params) -> BackendServer.json(data.get("healthFormater")));
        server.on(USER + "healthDataList", (request, params) -> {
            String userId = AccountEndpoints.userId(server, request);
            if (userId == null) {
                return BackendServer.envelope(AccountEndpoints.NOT_LOGGED_IN, "登录已失效", null);
            }
            String begin = params.get("beginTime");
            String end = params.get("endTime");
            JsonArray records = new JsonArray();
            for (JsonElement record : records(server, userId)) {
                String day = record.getAsJsonObject().get("date").getAsString().substring(0, 10);
                if ((begin == null || day.compareTo(begin) >= 0) && (end == null || day.compareTo(end) <= 0)) {
                    records.add(record);
                }
            }
            if (records.size() == 0) {
                // no records: no data, as the list screen expects
                return BackendServer.ok(null);
            }
            JsonObject result = new JsonObject();
            result.add("records", records);
            return BackendServer.ok(result);
        });
        server.on(USER + "healthDataDetail", (request, params) -> {
            String userId = AccountEndpoints.userId(server, request);
            if (userId == null) {
                return BackendServer.envelope(AccountEndpoints.NOT_LOGGED_IN, "登录已失效", null);
            }
            for (JsonElement record : records(server, userId)) {
                if (record.getAsJsonObject().get("id").getAsString().equals(params.get("id"))) {
                    return BackendServer.ok(record);
                }
            }
            return BackendServer.envelope(AccountEndpoints.FAILED, "记录不存在", null);
        });
        server.on(USER + "saveHealthData", (request, params) -> save(server, request, params));
    }

    /** The user's records, newest first (kept in data.healthRecords under the user id). */
    private static JsonArray records(BackendServer server, String userId) {
        JsonObject all = server.data.getAsJsonObject("healthRecords");
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }

    private static MockResponse save(BackendServer server, RecordedRequest request, Map<String, String> params) {
        String userId = AccountEndpoints.userId(server, request);
        if (userId == null) {
            return BackendServer.envelope(AccountEndpoints.NOT_LOGGED_IN, "登录已失效", null);
        }
        JsonObject entry = new JsonParser().parse(params.get("data")).getAsJsonObject();
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement value : entry.getAsJsonArray("childList")) {
            JsonObject child = value.getAsJsonObject();
            String group = child.remove("groupName").getAsString();
            if (!groups.containsKey(group)) {
                groups.put(group, new JsonArray());
            }
            groups.get(group).add(child);
        }
        JsonArray groupList = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("groupName", group.getKey());
            item.add("childList", group.getValue());
            groupList.add(item);
        }
        long id = 0;
        for (Map.Entry<String, JsonElement> user : server.data.getAsJsonObject("healthRecords").entrySet()) {
            for (JsonElement record : user.getValue().getAsJsonArray()) {
                id = Math.max(id, record.getAsJsonObject().get("id").getAsLong());
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", id + 1);
        record.addProperty("reportName", "自行录入");
        record.add("name", entry.get("patientName"));
        record.add("idNo", entry.has("idNo") ? entry.get("idNo") : entry.get("guardIdNo"));
        record.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        record.addProperty("icpCode", "用户上传");
        record.addProperty("sourceType", "0");
        record.add("groupList", groupList);
        JsonArray records = records(server, userId);
        JsonArray newest = new JsonArray();
        newest.add(record);
        newest.addAll(records);
        server.data.getAsJsonObject("healthRecords").add(userId, newest);
        return BackendServer.ok(true);
    }
}
