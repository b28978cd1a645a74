/*
 * Resolves the five views of a ProjectFeeActualAdapter.ViewHolder by id from the source and writes
 * them into the holder's fields. It keeps the holder so that unbind can clear those fields later.
 * Binding happens in the constructor, and unbind reverses it once.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.CustomTextView;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProjectFeeActualAdapter$ViewHolder_ViewBinding<T extends ProjectFeeActualAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    public ProjectFeeActualAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another class. The quoted field
        // name only labels that error.
        target.mTvIcon = finder.findRequiredViewAsType(source, R.id.tv_icon, "field 'mTvIcon'", CustomTextView.class);
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvAmount = finder.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvDateName = finder.findRequiredViewAsType(source, R.id.tv_date_name, "field 'mTvDateName'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvIcon = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvAmount = null;
        target.mTvDateName = null;

        this.target = null;
    }
}
