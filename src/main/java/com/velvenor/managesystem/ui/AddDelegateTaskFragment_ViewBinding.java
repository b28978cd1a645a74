/*
 * Fills the target fragment's three notification checkbox fields from the source by id, requiring
 * each one to exist as a CheckLineView. The unbind method clears those fields again.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class AddDelegateTaskFragment_ViewBinding<T extends AddDelegateTaskFragment> implements Unbinder {
    protected T target;

    public AddDelegateTaskFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.clvInstationNotify = finder.findRequiredViewAsType(source, R.id.clv_instationNotify, "field 'clvInstationNotify'", CheckLineView.class);
        target.clvSMSNotify = finder.findRequiredViewAsType(source, R.id.clv_SMSNotify, "field 'clvSMSNotify'", CheckLineView.class);
        target.clvSMSNotifyAll = finder.findRequiredViewAsType(source, R.id.clv_SMSNotifyAll, "field 'clvSMSNotifyAll'", CheckLineView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, because the target reference is
        // dropped after the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.clvInstationNotify = null;
        target.clvSMSNotify = null;
        target.clvSMSNotifyAll = null;

        this.target = null;
    }
}
