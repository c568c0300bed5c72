/*
 * Binds one configured right-hand button to BroswerActivity.handleRightClick. The function and
 * display beans given at creation are stored, then passed back with the clicked view on every tap.
 * Each button therefore needs its own instance from create, because its beans stay fixed for the
 * listener's lifetime.
 */
package com.lantadex.huiyi.broswer.ui;

import android.view.View;

import com.lantadex.huiyi.common.api.entity.SetRightButtonBean;

final class RightButtonClickListener implements View.OnClickListener {
    private final BroswerActivity activity;
    private final SetRightButtonBean.FuncBean funcBean;
    private final SetRightButtonBean.DisplayBean displayBean;

    private RightButtonClickListener(BroswerActivity broswerActivity, SetRightButtonBean.FuncBean funcBean, SetRightButtonBean.DisplayBean displayBean) {
        this.activity = broswerActivity;
        this.funcBean = funcBean;
        this.displayBean = displayBean;
    }

    public static View.OnClickListener create(BroswerActivity broswerActivity, SetRightButtonBean.FuncBean funcBean, SetRightButtonBean.DisplayBean displayBean) {
        return new RightButtonClickListener(broswerActivity, funcBean, displayBean);
    }

    @Override
    public void onClick(View view) {
        this.activity.handleRightClick(this.funcBean, this.displayBean, view);
    }
}
