/*
 * Looks up the seven text views of a customer row by id and stores them in the holder, then clears
 * them on unbind. The logo slot is found as a TextView, which matches the type of the holder's
 * field.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerAdapter$ViewHolder_ViewBinding<T extends CustomerAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Any id missing from the source, or bound to a view of another class, makes the lookup throw
     * with the quoted field name in its message.
     */
    public CustomerAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", TextView.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleRight = finder.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.tvContent1 = finder.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
        target.tvContent1Right = finder.findRequiredViewAsType(source, R.id.tv_content1_right, "field 'tvContent1Right'", TextView.class);
        target.tvBottom = finder.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
        target.tvBottomRight = finder.findRequiredViewAsType(source, R.id.tv_bottom_right, "field 'tvBottomRight'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target is cleared at the end of the first
        // call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ivLogo = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.tvContent1 = null;
        target.tvContent1Right = null;
        target.tvBottom = null;
        target.tvBottomRight = null;
        this.target = null;
    }
}
