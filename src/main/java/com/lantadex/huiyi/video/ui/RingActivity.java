/*
 * Shows a full-screen incoming video call that rings and vibrates until the user answers or
 * rejects it. luanch puts the room id and caller details into intent extras, and onCreate reads
 * them back. Rejecting sends the caller a custom IM message with the rejected state and closes the
 * screen. Accepting first asks for camera and microphone access, and only when that is granted
 * opens VideoAndAudioChatActivity and sends the accepted state. The screen also closes when a
 * VisibilityEvent with visible set arrives on the EventBus; it registers for that in onCreate and
 * unregisters in onDestroy.
 */
package com.lantadex.huiyi.video.ui;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.utils.GsonUtils;
import com.lantadex.huiyi.tencentim.customize.entity.CustomMessage;
import com.lantadex.huiyi.tencentim.customize.entity.VideoCustomBean;
import com.lantadex.huiyi.tencentim.ui.VideoAndAudioChatActivity;
import com.obtaria.framework.widget.RemoteImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RingActivity extends AppCompatActivity  implements View.OnClickListener {

    /**
     * These extra keys are shared by luanch and onCreate, so both must use the same strings or
     * onCreate reads back default values.
     */
    public static String ROOMID = "roomid";
    public static String REQUESTUSER = "requestUser";
    public static String REQUESTUSERNAME = "requestUserName";
    public static String REQUESTUSERURL = "requestUserUrl";
    private int roomId;
    private String requestUser;
    private String requestUserName;
    private String requestUserUrl;
    /**
     * These videoState codes go into the VideoCustomBean sent to the caller: 2 on reject, 4 on
     * accept.
     */
    private static int VIDEO_STATE_REJECTED = 2;
    private static int VIDEO_STATE_ACCEPTED = 4;
    Vibrator vibrator;
    Uri ringtoneUri;
    Ringtone ringtone;

    @BindView(R.id.Imagetittle)
    RemoteImageView Iv_tittle;
    @BindView(R.id.callername)
    TextView callername;
    @BindView(R.id.action_hangup)
    View hangup;
    @BindView(R.id.action_ring_switcher)
    View ringSwitcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why the title and
        // fullscreen setup come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_ring);
        ButterKnife.bind(this);
        // A missing room id extra gives 0.
        roomId = getIntent().getIntExtra(ROOMID, 0);
        requestUser = getIntent().getStringExtra(REQUESTUSER);
        requestUserName = getIntent().getStringExtra(REQUESTUSERNAME);
        requestUserUrl = getIntent().getStringExtra(REQUESTUSERURL);
        hangup.setOnClickListener(this);
        ringSwitcher.setOnClickListener(this);
        // The vibrator must be fetched before startRinging, which uses it straight away.
        vibrator = (Vibrator) this.getSystemService(Service.VIBRATOR_SERVICE);
        startRinging();
        callername.setText(requestUserName);

    }

    @Override
    protected void onDestroy() {
        // Both alerts are stopped here as well, so closing through the EventBus event or any other
        // path doesn't leave the phone ringing.
        vibrator.cancel();
        if (ringtone != null && ringtone.isPlaying())
            ringtone.stop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 收到取消通话的事件时关闭来电界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCancelNewMessage(EventModels.VisibilityEvent event) {
        // Null events and events with visible false are ignored; only visible true closes the
        // screen.
        if (event != null) {
            //关闭当前界面
            if (event.visible)
                finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //拒绝接听
            case R.id.action_hangup:
                // Reject silences the alerts, tells the caller with state 2, then closes with a
                // fade.
                if (ringtone != null && ringtone.isPlaying())
                    ringtone.stop();
                vibrator.cancel();
                sendVideoCustomMessage(requestUser, roomId, VIDEO_STATE_REJECTED);
                finish();
                overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out);
                break;
            case R.id.action_ring_switcher:
                // Accept stops the alerts before the permission dialog appears, and they are not
                // restarted if access is refused.
                if (ringtone != null && ringtone.isPlaying())
                    ringtone.stop();
                vibrator.cancel();
                // The result arrives asynchronously in onPermissionResult, through
                // PermissionResultConsumer.
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .subscribe(PermissionResultConsumer.create(this));
                break;
        }
    }

    /**
     * RxPermissions emits true only when every requested permission is granted. The true branch
     * starts the call and closes this screen. Otherwise a toast is shown and the screen stays
     * open, silent, with both buttons still active.
     */
    final void onPermissionResult(Boolean deny) throws Exception {
        if (deny) {
            startVideoChat(roomId, requestUser, UserSession.getInstance().getUserId());
            overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out);
            finish();
        } else {
            Toast.makeText(this, "您取消相机权限，但可以重新设置哦", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 启动VideoAndAudioChatActivity
     *
     * @param roomId
     * @param requestUser
     * @param selfUser
     */
    private void startVideoChat(int roomId, String requestUser, String selfUser) {
        // Starts the chat screen with the session token as user_sig, the room, this user's id and
        // the caller's id, with audio and video received automatically. The accepted state is sent
        // only after the activity start has been requested.
        Intent intent = new Intent(this, VideoAndAudioChatActivity.class);
        // Tencent IM SDK app id placeholder
        intent.putExtra("sdk_app_id", 0);
        intent.putExtra("user_sig", UserSession.getInstance().getPatientToken());
        intent.putExtra("room_id", roomId);
        intent.putExtra("user_id", selfUser);
        intent.putExtra("app_scene", 0);
        intent.putExtra("custom_capture", false);
        intent.putExtra("file_path", "");
        intent.putExtra("request_user_id", requestUser);
        intent.putExtra("auto_received_video", true);
        intent.putExtra("auto_received_audio", true);
        startActivity(intent);
        sendVideoCustomMessage(requestUser, roomId, VIDEO_STATE_ACCEPTED);
    }

    /**
     * 拼装VideoCustomMessage，通过TencentIM发送给对方。
     *
     * @param userName
     * @param roomId
     */
    private void sendVideoCustomMessage(String userName, int roomId, int videoState) {
        // The bean carries the room, this user's id as the requester, and the state. It is
        // serialized to JSON, wrapped as the string payload of a CustomMessage of type
        // "app:video", and serialized again, so the receiver has two levels of JSON to decode.
        VideoCustomBean customBean = new VideoCustomBean();
        customBean.setRoomID(roomId);
        customBean.setRequestUser(UserSession.getInstance().getUserId());
        customBean.setVideoState(videoState);
        String json = new Gson().toJson(customBean);
        CustomMessage customMessage = new CustomMessage("app:video", json);
        String customData = GsonUtils.toJson(customMessage);
        String id = userName;
        TIMMessage timMessage = new TIMMessage();
        TIMCustomElem timCustomElem = new TIMCustomElem();
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        timCustomElem.setData(customData.getBytes());
        timMessage.addElement(timCustomElem);
        // The message goes one-to-one to the conversation named by userName. The outcome is only
        // logged, so a failed send is neither retried nor shown, and the screen carries on
        // regardless.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, id).sendMessage(timMessage, new TIMValueCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.d("hens很难onError", desc);
            }

            @Override
            public void onSuccess(Object data) {
                onSendSuccess((TIMMessage) data);
            }

            public void onSendSuccess(TIMMessage timMessage) {
                Log.d("hens很难onSuccess", timMessage.toString());
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses are not passed to the superclass, so the default back handling that
        // would close the screen never starts and the user has to answer or reject.
        if(KeyEvent.KEYCODE_BACK == keyCode)
            return false;
        return super.onKeyDown(keyCode, event);
    }
    private void startRinging(){
        // With repeat index 2, the vibrator waits 400 ms and vibrates 800 ms. It then loops from
        // index 2, off 1200 ms and on 1600 ms, until cancel is called.
        long[] pattern = {400,800,1200,1600};
        vibrator.vibrate(pattern,2);
        ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ringtone = RingtoneManager.getRingtone(RingActivity.this,ringtoneUri);
        // getRingtone can return null, for example when there is no default ringtone; then only
        // the vibration runs.
        if (ringtone != null)
            ringtone.play();

    }

    public static void luanch(Context context, int roomId, String requestUser, String requestName, String consultUrl) {
        Intent intent = new Intent(context, RingActivity.class);
        intent.putExtra(ROOMID, roomId);
        intent.putExtra(REQUESTUSER, requestUser);
        intent.putExtra(REQUESTUSERNAME, requestName);
        intent.putExtra(REQUESTUSERURL, consultUrl);
        // FLAG_ACTIVITY_NEW_TASK lets the screen start from a context that is not an activity,
        // such as a service or the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
