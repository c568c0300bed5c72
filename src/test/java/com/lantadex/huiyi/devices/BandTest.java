/*
 * Drives the band's bind and settings screens against the server's data held by the test base. One
 * test taps next on the bind screen before any height or weight is typed, and expects a toast with
 * the info form still shown. The other opens settings with a BindData extra and confirms the
 * unbind dialog, then checks that entry "1001" is gone from the server's "bands" object.
 */
package com.lantadex.huiyi.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.devices.entity.BindData;
import com.lantadex.huiyi.devices.ui.BongRingActivity;
import com.lantadex.huiyi.devices.ui.BongSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The smart band: binding it asks for the wearer's numbers; unbinding it tells the server, which forgets it. */
public class BandTest extends DeviceScreens {

    @Test
    public void bindingAsksForANumberedHeightAndWeight() throws Exception {
        logIn(PHONE, PASSWORD);
        BongRingActivity bind = start(BongRingActivity.class);
        // Waiting for the patient name lets the screen's patient lookup finish first, so the click
        // below is judged on empty fields.
        await(() -> "张三".equals(((TextView) bind.findViewById(R.id.tv_patient_name)).getText().toString()));
        click(bind, R.id.tv_next);
        assertEquals("请输入正确的身高和体重", toast());
        assertTrue(bind.findViewById(R.id.layout_info).isShown());
    }

    @Test
    public void unbindsTheBand() throws Exception {
        logIn(PHONE, PASSWORD);
        // Checked first, so the closing assertion proves the unbind removed an entry that was
        // there.
        assertTrue(server.data.getAsJsonObject("bands").has("1001"));
        Intent intent = new Intent(HuiyiApplication.getInstance(), BongSettingActivity.class);
        intent.putExtra("data", new BindData("110101199001011234", "张三", 170, 62.5f, "C8:0F:10:00:00:01", "mCloud-B", 0));
        BongSettingActivity settings = start(BongSettingActivity.class, intent);
        click(settings, R.id.layout_unbind);
        // The confirm button is found by its text on the latest dialog; the screen finishing is
        // the sign that the unbind went through.
        tapView(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        await(settings::isFinishing);
        assertFalse(server.data.getAsJsonObject("bands").has("1001"));
    }
}
