/*
 * Fills a CompanyEventsListAdapter.ViewHolder with six row views looked up by id in the source,
 * and clears them in unbind. The target is kept only until unbind, so unbind can run just once.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class CompanyEventsListAdapter$ViewHolder_ViewBinding<T extends CompanyEventsListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public CompanyEventsListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvBrief = finder.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
        target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // iv_logo is fetched as a TextView to match the holder's field, so that id must name a
        // TextView in the event row layout, or the lookup throws.
        target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Target is set to null at the end of this method, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvType = null;
        target.tvBrief = null;
        target.tvNumber = null;
        target.tvName = null;
        target.tvDate = null;
        target.ivLogo = null;

        this.target = null;
    }
}
