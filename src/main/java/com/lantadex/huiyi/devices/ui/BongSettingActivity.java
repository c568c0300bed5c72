/*
 * Lets the user unbind a wristband that is already bound. initViews reads the BindData that lauch
 * put in the intent under "data". loadInitialData makes this activity the click listener for three
 * rows. Confirming the unbind dialog sends ApiService.uploadMeasure with that device's fields. On
 * success it clears the cached band list, posts a CloseAction over EventBus and finishes the
 * screen. The back key is intercepted to show a confirm dialog instead of leaving directly.
 */
package com.lantadex.huiyi.devices.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.DialogHelper;
import com.lantadex.huiyi.devices.entity.BindData;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BongSettingActivity extends AppBarActivity implements View.OnClickListener {

    /**
     * Holds this activity so the anonymous dialog and Rx callbacks can pass it as the Context.
     */
    Activity activity;

    @BindView(R.id.layout_sysntime)
    FrameLayout layoutSysntime;
    @BindView(R.id.layout_reset)
    FrameLayout layoutReset;
    @BindView(R.id.layout_unbind)
    FrameLayout layoutUnbind;

    /**
     * Stays null if the intent had no extras, and showUnbindDialog then dereferences it with no
     * check.
     */
    BindData bindData;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bong_setting;
    }

    @Override
    protected void initViews() {
        activity = this;
        setToolbarRightVisibility(View.INVISIBLE);
        setTitle("我的手环");
        // the bound device handed over by lauch()
        if (getIntent().getExtras() != null) {
            bindData = (BindData) getIntent().getExtras().get("data");
        }
    }

    @Override
    protected void loadInitialData() {
        // All three rows share one listener, so onClick tells them apart by view id.
        layoutSysntime.setOnClickListener(this);
        layoutReset.setOnClickListener(this);
        layoutUnbind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only layout_unbind has a case, so clicks on any other id pass through the switch with no
        // effect.
        switch (v.getId()) {
            case R.id.layout_unbind:
                showUnbindDialog();
                break;
        }
    }

    private void showUnbindDialog() {
        DialogHelper.showDialog(activity, "提示", "解绑前请同步数据，否则可能会\n丢失部分数据，确认解绑？", "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sent only after the user confirms. It carries the session user id, 0 as the
                // second argument, and the stored height, weight, MAC address, band name, name and
                // id number of the bound device.
                ApiService.uploadMeasure(UserSession.getInstance().getUserId(), 0, bindData.getHeight(), bindData.getWeight(), bindData.getMacAddr(),
                        bindData.getBongName(), bindData.getName(), bindData.getIdNo()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object onSubmitSuccess) throws Exception {
                        onSubmitSuccess((String) onSubmitSuccess);
                    }

                    private void onSubmitSuccess(String result) {
                        // Order on success: the cached band list is replaced with null, the dialog
                        // is dismissed, CloseAction("close_this") is posted to EventBus
                        // subscribers, and only then does this screen finish.
                        AppConfig.getInstance().saveBongCache((List) null);
                        dialog.dismiss();
                        EventBus.getDefault().post(new EventModels.CloseAction("close_this"));
                        finish();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        onSubmitError((Throwable) throwable);
                    }

                    // On failure nothing is cleared and the activity stays open; the error is
                    // printed and the user is told the unbind failed.
                    private void onSubmitError(Throwable throwable) {
                        throwable.printStackTrace();
                        Toast.makeText(activity, "解绑失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only dismisses the dialog; no request is made and the binding is
                // untouched.
                dialog.dismiss();
            }
        });
    }

    /**
     * The key "data" must match the one read in initViews, and result should be non-null because
     * the unbind flow reads its fields unchecked.
     */
    public static void lauch(Activity activity, BindData result) {
        Intent intent = new Intent(activity, BongSettingActivity.class);
        intent.putExtra("data", result);
        activity.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the confirm dialog shows instead of the default
        // finish; every other key gets the default handling.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showConfirm(activity, "是否退出测量");
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
