package com.lantadex.huiyi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.search.other.MainSearchHistory;
import com.lantadex.huiyi.search.other.SearchHistory;
import com.obtaria.framework.utils.BaseClickUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** Runs the app under Robolectric against the server stand-in, as RunApp does. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer();
        System.setProperty("huiyi.server", server.start());
    }

    /** Each test starts as a new process would: no earlier tap, the search histories read anew. */
    @Before
    public void forgetEarlierTaps() throws Exception {
        Field lastTap = BaseClickUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
        Field recentTaps = ClickUtils.class.getDeclaredField("clickTimes");
        recentTaps.setAccessible(true);
        // taps long before: the host's clock starts near 0 at each test, a phone's long after its boot
        long[] none = new long[((long[]) recentTaps.get(null)).length];
        java.util.Arrays.fill(none, Long.MIN_VALUE);
        recentTaps.set(null, none);
        // and reads the search histories from its preferences again
        for (Class<?> history : new Class<?>[]{SearchHistory.class, MainSearchHistory.class}) {
            Field instance = history.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * Each test starts from the server's starting data, and with an empty event bus as a new
     * process would (Robolectric never destroys a test's activities, so they stay subscribed).
     */
    @After
    public void resetServerAndBus() throws Exception {
        // what the app still has in flight is answered within this test, not in the next one
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        server.reset();
        for (String name : new String[]{"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
            Field map = EventBus.class.getDeclaredField(name);
            map.setAccessible(true);
            ((Map<?, ?>) map.get(EventBus.getDefault())).clear();
        }
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("huiyi.server");
        server.shutdown();
    }

    /**
     * Runs the main looper until the condition holds (the app works on background threads); the
     * clock moves on 10 ms a round, so that frames (layout) come too.
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached in 10 s");
    }

    /** The first shown view under root whose text is the given text, or null. */
    protected static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, or the nearest enclosing view that handles taps, as a finger would. */
    protected static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** The next activity the given one started, skipping requests without a component. */
    protected static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }
}
