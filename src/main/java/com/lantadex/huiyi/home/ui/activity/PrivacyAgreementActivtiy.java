/*
 * Shows the privacy agreement page with four clickable texts. One writes a preference flag and
 * closes the page, one opens a warning dialog, and two open the user agreement and privacy policy
 * pages in the in-app browser. The dialog's negative button ends the whole process, and its
 * positive button only closes the dialog.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.api.ApiUrls;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.widget.CustomDialog;

public class PrivacyAgreementActivtiy extends AppCompatActivity {

    TextView agreeView;
    TextView unagreeView;
    TextView agreementView;
    TextView privacyView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the window does not close the page, so it ends only through its buttons.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.privacy_agreement_activity);
        agreeView = (TextView) findViewById(R.id.tv_agreed);
        unagreeView = (TextView) findViewById(R.id.tv_unagreed);
        agreementView = (TextView) findViewById(R.id.tv_user_agreement);
        privacyView = (TextView) findViewById(R.id.tv_user_privacy);
        // The instance exitApp(View) matches a click listener's signature, while the dialog uses
        // the static two-argument overload.
        agreeView.setOnClickListener(this::exitApp);
        unagreeView.setOnClickListener(this::onUnagreeClick);
        agreementView.setOnClickListener(this::openUserAgreement);
        privacyView.setOnClickListener(this::openPrivacyPolicy);
    }

    final void exitApp(View view)
    {
        SharedPreferences hasShowAgreement = getSharedPreferences("HAS_SHOW_AGREEMENT_TAG", MODE_PRIVATE);
        // commit writes synchronously, so the flag is stored before finish runs.
        hasShowAgreement.edit().putBoolean("HAS_SHOW_AGREEMENT", false).commit();

        finish();
    }

    final void onUnagreeClick(View v){
        showAgreementDialog();
    }

    final void openUserAgreement(View view)
    {
        // The agreement address is built from the static host plus a fixed path, with the union id
        // appended.
        BroswerActivity.launch(this, AppUtils.appendUnionId(String.format("%s%s", ApiUrls.getStaticHost(), "tms/h5/user-agreement.html")));
    }

    final void openPrivacyPolicy(View view)
    {
        BroswerActivity.launch(this, "http://s.hospital-app.example/tms/h5/privacy-policy-xy.html");
    }

    public static void launch(Context context)
    {
        context.startActivity(new Intent(context,PrivacyAgreementActivtiy.class));
    }

    private void showAgreementDialog(){
        CustomDialog dialog = new CustomDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("您需要同意隐私协议政策才能继续使用")
                .setNegativeButton("退出系统", PrivacyAgreementActivtiy::exitApp)
                .setPositiveButton("我知道了", PrivacyAgreementActivtiy::dismissDialog)
                .create();
        // Touching outside the dialog does not dismiss it, so the user must pick one of its two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    static void exitApp(DialogInterface dialog, int which)
    {
        // Ends the whole process with status 0, not just this page.
        System.exit(0);
    }

    static void dismissDialog(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
