package com.lantadex.huiyi.mine.base;

import android.os.Bundle;
import android.view.View;

import com.lantadex.huiyi.common.ui.AppBarActivity;

/**
 * A toolbar screen that is the view of a presenter: initPresenter makes the presenter before the
 * hooks of BaseActivity run. The toolbar's back and action taps reach onNavigationClick and
 * onActionClick, which pass them on as onToolbarAction.
 */
public abstract class AppBarMVPActivity extends AppBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initPresenter();
        super.onCreate(savedInstanceState);
    }

    /** Creates the presenter of the screen. */
    protected void initPresenter() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mToolbar.setOnLeftClickListenr(AppBarNavigationListener.create(this));
        mToolbar.setOnRightClickListener(AppBarActionListener.create(this));
    }

    void onNavigationClick(View view) {
        onToolbarAction(ACTION_LEFT);
    }

    void onActionClick(View view) {
        onToolbarAction(ACTION_RIGHT);
    }
}
