/*
 * Opens the kiosk login screen from the serviceMachineLogin route with a union id and a code uuid,
 * as a scanned code would, and checks what the test server records under that code. Confirming
 * needs a chosen patient who has a card, and the chosen patient's id is then stored on the code's
 * entry. Cancelling marks the code as cancelled, so the same route opened again shows the expired
 * message and keeps the screen open.
 */
package com.lantadex.huiyi.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.scanner.ui.activity.ScanActivity;

import org.junit.Test;

/** The kiosk's login by QR code (route serviceMachineLogin, as the scanned code opens it). */
public class ScanLoginTest extends AppScreens {

    @Test
    public void thePatientChosenForTheKioskIsKeptAndTheNoticeShown() throws Exception {
        logIn(PHONE, PASSWORD);
        ScanActivity scan = route("serviceMachineLogin?unionId=3601&uuid=k-7f3a", ScanActivity.class);
        View root = scan.getWindow().getDecorView();
        await(() -> findText(root, "张三") != null);

        // nothing chosen yet, then a patient without a card can't be chosen
        tapText(scan, "确定");
        // Confirming with no patient chosen only warns; the toast is read at once, without
        // waiting.
        assertEquals("请选择就诊人", toast());
        tapText(scan, "张小宝");
        // A patient without a card is refused at the tap itself, before any confirm.
        assertEquals("该就诊人未绑定就诊卡\n请先在自助设备办理就诊卡", toast());
        tapText(scan, "张三");
        tapText(scan, "确定");
        await(() -> findText(root, "张三,请在信阳市中心医院医疗自助服务系统完成后续操作") != null);
        // The code's entry on the server now records 3001 as the chosen patient.
        assertEquals(3001, server.data.getAsJsonObject("scanCodes").getAsJsonObject("k-7f3a").get("chosen").getAsLong());
    }

    @Test
    public void cancellingEndsTheCodeWhichThenShowsAsExpired() throws Exception {
        logIn(PHONE, PASSWORD);
        ScanActivity scan = route("serviceMachineLogin?unionId=3601&uuid=k-7f3a", ScanActivity.class);
        await(() -> findText(scan.getWindow().getDecorView(), "张三") != null);
        tapText(scan, "取消");
        await(scan::isFinishing);
        // Cancel finishes the screen and leaves a cancelled mark on the code's entry.
        assertTrue(server.data.getAsJsonObject("scanCodes").getAsJsonObject("k-7f3a").has("cancelled"));

        ScanActivity again = route("serviceMachineLogin?unionId=3601&uuid=k-7f3a", ScanActivity.class);
        await(() -> findText(again.getWindow().getDecorView(), "二维码已失效\n请重新扫描验证") != null);
        // The expired code is shown on the screen instead of closing it.
        assertFalse(again.isFinishing());
    }
}
