package com.lantadex.huiyi.devices;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;

import com.k.measure.MeasureHelper;
import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.devices.ui.home.NewDeviceHomeActivity;
import com.sellarel.mcloud.background.MMeasureService;

import java.lang.reflect.Field;

import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * The device screens over the measurement service's stand-in: the service is bound in-process (as
 * Android binds a service of the app's own process) and a test sets what the devices within reach
 * measure.
 */
public abstract class DeviceScreens extends AppScreens {

    @Before
    public void newMeasureService() throws Exception {
        // a new process: no helper yet, no device within reach
        Field helper = MeasureHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        MMeasureService.reset();
        HuiyiApplication app = HuiyiApplication.getInstance();
        MMeasureService service = Robolectric.setupService(MMeasureService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MMeasureService.class), service.onBind(new Intent()));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter.getDefaultAdapter().enable();
    }

    /** Logged in, the device hub open (it binds the measurement service and picks the patient). */
    protected NewDeviceHomeActivity openHub() throws Exception {
        logIn(PHONE, PASSWORD);
        NewDeviceHomeActivity hub = start(NewDeviceHomeActivity.class);
        await(() -> findText(hub.getWindow().getDecorView(), "张三") != null);
        return hub;
    }

    /** The screen of a device of the hub, opened by its route as the hub's row opens it. */
    protected static <T extends Activity> T device(String route, Class<T> type) throws Exception {
        return route(route, type);
    }
}
