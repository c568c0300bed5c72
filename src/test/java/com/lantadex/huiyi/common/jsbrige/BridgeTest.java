/*
 * Sends a page's bridge calls as hybrid URLs through the browser activity and checks the script
 * the app runs back. Each call is answered by onSuccess or onFailure with the call's id. Calls can
 * also change the activity: its title, its right button, window flags, back handling and the pages
 * it starts or finishes. Routes and child-to-parent results are exercised as well. Because every
 * call goes through navigate, each is handled before lastScript is read.
 */
package com.lantadex.huiyi.common.jsbrige;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.lantadex.huiyi.WebPageTest;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.mine.ui.activity.BlackListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A page's calls through the JS bridge, answered by onSuccess/onFailure as the page reads them. */
public class BridgeTest extends WebPageTest {

    private static final String PAGE = "https://h5.medapp.example/pages/order.html";

    /**
     * The data is inserted raw inside single quotes; for example success(3, "5") gives the
     * onSuccess script with id 3 and data '5'.
     */
    private static String success(int id, String data) {
        return "javascript:lib.windvane.onSuccess(" + id + ",{ret:'SUCCESS',data:'" + data + "'})";
    }

    @Test
    public void pageSetsTitleReadsDeviceTokenOpensPagesAndRoutes() throws Exception {
        BroswerActivity page = open(PAGE);
        call(page, 1, "setTitle", "{\"text\":\"我的订单\"}");
        assertEquals(success(1, ""), lastScript(page));
        // setTitle also shows the text in the toolbar, not only an answer.
        assertNotNull(findText(page.getWindow().getDecorView(), "我的订单"));

        call(page, 2, "getDeviceToken", "{}");
        assertEquals(success(2, AppConfig.getInstance().getDeviceToken()), lastScript(page));

        call(page, 3, "openView", "{\"url\":\"https://h5.medapp.example/pages/pay.html\",\"animation\":\"right-in\"}");
        Intent next = nextStarted(page);
        assertEquals(BroswerActivity.class.getName(), next.getComponent().getClassName());
        // openView starts another browser page carrying the target as its url extra.
        assertEquals("https://h5.medapp.example/pages/pay.html", next.getStringExtra("url"));

        // The custom-scheme route is handled as navigation and starts the matching native screen.
        navigate(page, "yuantuhuiyi://huiyi.app/blackList");
        assertEquals(BlackListActivity.class.getName(), nextStarted(page).getComponent().getClassName());

        call(page, 4, "scanQrCodeNow", "{}");
        // A method name the bridge does not know is answered with UNDEFINED, not FAILURE.
        assertEquals("javascript:lib.windvane.onFailure(4,{ret:'UNDEFINED',msg:'未定义'})", lastScript(page));
    }

    @Test
    public void childPageHandsDataBackOrClosesTheWebStack() throws Exception {
        BroswerActivity parent = open(PAGE);
        call(parent, 1, "openView", "{\"url\":\"https://h5.medapp.example/pages/pay.html\",\"animation\":\"right-in\"}");
        Intent request = nextStarted(parent);
        // The child is opened with the parent's own request intent, so its result can be matched
        // back to the parent.
        BroswerActivity child = open(request);

        call(child, 2, "pushDataToParent", "{\"autoBack\":true,\"data\":\"paid\"}");
        assertTrue(child.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(child).getResultCode());
        shadowOf(parent).receiveResult(request, Activity.RESULT_OK, shadowOf(child).getResultIntent());
        // The parent passes the child's data to its page under id 0, since it answers no call of
        // its own.
        assertEquals(success(0, "paid"), lastScript(parent));

        BroswerActivity other = open(PAGE);
        call(other, 3, "popToRootViewController", "{}");
        // popToRootViewController finishes the other browser pages in the stack but not the one
        // that called it.
        assertTrue(parent.isFinishing());
        assertFalse(other.isFinishing());
    }

    @Test
    public void rightButtonAndBackRulesComeFromThePage() throws Exception {
        BroswerActivity page = open(PAGE);
        call(page, 1, "setRightButton", "{\"display\":{\"isIcon\":false,\"text\":\"提交\"},\"func\":{\"isNative\":false}}");
        tap(findText(page.getWindow().getDecorView(), "提交"));
        // A non-native right button answers with the literal id clickRight and a null payload.
        assertEquals("javascript:lib.windvane.onSuccess(clickRight,null)", lastScript(page));

        call(page, 2, "keepScreenOn", "{}");
        // keepScreenOn sets FLAG_KEEP_SCREEN_ON in the window's attributes.
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        call(page, 3, "setBadge", "{\"badge\":5}");
        assertEquals(5, UserSession.getInstance().getUnReadMessageCount());

        call(page, 4, "setBackEnable", "{\"enable\":false}");
        // With back disabled, the back press leaves the page open.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        call(page, 5, "setBackEnable", "{\"enable\":true}");
        call(page, 6, "onSureBack", "{\"title\":\"离开支付\",\"content\":\"订单尚未支付，确定离开？\"}");
        // With a confirmation set, back shows a dialog holding the page's text instead of
        // finishing the page.
        page.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(findText(confirm.getWindow().getDecorView(), "订单尚未支付，确定离开？"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void malformedCallsAndUnknownMethodsAnswerFailure() throws Exception {
        BroswerActivity page = open(PAGE);
        // Truncated JSON makes the handler fail, and the call is answered with FAILURE.
        call(page, 1, "setTitle", "{\"text\":");
        assertEquals("javascript:lib.windvane.onFailure(1,{ret:'FAILURE',msg:'执行失败'})", lastScript(page));
        // a page may send its data unencoded: a "?" or a lone "%" in it stays part of the data
        navigate(page, "hybrid://jsbrige:2/setTitle?{\"text\":\"满100%减10?\"}");
        assertEquals(success(2, ""), lastScript(page));
        assertNotNull(findText(page.getWindow().getDecorView(), "满100%减10?"));
        call(page, 3, "add", "{\"a\":2,\"b\":3}");
        // add answers with the sum, 2 + 3 = 5, as its data.
        assertEquals(success(3, "5"), lastScript(page));
        call(page, 4, "hasBrigeMethod", "{\"method\":\"loadPdfFile\"}");
        assertEquals(success(4, ""), lastScript(page));
        call(page, 5, "hasBrigeMethod", "{\"method\":\"joinVideoRoom\"}");
        // hasBrigeMethod succeeds for a method the bridge has and fails for one it lacks.
        assertEquals("javascript:lib.windvane.onFailure(5,{ret:'FAILURE',msg:'执行失败'})", lastScript(page));
    }
}
