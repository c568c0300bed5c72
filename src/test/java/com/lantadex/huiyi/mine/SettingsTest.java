/*
 * These tests drive the settings flows on Robolectric. openSettings logs in, starts MainActivity,
 * switches to the mine tab and scrolls its list until the settings row appears. It then taps that
 * row and returns the LogoutActivity that opens. Each test walks one flow from that screen and
 * checks both the app's singletons (UserSession, AppConfig) and the fake server's JSON in
 * server.data. openSettings stores MainActivity in main, and mineList and the logout test read it,
 * so openSettings must run first in every test.
 */
package com.lantadex.huiyi.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.CompoundButton;

import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.home.ui.activity.MainActivity;
import com.lantadex.huiyi.mine.resetphonenumber1.view.ResetPhoneNum1Activity;
import com.lantadex.huiyi.mine.resetphonenumber2.view.ResetPhoneNum2Activity;
import com.lantadex.huiyi.mine.resetphonenumber3.ResetPhoneNum3Activity;
import com.lantadex.huiyi.mine.ui.activity.CancellationAccountActivtiy;
import com.lantadex.huiyi.mine.ui.activity.CancellationAccountVerificationActivtiy;
import com.lantadex.huiyi.mine.ui.activity.LogoutActivity;
import com.lantadex.huiyi.mine.ui.activity.SettingActivity;
import com.lantadex.huiyi.mine.ui.fragment.NewMineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen of the mine tab: change of phone, account deletion, cache, switches, logout. */
public class SettingsTest extends AppScreens {

    /**
     * Set only by openSettings. The last test reads it again after logout to see the logged-out
     * mine tab.
     */
    private MainActivity main;

    /** Logged in, the mine tab's "设置" row opens the settings screen (route setting). */
    private LogoutActivity openSettings() throws Exception {
        logIn(PHONE, PASSWORD);
        main = start(MainActivity.class);
        View root = main.getWindow().getDecorView();
        tap(findText(root, "我的"));
        // The mine fragment attaches only after the tab tap, so the list and its adapter can be
        // null at first. This wait guards the getItemCount call in the next step.
        await(() -> mineList() != null && mineList().getAdapter() != null);
        // the row is at the end of the list, which grows as its parts load: the user scrolls down
        await(() -> {
            // The last position is recomputed on every attempt because the count grows while parts
            // load. A fixed index would stop short of the row.
            mineList().scrollToPosition(mineList().getAdapter().getItemCount() - 1);
            return findText(root, "设置") != null;
        });
        tap(findText(root, "设置"));
        LogoutActivity settings = startNext(main, LogoutActivity.class);
        // The logout text marks the settings layout as built before any row is tapped.
        await(() -> findText(settings.getWindow().getDecorView(), "退出登录") != null);
        return settings;
    }

