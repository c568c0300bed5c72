package com.lantadex.huiyi.common.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lantadex.huiyi.common.EventModels;
import com.obtaria.framework.data.network.IContext;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens. onCreate runs the hooks in this order: readIntentExtras (before the
 * layout exists), getLayoutResId, then the views are bound (ButterKnife), initStatusBar,
 * initViews, initListeners and loadInitialData. The screen is on the EventBus from onCreate to
 * onDestroy, and a "finishAll" CloseAction closes it. pageStartTime is the time the screen was
 * last shown, for the page-stay trackers.
 */
public abstract class BaseActivity extends AppCompatActivity implements IContext {

    /** System.currentTimeMillis() of the last onResume. */
    protected long pageStartTime;

    /** When false, onResume and onPause skip the Umeng page statistics. */
    private boolean needTrack = true;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        readIntentExtras();
        setContentView(getLayoutResId());
        unbinder = ButterKnife.bind(this);
        initStatusBar();
        initViews();
        initListeners();
        loadInitialData();
    }

    /** The layout of the screen. */
    protected abstract int getLayoutResId();

    /** Reads the intent and anything else the screen needs before its views exist. */
    protected void readIntentExtras() {
    }

    protected void initStatusBar() {
    }

    /** Sets up the bound views. */
    protected void initViews() {
    }

    protected void initListeners() {
    }

    /** Loads what the screen shows first. */
    protected void loadInitialData() {
    }

    /** The transition played when the screen finishes; none by default. */
    protected void playExitAnimation() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageStartTime = System.currentTimeMillis();
        if (needTrack) {
            MobclickAgent.onPageStart(getClass().getSimpleName());
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (needTrack) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void finish() {
        super.finish();
        playExitAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyClose(EventModels.CloseAction action) {
        if (EventModels.CloseAction.FINISH_ALL.equals(action.action)) {
            finish();
        }
    }

    public void setNeedTrack(boolean needTrack) {
        this.needTrack = needTrack;
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
