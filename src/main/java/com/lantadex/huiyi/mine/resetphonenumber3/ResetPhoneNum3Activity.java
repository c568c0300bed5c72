/*
 * Shows one screen of the phone-number reset flow whose only action is the confirm view: tapping
 * it returns RESULT_OK to the starting activity and closes the screen. launchForResult starts it
 * for a result, so the caller's onActivityResult receives that code under its own request code.
 */
package com.lantadex.huiyi.mine.resetphonenumber3;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.ui.AppBarActivity;

/**
 * Description :重置手机号，第三页
 * <br/>
 */

public class ResetPhoneNum3Activity extends AppBarActivity implements View.OnClickListener {
    @BindView(R.id.tv_sure)
    TextView tvSure;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_phone_num3;
    }

    @Override
    protected void initViews() {
        setTitle("重置手机号");
        setToolbarRightVisibility(View.INVISIBLE);
        tvSure.setOnClickListener(this);
    }

    @Override
    protected void loadInitialData() {

    }

    @Override
    public void onClick(View view) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Uses startActivityForResult, so the caller must be an Activity and not just a Context.
     */
    public static void launchForResult(Activity from, int requestCode) {
        Intent intent = new Intent(from, ResetPhoneNum3Activity.class);
        from.startActivityForResult(intent, requestCode);
    }
}
