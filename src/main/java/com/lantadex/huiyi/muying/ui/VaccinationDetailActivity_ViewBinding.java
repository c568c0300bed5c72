/*
 * Binds the vaccine detail screen's five text views and its content holder by id onto the target's
 * fields, and unbind clears them. Each lookup casts to the field's type, and the quoted field name
 * goes into the failure message when the view is absent. unbind nulls the same six fields and then
 * the target, so a second call throws IllegalStateException.
 */
package com.lantadex.huiyi.muying.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;

public class VaccinationDetailActivity_ViewBinding<T extends VaccinationDetailActivity> implements Unbinder {
	protected T target;

	@UiThread
	public VaccinationDetailActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.tvVaccination = Utils.findRequiredViewAsType(source, R.id.tv_vaccination, "field 'tvVaccination'", TextView.class);
		target.tvVaccineEffect = Utils.findRequiredViewAsType(source, R.id.tv_vaccine_effect, "field 'tvVaccineEffect'", TextView.class);
		target.tvVaccineReason = Utils.findRequiredViewAsType(source, R.id.tv_vaccine_reason, "field 'tvVaccineReason'", TextView.class);
		target.tvVaccinePrinciple = Utils.findRequiredViewAsType(source, R.id.tv_vaccine_principle, "field 'tvVaccinePrinciple'", TextView.class);
		target.tvVaccineMethod = Utils.findRequiredViewAsType(source, R.id.tv_vaccine_method, "field 'tvVaccineMethod'", TextView.class);
		target.contentShowretrys = Utils.findRequiredViewAsType(source, R.id.content_showretrys, "field 'contentShowretrys'", ContentViewHolder.class);
	}

	@Override
	@CallSuper public void unbind() {
		T target = this.target;
		// A null target marks the bindings as already cleared, which is how a repeated unbind is
		// detected.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvVaccination = null;
		target.tvVaccineEffect = null;
		target.tvVaccineReason = null;
		target.tvVaccinePrinciple = null;
		target.tvVaccineMethod = null;
		target.contentShowretrys = null;

		this.target = null;
	}
}
