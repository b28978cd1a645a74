/*
 * Binds the five row views of a FinanceFindListAdapter.ViewHolder by id and nulls them again in
 * unbind. The constructor stores the holder in target before the lookups. Each lookup is required
 * and typed, so a layout missing one of these ids, or holding it as another type, fails during
 * binding.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class FinanceFindListAdapter$ViewHolder_ViewBinding<T extends FinanceFindListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public FinanceFindListAdapter$ViewHolder_ViewBinding(T t, Finder finder, Object obj) {
        this.target = t;
        t.ivLogo = finder.findRequiredViewAsType(obj, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        t.tvTitle = finder.findRequiredViewAsType(obj, R.id.tv_title, "field 'tvTitle'", TextView.class);
        t.tvStatus = finder.findRequiredViewAsType(obj, R.id.tv_status, "field 'tvStatus'", TextView.class);
        t.tvContent = finder.findRequiredViewAsType(obj, R.id.tv_content, "field 'tvContent'", TextView.class);
        t.tvBottom = finder.findRequiredViewAsType(obj, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A null target means the bindings were already cleared, so a second unbind throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ivLogo = null;
        target.tvTitle = null;
        target.tvStatus = null;
        target.tvContent = null;
        target.tvBottom = null;
        this.target = null;
    }
}
