/*
 * Finds the five filter rows of BuyApplyQueryFragment in the given source and assigns them to its
 * fields, then clears them in unbind. Unbind works only once: it nulls target, and a second call
 * throws IllegalStateException.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * BuyApplyQueryFragment的自动生成ViewBinding类
 */
public class BuyApplyQueryFragment_ViewBinding<T extends BuyApplyQueryFragment> implements Unbinder {
    protected T target;

    public BuyApplyQueryFragment_ViewBinding(T t, Finder finder, Object source) {
        this.target = t;

        // Each lookup is required, so a missing id or a view of another class fails with the
        // quoted field name in the error.
        t.tvBeginregDate = finder.findRequiredViewAsType(source, R.id.tv_beginregDate, "field 'tvBeginregDate'", SingleLineViewNew.class);
        t.tvEndregDate = finder.findRequiredViewAsType(source, R.id.tv_endregDate, "field 'tvEndregDate'", SingleLineViewNew.class);
        t.tvProject = finder.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", SingleLineViewNew.class);
        t.tvMaterielKind = finder.findRequiredViewAsType(source, R.id.tv_materielKind, "field 'tvMaterielKind'", SingleLineViewNew.class);
        t.tvBuyPurpose = finder.findRequiredViewAsType(source, R.id.tv_buyPurpose, "field 'tvBuyPurpose'", SingleLineViewNew.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // After this, the fragment holds no references to the rows.
        target.tvBeginregDate = null;
        target.tvEndregDate = null;
        target.tvProject = null;
        target.tvMaterielKind = null;
        target.tvBuyPurpose = null;
        this.target = null;
    }
}
