/*
 * Drives the recharge screen end to end under Robolectric, against the shared test server that
 * AppScreens provides. openRecharge logs in, routes to recharge for corpId 101 and waits for the
 * default patient, account, balance and Alipay choice, so every test that calls it starts from
 * that state. The WeChat test replaces the SDK factory through the WeChatFactory shadow, so the
 * app's client is a WeChatClient: it keeps the sent PayReq in a static field and turns the intent
 * given to WXPayEntryActivity back into a PayResp. Server requests are checked by prefix through
 * requested, and amounts are typed one character at a time through keys.
 */
package com.lantadex.huiyi.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.login.ui.activity.login.LoginActivity;
import com.lantadex.huiyi.mine.ui.activity.BillDataActivity;
import com.lantadex.huiyi.mine.ui.activity.BillDetailActivity;
import com.lantadex.huiyi.recharge.ui.activity.RechargeActivity;
import com.lantadex.huiyi.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.utils.ILog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** The card recharge (route recharge): patient, account, amount, pay type, payment and its bill. */
public class RechargeTest extends AppScreens {

    /**
     * Test code only: the WeChat client, installed, opens for a payment and answers the app
     * through WXPayEntryActivity as WeChat does. Nothing pays outside a test.
     */
    @Implements(className = "com.tencent.mm.opensdk.openapi.WXAPIFactory", isInAndroidSdk = false)
    public static class WeChatFactory {
        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
            return new WeChatClient();
        }
    }

    /**
     * Answers as an installed WeChat with pay support: registering and opening succeed, and
     * sendReq keeps the request instead of leaving the app.
     */
    public static class WeChatClient implements IWXAPI {
        /**
         * Static so the test can read the PayReq that the activity sends through a client the
         * activity built itself. It outlives a single test, so the WeChat test clears it before it
         * starts.
         */
        static PayReq opened;

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean registerApp(String appId, long flags) {
            return true;
        }

        @Override
        public void unregisterApp() {
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Rebuilds the PayResp from the intent's extras, which the test filled with
            // PayResp.toBundle, and hands it to the handler in WXPayEntryActivity.
            handler.onResp(new PayResp(intent.getExtras()));
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            // Equal to the SDK's pay-support constant, so a check that the level is at least that
            // value passes.
            return Build.PAY_SUPPORTED_SDK_INT;
        }

        @Override
        public boolean openWXApp() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq request) {
            // The cast holds for the pay flow tested here; any other BaseReq subtype would throw
            // ClassCastException.
            opened = (PayReq) request;
            return true;
        }

        @Override
        public boolean sendResp(BaseResp response) {
            return false;
        }

        @Override
        public void detach() {
        }

        @Override
        public void setLogImpl(ILog log) {
        }
    }

    /**
     * Logs in first, because without a login the recharge route leads to the login screen (see the
     * last test). Returns only once the screen shows the patient, the account, its ￥50.00 balance
     * and the pay type.
     */
    private static RechargeActivity openRecharge() throws Exception {
        logIn(PHONE, PASSWORD);
        RechargeActivity recharge = route("recharge?corpId=101", RechargeActivity.class);
        View root = recharge.getWindow().getDecorView();
        // the default patient, the first account and its balance, Alipay chosen
        await(() -> findText(root, "张三") != null && findText(root, "就诊卡(3456)") != null
                && findText(root, "￥50.00") != null && findText(root, "支付宝支付") != null);
        return recharge;
    }

    @Test
    public void aChoiceOpenWhileTheScreenTurnsClosesWhenTheScreenIsRebuilt() throws Exception {
        // A second controller is built from the first screen's intent so that recreate() can be
        // driven on it.
        ActivityController<RechargeActivity> screen = Robolectric.buildActivity(RechargeActivity.class,
                openRecharge().getIntent()).setup();
        await(() -> findText(screen.get().getWindow().getDecorView(), "就诊卡(3456)") != null);
        click(screen.get(), R.id.recharge_account_select);
        await(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "市民卡") != null);
        // recreate() saves the state, destroys the activity and builds a new one. getLatestDialog
        // still returns the account picker opened before, and the test expects it to be no longer
        // showing.
        screen.recreate();
        await(() -> findText(screen.get().getWindow().getDecorView(), "就诊卡(3456)") != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(shadows = WeChatFactory.class, instrumentedPackages = "com.tencent.mm.opensdk.openapi")
    public void aRechargePaidInWeChatIsCheckedAndListedAmongTheBills() throws Exception {
        // Cleared because a request kept from an earlier test would end the wait below at once.
        WeChatClient.opened = null;
        RechargeActivity recharge = openRecharge();
        // another account of the patient, whose balance is asked for on its own
        click(recharge, R.id.recharge_account_select);
        await(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "市民卡") != null);
        tapView(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "市民卡"));
        // ￥123.45 appears only after the separate balance request for the chosen account has
        // answered.
        await(() -> findText(recharge.getWindow().getDecorView(), "￥123.45") != null);

        type(recharge, R.id.recharge_money, "12.34");
        tapView(recharge.findViewById(R.id.recharge_pay_weixin));
        click(recharge, R.id.recharge_confirm);
        await(() -> WeChatClient.opened != null);
        // The amount goes to the server in cents: 12.34 becomes fee=1234.
        assertTrue(requested("user-web/restapi/account/preCharge?corpId=101&patientId=2001&fee=1234&optType=1&feeChannel=2"));
        // The prepay id from the preCharge answer reaches the PayReq unchanged; bill 7003 is the
        // record that the test changes below and finds again in the bill list.
        assertEquals("wxT7003", WeChatClient.opened.prepayId);

        // the user pays in WeChat: the pay channel tells the server, and WeChat answers the app
        for (JsonElement bill : server.data.getAsJsonArray("bills")) {
            if (bill.getAsJsonObject().get("id").getAsInt() == 7003) {
                // The bill's status is changed in the server data before WeChat answers, so the
                // status query that follows reads the new value.
                bill.getAsJsonObject().addProperty("status", 300);
            }
        }
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        paid.prepayId = WeChatClient.opened.prepayId;
        Bundle answer = new Bundle();
        // toBundle writes the response fields as extras, the form that handleIntent reads back
        // into a PayResp.
        paid.toBundle(answer);
        // Starting WXPayEntryActivity with those extras is how WeChat returns to the app; its
        // handleIntent call goes to WeChatClient above.
        start(WXPayEntryActivity.class, new Intent(recharge, WXPayEntryActivity.class).putExtras(answer));
        await(() -> "支付成功".equals(toast()));
        assertTrue(requested("user-web/restapi/pay/query/status?corpId=101&id=7003"));
        // The success toast comes after a status query for bill 7003, and the recharge screen is
        // expected to stay open.
        assertFalse(recharge.isFinishing());

        BillDataActivity bills = route("bill", BillDataActivity.class);
        await(() -> findText(bills.getWindow().getDecorView(), "￥12.34") != null);
        tapText(bills, "￥12.34");
        // The paid bill is found in the list by its amount, and its detail shows the bill number
        // 7003.
        BillDetailActivity detail = startNext(bills, BillDetailActivity.class);
        await(() -> findText(detail.getWindow().getDecorView(), "支付成功") != null);
        assertEquals("7003", ((TextView) detail.findViewById(R.id.bill_data_num)).getText().toString());
    }

    @Test
    public void theAmountKeepsTwoDecimalsAndIsAtLeastOneCent() throws Exception {
        RechargeActivity recharge = openRecharge();
        EditText money = recharge.findViewById(R.id.recharge_money);
        View confirm = recharge.findViewById(R.id.recharge_confirm);
        // After a lone leading 0 the 5 is refused, so "05" leaves "0".
        keys(money, "05");
        assertEquals("0", money.getText().toString());
        money.setText("");
        // A dot typed into an empty box comes out as "0.", so ".00" ends as "0.00", a zero amount.
        keys(money, ".00");
        assertEquals("0.00", money.getText().toString());
        assertEquals("请输入充值金额", ((TextView) recharge.findViewById(R.id.recharge_notice)).getText().toString());
        // Zero is below one cent, so the notice asks for an amount and confirm stays disabled.
        assertFalse(confirm.isEnabled());
        money.setText("");
        // The third decimal is refused: "12.345" stays "12.34", which is at least one cent, so
        // confirm is enabled.
        keys(money, "12.345");
        assertEquals("12.34", money.getText().toString());
        assertTrue(confirm.isEnabled());
    }

    @Test
    @Config(qualifiers = "de")
    public void theBalanceShowsOnAPhoneWhoseNumbersTakeADecimalComma() throws Exception {
        // Under the German locale a number formatter writes 50,00. openRecharge waits for
        // "￥50.00", so this test passes only if the balance keeps its dot whatever the locale.
        openRecharge();
    }

    @Test
    public void anUnpaidRechargeSaysSoAndIsNoBill() throws Exception {
        RechargeActivity recharge = openRecharge();
        // 30 yuan, which is sent below as fee=3000 cents.
        type(recharge, R.id.recharge_money, "30");
        // the Alipay client turns away a payment within three seconds of the clock's start or of
        // an earlier one (its own guard); a user takes longer than that
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        click(recharge, R.id.recharge_confirm);
        // the served Alipay SDK can't reach its app or servers here: not paid
        await(() -> "支付失败".equals(toast()));

        // The same amount is retried with WeChat. Without the WeChatFactory shadow in this test,
        // the expected answer is the toast saying the client is not installed, after the preCharge
        // request.
        tapView(recharge.findViewById(R.id.recharge_pay_weixin));
        click(recharge, R.id.recharge_confirm);
        await(() -> "未安装微信客户端".equals(toast()));
        assertTrue(requested("user-web/restapi/account/preCharge?corpId=101&patientId=2001&fee=3000&optType=1&feeChannel=2"));
        // Neither failed payment leads to a status query. The test waits for a bill known to exist
        // before checking that no ￥30.00 entry is there, so the check runs on a loaded list.
        assertFalse(requested("user-web/restapi/pay/query/status"));
        BillDataActivity bills = route("bill", BillDataActivity.class);
        await(() -> findText(bills.getWindow().getDecorView(), "退费-张三 信阳市中心医院") != null);
        assertNull(findText(bills.getWindow().getDecorView(), "￥30.00"));
    }

    @Test
    public void withoutALoginTheRechargeAsksForIt() throws Exception {
        // No logIn here, so the route is expected to start LoginActivity next.
        RechargeActivity recharge = route("recharge?corpId=101", RechargeActivity.class);
        startNext(recharge, LoginActivity.class);
    }

    private static boolean requested(String start) {
        // A prefix match: the given path and parameters must begin a received request in the same
        // order, and one match among all received requests is enough, so a bare path such as
        // pay/query/status matches any query on it.
        return server.received().stream().anyMatch(r -> r.startsWith(start));
    }

    /** Typed key by key, as the keyboard does (the amount's filter sees each key). */
    private static void keys(EditText field, String keys) {
        for (char key : keys.toCharArray()) {
            // Each append is its own edit at the end of the text, so a filter that refuses one
            // character keeps the characters before it.
            field.append(String.valueOf(key));
        }
    }
}
