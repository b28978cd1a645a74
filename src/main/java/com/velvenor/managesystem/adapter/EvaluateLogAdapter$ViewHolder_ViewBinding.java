/*
 * Binds the five text views of an evaluation log row to the holder's fields by resource id and
 * clears them on unbind. The binding holds only the holder, so after unbind that reference is null
 * and a repeated call throws IllegalStateException.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class EvaluateLogAdapter$ViewHolder_ViewBinding<T extends EvaluateLogAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public EvaluateLogAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Any id missing from the row layout, or pointing to a view that is not a TextView, makes
        // the finder throw with the field name.
        target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
        target.tvWorkQuality = finder.findRequiredViewAsType(source, R.id.tv_workQuality, "field 'tvWorkQuality'", TextView.class);
        target.tvAttitude = finder.findRequiredViewAsType(source, R.id.tv_attitude, "field 'tvAttitude'", TextView.class);
        target.tvText = finder.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvUserName = null;
        target.tvWorkQuality = null;
        target.tvAttitude = null;
        target.tvText = null;
        target.tvDate = null;

        this.target = null;
    }
}
