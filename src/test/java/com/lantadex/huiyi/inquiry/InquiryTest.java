/*
 * Checks the online-doctor list, the waiting-queue screen, the check-in doctor list and the user's
 * own consultations against server.data. Screens are reached through route strings, or by
 * launching them with their extras where no screen links to them. Dates are written into the
 * server's data as GregorianCalendar millis in the default time zone, so the formatted text on
 * screen matches on any machine. The data is always edited before the screen loads.
 */
package com.lantadex.huiyi.inquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.google.gson.JsonElement;
import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.checkin.view.ui.CheckInDoctorListActivity;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.im.ui.IMChattingActivity;
import com.lantadex.huiyi.inquiry.ui.InquiryDoctorListActivity;
import com.lantadex.huiyi.inquiry.ui.MyInquiryActivity;
import com.lantadex.huiyi.inquiry.ui.WaittingInquiryActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/** The doctors who answer online, the waiting queue, and the doctors the user checked in with. */
public class InquiryTest extends AppScreens {

    @Test
    public void theOnlineDoctorsOfAHospitalLeaveOutTheDoctorAlreadyShownAndEnd() throws Exception {
        // The doctor given by doctCode D002 must be absent from the list, while the others load.
        InquiryDoctorListActivity doctors = route("myInquiryOnline?corpId=101&doctCode=D002", InquiryDoctorListActivity.class);
        View root = doctors.getWindow().getDecorView();
        await(() -> findText(root, "王建国  主任医师") != null);
        assertNull(findText(root, "李心怡  副主任医师"));
        // the next page is asked for, and the server's last page ends the list
        await(() -> findText(root, doctors.getString(R.string.brvah_load_end)) != null);
    }

    @Test
    public void theOnlineDoctorsShowOnARetryAfterAFailedLoad() throws Exception {
        // Removing the doctors from the served data makes the load fail with content_error.
        // Putting them back and tapping the error text reloads the list.
        JsonElement doctorsOnServer = server.data.remove("inquiryDoctors");
        InquiryDoctorListActivity doctors = route("myInquiryOnline?corpId=101", InquiryDoctorListActivity.class);
        View root = doctors.getWindow().getDecorView();
        await(() -> findText(root, doctors.getString(R.string.content_error)) != null);

        server.data.add("inquiryDoctors", doctorsOnServer);
        tapText(doctors, doctors.getString(R.string.content_error));
        await(() -> findText(root, "王建国  主任医师") != null);
    }

    @Test
    public void theQueueShowsThePlaceAndThoseAheadOrThatThereIsNone() throws Exception {
        // seen on the morning of 20 December, in the phone's time
        server.data.getAsJsonObject("waitingQueues").getAsJsonObject("5001").addProperty("medDate",
                new GregorianCalendar(2026, Calendar.DECEMBER, 20, 9, 0).getTimeInMillis());
        // nothing in the app opens the queue: the extras of its own launch
        WaittingInquiryActivity queue = start(WaittingInquiryActivity.class,
                new Intent(HuiyiApplication.getInstance(), WaittingInquiryActivity.class).putExtra("appointId", "5001"));
        View root = queue.getWindow().getDecorView();
        // The queue shows place 12号, 3 ahead, the state 排队中, and medDate as a date with its half
        // of the day.
        await(() -> findText(root, "12号") != null);
        assertNotNull(findText(root, "3人"));
        assertNotNull(findText(root, "排队中"));
        assertNotNull(findText(root, "12月20日 上午"));

        // appointId 5999 has no queue on the server, so the screen shows its empty text.
        WaittingInquiryActivity none = start(WaittingInquiryActivity.class,
                new Intent(HuiyiApplication.getInstance(), WaittingInquiryActivity.class).putExtra("appointId", "5999"));
        await(() -> findText(none.getWindow().getDecorView(), "暂无排队信息") != null);
    }

    @Test
    public void aCheckedInDoctorOpensTheChatOrSaysTheDoctorCantChat() throws Exception {
        // checked in at 15:30 on 16 December, the phone's time
        server.data.getAsJsonArray("inquiries").get(0).getAsJsonObject().addProperty("submitDate",
                new GregorianCalendar(2025, Calendar.DECEMBER, 16, 15, 30).getTimeInMillis());
        logIn(PHONE, PASSWORD);
        CheckInDoctorListActivity list = route("reportDoctor", CheckInDoctorListActivity.class);
        View root = list.getWindow().getDecorView();
        await(() -> findText(root, "王建国  主任医师") != null && findText(root, "李心怡  副主任医师") != null);
        // Each row shows the rating, the check-in state and the submit time formatted as MM/dd
        // HH:mm.
        assertNotNull(findText(root, "4.9"));
        assertNotNull(findText(root, "报到未完成"));
        assertNotNull(findText(root, "12/16 15:30"));

        tapText(list, "王建国  主任医师");
        Intent chat = nextStarted(list);
        assertEquals(IMChattingActivity.class.getName(), chat.getComponent().getClassName());
        // The second doctor opens nothing and only shows a toast saying the doctor has no chat
        // registration.
        tapText(list, "李心怡  副主任医师");
        assertEquals("医生未注册聊天", toast());
    }

    @Test
    public void myInquiriesListThePictureAndVideoOnesByTabAndOpenTheChat() throws Exception {
        logIn(PHONE, PASSWORD);
        MyInquiryActivity mine = route("inquiryDoct?corpId=261", MyInquiryActivity.class);
        View root = mine.getWindow().getDecorView();
        await(() -> findText(root, "刘晓  主治医师") != null);
        // a tab takes its taps itself (no click listener)
        ((TabLayout) mine.findViewById(R.id.video_tabs)).getTabAt(1).select();
        await(() -> findText(root, "王建国  主任医师") != null);

        tapText(mine, "王建国  主任医师");
        Intent chat = nextStarted(mine);
        assertEquals(IMChattingActivity.class.getName(), chat.getComponent().getClassName());
        // The second tab's doctor opens the chat for that consultation, id 9201.
        assertEquals("9201", chat.getStringExtra("conversationId"));
    }
}
