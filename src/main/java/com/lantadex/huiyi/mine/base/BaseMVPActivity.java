/*
 * Base activity that fixes the start-up order for subclasses and ties app-wide services to the
 * lifecycle. onCreate reports app start to the push agent and registers with the default EventBus.
 * It then calls readIntentExtras, setLayout, initStatusBar, ButterKnife binding, initViews and
 * initListeners, in that order, and onDestroy unregisters from EventBus. Page analytics are sent
 * on resume and pause unless setNeedTrack(false) was called, and a finishAll CloseAction event
 * finishes every registered instance. The show helpers start another activity, and the skip
 * helpers also finish this one.
 */
package com.lantadex.huiyi.mine.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.obtaria.framework.data.network.IContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP 模式的 Activity 基类
 */
public abstract class BaseMVPActivity extends AppCompatActivity implements IContext {

  /**
   * 设置布局给当前 Activity
   */
  protected abstract int getLayoutResId();

  /**
   * 初始化控件
   */
  protected abstract void initViews();

  /**
   * 给相关控件设置监听器
   */
  protected abstract void initListeners();

  /**
   * Checked separately in onResume and onPause, so it should be changed before onResume; changing
   * it in between leaves a page start without its matching end.
   */
  private boolean trackingEnabled = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PushAgent.getInstance(this).onAppStart();
    // Paired with the unregister in onDestroy; EventBus only accepts a class with a @Subscribe
    // method, which onNotifyClose provides for every subclass.
    EventBus.getDefault().register(this);
    // Runs before setLayout and all view setup, so values read here are available to
    // getLayoutResId, initViews and initListeners.
    readIntentExtras();
    setLayout();
    initStatusBar();
    // Binding has to come after setLayout, because the views only exist once the content view is
    // set. initViews and initListeners rely on the bound fields.
    ButterKnife.bind(this);
    initViews();
    initListeners();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (trackingEnabled) {
      MobclickAgent.onPageStart(this.getClass().getSimpleName());
      MobclickAgent.onResume(this);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (trackingEnabled) {
      MobclickAgent.onPageEnd(this.getClass().getSimpleName());
      MobclickAgent.onPause(this);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void finish() {
    // playExitAnimation runs after super.finish, and subclasses can override it to change the exit
    // transition.
    super.finish();
    playExitAnimation();
  }

  protected void playExitAnimation() {
    ClickUtils.applyTransition("right-in", this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onNotifyClose(EventModels.CloseAction action) {
    if (action.action.equals("finishAll")) {
      this.finish();
    }
  }

  @Override
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  public boolean isActive() {
    return !isFinishing();
  }

  @Override
  public Context getContext() {
    return this;
  }

  protected void setLayout() {
    setContentView(getLayoutResId());
  }

  protected void readIntentExtras() {
  }

  protected void initStatusBar() {
    // Runs after setLayout, so the content view already exists; subclasses override this to use a
    // different status bar colour.
    StatusBarUtil.setColor(this,getResources().getColor(R.color.gray_ececec));
  }

  public void setNeedTrack(boolean needTrack) {
    this.trackingEnabled = needTrack;
  }

  /**
   * Starts cls with an intent that carries no extras, then finishes this activity, which also
   * plays the exit animation.
   */
  public void skipActivity(Class<?> cls) {
    showActivity(cls);
    finish();
  }

  public void skipActivity(Intent intent) {
    super.startActivity(intent);
    finish();
  }

  public void showActivity(Intent intent) {
    super.startActivity(intent);
  }

  /**
   * Works like the class-only variant, but copies the bundle's extras into the intent first.
   */
  public void skipActivity(Class<?> cls, Bundle bundle) {
    Intent intent = new Intent();
    intent.putExtras(bundle);
    intent.setClass(this, cls);
    startActivity(intent);
    finish();
  }

  public void showActivity(Class<?> cls) {
    Intent intent = new Intent();
    intent.setClass(this, cls);
    super.startActivity(intent);
  }

  public void showActivity(Class<?> cls, Bundle bundle) {
    Intent intent = new Intent();
    intent.setClass(this, cls);
    intent.putExtras(bundle);
    super.startActivity(intent);
  }

  /**
   * Returns the toString text up to the first @, which for the default Object.toString is the
   * fully qualified class name.
   */
  private String getShortClassName() {
    String name = toString();
    return name.substring(0, name.indexOf("@"));
  }
}
