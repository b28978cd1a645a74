/*
 * Wires the seven view fields of a contract-row holder to views found by id in the row, and clears
 * them again on unbind. The constructor fills every field in one pass. Unbind may run only once,
 * after which the binding keeps no holder.
 */
package com.velvenor.managesystem.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class ContractRelationMultiListAdapter$ViewHolder_ViewBinding<T extends ContractRelationMultiListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the id is missing from the source or the view is not of the given
     * class, and the quoted field name goes into that error message.
     */
    public ContractRelationMultiListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent1 = finder.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
        target.tvContent2 = finder.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
        target.tvContent3 = finder.findRequiredViewAsType(source, R.id.tv_content3, "field 'tvContent3'", TextView.class);
        target.tvBottom = finder.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
        target.cbSelect = finder.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already nulled and throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ivLogo = null;
        target.tvTitle = null;
        target.tvContent1 = null;
        target.tvContent2 = null;
        target.tvContent3 = null;
        target.tvBottom = null;
        target.cbSelect = null;
        this.target = null;
    }
}
