/*
 * Resolves the icon, title and content views of a ProjectFeeBudgetSubAdapter.ViewHolder by id into
 * its fields. It holds the holder until unbind clears them, which can happen only once.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.CustomTextView;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProjectFeeBudgetSubAdapter$ViewHolder_ViewBinding<T extends ProjectFeeBudgetSubAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    public ProjectFeeBudgetSubAdapter$ViewHolder_ViewBinding(T target, Finder finder,
            Object source) {
        this.target = target;

        // Each required lookup throws when the id is absent or the view has another class. The
        // quoted field name is used only in that message.
        target.mTvIcon = finder.findRequiredViewAsType(source, R.id.tv_icon, "field 'mTvIcon'", CustomTextView.class);
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Reached on a repeated unbind, because target is nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvIcon = null;
        target.mTvTitle = null;
        target.mTvContent = null;

        this.target = null;
    }
}
