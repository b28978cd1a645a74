/*
 * Looks up the six text views of an employee loan row by resource id and stores them in the
 * holder's fields, then sets them back to null on unbind. The only state the binding keeps is the
 * holder itself, so unbind works once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class EmployeeLoanListAdapter$ViewHolder_ViewBinding<T extends EmployeeLoanListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public EmployeeLoanListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type makes the finder
        // throw, naming the field in its message.
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvContent1 = finder.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
        target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvBottomLeft = finder.findRequiredViewAsType(source, R.id.tv_bottomLeft, "field 'tvBottomLeft'", TextView.class);
        target.tvBottomRight = finder.findRequiredViewAsType(source, R.id.tv_bottomRight, "field 'tvBottomRight'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvStatus = null;
        target.tvContent1 = null;
        target.tvMoney = null;
        target.tvBottomLeft = null;
        target.tvBottomRight = null;

        this.target = null;
    }
}
