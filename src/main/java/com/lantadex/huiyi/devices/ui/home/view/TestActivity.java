/*
 * Minimal AppBarActivity that shows the aactivity_test layout with a fixed title and loads no
 * initial data; launch starts it from any activity.
 */
package com.lantadex.huiyi.devices.ui.home.view;

import android.app.Activity;
import android.content.Intent;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.ui.AppBarActivity;

public class TestActivity extends AppBarActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.aactivity_test;
    }

    @Override
    protected void initViews() {
        setTitle("测试也");
    }

    @Override
    protected void loadInitialData() {

    }

    public static void launch(Activity activity){
        // Started with a plain Intent that carries no extras.
        Intent intent = new Intent(activity, TestActivity.class);
        activity.startActivity(intent);
    }
}
