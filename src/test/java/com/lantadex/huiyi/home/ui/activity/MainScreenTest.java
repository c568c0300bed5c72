/*
 * Launches MainActivity against the test server only after the config has loaded and three seconds
 * have passed on the main looper. It checks the tabs, the unread badge, the update and blacklist
 * dialogs, retry after a failed home load, and where home entries lead. Server answers are changed
 * through server.data or a handler set with server.on before launch, so the screen gets them on
 * its first requests. A dialog counts as shown only while it is showing.
 */
package com.lantadex.huiyi.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonParser;
import com.lantadex.huiyi.ServerTest;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.UserSession;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** The main screen: its four tabs, the badge, the update and blacklist dialogs, home targets. */
public class MainScreenTest extends ServerTest {

    private static MainActivity launch() throws Exception {
        // The config's home page url being set is taken as the sign that the config has loaded.
        await(() -> AppConfig.getInstance().getHomePageUrl() != null);
        // the app's click guards ignore taps in the first seconds after boot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // setup() takes the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * A dialog that was shown and then closed stays latest in ShadowDialog, so it counts only
     * while showing.
     */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void tabsShowWhatTheServerServesAndTheBadgeTheUnreadCount() throws Exception {
        // A token is set before launch so the screen starts logged in.
        UserSession.getInstance().setToken("token-1");
        MainActivity main = launch();
        View root = main.getWindow().getDecorView();
        await(() -> findText(root, "预约挂号") != null && findText(root, "医院列表") != null);
        assertNull(shownDialog());

        // Tabs are switched by clicking the selector's children by index; the messages tab is at
        // index 2, and its badge shows the unread count 3.
        main.selectorLayout.getChildAt(1).performClick();
        await(() -> findText(root, "健康科普") != null);
        main.selectorLayout.getChildAt(2).performClick();
        await(() -> findText(root, "系统消息") != null && findText(root, "就诊提醒") != null);
        await(() -> findText(main.badgeLayout, "3") != null);
        main.selectorLayout.getChildAt(3).performClick();
        await(() -> findText(root, "就诊人") != null);
        // The last click leaves the current tab at index 3.
        assertEquals(3, main.getCurrentTab());
    }

    @Test
    public void newerMinimumVersionShowsTheUpdateDialog() throws Exception {
        // the start's own load of the config first, so that it can't answer after the reload
        await(() -> AppConfig.getInstance().getHomePageUrl() != null);
        server.data.getAsJsonObject("mainConfig").addProperty("androidMinimumVersion", "9.0.0");
        server.data.getAsJsonObject("mainConfig").addProperty("updateMessage", "新版本修复了已知问题");
        // The config is fetched again, and the new minimum is awaited, so launch sees 9.0.0 rather
        // than the first load's value.
        AppConfig.getInstance().reload();
        await(() -> "9.0.0".equals(AppConfig.getInstance().getMinVersion()));
        launch();
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "新版本修复了已知问题"));
    }

    @Test
    public void blacklistedUserSeesTheBlacklistDialog() throws Exception {
        // One flagged blacklist entry on the server and a count of 1 in the session, with a token,
        // lead to the blacklist dialog at launch.
        server.data.add("blackList", new JsonParser().parse(
                "[{\"name\":\"信阳市中心医院\",\"num\":3,\"blackFlag\":true}]"));
        UserSession.getInstance().setToken("token-1");
        UserSession.getInstance().setBlackListCount(1);
        launch();
        await(() -> shownDialog() != null);
        assertTrue(shownDialog().isShowing());
    }

    @Test
    public void aRetryAfterAFailedHomeLoadShowsTheHome() throws Exception {
        // the home's windows fail while the server has the mark "homeDown"
        server.on("user-web/restapi/common/platform/appIndexNew", (request, params) -> server.data.has("homeDown")
                ? BackendServer.envelope(102, "首页暂不可用", null) : BackendServer.ok(server.data.get("homeBanner")));
        server.data.addProperty("homeDown", true);
        MainActivity main = launch();
        View root = main.getWindow().getDecorView();
        // The error message shows in place of the home content and serves as the retry target.
        await(() -> findText(root, "首页暂不可用") != null);

        server.data.remove("homeDown");
        // With the mark removed, the retried request gets the banner data and the home entries
        // appear.
        tap(findText(root, "首页暂不可用"));
        await(() -> findText(root, "预约挂号") != null);
    }

    @Test
    public void homeMenusOpenWebLinksInTheBrowserAndRoutesInTheirActivity() throws Exception {
        MainActivity main = launch();
        View root = main.getWindow().getDecorView();
        await(() -> findText(root, "预约挂号") != null);

        // A web menu opens in BroswerActivity.
        tap(findText(root, "预约挂号"));
        Intent web = nextStarted(main);
        assertEquals(BroswerActivity.class.getName(), web.getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(findText(root, "医院列表"));
        // The route's start is awaited rather than read once, so the check repeats until a started
        // intent names CorplistActivity.
        await(() -> {
            Intent route = nextStarted(main);
            return route != null && route.getComponent().getClassName().equals(CorplistActivity.class.getName());
        });
    }
}
