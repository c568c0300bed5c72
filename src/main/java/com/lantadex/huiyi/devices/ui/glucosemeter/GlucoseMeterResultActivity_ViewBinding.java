/*
 * Binds the result screen's views for GlucoseMeterResultActivity. The constructor looks up each
 * view by id in the given root and assigns it to the matching activity field, naming that field in
 * the error if a view is missing or has the wrong type. unbind nulls each of those fields and then
 * its own target. The layout holding all ten ids must already be in place when the binder is
 * built, and the binder must not be used after unbind.
 */
package com.lantadex.huiyi.devices.ui.glucosemeter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class GlucoseMeterResultActivity_ViewBinding<T extends GlucoseMeterResultActivity> implements Unbinder {
	protected T target;

	@UiThread
	public GlucoseMeterResultActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
		target.tvMeasuretype = Utils.findRequiredViewAsType(source, R.id.tv_measuretype, "field 'tvMeasuretype'", TextView.class);
		target.tvMeasurenum = Utils.findRequiredViewAsType(source, R.id.tv_measurenum, "field 'tvMeasurenum'", TextView.class);
		target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", RecyclerView.class);
		target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
		target.tvRetest = Utils.findRequiredViewAsType(source, R.id.retest, "field 'tvRetest'", TextView.class);
		target.tvFinish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'tvFinish'", TextView.class);
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target doubles as the bound flag: null means unbind already ran, so a second call throws
		// IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvLocation = null;
		target.tvTime = null;
		target.ivType = null;
		target.tvMeasuretype = null;
		target.tvMeasurenum = null;
		target.layoutTag = null;
		target.etRemark = null;
		target.tvRetest = null;
		target.tvFinish = null;
		target.scrollView = null;
		this.target = null;
	}
}
