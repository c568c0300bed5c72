/*
 * Drives the consultation chats end to end: RongCloud's chat for a check-in doctor, Tencent IM's
 * chat opened from a web page, the drug chat's ending, and incoming video calls. The static
 * helpers find the first EditText in a view tree, send text by typing and tapping 发送, and build
 * incoming Tencent messages as either plain text or a JSON custom element. Tests log in where the
 * screen needs a user, edit server.data before a screen loads, and inject doctor messages through
 * RongIM.receiveMessage or TIMManager.receiveMessage. They then wait in await for each result to
 * reach the view tree.
 */
package com.lantadex.huiyi.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.service.MainService;
import com.lantadex.huiyi.im.ui.KickOffActivity;
import com.lantadex.huiyi.tencentim.customize.entity.VideoCustomBean;
import com.lantadex.huiyi.tencentim.manager.TencentImManager;
import com.lantadex.huiyi.video.ui.RingActivity;
import com.tencent.imsdk.TIMConversationType;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.checkin.view.ui.CheckInDoctorListActivity;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.common.utils.GsonUtils;
import com.lantadex.huiyi.im.ui.IMChattingActivity;
import com.lantadex.huiyi.im.ui.IMChattingDrugActivity;
import com.lantadex.huiyi.message.mvp.InquiryMessageListActivity;
import com.lantadex.huiyi.tencentim.customize.entity.CustomMessage;
import com.lantadex.huiyi.tencentim.ui.TencentChatActivity;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.message.TextMessage;

/** The consultation chats: RongCloud's of a check-in, and Tencent's of a web page's consultation. */
public class ChatTest extends AppScreens {

