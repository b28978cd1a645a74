/*
 * Looks up the eleven form views of a BuyApplyFragment in the given source and stores each one in
 * the matching field, then clears them all again in unbind. The constructor does all the binding,
 * so the fragment's fields are usable as soon as it returns. Unbind works only once: it nulls its
 * own target, and a second call throws.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * BuyApplyFragment的自动生成ViewBinding类
 */
public class BuyApplyFragment_ViewBinding<T extends BuyApplyFragment> implements Unbinder {
    /**
     * The fragment whose fields receive the views; it is set to null by unbind, which is how a
     * repeated unbind is detected.
     */
    protected T target;

    public BuyApplyFragment_ViewBinding(T t, Finder finder, Object source) {
        this.target = t;

        // Each lookup is required, so a missing id in source or a view of another class fails, and
        // the quoted field name goes into that error message.
        t.slMaterialKindName = finder.findRequiredViewAsType(source, R.id.sl_materialKindName, "field 'slMaterialKindName'", SingleLineView.class);
        t.slProjectName = finder.findRequiredViewAsType(source, R.id.sl_projectName, "field 'slProjectName'", SingleLineView.class);
        t.etBuyappCom = finder.findRequiredViewAsType(source, R.id.et_buyappCom, "field 'etBuyappCom'", MultiLinesViewNew.class);
        t.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", MultiLinesViewNew.class);
        t.slBuyappDate = finder.findRequiredViewAsType(source, R.id.sl_buyappDate, "field 'slBuyappDate'", SingleLineView.class);
        t.slMainproject = finder.findRequiredViewAsType(source, R.id.sl_mainproject, "field 'slMainproject'", SingleLineView.class);
        t.slBuyappName = finder.findRequiredViewAsType(source, R.id.sl_buyappName, "field 'slBuyappName'", SingleLineView.class);
        t.slBuyappDeptName = finder.findRequiredViewAsType(source, R.id.sl_buyappDeptName, "field 'slBuyappDeptName'", SingleLineView.class);
        t.slBuyappStatus = finder.findRequiredViewAsType(source, R.id.sl_buyappStatus, "field 'slBuyappStatus'", SingleLineView.class);
        t.slBuyappNo = finder.findRequiredViewAsType(source, R.id.sl_buyappNo, "field 'slBuyappNo'", SingleLineView.class);
        t.slBuyPurposeName = finder.findRequiredViewAsType(source, R.id.sl_buyPurposeName, "field 'slBuyPurposeName'", SingleLineView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails loudly instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Dropping every view reference means the fragment holds no views after unbinding.
        target.slMaterialKindName = null;
        target.slProjectName = null;
        target.etBuyappCom = null;
        target.etRemark = null;
        target.slBuyappDate = null;
        target.slMainproject = null;
        target.slBuyappName = null;
        target.slBuyappDeptName = null;
        target.slBuyappStatus = null;
        target.slBuyappNo = null;
        target.slBuyPurposeName = null;
        // Clearing target last is what marks this binding as released.
        this.target = null;
    }
}
