/*
 * Tests the mine tab's rows and the screens they open: the patients and help pages in the in-app
 * browser, the car trips screen, and a missed-appointment list and detail seeded into the server.
 * The tab's rows sit in a RecyclerView that binds only rows on screen. tapMineRow therefore
 * scrolls it one position at a time until the title is bound, then taps it. main must be set by
 * the test before that helper or mineList is used.
 */
package com.lantadex.huiyi.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.home.ui.activity.MainActivity;
import com.lantadex.huiyi.mine.ui.activity.BlackDetailActivity;
import com.lantadex.huiyi.mine.ui.activity.BlackListActivity;
import com.lantadex.huiyi.mine.ui.activity.DidiOrderActivity;
import com.lantadex.huiyi.mine.ui.fragment.NewMineFragment;

import com.google.gson.JsonParser;

import org.junit.Test;

/** The mine tab's rows: the pages of patients and cards, help and about, the missed appointments, the car trips. */
public class MineTabTest extends AppScreens {

    /**
     * Set by each test that uses tapMineRow or mineList.
     */
    private MainActivity main;

    /** Logged in, the mine tab's row that shows the title, scrolled to as the user scrolls. */
    private void tapMineRow(String title) throws Exception {
        View root = main.getWindow().getDecorView();
        await(() -> {
            RecyclerView list = mineList();
            // The tab's fragment or its adapter may not exist yet; returning false lets await try
            // again.
            if (list == null || list.getAdapter() == null) {
                return false;
            }
            // Scrolling stops as soon as the title is bound. Each step idles the looper so the
            // scroll is laid out before the next check.
            for (int i = 0; i < list.getAdapter().getItemCount() && findText(root, title) == null; i++) {
                list.scrollToPosition(i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            // If the last position is reached without the title, await repeats the whole pass.
            return findText(root, title) != null;
        });
        tapView(findText(root, title));
    }

    private RecyclerView mineList() {
        // Looks among the activity's fragments for the mine tab, returning null until that tab has
        // a view.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof NewMineFragment && tab.getView() != null) {
                return tab.getView().findViewById(R.id.recycle_view);
            }
        }
        return null;
    }

    @Test
    public void thePatientsAndHelpRowsOpenTheirPagesInTheBrowser() throws Exception {
        logIn(PHONE, PASSWORD);
        main = start(MainActivity.class);
        // Tapping the tab's label switches to the mine tab.
        tap(findText(main.getWindow().getDecorView(), "我的"));
        tapMineRow("就诊人");
        // Only the launched intent is read here; its url extra is the patient list page.
        String page = nextStarted(main).getStringExtra("url");
        assertTrue(page, page.contains("/pages/patient-list.html"));
        tapMineRow("帮助与反馈");
        BroswerActivity help = startNext(main, BroswerActivity.class);
        assertTrue(help.getIntent().getStringExtra("url").contains("/feedback-index.html"));
    }

    @Test
    public void theCarTripsAskToSignInToDidiWhichNeverSucceedsHere() throws Exception {
        logIn(PHONE, PASSWORD);
        // the tab's row shows only in union 29 from version 4.16.0: the route
        DidiOrderActivity trips = route("myTrips", DidiOrderActivity.class);
        View root = trips.getWindow().getDecorView();
        // The retry text shows once the screen's first sign-in attempt has failed.
        await(() -> findText(root, DidiOrderActivity.RETRY) != null);

        // the retry asks for the phone and storage permissions, then opens Didi's sign-in
        shadowOf(HuiyiApplication.getInstance()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With both permissions granted, the retry goes on to the sign-in, which fails again, so
        // the retry text comes back and the title is unchanged.
        tapText(trips, DidiOrderActivity.RETRY);
        await(() -> findText(root, DidiOrderActivity.RETRY) != null);
        assertEquals(trips.getString(R.string.mine_didi_order), trips.getTitle().toString());
    }

    @Test
    public void aMissedAppointmentOpensItsDetailWhereTheUserComplains() throws Exception {
        // One missed-appointment entry for 张三 holding one record, id 71, with complaint status 1;
        // the list and the detail are built from it.
        server.data.add("blackList", new JsonParser().parse("[{\"name\":\"张三\",\"num\":1,\"blackFlag\":false,"
                + "\"blackStartTime\":\"2026-12-01\",\"blackEndTime\":\"2027-03-01\",\"blacks\":[{\"id\":71,"
                + "\"complainStatus\":1,\"medAmPm\":\"1\",\"medDate\":\"2026-11-20\",\"startTime\":\"08:00\","
                + "\"endTime\":\"08:30\",\"corpName\":\"信阳市中心医院\",\"deptName\":\"心血管内科\",\"doctName\":\"王建国\"}]}]"));
        logIn(PHONE, PASSWORD);
        BlackListActivity list = route("blackList", BlackListActivity.class);
        await(() -> findText(list.getWindow().getDecorView(), "医生：王建国") != null);
        tapText(list, "医生：王建国");
        BlackDetailActivity detail = startNext(list, BlackDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        // The detail joins the date, the half-day label for medAmPm "1", and the start and end
        // times.
        await(() -> findText(root, "2026-11-20 上午 08:00~08:30") != null);
        tapText(detail, "我要申诉");
        BroswerActivity complaint = startNext(detail, BroswerActivity.class);
        // The complaint page's url carries the record id 71.
        assertTrue(complaint.getIntent().getStringExtra("url").contains("71"));
    }
}
