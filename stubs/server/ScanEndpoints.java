package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * The kiosk's login by QR code: a code (uuid) that a kiosk shows ("scanCodes" in data.json, with
 * its hospital) lists the user's patients; the chosen patient is kept with the code ("chosen"), and
 * a cancel ends the code ("cancelled"). 202 asks for a login, 209 says the code has expired.
 * The real-name check hands out a verify id for a logged-in user's name and 18-character ID number.
 * The social-security card: the signed entry of its pages for a patient (with the sign number, when
 * there is one) and the sign number kept per patient ("esscSignNos").
 * Also the bank-card OCR service (which can't be had): it reads no picture, it knows the number
 * of each card picture in "ocrCards" (by the picture's SHA-256, hex) and logs each picture it was
 * sent in "ocrPictures"; it answers in its own format, {"ret":200,"data":{"number":...}}.
 * The AR image search, in the same way: the video of each picture in "arVideos" (by SHA-256), each
 * picture sent logged in "arPictures"; an unknown picture finds nothing.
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
            server.on("user-web/restapi/common/identify/getToken", (request, params) -> {
            if (!AccountEndpoints.loggedIn(server, request)) {
                return BackendServer.envelope(202, "请先登录", null);
            }
            String idNo = params.get("idNo");
            if (idNo == null || idNo.length() != 18 || params.get("name") == null || params.get("name").isEmpty()) {
                return BackendServer.envelope(101, "姓名或身份证号不正确", null);
            }
            return BackendServer.ok("verify-" + params.get("ticketId"));
        });
        server.on("user-web/restapi/card/ESC/token/sign", (request, params) -> {
            JsonObject sign = new JsonObject();
            sign.addProperty("tokenSign", "https://essc.medapp.example/card.html?patientId=" + params.get("patientId")
                    + "&signNo=" + params.get("signNo"));
            return BackendServer.ok(sign);
        });
        server.on("user-web/restapi/card/ESC/getSignNo", (request, params) -> {
            JsonElement signNo = data.getAsJsonObject("esscSignNos").get(params.get("patientId"));
            if (signNo == null) {
                return BackendServer.envelope(101, "未申领社保卡", null);
            }
            JsonObject sign = new JsonObject();
            sign.add("signNo", signNo);
            return BackendServer.ok(sign);
        });
        server.on("user-web/restapi/card/ESC/saveSignNo", (request, params) -> {
            data.getAsJsonObject("esscSignNos").addProperty(params.get("patientId"), params.get("signNo"));
            return BackendServer.ok("");
        });
        server.on("aolsee-web/imgSearch/find", (request, params) -> {
            String picture = logPicture(data, "arPictures", params.get("img"));
            JsonElement video = data.getAsJsonObject("arVideos").get(picture);
            if (video == null) {
                return BackendServer.envelope(101, "未识别到图片", null);
            }
            JsonObject found = new JsonObject();
            found.add("videoUrl", video);
            return BackendServer.ok(found);
        });
        server.on("ocr/bank-card", (request, params) -> {
            String picture = logPicture(data, "ocrPictures", params.get("pic"));
            JsonObject answer = new JsonObject();
            JsonElement number = data.getAsJsonObject("ocrCards").get(picture);
            answer.addProperty("ret", number == null ? 400 : 200);
            if (number != null) {
                JsonObject card = new JsonObject();
                card.add("number", number);
                answer.add("data", card);
            }
            return BackendServer.json(answer);
        });
    }

    /** The SHA-256 (hex) of a picture sent in Base64, logged in the data's list of that name. */
    private static String logPicture(JsonObject data, String log, String base64) {
        String picture = sha256(Base64.getDecoder().decode(base64));
        if (!data.has(log)) {
            data.add(log, new JsonArray());
        }
        data.getAsJsonArray(log).add(picture);
        return picture;
    }

    static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
