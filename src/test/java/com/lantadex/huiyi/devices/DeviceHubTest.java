/*
 * Walks from the devices route through the guide to the hub, and from the hub to history. The
 * first test taps next on the guide and waits for the patient name and three device rows. It then
 * checks that tapping the first row starts the oximeter screen. The second test puts one oximeter
 * report in the server's data before the hub opens. It then expects the history screen to show
 * that report's saturation with a percent sign and its time, with the blood pressure heading also
 * shown.
 */
package com.lantadex.huiyi.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.devices.ui.home.DeviceGuideActivity;
import com.lantadex.huiyi.devices.ui.home.DeviceHistoryActivity;
import com.lantadex.huiyi.devices.ui.home.NewDeviceHomeActivity;
import com.lantadex.huiyi.devices.ui.oximeter.OximeterActivity;

import org.junit.Test;

/** The device hub (route devices): the guide, the patient, the devices, the latest history. */
public class DeviceHubTest extends DeviceScreens {

    @Test
    public void guideHubAndDevice() throws Exception {
        logIn(PHONE, PASSWORD);
        DeviceGuideActivity guide = route("devices", DeviceGuideActivity.class);
        tapText(guide, "下一步");
        NewDeviceHomeActivity hub = startNext(guide, NewDeviceHomeActivity.class);
        await(() -> findText(hub.getWindow().getDecorView(), "张三") != null);
        RecyclerView devices = hub.findViewById(R.id.recycler_view);
        // Three rows is the count the hub lists here; waiting for it keeps the tap off a list
        // still being filled.
        await(() -> devices.getChildCount() == 3);
        tapView(devices.getChildAt(0));
        // The row's tap shows up as the next activity the application was asked to start; only its
        // class name is compared.
        Intent opened = shadowOf(HuiyiApplication.getInstance()).getNextStartedActivity();
        assertEquals(OximeterActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void historyShowsTheLatestMeasurement() throws Exception {
        // Added before the hub opens, so the history screen's first load sees it; only the first
        // dataList value, 97, and the time are expected on screen.
        server.data.getAsJsonArray("deviceReports").add(new JsonParser().parse("{\"groupName\":1,\"idNo\":"
                + "\"110101199001011234\",\"time\":\"2026-12-01 08:30\",\"dataList\":[{\"value\":\"97\","
                + "\"childName\":\"血氧饱和度\"},{\"value\":\"70\",\"childName\":\"心率\"}]}"));
        openHub();
        DeviceHistoryActivity history = start(DeviceHistoryActivity.class);
        await(() -> findText(history.getWindow().getDecorView(), "97% 2026-12-01 08:30") != null);
        assertNotNull(findText(history.getWindow().getDecorView(), "血压"));
    }
}
