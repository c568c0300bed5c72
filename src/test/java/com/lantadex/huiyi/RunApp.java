/*
 * Walks the app from its launch intent through up to the configured number of screens, following
 * each started activity in turn. For each screen it prints the visible view tree and writes a PNG
 * of it, and does the same for a dialog that is still showing. The launch loop builds an activity
 * and lets its work run through settle. It then hands the window to show, which prints through
 * dump and draws the bitmap, and takes the next intent from nextStarted. The server address that
 * ServerTest sets before the class runs is what the started app connects to.
 */
package com.lantadex.huiyi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program for a person: the server stand-in runs, huiyi.server points the app at it,
 * the Application starts, then the manifest's LAUNCHER activity, and each activity it starts in
 * turn (up to -Drun.screens, default 3). Each screen's view tree is printed with its texts and
 * drawn to target/run/&lt;Activity&gt;.png. Runs only on request: mvn -B test -Dtest=RunApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp extends ServerTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the package has no launcher activity, and the loop then ends without
        // showing a screen.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Integer.getInteger falls back to 3 when the property is unset or is not an integer.
        int screens = Integer.getInteger("run.screens", 3);
        for (int i = 0; i < screens && intent != null; i++) {
            // Class.forName throws here if the started component names a class that is not on the
            // test classpath.
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible, so its decor
            // view is attached and laid out before it is drawn.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            show(activity.getClass().getSimpleName(), activity.getWindow());
            // This is the most recently created dialog in the test, which need not belong to this
            // activity, so only one still showing is drawn.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show(activity.getClass().getSimpleName() + "-dialog", dialog.getWindow());
            }
            // A null result, meaning nothing with a component was started, ends the walk early.
            intent = nextStarted(activity);
        }
    }

    /** Lets the app's background work and timers run for a few seconds of its clock. */
    private static void settle() throws InterruptedException {
        // Each of the 50 rounds sleeps 20 ms of real time so background threads can progress, then
        // moves the looper clock 100 ms, giving about 5 s of app time for about 1 s of waiting.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void show(String name, Window window) throws Exception {
        View root = window.getDecorView();
        System.out.println("== " + name);
        dump(root, "");
        // createBitmap rejects a zero width or height, so this needs a window that has been laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("run.dir", "target/run"));
        dir.mkdirs();
        // A second screen of the same activity class overwrites the first one's file.
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        // GONE and INVISIBLE views are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                // Ids made at runtime have no resource entry, and the lookup then throws, so the
                // raw number is printed instead.
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException generatedId) {
                id = " #" + v.getId();
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
