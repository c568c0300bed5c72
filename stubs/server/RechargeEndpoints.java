package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The card recharge and the bills, from data.json: the user's patients ("patients", by user), their
 * cards ("cards"; a card with hasDetail has its balance asked for on its own), the pay types of
 * a hospital ("payTypes" by corpId, else "default") and the orders ("bills"). A pre-charge adds
 * an order of status 100 (waiting) with what the Alipay or WeChat client needs to pay it; the
 * pay channel's notice of a payment (which only a test gives: nothing pays here) sets its status
 * to 300 (paid). The status check answers an order's status, and the bill list holds every order
 * but the waiting ones, newest first. Amounts are in hundredths of a yuan.
 */
final class RechargeEndpoints {

    static final int WAITING = 100;
    private static final String FEE_ALI = "1";

    private RechargeEndpoints() {
    }

    static void register(final BackendServer server) {
        final JsonObject data = server.data;
        // the patients (patient/getList) are HealthEndpoints'
        server.on("user-web/restapi/card/noBalanceList", (request, params) -> {
            if (!AccountEndpoints.loggedIn(server, request)) {
                return BackendServer.envelope(AccountEndpoints.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
            }
            JsonArray cards = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("cards")) {
                JsonObject card = element.getAsJsonObject();
                if (card.get("patientId").getAsString().equals(params.get("patientId"))) {
                    JsonObject listed = card.deepCopy();
                    if (listed.get("hasDetail").getAsBoolean()) {
                        listed.remove("balance");
                    }
                    cards.add(listed);
                }
            }
            return BackendServer.ok(cards);
        });
        server.on("user-web/restapi/card/get", (request, params) -> {
            JsonObject card = find(data.getAsJsonArray("cards"), params.get("id"));
            if (card == null) {
                return BackendServer.envelope(101, "账户不存在", null);
            }
            JsonObject balance = new JsonObject();
            balance.add("balance", card.get("balance"));
            return BackendServer.ok(balance);
        });
        server.on("user-web/restapi/pay/type", (request, params) -> {
            JsonObject types = data.getAsJsonObject("payTypes");
            JsonElement corp = types.get(String.valueOf(params.get("corpId")));
            return BackendServer.ok(corp != null ? corp : types.get("default"));
        });
        server.on("user-web/restapi/account/preCharge", (request, params) -> preCharge(server, request, params));
        server.on("user-web/restapi/pay/query/status", (request, params) -> {
            JsonObject bill = find(data.getAsJsonArray("bills"), params.get("id"));
            if (bill == null) {
                return BackendServer.envelope(101, "订单不存在", null);
            }
            JsonObject status = new JsonObject();
            status.addProperty("status", bill.get("status").getAsString());
            return BackendServer.ok(status);
        });
        server.on("user-web/restapi/pay/query/billlist", (request, params) -> {
            JsonArray bills = new JsonArray();
            if (AccountEndpoints.loggedIn(server, request)) {
                JsonArray all = data.getAsJsonArray("bills");
                for (int i = all.size() - 1; i >= 0; i--) {
                    if (all.get(i).getAsJsonObject().get("status").getAsInt() != WAITING) {
                        bills.add(all.get(i));
                    }
                }
            }
            int size = Integer.parseInt(params.get("pageSize"));
            int pages = Math.max(1, (bills.size() + size - 1) / size);
            int page = Math.min(Integer.parseInt(params.get("currentPage")), pages);
            JsonObject result = new JsonObject();
            result.addProperty("currentPage", page);
            result.add("data", BackendServer.page(bills, page, size));
            return BackendServer.ok(result);
        });
        server.on("user-web/restapi/pay/query/billdetail", (request, params) -> {
            JsonObject bill = find(data.getAsJsonArray("bills"), params.get("id"));
            return bill == null ? BackendServer.envelope(101, "账单不存在", null) : BackendServer.ok(bill);
        });
    }

