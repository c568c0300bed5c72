/*
 * Shows two message-setting switches and sends each user change to the server, setting the switch
 * back when the request fails or is rejected. At startup two requests read the current states and
 * apply them through setCheckedSilently. The applyingState flag, set only while setCheckedSilently
 * runs, makes both change listeners return early, so changes made by code send no request. The
 * guide switch sends 1 for on and 0 for off; the news switch sends 0 for on and 1 for off.
 */
package com.lantadex.huiyi.message.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.message.entity.MessageSetting;
import com.obtaria.framework.data.network.response.ApiResponse;

import org.greenrobot.eventbus.EventBus;

@com.github.mzule.activityrouter.annotation.Router(value = "messageSet")
public class MessageSettingActivity extends AppBarActivity {

    @BindView(R.id.set_toggle_guide)
    SwitchCompat setToggleGuide;
    @BindView(R.id.set_toggle_message_news)
    SwitchCompat setToggleMessageNews;
    /**
     * True only while setCheckedSilently runs; both listeners check it to tell changes made by
     * code from user taps.
     */
    private boolean applyingState;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_setting;
    }

    /**
     * This works because CompoundButton.setChecked calls the change listener before returning,
     * while the flag is still true.
     */
    private void setCheckedSilently(SwitchCompat toggle, boolean checked) {
        applyingState = true;
        toggle.setChecked(checked);
        applyingState = false;
    }

    @Override
    protected void initViews() {
        setTitle("消息设置");
        setToolbarRightVisibility(View.INVISIBLE);

        setToggleGuide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(applyingState) return;
                Log.d("TAG", "onCheckedChanged: ="+b);
                // A response goes to onGuideUpdated with this status; an error prints the trace
                // and sets the switch back to !b without sending another request.
                int status=b?1:0;
                ApiService.updateStatusFlag(status).subscribe(response -> onGuideUpdated(status, response), throwable -> { logError(throwable); setCheckedSilently(setToggleGuide, !b); });
            }

            void logError(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        setToggleMessageNews.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(applyingState) return;
                // The news setting is sent inverted: switching on sends 0, switching off sends 1.
                int switchOrder=b?0:1;
                ApiService.fetchBoolByInt(switchOrder).subscribe(isSuccess -> onNewsUpdated(b, isSuccess), throwable -> { logError(throwable); setCheckedSilently(setToggleMessageNews, !b); });
            }

            void logError(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });

        // The listeners are attached before these requests, but changes applied by the two
        // results do not run the listeners above. The first result drives the news switch, the
        // second the guide switch.
        ApiService.fetchBoolFlagNoArg().subscribe(MessageSettingBooleanConsumer.create(this), MessageSettingErrorConsumer.getInstance());
        ApiService.fetchMessageSetting().subscribe(MessageSettingConsumer.create(this), MessageSettingFailureConsumer.getInstance());
    }

    /**
     * On success the switch is set to match status while the listener is still live, and
     * NetworkEvent(true) is posted; if the switch already matches, setChecked changes nothing.
     */
    final void onGuideUpdated(int status, ApiResponse response) throws Exception {
        if(response.isSuccess()){
            if(status==1){
                setToggleGuide.setChecked(true);

            }else{
                setToggleGuide.setChecked(false);

            }
            EventBus.getDefault().post(new EventModels.NetworkEvent(true));

        }else{
            // revert the switch when the server rejects the change
            if(status==1){
                setCheckedSilently(setToggleGuide, false);
            }else{
                setCheckedSilently(setToggleGuide, true);

            }
        }

    }

    // On success the switch is set to b and the event is posted; otherwise the switch is reverted.
    final void onNewsUpdated(boolean b, Boolean isSuccess) throws Exception {
        if(!isSuccess){
            setCheckedSilently(setToggleMessageNews, !b);
            return;
        }
        if(b){
            setToggleMessageNews.setChecked(true);

        }else{
            setToggleMessageNews.setChecked(false);

        }
        EventBus.getDefault().post(new EventModels.NetworkEvent(true));
    }

    /**
     * Applies the server's news state without sending a request; result is unboxed, and true shows
     * the switch as on.
     */
    void updateNewsToggle(Boolean result) throws Exception {
        if(result){
            setCheckedSilently(setToggleMessageNews, true);

        }else{
            setCheckedSilently(setToggleMessageNews, false);
        }

    }

    /**
     * Prints the stack trace only; the guide switch keeps its current state.
     */
    static void logGuideError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    /**
     * Only a medicalGuider value of exactly 1 turns the switch on; 0 or any other value shows it
     * off.
     */
    void updateGuideToggle(MessageSetting result) throws Exception {
        if(result.getMedicalGuider() == 1){
            setCheckedSilently(setToggleGuide, true);

        }else{
            setCheckedSilently(setToggleGuide, false);

        }
    }

    /**
     * Prints the stack trace only; the news switch keeps its current state.
     */
    static void logNewsError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    /**
     * Left empty because the two startup requests are sent at the end of initViews.
     */
    @Override
    protected void loadInitialData() {

    }

    /**
     * Starts the settings screen with no extras and no transition.
     */
    public static void lauch(Context context) {
        context.startActivity(new Intent(context, MessageSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Binds the two switch fields to this activity's views once the superclass onCreate has
        // returned.
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }
}
