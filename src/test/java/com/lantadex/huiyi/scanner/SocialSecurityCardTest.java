package com.lantadex.huiyi.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;

import org.junit.Test;

import hc.mhis.paic.com.essclibrary.activity.ESSCMainActivity;

/** The electronic social-security card that a page asks for (bridge pushDataToNext). */
public class SocialSecurityCardTest extends AppScreens {

    @Test
    public void theSignNumberOfTheAppliedCardIsKeptAndOpensTheCardNextTime() throws Exception {
        logIn(PHONE, PASSWORD);
        BroswerActivity page = open("https://h5.medapp.example/pages/patient-list.html");
        // apply for the card: its pages open without a sign number
        call(page, 4, "pushDataToNext", "{\"pushType\":1,\"dataStr\":\"{\\\"patientId\\\":\\\"3001\\\"}\"}");
        ESSCMainActivity card = startNext(page, ESSCMainActivity.class);
        assertTrue(card.getIntent().getStringExtra("url").endsWith("patientId=3001&signNo="));
        // the card's page hands back the sign number it was given
        card.esscJSCallNativeActionType("{\"actionType\":\"1\",\"signNo\":\"SN-778\",\"callBack\":\"cb1\"}");
        await(() -> server.data.getAsJsonObject("esscSignNos").has("3001"));
        assertEquals("SN-778", server.data.getAsJsonObject("esscSignNos").get("3001").getAsString());

        // open the card: its pages open with the kept sign number
        call(page, 5, "pushDataToNext", "{\"pushType\":2,\"dataStr\":\"{\\\"patientId\\\":\\\"3001\\\"}\"}");
        ESSCMainActivity again = startNext(page, ESSCMainActivity.class);
        assertTrue(again.getIntent().getStringExtra("url").endsWith("patientId=3001&signNo=SN-778"));
    }
}
