package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Mother and baby: the babies of the user's patients (the mothers, listed by HealthEndpoints' patient
 * list; added and edited babies are kept, one is the default shown on the home page), the uploaded
 * pictures, the home page, vaccines, antenatal checks and
 * their reports, the "can I eat" foods and the tips, from data.json.
 */
final class MuyingEndpoints {

    private MuyingEndpoints() {
    }

    static void register(final BackendServer server) {
        final JsonObject data = server.data;
        server.on("user-web/restapi/baby/defaultDetail", (request, params) -> {
            JsonObject baby = null;
            for (JsonObject each : babiesOf(data, params.get("patientId"))) {
                if (baby == null || each.get("isDefault").getAsInt() == 1) {
                    baby = each;
                }
            }
            return baby == null ? BackendServer.envelope(427, "请先添加宝宝", null) : BackendServer.ok(baby);
        });
        server.on("user-web/restapi/baby/getBabyList", (request, params) -> {
            JsonArray born = new JsonArray();
            JsonArray expected = new JsonArray();
            for (JsonObject baby : babiesOf(data, params.get("patientId"))) {
                (baby.get("type").getAsInt() == 1 ? expected : born).add(baby);
            }
            JsonObject result = new JsonObject();
            result.add("babyList", born);
            result.add("preBabyList", expected);
            return BackendServer.ok(result);
        });
        server.on("user-web/restapi/baby/add", (request, params) -> {
            String patientId = params.get("patientId");
            if (patientId == null || patientId.isEmpty()) {
                return BackendServer.envelope(101, "缺少就诊人", null);
            }
            if (params.get("preProductionTime") == null && isEmpty(params.get("name"))) {
                return BackendServer.envelope(101, "宝宝名字不能为空", null);
            }
            JsonObject baby = new JsonObject();
            JsonArray babies = data.getAsJsonArray("muyingBabies");
            int id = 1;
            for (JsonElement each : babies) {
                id = Math.max(id, each.getAsJsonObject().get("id").getAsInt() + 1);
            }
            baby.addProperty("id", id);
            baby.addProperty("patientId", patientId);
            baby.addProperty("isDefault", babiesOf(data, patientId).length == 0 ? 1 : 0);
            baby.addProperty("name", "");
            baby.addProperty("image", "");
            fill(baby, params);
            babies.add(baby);
            return BackendServer.ok(id);
        });
        server.on("user-web/restapi/baby/updateById", (request, params) -> {
            JsonObject baby = baby(data, params.get("id"));
            if (baby == null) {
                return BackendServer.envelope(101, "宝宝不存在", null);
            }
            if (params.get("name") != null && isEmpty(params.get("name"))) {
                return BackendServer.envelope(101, "宝宝名字不能为空", null);
            }
            fill(baby, params);
            return BackendServer.ok(true);
        });
        server.on("user-web/restapi/baby/updateDefaultById", (request, params) -> {
            JsonObject chosen = baby(data, params.get("id"));
            if (chosen == null) {
                return BackendServer.envelope(101, "宝宝不存在", null);
            }
            for (JsonObject baby : babiesOf(data, chosen.get("patientId").getAsString())) {
                baby.addProperty("isDefault", baby == chosen ? 1 : 0);
            }
            return BackendServer.ok(true);
        });
        server.on("user-web/restapi/baby/detailById", (request, params) -> {
            JsonObject baby = baby(data, params.get("id"));
            return baby == null ? BackendServer.envelope(101, "宝宝不存在", null) : BackendServer.ok(baby);
        });
        // a picture the app uploads (e.g. a baby's head image): kept by its size, answered with its address
        server.on("aolsee-web/open/upload", (request, params) -> {
            if (!data.has("muyingUploads")) {
                data.add("muyingUploads", new JsonArray());
            }
            JsonArray uploads = data.getAsJsonArray("muyingUploads");
            JsonObject upload = new JsonObject();
            upload.addProperty("bytes", request.getBodySize());
            uploads.add(upload);
            return BackendServer.ok(request.getRequestUrl().resolve("/uploads/" + uploads.size() + ".jpg").toString());
        });
        server.on("tms/h5/baby-homePage.php", (request, params) ->
                BackendServer.json(data.getAsJsonObject("muyingHome").get(params.get("type"))));
        server.on("user-web/restapi/baby/listWillBabyVaccine", (request, params) -> {
            JsonArray vaccines = new JsonArray();
            for (JsonElement vaccine : data.getAsJsonArray("muyingVaccines")) {
                if (vaccine.getAsJsonObject().get("weekNum").getAsString().equals(params.get("weekNum"))) {
                    vaccines.add(vaccine);
                }
            }
            return BackendServer.ok(vaccines);
        });
        server.on("user-web/restapi/baby/listAllBabyVaccine", (request, params) ->
                BackendServer.ok(data.get("muyingVaccines")));
        server.on("user-web/restapi/baby/detailVaccine", (request, params) -> {
            JsonElement detail = data.getAsJsonObject("muyingVaccineDetails").get(params.get("id"));
            return detail == null ? BackendServer.envelope(101, "暂无疫苗详情", null) : BackendServer.ok(detail);
        });
        server.on("tms/h5/baby-inspectionAppointment.php", (request, params) -> {
            JsonObject result = new JsonObject();
            result.add("data", data.get("muyingInspections"));
            return BackendServer.json(result);
        });
        server.on("user-web/restapi/ytUsers/reportList", (request, params) -> {
            JsonArray reports = new JsonArray();
            for (JsonElement report : data.getAsJsonArray("muyingReports")) {
                if (report.getAsJsonObject().get("patientId").getAsString().equals(params.get("patientId"))) {
                    reports.add(report);
                }
            }
            return BackendServer.ok(reports);
        });
        server.on("tms/h5/canEat.php", (request, params) -> BackendServer.json(data.get("muyingCanEat")));
        // the tips after (idLess) or before (idBigger) a tip, the tip itself first on the first load
        server.on("aolsee-web/open/app/news/pageDetail", (request, params) -> {
            JsonArray tips = data.getAsJsonArray("muyingTips");
            JsonArray records = new JsonArray();
            String after = params.get("idLess");
            String before = params.get("idBigger");
            boolean self = "true".equals(params.get("isContainSelf"));
            for (int i = 0; i < tips.size(); i++) {
                String id = tips.get(i).getAsJsonObject().get("id").getAsString();
                if ((!isEmpty(after) && id.equals(after))) {
                    for (int j = self ? i : i + 1; j < tips.size(); j++) {
                        records.add(tips.get(j));
                    }
                } else if (!isEmpty(before) && id.equals(before)) {
                    for (int j = 0; j < i; j++) {
                        records.add(tips.get(j));
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("records", records);
            return BackendServer.ok(result);
        });
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static JsonObject[] babiesOf(JsonObject data, String patientId) {
        java.util.List<JsonObject> babies = new java.util.ArrayList<>();
        for (JsonElement baby : data.getAsJsonArray("muyingBabies")) {
            if (baby.getAsJsonObject().get("patientId").getAsString().equals(patientId)) {
                babies.add(baby.getAsJsonObject());
            }
        }
        return babies.toArray(new JsonObject[0]);
    }

    private static JsonObject baby(JsonObject data, String id) {
        for (JsonElement baby : data.getAsJsonArray("muyingBabies")) {
            if (baby.getAsJsonObject().get("id").getAsString().equals(id)) {
                return baby.getAsJsonObject();
            }
        }
        return null;
    }

    /** Stores what the app sent: texts as they are, numbers as numbers, dates as milliseconds. */
    private static void fill(JsonObject baby, java.util.Map<String, String> params) {
        for (String key : new String[]{"type", "sex", "weight", "high", "menstruationCycle"}) {
            if (!isEmpty(params.get(key))) {
                baby.addProperty(key, Integer.parseInt(params.get(key)));
            }
        }
        for (String key : new String[]{"name", "image"}) {
            if (params.get(key) != null) {
                baby.addProperty(key, params.get(key));
            }
        }
        for (String key : new String[]{"birthday", "preProductionTime", "lastMenstruation"}) {
            if (!isEmpty(params.get(key))) {
                try {
                    baby.addProperty(key, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                            .parse(params.get(key)).getTime());
                } catch (ParseException e) {
                    baby.addProperty(key, 0L);
                }
            }
        }
        // the app sends 0 for a born baby, 1 for one expected
        if (!baby.has("type")) {
            baby.addProperty("type", 0);
        }
    }
}
