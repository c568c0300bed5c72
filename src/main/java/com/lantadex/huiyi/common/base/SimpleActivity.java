/*
 * Base activity that sets its layout, binds views, registers itself with the application and then
 * calls initData. onDestroy reverses the registration and the binding. setupToolbar makes the
 * toolbar the action bar and routes its up arrow to back navigation through
 * NavigationClickListener.
 */
package com.lantadex.huiyi.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lantadex.huiyi.common.app.HuiyiApplication;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * <pre>
 *     desc   : Activity基类
 * </pre>
 */

public abstract class SimpleActivity extends SupportActivity {
    protected Activity activity;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, or no views are found to bind.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        this.activity = this;
        HuiyiApplication.getInstance().addActivity(this);
        // initData runs last, so bound views, the activity field and the registration are already
        // in place.
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * 初始化Toolbar
     */
    protected void setupToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after the setSupportActionBar call above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(NavigationClickListener.create(this));
    }

    /**
     * 返回
     */
    void onNavigationClick(View view) {
        // Goes through the support back handling, so fragments on the stack are popped before the
        // activity finishes.
        onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HuiyiApplication.getInstance().removeActivity(this);
        unbinder.unbind();
    }

}
