/*
 * Registers mock routes for the start screens; most of them hand back one part of the loaded data
 * inside the ok envelope. The hospital list filters by area, the news page filters by classify and
 * publisher and then pages (page and size are at least 1, and non-numbers fall back to 1 and 10),
 * and an ad position with no entry answers code 101.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The endpoints the start screens call: the main screen, the home, news, messages and mine tabs.
 */
final class StartEndpoints {

    private StartEndpoints() {
    }

    static void register(final BackendServer server) {
        final JsonObject data = server.data;
        server.on("aolsee-web/open/app/msg/typeList", (request, params) -> BackendServer.ok(data.get("messageTypes")));
        server.on("user-web/restapi/ytUsers/breakAppointmentList", (request, params) -> BackendServer.ok(data.get("blackList")));
        server.on("aolsee-web/adApi/open/findAppBannerMinAd.json", (request, params) -> BackendServer.ok(data.get("adBanners")));
        server.on("user-web/restapi/common/platform/appIndexNew", (request, params) -> BackendServer.ok(data.get("homeBanner")));
        // the reminders of the logged-in user; nobody's without a login
        server.on("user-web/restapi/common/ytUsers/remindList", (request, params) ->
                BackendServer.ok(AccountEndpoints.loggedIn(server, request) ? data.get("reminds") : new JsonArray()));
        server.on("user-web/restapi/common/ytUsers/regedDoctList", (request, params) -> BackendServer.ok(new JsonArray()));
        server.on("user-web/restapi/common/corp/listNew", (request, params) -> {
            String area = params.get("area");
            JsonArray corps = new JsonArray();
            for (JsonElement corp : data.getAsJsonArray("corps")) {
                if (area == null || area.isEmpty() || area.equals(corp.getAsJsonObject().get("area").getAsString())) {
                    corps.add(corp);
                }
            }
            return BackendServer.ok(corps);
        });
        server.on("v3/config/district", (request, params) -> BackendServer.json(data.get("districts")));
        server.on("aolsee-web/open/app/classify/list", (request, params) -> BackendServer.ok(data.get("newsClassifys")));
        server.on("aolsee-web/open/app/news/page", (request, params) -> {
            String classifyId = params.get("classifyId");
            int page = Math.max(1, intParam(params.get("currentPage"), 1));
            int size = Math.max(1, intParam(params.get("pageSize"), 10));
            JsonArray matching = new JsonArray();
            for (JsonElement news : data.getAsJsonArray("news")) {
                JsonObject publisher = news.getAsJsonObject().getAsJsonObject("publisher");
                if ((classifyId == null || classifyId.isEmpty()
                        || classifyId.equals(news.getAsJsonObject().get("classifyId").getAsString()))
                        && matches(params.get("publisherId"), publisher, "publisherId")
                        && matches(params.get("publisherType"), publisher, "publisherType")) {
                    matching.add(news);
                }
            }
            JsonObject result = new JsonObject();
            result.add("records", BackendServer.page(matching, page, size));
            result.addProperty("totalRecordNum", matching.size());
            result.addProperty("totalPageNum", (matching.size() + size - 1) / size);
            return BackendServer.ok(result);
        });
        server.on("aolsee-web/adApi/open/findAppAd.json", (request, params) -> {
            JsonElement ad = data.getAsJsonObject("appAds").get(String.valueOf(params.get("adPositionId")));
            return ad == null ? BackendServer.envelope(101, "暂无广告", null) : BackendServer.ok(ad);
        });
        server.on("aolsee-web/adApi/open/addAppAdResult.json", (request, params) -> BackendServer.ok("recorded"));
        server.on("user-web/restapi/device/clearEx", (request, params) -> BackendServer.ok(null));
    }

    /** A filter of the news that is not asked for, or that the publisher has. */
    private static boolean matches(String wanted, JsonObject publisher, String key) {
        return wanted == null || wanted.isEmpty()
                || (publisher != null && wanted.equals(publisher.get(key).getAsString()));
    }

    private static int intParam(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
