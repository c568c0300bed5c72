/*
 * Stand-in for the ECG live view's native drawing library (libecgview), which can't be had: on
 * the Android host (Robolectric, which instruments this package and skips System.loadLibrary) it
 * implements EcgRealTimeView's native methods plainly: paper speed 25 mm/s at 250 samples a
 * second, 10 mm a millivolt, five samples a frame, the grid and the trace drawn on each frame.
 * The view's surface is the host's: frames are drawn into a bitmap of the view's size.
 */
package com.torvolio.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(className = "com.torvolio.view.EcgRealTimeView", isInAndroidSdk = false)
public class EcgViewLibrary extends ShadowSurfaceView {
    private Bitmap frame;
    private final FakeSurfaceHolder surface = new FakeSurfaceHolder() {
        @Override
        public Canvas lockCanvas() {
            return lockCanvas(null);
        }

        @Override
        public synchronized Canvas lockCanvas(Rect dirty) {
            if (frame == null) {
                frame = Bitmap.createBitmap(Math.max(1, realView.getWidth()), Math.max(1, realView.getHeight()),
                        Bitmap.Config.ARGB_8888);
            }
            return new Canvas(frame);
        }
    };

    @Override
    @Implementation
    protected SurfaceHolder getHolder() {
        return surface;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return surface;
    }

    // looked up once: the trace's scale is read for every point drawn
    private static final Map<String, Field> FIELDS = new ConcurrentHashMap<>();

    private static Field field(String name) throws NoSuchFieldException {
        Field field = FIELDS.get(name);
        if (field == null) {
            field = EcgRealTimeView.class.getDeclaredField(name);
            field.setAccessible(true);
            FIELDS.put(name, field);
        }
        return field;
    }

    private static void call(Object view, String name, Canvas canvas) throws Exception {
        Method method = EcgRealTimeView.class.getDeclaredMethod(name, Canvas.class);
        method.setAccessible(true);
        method.invoke(view, canvas);
    }

    @Implementation
    protected static int doSomething1(int count) {
        return 5;
    }

    /** Sets the scale: pixels a millivolt (abc_1) and a sample (abc_2). */
    @Implementation
    protected static void doSomething2(EcgRealTimeView view) throws Exception {
        field("abc_1").setFloat(view, view.mm2pxY(10));
        field("abc_2").setFloat(view, view.mm2pxX(25) / 250);
    }

    /** One frame: the grid, then the trace; a frame lasts a display refresh. */
    @Implementation
    protected static void doSomething3(EcgRealTimeView view, Canvas canvas) throws Exception {
        call(view, "abcd1", canvas);
        call(view, "abcd2", canvas);
        Thread.sleep(16);
    }

    @Implementation
    protected static int[] doSomething4(EcgRealTimeView view) throws Exception {
        return new int[]{0, 0, field("viewWidth").getInt(view), field("abc_3").getInt(view)};
    }

    /** Millivolts up the screen: negative y from the centre line. */
    @Implementation
    protected static float doSomething6(EcgRealTimeView view, float data) throws Exception {
        return -data * field("abc_1").getFloat(view);
    }
}
