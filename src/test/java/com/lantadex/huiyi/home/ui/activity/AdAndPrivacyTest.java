/*
 * Runs the service that MainActivity starts, then scans the application's started activities for
 * an ADActivity. This checks that a new ad is shown, reports its result, and opens its page from
 * the image. After server.reset(), a second launch must fetch the ad position again but start no
 * ad. The privacy test opens the agreement screen directly and goes through its link, the refusal
 * warning and consent.
 */
package com.lantadex.huiyi.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.service.MainService;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The home ad that the main screen's service shows, and the privacy agreement screen. */
public class AdAndPrivacyTest extends AppScreens {

    /** The service that the main screen starts, as the system would run it. */
    private static void runMainService(MainActivity main) {
        // Robolectric records started services without running them, and the main screen may start
        // others, so the queue is read until MainService's intent comes up.
        Intent service = shadowOf(main).getNextStartedService();
        while (!MainService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(main).getNextStartedService();
        }
        // create() runs only onCreate; no onStartCommand is delivered.
        Robolectric.buildService(MainService.class, service).create();
    }

    private static Intent startedAd() {
        // Skips started activities with no component or another class; returns null once the queue
        // is empty.
        Intent next = shadowOf(HuiyiApplication.getInstance()).getNextStartedActivity();
        while (next != null && (next.getComponent() == null
                || !ADActivity.class.getName().equals(next.getComponent().getClassName()))) {
            next = shadowOf(HuiyiApplication.getInstance()).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void theMainScreenShowsANewAdOnceAndItsImageOpensItsPage() throws Exception {
        MainActivity main = start(MainActivity.class);
        runMainService(main);
        // A one-element array lets the lambda keep the intent it found, since a lambda can capture
        // only effectively final locals.
        Intent[] shown = new Intent[1];
        await(() -> (shown[0] = startedAd()) != null);

        // The ad screen is started with the very intent the service built, so it sees what the
        // service passed.
        ADActivity ad = start(ADActivity.class, shown[0]);
        // Opening the ad reports a result for ad 9 to the server.
        await(() -> server.received().stream().anyMatch(r -> r.startsWith("aolsee-web/adApi/open/addAppAdResult.json?adId=9")));
        tapView(ad.findViewById(R.id.dialog_img));
        assertTrue(ad.isFinishing());
        Intent page = nextStarted(ad);
        assertEquals(BroswerActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith("https://h5.medapp.example/pages/checkup.html"));

        // the same ad isn't shown again
        server.reset();
        runMainService(start(MainActivity.class));
        // After the second fetch of position 43, the main looper runs about three seconds in 100
        // ms steps, with short real sleeps so background answers can land; no ad may start in that
        // time.
        await(() -> server.received().stream().anyMatch(r -> r.startsWith("aolsee-web/adApi/open/findAppAd.json?adPositionId=43")));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertNull(startedAd());
    }

    @Test
    public void thePrivacyAgreementOpensItsTextsWarnsOnRefusalAndClosesOnConsent() throws Exception {
        // nothing in the app opens this screen: its own launch does
        PrivacyAgreementActivtiy agreement = start(PrivacyAgreementActivtiy.class);

        tapText(agreement, agreement.getString(R.string.privacy_user_agreement));
        // The user-agreement text opens a page whose url holds the agreement path.
        assertTrue(nextStarted(agreement).getStringExtra("url").contains("tms/h5/user-agreement.html"));

        tapText(agreement, agreement.getString(R.string.privacy_disagree));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(dialog, "您需要同意隐私协议政策才能继续使用"));
        tapView(findText(dialog, "我知道了"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Dismissing the refusal warning leaves the screen open; only consent finishes it.
        assertFalse(agreement.isFinishing());

        tapText(agreement, agreement.getString(R.string.privacy_agree));
        assertTrue(agreement.isFinishing());
    }
}
