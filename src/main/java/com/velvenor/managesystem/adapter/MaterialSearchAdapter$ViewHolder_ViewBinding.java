/*
 * Finds the three text views of a MaterialSearchAdapter row by id and assigns them to the holder's
 * fields. On unbind it nulls them again so the holder no longer references the views.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class MaterialSearchAdapter$ViewHolder_ViewBinding<T extends MaterialSearchAdapter.ViewHolder> implements Unbinder {
	protected T target;

	public MaterialSearchAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
		target.tvTypeCode = finder.findRequiredViewAsType(source, R.id.tv_type_code, "field 'tvTypeCode'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvTitle = null;
		target.tvCode = null;
		target.tvTypeCode = null;

		// Clearing the target is what makes any later unbind call fail.
		this.target = null;
	}
}
