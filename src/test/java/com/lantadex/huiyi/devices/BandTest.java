package com.lantadex.huiyi.devices;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.devices.entity.BindData;
import com.lantadex.huiyi.devices.ui.BongSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The smart band's settings: unbinding it tells the server, which forgets the band. */
public class BandTest extends DeviceScreens {

    @Test
    public void unbindsTheBand() throws Exception {
        logIn(PHONE, PASSWORD);
        assertTrue(server.data.getAsJsonObject("bands").has("1001"));
        Intent intent = new Intent(HuiyiApplication.getInstance(), BongSettingActivity.class);
        intent.putExtra("data", new BindData("110101199001011234", "张三", 170, 62.5f, "C8:0F:10:00:00:01", "mCloud-B", 0));
        BongSettingActivity settings = start(BongSettingActivity.class, intent);
        click(settings, R.id.layout_unbind);
        tapView(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        await(settings::isFinishing);
        assertFalse(server.data.getAsJsonObject("bands").has("1001"));
    }
}
