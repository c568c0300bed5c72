/*
 * Binds the result screen's views by id and routes taps on the more-data and analyze rows to its
 * click method, and unbind clears every bound field and both listeners. Each lookup throws when
 * its id is missing or holds another view type.
 */
package com.lantadex.huiyi.devices.ui.fetalheart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.view.ChartView;
import com.lantadex.huiyi.devices.view.FetalHeartVoicePlayView;

public class FetalHeartResultActivity_ViewBinding<T extends FetalHeartResultActivity> implements Unbinder {

    protected T target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View viewMoreData;
    private View viewAnalyze;

    @UiThread
    public FetalHeartResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvFetalHeart = Utils.findRequiredViewAsType(source, R.id.tv_fetalheart, "field 'tvFetalHeart'", TextView.class);
        target.tvAvrageHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_avrage_heart_rate, "field 'tvAvrageHeartRate'", TextView.class);
        target.viewChart = Utils.findRequiredViewAsType(source, R.id.view_chart, "field 'viewChart'", ChartView.class);
        target.voicePlayView = Utils.findRequiredViewAsType(source, R.id.voice_play, "field 'voicePlayView'", FetalHeartVoicePlayView.class);
        View view;
        // One lookup serves the layoutMoreData field and the click binding; castView checks for a
        // RelativeLayout.
        view = Utils.findRequiredView(source, R.id.layout_more_data, "field 'layoutMoreData' and method 'click'");
        target.layoutMoreData = Utils.castView(view, R.id.layout_more_data, "field 'layoutMoreData'", RelativeLayout.class);
        viewMoreData = view;
        // Repeat clicks that arrive before the first has been handled are ignored, so a double tap
        // opens the browser once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_analyze, "field 'layoutAnalyze' and method 'click'");
        target.layoutAnalyze = Utils.castView(view, R.id.layout_analyze, "field 'layoutAnalyze'", RelativeLayout.class);
        viewAnalyze = view;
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
        // target is nulled first, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFetalHeart = null;
        target.tvAvrageHeartRate = null;
        target.viewChart = null;
        target.voicePlayView = null;
        target.layoutMoreData = null;
        target.layoutAnalyze = null;

        // The listeners capture target, so clearing them lets the views drop their reference to
        // the activity.
        viewMoreData.setOnClickListener(null);
        viewMoreData = null;
        viewAnalyze.setOnClickListener(null);
        viewAnalyze = null;
    }
}
