/*
 * Looks up the four views of a MaterialNameMultiSearchAdapter row by id and stores them in the
 * holder's fields. On unbind it nulls those fields again and drops its own reference to the
 * holder.
 */
package com.velvenor.managesystem.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class MaterialNameMultiSearchAdapter$ViewHolder_ViewBinding<T extends MaterialNameMultiSearchAdapter.ViewHolder> implements Unbinder {
	protected T target;

	public MaterialNameMultiSearchAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		// findRequiredViewAsType fails if the id is absent or the view is of another type. The
		// quoted field name only appears in that error message.
		target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
		target.tvTitle1 = finder.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
		target.tvContent1 = finder.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
		target.cbCheck = finder.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// unbind works only once per binding: a second call finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivLogo = null;
		target.tvTitle1 = null;
		target.tvContent1 = null;
		target.cbCheck = null;

		// Dropping the holder reference is what marks this binding as cleared.
		this.target = null;
	}
}
