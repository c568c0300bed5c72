package com.lantadex.huiyi.tencentim.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lantadex.huiyi.R;

/**
 * The video consultation with a doctor, opened once the patient answers a call (RingActivity):
 * room "room_id", this user "user_id", the doctor "request_user_id". The real-time audio/video
 * engine is not part of this build, so the screen shows the call and its hang-up button only.
 */
public class VideoAndAudioChatActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_audio_chat);
        int roomId = getIntent().getIntExtra("room_id", 0);
        String doctor = getIntent().getStringExtra("request_user_id");
        ((TextView) findViewById(R.id.tv_call_peer)).setText(doctor);
        ((TextView) findViewById(R.id.tv_call_room)).setText(getString(R.string.video_call_room, roomId));
        findViewById(R.id.btn_call_hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
