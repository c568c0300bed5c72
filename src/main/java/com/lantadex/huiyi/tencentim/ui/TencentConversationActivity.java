/*
 * Activity built on the app's common BaseActivity. It reuses the chat layout and fills its
 * empty_view container with a PicInquiryListFragment. lunach starts it from a given activity.
 */
package com.lantadex.huiyi.tencentim.ui;

import android.app.Activity;
import android.content.Intent;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.inquiry.ui.fragment.PicInquiryListFragment;

/**
 * The base class is fully qualified because the same-package BaseActivity would otherwise be
 * picked.
 */
public class TencentConversationActivity extends com.lantadex.huiyi.common.ui.BaseActivity {

    private PicInquiryListFragment picInquiryListFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tx_chat;
    }

    @Override
    protected void initViews() {
        picInquiryListFragment = new PicInquiryListFragment();
        // Uses the support fragment manager, unlike TencentChatActivity, which uses the framework
        // one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.empty_view, picInquiryListFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Unlike TencentChatActivity.launch, no NEW_TASK flag is added, so the screen opens in the
     * caller's task.
     */
    public static void lunach(Activity activity){
        Intent intent = new Intent(activity, TencentConversationActivity.class);
        activity.startActivity(intent);
    }
}
