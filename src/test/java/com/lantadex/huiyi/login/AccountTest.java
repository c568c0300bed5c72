/*
 * Exercises login, the WeChat hand-offs, registration, password reset and phone binding against
 * the server, checking results through UserSession, toasts and the requests the server received.
 * Flows that send an SMS code pass the slider with passSlider and read the issued code back with
 * smsCode. The WeChat results are fed in directly: a SendAuth.Resp given to WXEntryActivity, or an
 * EventBus event with the account fields the login screen reads.
 */
package com.lantadex.huiyi.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.home.ui.activity.MainActivity;
import com.lantadex.huiyi.login.ui.activity.bindphone.BindPhoneActivity;
import com.lantadex.huiyi.login.ui.activity.forget.ForgetPwdActivity;
import com.lantadex.huiyi.login.ui.activity.login.LoginActivity;
import com.lantadex.huiyi.login.ui.activity.register.RegisterActivity;
import com.lantadex.huiyi.login.ui.activity.reset.ResetPwdActivity;
import com.lantadex.huiyi.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Login, WeChat, registration, the forgotten password and the phone of a WeChat account. */
public class AccountTest extends AppScreens {

    @Test
    public void loginFromTheMineTabStoresTheSessionAndTheTabShowsTheUser() throws Exception {
        MainActivity main = start(MainActivity.class);
        View root = main.getWindow().getDecorView();
        // With no one logged in, the mine tab offers 登录/注册, and tapping it starts LoginActivity.
        tap(findText(root, "我的"));
        await(() -> findText(root, "登录/注册") != null);
        tap(findText(root, "登录/注册"));
        LoginActivity login = startNext(main, LoginActivity.class);

        type(login, R.id.phone_num, PHONE);
        type(login, R.id.password, "wrong1");
        click(login, R.id.phone_number_login);
        // A wrong password brings the server's error toast and leaves the session logged out.
        await(() -> "手机号或密码错误".equals(toast()));
        assertFalse(UserSession.getInstance().isLoggedIn());

        type(login, R.id.password, PASSWORD);
        click(login, R.id.phone_number_login);
        // The right password finishes login and stores the phone and user id 1001. The mine tab,
        // still open underneath, then shows the user's name.
        await(() -> login.isFinishing());
        assertEquals(PHONE, UserSession.getInstance().getPhoneNumber());
        assertEquals("1001", UserSession.getInstance().getUserId());
        await(() -> findText(root, "张三") != null);
    }

    @Test
    public void anEmptyPasswordIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Counts the requests before the tap so that only later ones are checked. One second of
        // looper time lets any posted request go out, and none of them may call ytUsers/login.
        int before = server.received().size();
        type(login, R.id.phone_num, PHONE);
        click(login, R.id.phone_number_login);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (String request : server.received().subList(before, server.received().size())) {
            assertFalse(request, request.contains("ytUsers/login"));
        }
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatSignInIsCancelledHereAndTheWeChatEntryHandsItsCodeToThePage() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // The WeChat button neither logs in nor leaves the screen.
        click(login, R.id.wechat_login);
        assertFalse(login.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());

