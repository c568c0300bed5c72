/*
 * Tests the appointment records screen on a 2000dp-tall display: a ViewPager of four lists by
 * status under a TabLayout whose last tab shows the count to evaluate. It also covers the cancel
 * dialog with its required reason, the record detail in the in-app browser, and the logged-out
 * state. page takes a tab's list from the fragment the pager adapter holds for that tab.
 */
package com.lantadex.huiyi.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.login.ui.activity.login.LoginActivity;
import com.lantadex.huiyi.mine.ui.activity.RecordActivity;
import com.lantadex.huiyi.mine.ui.adapter.RecordPagerAdapter;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The appointment records: tabs by status, the count to evaluate, the cancel and the detail. */
@Config(qualifiers = "h2000dp")
public class RecordTest extends AppScreens {

    @Test
    public void theRecordsListByStatusAndACancelWithAReasonCancelsTheAppointment() throws Exception {
        logIn(PHONE, PASSWORD);
        RecordActivity records = route("record", RecordActivity.class);
        TabLayout tabs = records.findViewById(R.id.record_tab);
        View all = page(records, 0);
        // the tabs by status, and on the last the count of records to evaluate
        await(() -> findText(all, "王建国") != null && findText(tabs.getTabAt(3).getCustomView(), "1") != null
                && page(records, 1) != null && findText(page(records, 1), "儿科") != null);
        assertNotNull(findText(tabs.getTabAt(3).getCustomView(), "待评价"));
        assertNotNull(findText(all, "李心怡"));
        // The second tab lists only its own status, so the doctor of the first tab's record is not
        // there.
        assertNull(findText(page(records, 1), "王建国"));

        // The first cancel button belongs to user 1001's first record, the one read back from the
        // server below.
        tapView(findText(all, "取消预约"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // a radio button takes its taps itself (no click listener)
        findText(dialog.getWindow().getDecorView(), "病情好转").performClick();
        tap(findText(dialog.getWindow().getDecorView(), "确定"));
        await(() -> findText(all, "已取消") != null);
        assertEquals("取消成功", toast());
        assertNull(findText(all, "取消预约"));
        JsonObject cancelled = server.data.getAsJsonObject("records").getAsJsonArray("1001").get(0).getAsJsonObject();
        assertEquals("已取消", cancelled.get("statusDes").getAsString());
        // The reason is stored as its option's value: 病情好转 goes as "2".
        assertEquals("2", cancelled.get("cancelReason").getAsString());

        // the record's detail is a page of the in-app browser
        tapView(findText(all, "王建国"));
        // Only the intent is read: its target class and url.
        Intent detail = nextStarted(records);
        assertEquals(BroswerActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url").contains("register-details-2.html?corpId=101&id=5001&unionId=3601"));
    }

    @Test
    public void noCancelWithoutAReason() throws Exception {
        logIn(PHONE, PASSWORD);
        RecordActivity records = route("record", RecordActivity.class);
        View all = page(records, 0);
        await(() -> findText(all, "取消预约") != null);
        tapView(findText(all, "取消预约"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirmed with no reason picked.
        tap(findText(dialog.getWindow().getDecorView(), "确定"));
        assertEquals("请选择取消原因", toast());
        // The dialog stays open, and no cancel request reached the server.
        assertTrue(dialog.isShowing());
        for (String path : server.received()) {
            assertFalse(path, path.contains("cancelAppointReg"));
        }
    }

    @Test
    public void loggedOutTheListSaysSoAndOpensTheLogin() throws Exception {
        // Without logIn, the list's request gets the lapsed-login answer.
        RecordActivity records = route("record", RecordActivity.class);
        await(() -> findText(page(records, 0), "登录已失效") != null);
        assertEquals(LoginActivity.class.getName(), nextStarted(records).getComponent().getClassName());
    }

    /** The list of a tab (0 all, 1 to take the number, 2 to visit, 3 to evaluate). */
    private static View page(RecordActivity records, int tab) {
        ViewPager pager = records.findViewById(R.id.record_pager);
        return ((RecordPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }
}
