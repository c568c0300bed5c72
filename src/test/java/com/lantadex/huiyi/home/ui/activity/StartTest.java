/*
 * Drives the launcher activity under Robolectric on two paths, chosen by the shared preferences
 * present when it is built: a first launch with the guide pager and privacy dialog, and a
 * returning launch with a countdown. Each test builds the splash activity, taps its views or the
 * dialog it shows, then reads the intents it started through nextStarted, where null means none
 * was started. agreedEarlier must run before buildActivity, since the laterLaunch test expects the
 * activity to skip the guide as soon as it is set up.
 */
package com.lantadex.huiyi.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.ServerTest;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher: first launch (guide, privacy dialog) and later launches (splash countdown). */
public class StartTest extends ServerTest {

    /**
     * Writes the stored version code 2 with FIRST false, and the agreement flag, into the two
     * preference files the launcher is given. commit is synchronous, so the values are written
     * before the activity is built on the next line of the test.
     */
    private static void agreedEarlier() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("SHARE_APP_TAG", 0).edit()
                .putInt("APP_VERSION_CODE", 2).putBoolean("FIRST", false).commit();
        context.getSharedPreferences("HAS_SHOW_AGREEMENT_TAG", 0).edit()
                .putBoolean("HAS_SHOW_AGREEMENT", false).commit();
    }

    @Test
    public void firstLaunchShowsGuideAndPrivacyDialogThenMainScreenOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager guide = splash.findViewById(R.id.guide_viewpager);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // Four guide pages, so the last page has index 3, which is the index used with
        // setCurrentItem below.
        assertEquals(4, guide.getAdapter().getCount());

        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // The user-agreement link opens the in-app browser while the dialog stays up, so the same
        // dialog still receives the agree tap afterwards.
        privacy.findViewById(R.id.tv_user_agreement).performClick();
        Intent link = nextStarted(splash);
        assertEquals(BroswerActivity.class.getName(), link.getComponent().getClassName());

        privacy.findViewById(R.id.tv_agreed).performClick();
        // the guide stays; its last page goes on to the main screen
        assertNull(nextStarted(splash));
        // Page 3 is the last of the four. Its next button is reached through the activity's
        // pageViews list, not through the pager's current view.
        guide.setCurrentItem(3);
        splash.pageViews.get(3).findViewById(R.id.img_next).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // Exactly one start: a second read finds no further intent, and the splash has finished
        // itself.
        assertNull(nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingThePrivacyPolicyKeepsTheUserOut() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After the refusal the warning is looked up in the newest dialog, which is a new one
        // shown on top, and no activity is started.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_unagreed).performClick();
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "您需要同意隐私协议政策才能继续使用"));
        assertNull(nextStarted(splash));
    }

    @Test
    public void laterLaunchCountsDownToMainScreenOrSkips() {
        agreedEarlier();
        SplashActivity waited = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView countDown = waited.findViewById(R.id.tv_count_down);
        // With the preferences written first, the guide is gone and the countdown label starts
        // with 跳过.
        assertEquals(View.GONE, waited.findViewById(R.id.guide_viewpager).getVisibility());
        assertTrue(countDown.getText().toString().startsWith("跳过"));
        assertNull(nextStarted(waited));
        // No start happens before the clock moves. Advancing the main looper five seconds runs the
        // countdown's posted work, and that opens the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class.getName(), nextStarted(waited).getComponent().getClassName());

        // A second activity built under the same preferences. Tapping the countdown label opens
        // the main screen without any clock advance.
        SplashActivity skipped = Robolectric.buildActivity(SplashActivity.class).setup().get();
        skipped.findViewById(R.id.tv_count_down).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(skipped).getComponent().getClassName());
    }
}
