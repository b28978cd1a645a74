/*
 * Binds the five views of a ProjectFeeActualStatisticsAdapter.ViewHolder (icon, title, expense
 * amount, paid amount and remark) by id from the source into the holder's fields. It keeps the
 * holder so unbind can null those fields again. The constructor does the binding, and unbind may
 * run only once.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.CustomTextView;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProjectFeeActualStatisticsAdapter$ViewHolder_ViewBinding<T extends ProjectFeeActualStatisticsAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    public ProjectFeeActualStatisticsAdapter$ViewHolder_ViewBinding(T target, Finder finder,
            Object source) {
        this.target = target;

        // A missing view, or one of the wrong class, makes the lookup throw. The quoted field name
        // appears only in that error.
        target.mTvIcon = finder
                .findRequiredViewAsType(source, R.id.tv_icon, "field 'mTvIcon'", CustomTextView.class);
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvPoutAmount = finder
                .findRequiredViewAsType(source, R.id.tv_poutAmount, "field 'mTvPoutAmount'", TextView.class);
        target.mTvBillAmount = finder
                .findRequiredViewAsType(source, R.id.tv_billAmount, "field 'mTvBillAmount'", TextView.class);
        target.mTvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call lands here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTvIcon = null;
        target.mTvTitle = null;
        target.mTvPoutAmount = null;
        target.mTvBillAmount = null;
        target.mTvRemark = null;

        this.target = null;
    }
}
