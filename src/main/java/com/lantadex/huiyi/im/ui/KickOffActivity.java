/*
 * A dialog-style screen that tells the user their account has logged in on another device. Its
 * relogin button calls TencentImManager.login with the session's user id and patient token, and
 * the screen closes only if that login succeeds. Its ignore button closes the screen at once. The
 * static launch can start it from any Context.
 */
package com.lantadex.huiyi.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.widget.RippleButton;
import com.lantadex.huiyi.tencentim.manager.TencentImManager;

public class KickOffActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.device_alert);
        // Touches outside the window do not finish it, which leaves the two buttons as the
        // on-screen ways to close it.
        this.setFinishOnTouchOutside(false);
        ((TextView) this.findViewById(R.id.tittle)).setText("其他设备登录提醒");
        ((TextView) this.findViewById(R.id.message)).setText("您的账号在其他设备登录,在线问诊功能可能无法正常使用");
        ((RippleButton) this.findViewById(R.id.navagationbutton)).setText("重新登录");
        ((RippleButton) this.findViewById(R.id.navagationbutton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TencentImManager.getInstance().login(UserSession.getInstance().getUserId(), UserSession.getInstance().getPatientToken(), new TencentImManager.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        KickOffActivity.this.finish();
                    }

                    // Failure is ignored and the screen stays open, so the user can tap relogin
                    // again.
                    @Override
                    public void onLoginFailed() {
                    }
                });
            }
        });
        ((RippleButton) this.findViewById(R.id.positivebutton)).setText("忽略");
        ((RippleButton) this.findViewById(R.id.positivebutton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KickOffActivity.this.finish();
            }
        });
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, KickOffActivity.class);
        // Needed so that a non-Activity Context, such as the application context, can start this
        // activity without an exception.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
