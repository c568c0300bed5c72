/*
 * Doctors are matched on corpId as a string. Pages are counted by ceiling, so 5 doctors in pages
 * of 2 give 3 pages, and there is at least 1 page even with no doctors. The inquiry list needs a
 * login and is otherwise empty.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The doctors of a hospital who answer online, the waiting queue of an appointment and the
 * user's inquiries (a check-in is inquiry type 3), from data.json.
 */
final class InquiryEndpoints {

    private InquiryEndpoints() {
    }

    static void register(final BackendServer server) {
        final JsonObject data = server.data;
        // a page beyond the last answers the last page, as the app expects
        server.on("user-web/restapi/common/ListInquiryDoct", (request, params) -> {
            JsonArray doctors = new JsonArray();
            for (JsonElement doctor : data.getAsJsonArray("inquiryDoctors")) {
                if (String.valueOf(params.get("corpId")).equals(doctor.getAsJsonObject().get("corpId").getAsString())) {
                    doctors.add(doctor);
                }
            }
            int size = Integer.parseInt(params.get("pageSize"));
            int pages = Math.max(1, (doctors.size() + size - 1) / size);
            int page = Math.min(Integer.parseInt(params.get("currentPage")), pages);
            JsonObject result = new JsonObject();
            result.addProperty("currentPage", page);
            result.add("records", BackendServer.page(doctors, page, size));
            return BackendServer.ok(result);
        });
        server.on("user-web/restapi/ytUsers/getWaitQueueInfo", (request, params) -> {
            JsonElement queue = data.getAsJsonObject("waitingQueues").get(params.get("appointLogId"));
            return queue == null ? BackendServer.envelope(101, "暂无排队信息", null) : BackendServer.ok(queue);
        });
        server.on("user-web/restapi/ListInquiryByCode", (request, params) -> {
            JsonArray inquiries = new JsonArray();
            if (AccountEndpoints.loggedIn(server, request)) {
                for (JsonElement inquiry : data.getAsJsonArray("inquiries")) {
                    if (inquiry.getAsJsonObject().get("inquiryType").getAsString().equals(params.get("inquiryType"))) {
                        inquiries.add(inquiry);
                    }
                }
            }
            return BackendServer.ok(inquiries);
        });
    }
}