    /** The first empty text input under root. */
    static EditText input(View root) {
        // Depth-first in child order. It returns root itself if root is an EditText, otherwise the
        // first match found among its descendants, and null when the tree holds none.
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = input(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Takes the first input in the window, so a null from input makes setText throw a
     * NullPointerException. The send control is found by its text 发送, not by id.
     */
    static void send(Activity chat, String text) {
        View root = chat.getWindow().getDecorView();
        input(root).setText(text);
        tap(findText(root, "发送"));
    }

    /** A message of the doctor, as the IM server delivers it to the logged-in user. */
    static TIMMessage fromDoctor(String doctor, String text, String customType) {
        // With customType null the text becomes a TIMTextElem. Otherwise CustomMessage(customType,
        // text) is serialised by GsonUtils and stored as UTF-8 bytes in a TIMCustomElem, the same
        // form the video test decodes back from sent messages. For example, fromDoctor with
        // "hadReception" and "app:penetrate" makes a custom element.
        TIMMessage message = new TIMMessage();
        message.setSender(doctor);
        if (customType == null) {
            TIMTextElem elem = new TIMTextElem();
            elem.setText(text);
            message.addElement(elem);
        } else {
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(GsonUtils.toJson(new CustomMessage(customType, text)).getBytes(StandardCharsets.UTF_8));
            message.addElement(elem);
        }
        return message;
    }

    @Test
    public void aCheckInChatSendsATextAndShowsTheDoctorsReplyAndTheConversationList() throws Exception {
        logIn(PHONE, PASSWORD);
        CheckInDoctorListActivity list = route("reportDoctor", CheckInDoctorListActivity.class);
        await(() -> findText(list.getWindow().getDecorView(), "王建国  主任医师") != null);
        tapText(list, "王建国  主任医师");
        // Tapping the doctor's row opens the RongCloud chat, which then waits for the doctor's
        // title before anything is sent.
        IMChattingActivity chat = startNext(list, IMChattingActivity.class);
        View root = chat.getWindow().getDecorView();
        await(() -> findText(root, "王建国 医生") != null);

        send(chat, "您好，我胸闷两天了");
        await(() -> findText(root, "您好，我胸闷两天了") != null);
        // The reply is injected under the sender id doct_D001 and must appear in the chat already
        // open.
        RongIM.receiveMessage("doct_D001", TextMessage.obtain("请问有没有胸痛？"));
        await(() -> findText(root, "请问有没有胸痛？") != null);

        // the message tab's consultation reminders list the conversation under the doctor's name
        InquiryMessageListActivity conversations = start(InquiryMessageListActivity.class);
        await(() -> findText(conversations.getWindow().getDecorView(), "王建国") != null);
    }

    @Test
    public void theDrugChatEndsWhenThePatientConfirmsAndOffersAnotherConsultation() throws Exception {
        // the doctor has asked to end a free consultation
        server.data.getAsJsonObject("conversations").getAsJsonObject("9101").addProperty("conversationStatus", 2);
        server.data.getAsJsonObject("conversations").getAsJsonObject("9101").addProperty("inquiryType", 3);
        // The status and inquiry type are written before login and launch, so the chat reads
        // status 2 and type 3 when it loads.
        logIn(PHONE, PASSWORD);
        // nothing in the app opens it (the bridge opens the Tencent chat): its own reopening launch
        IMChattingDrugActivity chat = start(IMChattingDrugActivity.class,
                new Intent(HuiyiApplication.getInstance(), IMChattingDrugActivity.class)
                        .putExtra("doctId", "doct_D003").putExtra("conversationId", "9101").putExtra("imType", 101));
        View root = chat.getWindow().getDecorView();
        // Waits for both the doctor's title and a dialog. Status 2 makes the chat ask the patient
        // to confirm the end.
        await(() -> findText(root, "刘晓 医生") != null && ShadowDialog.getLatestDialog() != null);
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认结束"));
        await(() -> findText(root, "您已结束问诊") != null);
        // Confirming writes status 3 to the server's conversation 9101, and the send control
        // disappears.
        assertEquals(3, server.data.getAsJsonObject("conversations").getAsJsonObject("9101").get("conversationStatus").getAsInt());
        assertNull(findText(root, "发送"));

        await(() -> findText(root, "再次咨询") != null);
        tapText(chat, "再次咨询");
        // The reconsult page is started after a delay, so the test polls for a started intent
        // before taking it. Its url carries consult-info.html and the conversation's inquiryType
        // 3.
        await(() -> shadowOf(chat).peekNextStartedActivity() != null);
        String page = nextStarted(chat).getStringExtra("url");
        assertTrue(page, page.contains("/consult-info.html") && page.contains("inquiryType=3"));
    }

    @Test
    public void aWebPagesConsultationOpensTheTencentChatWhereTheDoctorReceivesAndRepliesUntilTheMessagesAreUsedUp() throws Exception {
        logIn(PHONE, PASSWORD);
        BroswerActivity page = open("https://h5.medapp.example/pages/consult.html");
        // Calls the page's bridge method goConsultation with callback id 1 and the JSON of a
        // conversation in status 1. The bridge answers by starting TencentChatActivity.
        call(page, 1, "goConsultation",
                "{\"rcDoctId\":\"doct_D003\",\"conversationId\":\"9101\",\"doctName\":\"刘晓\",\"conversationStatus\":1}");
        TencentChatActivity chat = startNext(page, TencentChatActivity.class);
        View root = chat.getWindow().getDecorView();
        await(() -> findText(root, "刘晓") != null);
        // the patient's card and the notice that the doctor was told
        await(() -> findText(root, "我们已通知医生尽快接诊，您可继续补充咨询内容") != null);

        send(chat, "饭后血糖12");
        await(() -> findText(root, "饭后血糖12") != null);
        // A custom app:penetrate message whose text is hadReception marks the consultation as
        // received: the 已接诊 state and a notice appear.
        TIMManager.getInstance().receiveMessage(fromDoctor("doct_D003", "hadReception", "app:penetrate"));
        await(() -> findText(root, "已接诊") != null);
        assertNotNull(findText(root, "医生已接诊，请尽快提问"));
        // received on its first opening: it ends two days after its submission
        long submitted = server.data.getAsJsonObject("conversations").getAsJsonObject("9101").get("submitDate").getAsLong();
        // 48 * 3600000 ms is two days, so the end shown is submitDate + 172,800,000 ms, formatted
        // as MM-dd HH:mm in the default time zone.
        assertNotNull(findText(root, "问诊将在" + DateUtils.formatMillis(submitted + 48 * 3600000L, "MM-dd HH:mm") + "结束，请及时沟通"));
        // The hint counts the patient's remaining messages, with one left after the first message
        // sent.
        assertEquals("您还可以提问1条", input(root).getHint().toString());
        TIMManager.getInstance().receiveMessage(fromDoctor("doct_D003", "请少吃主食", null));
        await(() -> findText(root, "请少吃主食") != null);

        // the last message the conversation allows uses it up: the input gives way to "再次咨询"
        send(chat, "好的，谢谢");
        // After that send the status reads 已完成, 再次咨询 appears and 发送 is gone.
        await(() -> findText(root, "已完成") != null);
        assertNotNull(findText(root, "再次咨询"));
        assertNull(findText(root, "发送"));
    }

    @Test
    public void aCallRingsOnAPhoneWithoutRingtoneAndIsRefused() throws Exception {
        // no media for the phone's default ringtone: the ringtone is set to none
        RingActivity.luanch(HuiyiApplication.getInstance(), 4321, "doct_D003", "刘晓", null);
        // luanch starts its intent on the application context. The test takes that intent and
        // builds the ring screen from it, and hangup finishes the screen.
        RingActivity screen = start(RingActivity.class, shadowOf(HuiyiApplication.getInstance()).getNextStartedActivity());
        assertNotNull(findText(screen.getWindow().getDecorView(), "刘晓"));
        click(screen, R.id.action_hangup);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDoctorsVideoCallRingsAndIsRefusedAndALoginElsewhereShowsTheKickOff() throws Exception {
        logIn(PHONE, PASSWORD);
        // the main screen's service listens for calls once the IM login has been made
        Robolectric.buildService(MainService.class).create();
        // The service is created before the IM login and before the call arrives, and the login
        // uses the session's user id.
        TencentImManager.getInstance().login(UserSession.getInstance().getUserId(), "sig", null);
        // A video request for room 4321, sent as an app:video custom message that carries the
        // doctor's nickname.
        VideoCustomBean ring = new VideoCustomBean();
        ring.setRoomID(4321);
        ring.setVideoState(VideoCustomBean.VIDEO_STATE_REQUEST);
        TIMMessage call = fromDoctor("doct_D003", GsonUtils.toJson(ring), "app:video");
        call.setSenderNickname("刘晓");
        TIMManager.getInstance().receiveMessage(call);
        await(() -> shadowOf(HuiyiApplication.getInstance()).peekNextStartedActivity() != null);
        Intent ringing = shadowOf(HuiyiApplication.getInstance()).getNextStartedActivity();
        assertEquals(RingActivity.class.getName(), ringing.getComponent().getClassName());
        // the phone's ringtone, which the player can open
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(HuiyiApplication.getInstance(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        RingActivity screen = start(RingActivity.class, ringing);
        assertNotNull(findText(screen.getWindow().getDecorView(), "刘晓"));

        click(screen, R.id.action_hangup);
        assertTrue(screen.isFinishing());
        // the doctor hears the refusal: the call's room with state 2
        List<TIMMessage> sent = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "doct_D003").getMessages();
        // Decodes the last message of the C2C conversation with doct_D003 twice: its custom bytes
        // into a CustomMessage, then that message's data into a VideoCustomBean.
        CustomMessage refusal = GsonUtils.fromJson(new String(((TIMCustomElem) sent.get(sent.size() - 1).getElement(0)).getData(),
                StandardCharsets.UTF_8), CustomMessage.class);
        assertEquals("app:video", refusal.getType());
        VideoCustomBean answer = GsonUtils.fromJson(refusal.getData(), VideoCustomBean.class);
        assertEquals(4321, answer.getRoomID());
        assertEquals(2, answer.getVideoState());

        // After forceOffline the app starts KickOffActivity from the application context, so the
        // test polls the application's started activities rather than an activity's.
        TIMManager.getInstance().forceOffline();
        await(() -> shadowOf(HuiyiApplication.getInstance()).peekNextStartedActivity() != null);
        assertEquals(KickOffActivity.class.getName(),
                shadowOf(HuiyiApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());
    }
}
