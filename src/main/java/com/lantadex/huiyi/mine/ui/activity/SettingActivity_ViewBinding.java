/*
 * Butter Knife binding for SettingActivity. The constructor finds each required view by id inside
 * source and assigns it to the matching field of the target. unbind sets all those fields, and the
 * stored target, back to null.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.RippleButton;

/**
 * 应用设置界面视图绑定实现类
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    /**
     * 应用设置界面
     */
    protected T target;

    /**
     * Must run on the UI thread. findRequiredViewAsType throws if an id is missing from the layout
     * or the view has another type, and the quoted field name appears in that error.
     */
    @UiThread
    public SettingActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.openCacheToggle = Utils.findRequiredViewAsType(source, R.id.set_toggle_openCache_, "field 'openCacheToggle'", SwitchCompat.class);
        target.clearCache = Utils.findRequiredViewAsType(source, R.id.set_buttom_clearCache, "field 'clearCache'", RippleButton.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'version'", TextView.class);
        target.mSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'mSelectDate'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
        target.cbSPM = Utils.findRequiredViewAsType(source, R.id.cb_spm, "field 'cbSPM'", CheckBox.class);
        target.mEnviroment = Utils.findRequiredViewAsType(source, R.id.tv_enviroment, "field 'mEnviroment'", TextView.class);
        target.mDidiShow = Utils.findRequiredViewAsType(source, R.id.tv_didi_show, "field 'mDidiShow'", TextView.class);
        target.mDidiLogin = Utils.findRequiredViewAsType(source, R.id.tv_didi_login, "field 'mDidiLogin'", TextView.class);
        target.mDidiList = Utils.findRequiredViewAsType(source, R.id.tv_didi_list, "field 'mDidiList'", TextView.class);
    }

    /**
     * A second call throws IllegalStateException, because the first call clears target. Subclasses
     * that override this must call super.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.openCacheToggle = null;
        target.clearCache = null;
        target.version = null;
        target.mSelectDate = null;
        target.mDate = null;
        target.cbSPM = null;
        target.mEnviroment = null;
        target.mDidiShow = null;
        target.mDidiLogin = null;
        target.mDidiList = null;
        this.target = null;
    }
}
