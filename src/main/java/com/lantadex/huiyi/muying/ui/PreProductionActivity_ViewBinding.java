/*
 * Binds the nine views of PreProductionActivity's layout into its fields, matching each id to a
 * field and type; a missing or mistyped view throws with the quoted field name. unbind clears
 * every field and target so the activity keeps no view references, and a second call throws.
 */
package com.lantadex.huiyi.muying.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lantadex.huiyi.R;

public class PreProductionActivity_ViewBinding<T extends PreProductionActivity> implements Unbinder {
	protected T target;

	@UiThread
	public PreProductionActivity_ViewBinding(T target, View source) {
		this.target = target;

		// Each view is looked up in source by id and cast to the declared type; the order of the
		// lookups has no effect on the result.
		target.mYour = Utils.findRequiredViewAsType(source, R.id.input_pre_production_your, "field 'mYour'", TextView.class);
		target.mCalculator = Utils.findRequiredViewAsType(source, R.id.pre_production_calculator, "field 'mCalculator'", SuperTextView.class);
		target.mLastMenstruation = Utils.findRequiredViewAsType(source, R.id.input_pre_production_last_menstruation, "field 'mLastMenstruation'", TextView.class);
		target.mCycle = Utils.findRequiredViewAsType(source, R.id.input_pre_production_menstruation_cycle, "field 'mCycle'", TextView.class);
		target.mInfo = Utils.findRequiredViewAsType(source, R.id.pre_production_calculator_info, "field 'mInfo'", LinearLayout.class);
		target.mBottom = Utils.findRequiredViewAsType(source, R.id.pre_production_calculator_bottom, "field 'mBottom'", LinearLayout.class);
		target.mCancel = Utils.findRequiredViewAsType(source, R.id.pre_production_calculator_cancel, "field 'mCancel'", SuperTextView.class);
		target.mConfirm = Utils.findRequiredViewAsType(source, R.id.pre_production_calculator_confirm, "field 'mConfirm'", SuperTextView.class);
		target.mSave = Utils.findRequiredViewAsType(source, R.id.pre_production_calculator_save, "field 'mSave'", SuperTextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Reads target once so the check and the nulling act on the same reference; null means the
		// bindings were already cleared.
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mYour = null;
		target.mCalculator = null;
		target.mLastMenstruation = null;
		target.mCycle = null;
		target.mInfo = null;
		target.mBottom = null;
		target.mCancel = null;
		target.mConfirm = null;
		target.mSave = null;

		// Dropping target is what makes a repeated unbind throw.
		this.target = null;
	}
}
