/*
 * Looks up the four text views of an overtime row in the source view and stores them on the
 * holder. unbind nulls them again. All lookups happen in the constructor, and unbind is allowed
 * only once per binding.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class CheckOverListAdapter$ViewHolder_ViewBinding<T extends CheckOverListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each id is resolved against source. findRequiredViewAsType fails when the id is missing or
     * the view is not a TextView, and its error names the quoted field.
     */
    public CheckOverListAdapter$ViewHolder_ViewBinding(T t, Finder finder, Object source) {
        this.target = t;
        t.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        t.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        t.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        t.tvPersonName = finder.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind sees target already cleared and throws, so callers must release each
        // binding exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvTitle = null;
        target.tvContent = null;
        target.tvType = null;
        target.tvPersonName = null;
        // Clearing the holder reference is what turns any later unbind into the exception above.
        this.target = null;
    }
}
