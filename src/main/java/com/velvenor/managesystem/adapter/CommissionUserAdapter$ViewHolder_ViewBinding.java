/*
 * Looks up the three column TextViews and the row's LinearLayout root in the source view and
 * assigns them to the holder. unbind releases all four. The constructor performs every lookup, and
 * unbind may run only once per binding.
 */
package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class CommissionUserAdapter$ViewHolder_ViewBinding<T extends CommissionUserAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each id is searched within source. findRequiredViewAsType fails if an id is absent or the
     * view is not of the requested class, quoting the field name in its message.
     */
    public CommissionUserAdapter$ViewHolder_ViewBinding(T t, Finder finder, Object source) {
        this.target = t;
        t.mTvTableColomn1 = finder.findRequiredViewAsType(source, R.id.tv_table_colomn_1, "field 'mTvTableColomn1'", TextView.class);
        t.mTvTableColomn2 = finder.findRequiredViewAsType(source, R.id.tv_table_colomn_2, "field 'mTvTableColomn2'", TextView.class);
        t.mTvTableColomn3 = finder.findRequiredViewAsType(source, R.id.tv_table_colomn_3, "field 'mTvTableColomn3'", TextView.class);
        t.llRootView = finder.findRequiredViewAsType(source, R.id.ll_rootView, "field 'llRootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind after the target was already released throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mTvTableColomn1 = null;
        target.mTvTableColomn2 = null;
        target.mTvTableColomn3 = null;
        target.llRootView = null;
        // Clearing the holder reference here is what makes any second unbind throw.
        this.target = null;
    }
}