    /**
     * Returns the recycle_view of the first NewMineFragment whose view exists, or null while none
     * is attached, which the waits in openSettings allow for. It looks the view up on each call
     * rather than caching it, so a rebuilt fragment view is still found.
     */
    private RecyclerView mineList() {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof NewMineFragment && tab.getView() != null) {
                return tab.getView().findViewById(R.id.recycle_view);
            }
        }
        return null;
    }

    @Test
    public void thePhoneIsChangedInThreeStepsWithACodeToEachPhone() throws Exception {
        LogoutActivity settings = openSettings();
        tapText(settings, "更换手机号");
        ResetPhoneNum1Activity oldPhone = startNext(settings, ResetPhoneNum1Activity.class);
        click(oldPhone, R.id.btn_send_identify);
        passSlider(oldPhone);
        type(oldPhone, R.id.edit_identify_code, smsCode(PHONE));
        click(oldPhone, R.id.btn_next);

        ResetPhoneNum2Activity newPhone = startNext(oldPhone, ResetPhoneNum2Activity.class);
        type(newPhone, R.id.et_phone_num, PHONE);
        click(newPhone, R.id.btn_send_identify);
        // PHONE is the logged-in account's own number, so step 2 must refuse it with this toast
        // before the test tries a fresh number.
        await(() -> "该手机号已注册".equals(toast()));
        // The same new number is used for the SMS code and for both final checks, so all of them
        // must change together.
        type(newPhone, R.id.et_phone_num, "13600000006");
        click(newPhone, R.id.btn_send_identify);
        passSlider(newPhone);
        type(newPhone, R.id.et_identify_code, smsCode("13600000006"));
        click(newPhone, R.id.tv_next);

        ResetPhoneNum3Activity done = startNext(newPhone, ResetPhoneNum3Activity.class);
        click(done, R.id.tv_sure);
        // The last step must finish with RESULT_OK for the settings screen to see the change as
        // done.
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        assertEquals("13600000006", UserSession.getInstance().getPhoneNumber());
        assertEquals("13600000006", server.data.getAsJsonArray("accounts").get(0).getAsJsonObject().get("phone").getAsString());
    }

    @Test
    public void theAccountIsDeletedWithItsCodeAndTheAppLogsOut() throws Exception {
        LogoutActivity settings = openSettings();
        tapText(settings, "注销账号");
        CancellationAccountActivtiy confirm = startNext(settings, CancellationAccountActivtiy.class);
        // the server's answer to the check has come back once the screen holds it (a tap before that is refused)
        await(() -> (Boolean) field(confirm, "cancellable"));
        // The btn_next tap is made only after the cancellable field reads true. The cast and
        // unboxing need that field to hold a Boolean.
        click(confirm, R.id.btn_next);
        CancellationAccountVerificationActivtiy verify = startNext(confirm, CancellationAccountVerificationActivtiy.class);
        click(verify, R.id.regist_sendmessage);
        passSlider(verify);
        type(verify, R.id.edit_identify_code, smsCode(PHONE));
        click(verify, R.id.btn_cancellation);

        // Both conditions are waited for together because the screen's finish and the session's
        // logout may land in either order.
        await(() -> verify.isFinishing() && !UserSession.getInstance().isLoggedIn());
        // the code's own answer may come last
        assertTrue(ShadowToast.showedToast("注销成功"));
        // The data holds one account here, so deleting it leaves the array empty.
        assertEquals(0, server.data.getAsJsonArray("accounts").size());
    }

    @Test
    public void settingsClearTheCacheRevealTheSwitchesWithThePasswordAndLogOut() throws Exception {
        LogoutActivity settings = openSettings();
        tapText(settings, "清除缓存");
        await(() -> "清除缓存成功".equals(toast()));

        // three taps on the H5 version ask for the developer password
        View h5Version = settings.findViewById(R.id.h5_version);
        // Exactly three clicks open the password dialog. The clicks run straight on the view, with
        // no wait in between.
        for (int i = 0; i < 3; i++) {
            h5Version.performClick();
        }
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.dialog_et)).setText("guess");
        password.findViewById(R.id.dialog_confirm).performClick();
        await(() -> "密码错误".equals(toast()));
        ((EditText) password.findViewById(R.id.dialog_et)).setText(server.data.get("specialPassword").getAsString());
        password.findViewById(R.id.dialog_confirm).performClick();
        View secret = settings.findViewById(R.id.secret);
        await(() -> secret.getVisibility() == View.VISIBLE);
        tapText(settings, "设置开关");
        SettingActivity switches = startNext(settings, SettingActivity.class);
        CompoundButton cache = switches.findViewById(R.id.set_toggle_openCache_);
        // The cache switch must start checked. The click writes to AppConfig at once, because the
        // check reads it with no wait.
        assertTrue(cache.isChecked());
        cache.performClick();
        assertFalse(AppConfig.getInstance().isCacheEnable());

        // SettingActivity was started but not closed, yet the tap goes to the settings screen,
        // which still holds its views.
        tapText(settings, "退出登录");
        // The latest dialog is the logout confirmation, and its "是" button confirms.
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
        await(() -> settings.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
        View root = main.getWindow().getDecorView();
        // After settings finishes, main's mine tab must show the logged-out entry.
        await(() -> findText(root, "登录/注册") != null);
    }
}
