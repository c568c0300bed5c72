/*
 * Checks a union's window services screen, its search screen and the reminder list against the
 * test server. A route service sends a logged-out user to login, and after logIn the same entry
 * opens the hospital list. Search then filters the loaded services by group. The reminder tests
 * cover leaving the list before a delayed answer arrives, and reaching the list from the home
 * reminder.
 */
package com.lantadex.huiyi.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.login.ui.activity.login.LoginActivity;
import com.lantadex.huiyi.remind.ui.activity.RemindListActivity;
import com.lantadex.huiyi.search.ui.activity.SearchWindowServiceActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.BackendServer;

/** The window services of a union with their search, and the reminders of the home tab. */
public class ServicesAndRemindersTest extends AppScreens {

    @Test
    public void windowServicesOpenRoutesOrPagesAndAreSearched() throws Exception {
        HomeBottomServiceActivity services = route("windowService?unionId=3601", HomeBottomServiceActivity.class);
        View root = services.getWindow().getDecorView();
        await(() -> findText(root, "便民服务") != null);
        tapText(services, "医院列表");
        // Before login, the route service opens LoginActivity instead of its target.
        assertEquals(LoginActivity.class.getName(), nextStarted(services).getComponent().getClassName());
        logIn(PHONE, PASSWORD);
        tapText(services, "医院列表");
        // After logIn, the same entry opens the hospital list.
        assertEquals(CorplistActivity.class.getName(), nextStarted(services).getComponent().getClassName());

        tapView(services.findViewById(R.id.home_bottom_service_search));
        SearchWindowServiceActivity search = startNext(services, SearchWindowServiceActivity.class);
        View found = search.getWindow().getDecorView();
        // the screen filters what it has loaded, on the next edit
        await(() -> {
            // Typing is repeated inside await, so a query typed before the services load is
            // retried once they have.
            type(search, R.id.home_service_search_title, "缴费");
            return findText(found, "门诊缴费") != null;
        });
        // A match keeps its group heading: 便民服务 stays, and 就医服务, with no match, is gone.
        assertNotNull(findText(found, "便民服务"));
        assertNull(findText(found, "就医服务"));
        tapText(search, "门诊缴费");
        assertTrue(nextStarted(search).getStringExtra("url").startsWith("https://h5.medapp.example/pages/pay.html"));

        type(search, R.id.home_service_search_title, "体检");
        // A query with no match shows the search_unfind text.
        assertNotNull(findText(found, search.getString(R.string.search_unfind)));
    }

    @Test
    public void theReminderListLeftBeforeTheServerAnswersTakesNoAnswer() throws Exception {
        logIn(PHONE, PASSWORD);
        // the logged-in user's reminders, answered slowly
        server.on("user-web/restapi/common/ytUsers/remindList", (request, params) ->
                BackendServer.ok(server.data.get("reminds")).setBodyDelay(300, TimeUnit.MILLISECONDS));
        // what would end the app on a phone
        List<Throwable> crashes = new ArrayList<>();
        // An uncaught exception on the test thread is collected rather than ending the run; the
        // test asserts none was.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // The activity is created and destroyed before the 300 ms answer can arrive, so the
            // answer comes back after the screen is gone.
            Robolectric.buildActivity(RemindListActivity.class).setup().pause().stop().destroy();
            // About one second of looper time and of real time passes in 10 ms steps, well past
            // the 300 ms delay, so the late answer is handled within the test.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
            }
        } finally {
            // The handler is cleared in finally so later tests on this thread keep the default.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        // The request must have been sent, or the lack of crashes would prove nothing.
        assertTrue(server.received().stream().anyMatch(path -> path.startsWith("user-web/restapi/common/ytUsers/remindList")));
        assertTrue(crashes.isEmpty());
    }

    @Test
    public void theHomeReminderOpensTheListWhoseRowsOpenTheirPages() throws Exception {
        logIn(PHONE, PASSWORD);
        MainActivity main = start(MainActivity.class);
        View root = main.getWindow().getDecorView();
        // The home reminder text is awaited because it appears only after the logged-in user's
        // reminders load.
        await(() -> findText(root, "请于就诊前30分钟到达") != null);
        tapText(main, "请于就诊前30分钟到达");
        RemindListActivity list = startNext(main, RemindListActivity.class);
        View rows = list.getWindow().getDecorView();
        // Both rows are awaited so the list has fully loaded before the payment row is tapped.
        await(() -> findText(rows, "门诊缴费待支付") != null && findText(rows, "信阳市中心医院 心血管内科") != null);
        tapText(list, "门诊缴费待支付");
        assertEquals(BroswerActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }
}
