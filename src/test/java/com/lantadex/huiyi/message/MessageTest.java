/*
 * Drives the message tab and the message settings under Robolectric against the test server from
 * AppScreens, checking both what the screens show and which request paths the server received. The
 * first test counts type-list requests before opening a type. That baseline lets it check that
 * exactly one refetch follows the mark-read request. The second test seeds the server's stored
 * settings, flips two switches, then opens a fresh settings screen to see the server-held state
 * come back.
 */
package com.lantadex.huiyi.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.home.ui.activity.MainActivity;
import com.lantadex.huiyi.message.ui.activity.MessageDetailActivity;
import com.lantadex.huiyi.message.ui.activity.MessageSettingActivity;

import org.junit.Test;

import java.time.Duration;

/** The messages of a type from the message tab, and the message settings. */
public class MessageTest extends AppScreens {

    @Test
    public void aTypesMessagesAreMarkedReadAndOpenTheirPage() throws Exception {
        logIn(PHONE, PASSWORD);
        MainActivity main = start(MainActivity.class);
        tapText(main, main.getString(R.string.tab_message));
        await(() -> findText(main.getWindow().getDecorView(), "报告单提醒") != null);
        // Taken only once the type list is shown, so earlier fetches are left out of the baseline
        // the later checks compare against.
        long typeFetches = typeFetches();
        tapText(main, "报告单提醒");
        MessageDetailActivity messages = startNext(main, MessageDetailActivity.class);
        View root = messages.getWindow().getDecorView();
        await(() -> findText(root, "检验报告已出") != null && findText(root, "影像报告已出") != null);
        // only the new one is marked read
        await(() -> server.received().stream().anyMatch(r -> r.startsWith("user-web/restapi/ytUsers/message/setRead?ids=801&")));
        // then the types are fetched again, once, for the badge and the tab
        await(() -> typeFetches() > typeFetches);
        // A further second on the main looper gives any delayed, extra refetch time to arrive
        // before counting: with a baseline of 2, exactly 3 must be seen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(typeFetches + 1, typeFetches());
        // The tab's badge, inside the message view, must show 3 after the refetch.
        assertNotNull(findText(main.findViewById(R.id.message), "3"));

        tapText(messages, "检验报告已出");
        // nextStarted gives the intent the tap launched; its "url" extra is the report page with
        // the report number in it.
        String page = nextStarted(messages).getStringExtra("url");
        assertTrue(page, page.startsWith("https://h5.medapp.example/pages/report-detail.html") && page.contains("R2026"));
    }

    /**
     * Counts every received request whose path starts with the type-list path; the paths are
     * matched without a leading slash.
     */
    private static long typeFetches() {
        return server.received().stream().filter(r -> r.startsWith("aolsee-web/open/app/msg/typeList")).count();
    }

    @Test
    public void theMessageSwitchesAreKeptByTheServer() throws Exception {
        // both switched off before
        server.data.getAsJsonObject("messageSettings").addProperty("medicalGuider", 0);
        server.data.getAsJsonObject("messageSettings").addProperty("rejected", true);
        logIn(PHONE, PASSWORD);
        MessageSettingActivity settings = route("messageSet", MessageSettingActivity.class);
        // Waiting for this request lets the screen finish loading before the switches are tapped.
        await(() -> server.received().stream().anyMatch(r -> r.startsWith("user-web/restapi/ytUsers/queryMedicareList")));
        // a switch takes its taps itself (no click listener)
        settings.findViewById(R.id.set_toggle_message_news).performClick();
        settings.findViewById(R.id.set_toggle_guide).performClick();
        // The server keeps the news switch inverted, as "rejected", and the guide switch as 1 or
        // 0, so switching both on means rejected false and medicalGuider 1.
        await(() -> !server.data.getAsJsonObject("messageSettings").get("rejected").getAsBoolean()
                && server.data.getAsJsonObject("messageSettings").get("medicalGuider").getAsInt() == 1);

        // A new instance reads the settings back from the server, so its checked switches show
        // what was stored, not what the first screen held.
        MessageSettingActivity again = route("messageSet", MessageSettingActivity.class);
        await(() -> ((SwitchCompat) again.findViewById(R.id.set_toggle_guide)).isChecked()
                && ((SwitchCompat) again.findViewById(R.id.set_toggle_message_news)).isChecked());
    }
}
