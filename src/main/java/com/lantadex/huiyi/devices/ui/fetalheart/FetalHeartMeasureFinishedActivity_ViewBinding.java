/*
 * Binds the confirm screen's views by id and wires the retest and finish views to its click
 * method, then undoes both in unbind. The constructor assigns the activity's fields directly, so
 * they must not be private, and each lookup throws when its id is missing or holds another view
 * type. The two clickable views are kept so unbind can detach their listeners; unbind may run only
 * once.
 */
package com.lantadex.huiyi.devices.ui.fetalheart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.view.ChartView;
import com.lantadex.huiyi.devices.view.FetalHeartVoicePlayView;

public class FetalHeartMeasureFinishedActivity_ViewBinding<T extends FetalHeartMeasureFinishedActivity> implements Unbinder {

    protected T target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View viewRetest;
    private View viewFinish;

    @UiThread
    public FetalHeartMeasureFinishedActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvFetalHeart = Utils.findRequiredViewAsType(source, R.id.tv_fetalheart, "field 'tvFetalHeart'", TextView.class);
        target.viewChart = Utils.findRequiredViewAsType(source, R.id.view_chart, "field 'viewChart'", ChartView.class);
        target.tvAverageHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_avrage_heart_rate, "field 'tvAverageHeartRate'", TextView.class);
        target.voicePlayView = Utils.findRequiredViewAsType(source, R.id.voice_play, "field 'voicePlayView'", FetalHeartVoicePlayView.class);
        target.recyclerViewTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'recyclerViewTag'", RecyclerView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        View view;
        // One lookup serves both the tvReset field and the click binding; castView checks that the
        // view is a TextView.
        view = Utils.findRequiredView(source, R.id.retest, "field 'tvReset' and method 'click'");
        target.tvReset = Utils.castView(view, R.id.retest, "field 'tvReset'", TextView.class);
        viewRetest = view;
        // The debouncing listener ignores a click that arrives before an earlier one has been
        // handled, so a fast double tap on finish calls click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.finish, "field 'tvFinish' and method 'click'");
        target.tvFinish = Utils.castView(view, R.id.finish, "field 'tvFinish'", TextView.class);
        viewFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled first, so a second call fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFetalHeart = null;
        target.viewChart = null;
        target.tvAverageHeartRate = null;
        target.voicePlayView = null;
        target.recyclerViewTag = null;
        target.etRemark = null;
        target.layoutBottom = null;
        target.tvReset = null;
        target.tvFinish = null;

        // The listeners capture target, so removing them lets the views drop their reference to
        // the activity.
        viewRetest.setOnClickListener(null);
        viewRetest = null;
        viewFinish.setOnClickListener(null);
        viewFinish = null;
    }
}
