/*
 * Calls the page bridge's livingCertification with an ID number and a name, then checks what the
 * app does next. With an 18-character ID the app asks the server for a token carrying that ID, the
 * face check fails and no authenticate ticket is requested. With a 14-character ID the app refuses
 * at once and leaves the page open.
 */
package com.lantadex.huiyi.scanner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.app.HuiyiApplication;

import org.junit.Test;

/** The real-name check that a page asks for (bridge livingCertification): the ID, then the face. */
public class IdentityTest extends AppScreens {

    @Test
    public void theFaceCheckOfTheVerifiedIdEndsNotVerified() throws Exception {
        logIn(PHONE, PASSWORD);
        // The camera is granted so the face step can be reached; the second test stops at the ID
        // and grants nothing.
        shadowOf(HuiyiApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        BroswerActivity page = open("https://h5.medapp.example/pages/real-name.html");
        call(page, 3, "livingCertification", "{\"idNo\":\"411502199001011234\",\"name\":\"张三\"}");
        // the face verification service can't be had: its stand-in never verifies
        await(() -> "认证未通过".equals(toast()));
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("user-web/restapi/common/identify/getToken?")
                && r.contains("idNo=411502199001011234")));
        // No ticket request is made, so the failed face check ends the flow before the patient is
        // authenticated.
        assertTrue(server.received().stream().noneMatch(r -> r.startsWith("user-web/restapi/patient/authenticate/ticket")));
    }

    @Test
    public void aWrongIdNumberIsToldAndThePageStays() throws Exception {
        logIn(PHONE, PASSWORD);
        BroswerActivity page = open("https://h5.medapp.example/pages/real-name.html");
        // This ID has 14 characters against 18 in the first test, and the app rejects it.
        call(page, 3, "livingCertification", "{\"idNo\":\"41150219900101\",\"name\":\"张三\"}");
        await(() -> "姓名或身份证号不正确".equals(toast()));
        assertFalse(page.isFinishing());
    }
}
