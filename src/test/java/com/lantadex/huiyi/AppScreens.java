package com.lantadex.huiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.github.mzule.activityrouter.router.Routers;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.jsbrige.BridgeServiceNames;
import com.lantadex.huiyi.login.ui.activity.TransparenActivity;
import com.lantadex.huiyi.login.ui.activity.login.LoginActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The screens as a user goes through them: typing, tapping, the slider check, the SMS. */
public abstract class AppScreens extends WebPageTest {

    /** The account of data.json. */
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "abc123";

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // past the app's guard against quick repeated taps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(HuiyiApplication.getInstance(), type));
    }

    /** The screen that the given one opened (maybe once the server has answered). */
    protected static <T extends Activity> T startNext(Activity from, Class<T> type) throws Exception {
        await(() -> {
            // requests without a component (permissions asked by another screen) are passed over
            while (shadowOf(from).peekNextStartedActivity() != null
                    && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** The screen of a route URL, opened as the router opens it (e.g. "hospital?corpId=101"). */
    protected static <T extends Activity> T route(String route, Class<T> type) throws Exception {
        Routers.open(HuiyiApplication.getInstance(), BridgeServiceNames.URL_PREFIX + route);
        Intent intent = shadowOf(HuiyiApplication.getInstance()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        // the next frame lays out what the text changed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown text, past the app's guard against quick repeated taps. */
    protected static void tapText(Activity screen, String text) {
        tapView(findText(screen.getWindow().getDecorView(), text));
    }

    /** Taps the view past the guard against quick taps; the next frame lays out the result. */
    protected static void tapView(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Taps the row of a list or grid that shows the text, as a finger would. */
    protected static void tapRow(AdapterView<?> list, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (findText(row, text) != null) {
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * The keyboard's Enter key. The search screens search on the fifth key event within two
     * seconds (ClickUtils.isRapidClick), so the user presses it three times.
     */
    protected static void pressEnter(Activity screen) {
        for (int i = 0; i < 3; i++) {
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        }
    }

    /** The slider check that the screen opened; its page answers through the bridge. */
    protected static void passSlider(Activity screen) throws Exception {
        TransparenActivity slider = startNext(screen, TransparenActivity.class);
        call(web(slider.findViewById(R.id.webView)), 1, "verifySuccessfully",
                "{\"sessionId\":\"slider-1\",\"sig\":\"sig-1\",\"token\":\"tk-1\",\"scene\":\"nc_message\"}");
        assertTrue(slider.isFinishing());
    }

    /** The code that the server sent to the phone, as the user reads it in the SMS. */
    protected static String smsCode(String phone) throws Exception {
        await(() -> server.data.has("smsCodes") && server.data.getAsJsonObject("smsCodes").has(phone));
        return server.data.getAsJsonObject("smsCodes").get(phone).getAsString();
    }

    /** A field of the screen, for an answer that shows nowhere until the user's next step. */
    protected static Object field(Object screen, String name) throws Exception {
        Field field = screen.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(screen);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void logIn(String phone, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phone_num, phone);
        type(login, R.id.password, password);
        click(login, R.id.phone_number_login);
        await(() -> UserSession.getInstance().isLoggedIn());
    }
}
