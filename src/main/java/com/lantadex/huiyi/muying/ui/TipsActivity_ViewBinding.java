/*
 * Binds the tips screen's four views by id onto its fields and clears them again on unbind. The
 * constructor looks each view up in source and casts it to the field's declared type, failing when
 * the view is absent. unbind nulls the same fields and then the target, so a second unbind throws
 * IllegalStateException.
 */
package com.lantadex.huiyi.muying.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.muying.widget.TipsViewPager;

public class TipsActivity_ViewBinding<T extends TipsActivity> implements Unbinder {
	protected T target;

	@UiThread
	public TipsActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.mHuiyiTipsCards = Utils.findRequiredViewAsType(source, R.id.huiyi_tips_cards, "field 'mHuiyiTipsCards'", TipsViewPager.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_refresh_layout, "field 'swipeRefreshLayout'", ContentViewHolder.class);
		// No cast is needed here because the field is a plain View.
		target.btnClose = Utils.findRequiredView(source, R.id.tips_close, "field 'btnClose'");
		target.bgView = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'bgView'", FrameLayout.class);
	}

	@Override
	@CallSuper public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mHuiyiTipsCards = null;
		target.swipeRefreshLayout = null;
		target.btnClose = null;
		target.bgView = null;

		this.target = null;
	}
}
