/*
 * The handlers read and change the shared data object, so their effects carry over to later
 * requests. Only getVideoToken checks the login. restPatientNum drops by one for each patient
 * message until it reaches 0, and a value of 999 is never counted down. hasOrderOn reports the
 * last matching conversation in iteration order. reConsultAgain copies the old conversation under
 * id 9900 plus the current count, for example 9904 when four conversations exist, and sets the
 * copy's status to 1.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The consultation chats: the IM sign-in token, a conversation's details and remaining messages,
 * the doctor's assistant, the fee, and the end of a conversation, from data.json
 * ("conversations" by id, "doctAssists" and "inquiryFees" by the doctor's chat id, "imUsers").
 * A patient's message (patientNum 1) uses up one of the conversation's restPatientNum.
 */
final class ChatEndpoints {

    private ChatEndpoints() {
    }

    static void register(final BackendServer server) {
        final JsonObject data = server.data;
        server.on("user-web/restapi/getVideoToken", (request, params) -> {
            if (!AccountEndpoints.loggedIn(server, request)) {
                return BackendServer.envelope(401, "请先登录", null);
            }
            JsonObject token = new JsonObject();
            token.addProperty("token", "sig-" + params.get("userId"));
            return BackendServer.ok(token);
        });
        server.on("user-web/restapi/getGcInquiryDetail", (request, params) -> {
            JsonElement conversation = data.getAsJsonObject("conversations").get(params.get("id"));
            return conversation == null ? BackendServer.envelope(101, "会话不存在", null) : BackendServer.ok(conversation);
        });
        server.on("user-web/restapi/drugConsult/queryRestPatientMessage", (request, params) -> {
            JsonObject conversation = data.getAsJsonObject("conversations").getAsJsonObject(params.get("inquiryId"));
            if (conversation == null) {
                return BackendServer.envelope(101, "会话不存在", null);
            }
            int rest = conversation.get("restPatientNum").getAsInt();
            if ("1".equals(params.get("patientNum")) && rest != 999 && rest > 0) {
                conversation.addProperty("restPatientNum", --rest);
            }
            JsonObject result = new JsonObject();
            result.addProperty("restPatientNum", rest);
            return BackendServer.ok(result);
        });
        server.on("user-web/restapi/common/patientEnterChatFirstTime", (request, params) -> BackendServer.ok(""));
        server.on("user-web/restapi/getOrderOutLine", (request, params) -> BackendServer.ok(new JsonObject()));
        server.on("user-web/restapi/common/getDoctHelper", (request, params) -> {
            JsonElement assistant = data.getAsJsonObject("doctAssists").get(params.get("rcDoctId"));
            if (assistant == null) {
                return BackendServer.envelope(101, "暂无医生助手", null);
            }
            JsonObject result = new JsonObject();
            result.add("rcDoctId", assistant);
            return BackendServer.ok(result);
        });
        server.on("cactus/restapi/common/getInquiryFee", (request, params) -> {
            JsonElement fee = data.getAsJsonObject("inquiryFees").get(params.get("rcDoctId"));
            return fee == null ? BackendServer.envelope(101, "暂无费用", null) : BackendServer.ok(fee);
        });
        server.on("user-web/restapi/common/getRcUserById", (request, params) -> {
            JsonElement user = data.getAsJsonObject("imUsers").get(params.get("rcId"));
            return user == null ? BackendServer.envelope(101, "用户不存在", null) : BackendServer.ok(user);
        });
        // the open conversation of the user with the doctor, if any
        server.on("user-web/restapi/hasOrderOn", (request, params) -> {
            JsonObject result = new JsonObject();
            result.addProperty("hasOrderOn", false);
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("conversations").entrySet()) {
                JsonObject conversation = entry.getValue().getAsJsonObject();
                if (conversation.get("rcDoctId").getAsString().equals(params.get("rcDoctId"))) {
                    result.addProperty("id", entry.getKey());
                    result.add("doctName", conversation.get("doctName"));
                    result.add("conversationStatus", conversation.get("conversationStatus"));
                    result.addProperty("hasOrderOn", conversation.get("conversationStatus").getAsInt() != 3);
                }
            }
            return BackendServer.ok(result);
        });
        server.on("user-web/restapi/updateRcChatStatusNew", (request, params) -> {
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("conversations").entrySet()) {
                if (entry.getValue().getAsJsonObject().get("rcDoctId").getAsString().equals(params.get("rcDoctId"))) {
                    entry.getValue().getAsJsonObject().addProperty("conversationStatus", Integer.parseInt(params.get("status")));
                }
            }
            return BackendServer.ok(new JsonObject());
        });
        // a new conversation with the same doctor; its id opens the order page
        server.on("user-web/restapi/drugConsult/reConsultAgain", (request, params) -> {
            JsonObject conversations = data.getAsJsonObject("conversations");
            JsonObject old = conversations.getAsJsonObject(params.get("inquiryId"));
            if (old == null) {
                return BackendServer.envelope(101, "会话不存在", null);
            }
            String id = String.valueOf(9900 + conversations.size());
            JsonObject again = old.deepCopy();
            again.addProperty("conversationStatus", 1);
            conversations.add(id, again);
            return BackendServer.ok(id);
        });
        server.on("user-web/restapi/drugConsult/reConsultAgainOnChartBottom", (request, params) ->
                data.getAsJsonObject("conversations").has(params.get("inquiryId"))
                        ? BackendServer.ok("") : BackendServer.envelope(101, "会话不存在", null));
    }
}