    private static MockResponse preCharge(BackendServer server, RecordedRequest request, Map<String, String> params) {
        if (!AccountEndpoints.loggedIn(server, request)) {
            return BackendServer.envelope(AccountEndpoints.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
        }
        JsonObject data = server.data;
        JsonElement patients = data.getAsJsonObject("patients").get(AccountEndpoints.userId(server, request));
        JsonObject patient = patients == null ? null : find(patients.getAsJsonArray(), params.get("patientId"));
        int fee;
        try {
            fee = Integer.parseInt(String.valueOf(params.get("fee")));
        } catch (NumberFormatException e) {
            fee = 0;
        }
        if (patient == null || fee <= 0) {
            return BackendServer.envelope(101, "充值信息有误", null);
        }
        JsonArray bills = data.getAsJsonArray("bills");
        long id = 7001;
        for (JsonElement bill : bills) {
            id = Math.max(id, bill.getAsJsonObject().get("id").getAsLong() + 1);
        }
        String corpName = corpName(data, params.get("corpId"));
        long now = System.currentTimeMillis();
        JsonObject bill = new JsonObject();
        bill.addProperty("id", id);
        bill.addProperty("corpId", Long.parseLong(params.get("corpId")));
        bill.addProperty("corpName", corpName);
        bill.addProperty("patientId", patient.get("id").getAsLong());
        bill.addProperty("patientName", patient.get("patientName").getAsString());
        bill.addProperty("subject", "充值");
        bill.addProperty("fee", fee);
        bill.addProperty("billFee", fee);
        bill.addProperty("optType", Integer.parseInt(params.get("optType")));
        bill.addProperty("feeChannel", Integer.parseInt(params.get("feeChannel")));
        bill.addProperty("status", WAITING);
        bill.addProperty("orderSource", 3);
        bill.addProperty("gmtCreate", now);
        bill.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now)));
        JsonObject item = new JsonObject();
        item.addProperty("itemName", "门诊充值");
        item.addProperty("itemFee", fee);
        item.addProperty("isSelfFee", true);
        JsonArray items = new JsonArray();
        items.add(item);
        bill.add("platfomFeeItemList", items);
        bills.add(bill);

        String tradeNo = "T" + id;
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("outTradeNo", tradeNo);
        order.addProperty("feeChannel", Integer.parseInt(params.get("feeChannel")));
        order.addProperty("status", WAITING);
        JsonObject pay = new JsonObject();
        if (FEE_ALI.equals(params.get("feeChannel"))) {
            pay.addProperty("partner", "2088000000000001");
            pay.addProperty("seller_id", "pay@medapp.example");
            pay.addProperty("out_trade_no", tradeNo);
            pay.addProperty("subject", "充值");
            pay.addProperty("body", corpName + "门诊充值");
            pay.addProperty("total_fee", fee);
            pay.addProperty("notify_url", "https://pay.medapp.example/notify/ali");
            pay.addProperty("service", "mobile.securitypay.pay");
            pay.addProperty("payment_type", "1");
            pay.addProperty("_input_charset", "utf-8");
            pay.addProperty("it_b_pay", "30m");
            // The sign here is a fixed value, whatever the order holds, unlike a real Alipay order
            // string, whose sign is an RSA signature computed over the other parameters; so the
            // pay client can be handed this order, but no real payment can check out against it.
            pay.addProperty("sign", "c2lnbmVkLWJ5LXRoZS1zZXJ2ZXI=");
            pay.addProperty("sign_type", "RSA");
        } else {
            pay.addProperty("appid", "wx0000000000000001");
            pay.addProperty("partner", "1900000001");
            pay.addProperty("mch_id", "1900000001");
            // Both the prepay id and the paySign below are made up here from the trade number or
            // fixed, whereas WeChat Pay issues the prepay id from its own order call and expects
            // paySign to be computed from the other fields with the merchant key.
            pay.addProperty("prepayId", "wx" + tradeNo);
            pay.addProperty("nonceStr", "n" + id);
            pay.addProperty("timeStamp", String.valueOf(now / 1000));
            pay.addProperty("paySign", "signed-by-the-server");
            pay.addProperty("signType", "MD5");
            pay.addProperty("notify_url", "https://pay.medapp.example/notify/wx");
        }
        order.add("data", pay);
        return BackendServer.ok(order);
    }

    /** The row of the list whose "id" is the given one, or null. */
    private static JsonObject find(JsonArray rows, String id) {
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get("id").getAsString().equals(id)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static String corpName(JsonObject data, String corpId) {
        for (JsonElement corp : data.getAsJsonArray("corps")) {
            if (corp.getAsJsonObject().get("corpId").getAsString().equals(corpId)) {
                return corp.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }
}
