/*
 * Holds the urinalysis measuring screen, which swaps between an initial layout and a measuring
 * layout that has a progress view. It always opens on the initial layout, and callers switch with
 * showMeasuringLayout and feed values through updateProgress.
 */
package com.lantadex.huiyi.devices.ui.urinalysis.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.ui.BaseFragment;
import com.lantadex.huiyi.devices.view.ProgressView;

public class UrinalysisMeasureFragment extends BaseFragment {


    @BindView(R.id.layout_init)
    RelativeLayout layoutInit;
    @BindView(R.id.layout_measuring)
    RelativeLayout layoutMeasuring;
    @BindView(R.id.progrss_view)
    ProgressView progressView;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_urinalysis_measure;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        showInitLayout();
    }

    /**
     * The two layouts are kept mutually exclusive: each show method makes one VISIBLE and the
     * other GONE.
     */
    public void showInitLayout() {
        layoutInit.setVisibility(View.VISIBLE);
        layoutMeasuring.setVisibility(View.GONE);
    }

    public void showMeasuringLayout() {
        layoutInit.setVisibility(View.GONE);
        layoutMeasuring.setVisibility(View.VISIBLE);
    }

    public void updateProgress(int progress) {
        progressView.setProgress(progress);
    }

    @Override
    public void loadInitialData() {
        super.loadInitialData();
    }

}