        BroswerActivity page = open("https://h5.medapp.example/pages/bind-wechat.html");
        // The page asks for a code with callback id 1. WXEntryActivity's onResp answers through a
        // windvane onSuccess script for id 1, with ret SUCCESS and data holding the code and
        // WX_APP_ID.
        call(page, 1, "getWeixinCode", "{}");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        entry.onResp(resp);
        // idle runs the posted script load before lastScript reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastScript(page).startsWith("javascript:lib.windvane.onSuccess(1,{ret:'SUCCESS',data:'"));
        assertTrue(lastScript(page).contains("\"code\":\"wx-code-1\""));
        assertTrue(lastScript(page).contains("\"appId\":\"" + HuiyiApplication.WX_APP_ID + "\""));
    }

    @Test
    public void registerWithTheSmsCodeLogsTheNewAccountIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_register);
        RegisterActivity register = startNext(login, RegisterActivity.class);
        type(register, R.id.phone_num, "13900000002");
        click(register, R.id.regist_sendmessage);
        passSlider(register);
        // smsCode gives the code the server issued. The wrong attempt below uses 000000, or 111111
        // when the real code is 000000, so it always differs.
        String code = smsCode("13900000002");
        await(() -> "验证码发送成功".equals(toast()));
        Button resend = register.findViewById(R.id.regist_sendmessage);
        assertTrue(resend.getText().toString().endsWith("s后重发"));
        // While counting, the button text ends with s后重发. Sixty-one seconds of looper time run the
        // count out and restore action_resendmessage.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(register.getString(R.string.action_resendmessage), resend.getText().toString());

        type(register, R.id.edit_identify_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.password, "new-pw1");
        click(register, R.id.phone_number_ok);
        await(() -> "验证码错误".equals(toast()));
        assertFalse(UserSession.getInstance().isLoggedIn());

        type(register, R.id.edit_identify_code, code);
        click(register, R.id.phone_number_ok);
        await(() -> register.isFinishing());
        // A successful registration returns RESULT_OK and leaves the new phone logged in.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals("13900000002", UserSession.getInstance().getPhoneNumber());
        assertTrue(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void aForgottenPasswordIsReplacedAfterTheSliderAndTheCode() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_forget);
        ForgetPwdActivity forget = startNext(login, ForgetPwdActivity.class);
        type(forget, R.id.phone_num, "13700000009");
        click(forget, R.id.regist_sendmessage);
        // An unregistered number is refused with a toast before any slider or code.
        await(() -> "您的手机号码暂未注册,请注册".equals(toast()));

        type(forget, R.id.phone_num, PHONE);
        click(forget, R.id.regist_sendmessage);
        passSlider(forget);
        type(forget, R.id.edit_identify_code, smsCode(PHONE));
        click(forget, R.id.phone_number_ok);
        // A correct code opens ResetPwdActivity, where the new password is entered twice.
        ResetPwdActivity reset = startNext(forget, ResetPwdActivity.class);
        type(reset, R.id.password, "fresh-pw");
        type(reset, R.id.password_confirm, "fresh-pw");
        click(reset, R.id.phone_number_ok);
        await(() -> reset.isFinishing());

        // Logging in with the new password shows that the server stored it.
        logIn(PHONE, "fresh-pw");
        assertEquals("1001", UserSession.getInstance().getUserId());
    }

    @Test
    public void aWeChatAccountWithoutPhoneBindsOneAndIsLoggedIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // the sign-in that the WeChat SDK can't give here, as its callback delivers it
        Map<String, String> weChat = new HashMap<>();
        weChat.put("openid", "wx-open-7");
        weChat.put("accessToken", "wx-access-7");
        weChat.put("unionid", "wx-union-7");
        weChat.put("name", "微信用户");
        // A STATE_1 result with openid, accessToken, unionid and name. For an account without a
        // phone, the login screen then starts BindPhoneActivity.
        EventBus.getDefault().post(new EventModels.RequestResult(EventModels.RequestResult.STATE_1, weChat));
        BindPhoneActivity bind = startNext(login, BindPhoneActivity.class);

        type(bind, R.id.phone_num, PHONE);
        click(bind, R.id.regist_sendmessage);
        passSlider(bind);
        type(bind, R.id.edit_identify_code, smsCode(PHONE));
        type(bind, R.id.password_num, PASSWORD);
        click(bind, R.id.phone_number_ok);
        await(() -> bind.isFinishing());
        // Binding stores the openid on the server's first account and logs in with the bound
        // phone.
        assertEquals("wx-open-7", server.data.getAsJsonArray("accounts").get(0).getAsJsonObject().get("openId").getAsString());
        assertEquals(PHONE, UserSession.getInstance().getPhoneNumber());
    }

}
