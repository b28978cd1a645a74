/*
 * Fills the eight view fields of an ExpertListAdapter.ViewHolder from a source view, then clears
 * them again later. The constructor keeps the holder in target and looks up each field by its id
 * through the Finder. unbind nulls every field and then target, so each binding can be unbound
 * once.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MyExpandableTextView;
import com.velvenor.managesystem.zhibaoyun.R;

public class ExpertListAdapter$ViewHolder_ViewBinding<T extends ExpertListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public ExpertListAdapter$ViewHolder_ViewBinding(T t, Finder finder, Object obj) {
        this.target = t;
        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted field text is what that error names.
        t.ivLogo = finder.findRequiredViewAsType(obj, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        t.tvTitle = finder.findRequiredViewAsType(obj, R.id.tv_title, "field 'tvTitle'", TextView.class);
        t.tvContent = finder.findRequiredViewAsType(obj, R.id.tv_content, "field 'tvContent'", TextView.class);
        // These two fields are looked up as TextView, to match the type they are declared with in
        // the holder.
        t.ivAttent = finder.findRequiredViewAsType(obj, R.id.iv_attent, "field 'ivAttent'", TextView.class);
        t.ivAsk = finder.findRequiredViewAsType(obj, R.id.iv_ask, "field 'ivAsk'", TextView.class);
        t.llExpand = finder.findRequiredViewAsType(obj, R.id.ll_expand, "field 'llExpand'", MyExpandableTextView.class);
        t.tvBottomRight = finder.findRequiredViewAsType(obj, R.id.tv_bottomRight, "field 'tvBottomRight'", TextView.class);
        t.tvBottomLeft = finder.findRequiredViewAsType(obj, R.id.tv_bottomLeft, "field 'tvBottomLeft'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ivLogo = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.ivAttent = null;
        target.ivAsk = null;
        target.llExpand = null;
        target.tvBottomRight = null;
        target.tvBottomLeft = null;
        this.target = null;
    }
}
