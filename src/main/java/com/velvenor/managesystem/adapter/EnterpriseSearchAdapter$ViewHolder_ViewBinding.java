/*
 * Finds the three text views and the check box of an enterprise search row by id and writes them
 * into the holder's fields. On unbind it sets them back to null and drops the holder, so a second
 * unbind throws.
 */
package com.velvenor.managesystem.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class EnterpriseSearchAdapter$ViewHolder_ViewBinding<T extends EnterpriseSearchAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public EnterpriseSearchAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.tvEnterpriseName = finder.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName'", TextView.class);
        target.tvRegionName = finder.findRequiredViewAsType(source, R.id.tv_region_name, "field 'tvRegionName'", TextView.class);
        target.tvContactName = finder.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
        // The check box field takes the view with id cb_material_search, the same id the holder
        // returns from setCheckBoxId.
        target.cbSelect = finder.findRequiredViewAsType(source, R.id.cb_material_search, "field 'cbSelect'", CheckBox.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvEnterpriseName = null;
        target.tvRegionName = null;
        target.tvContactName = null;
        target.cbSelect = null;

        this.target = null;
    }
}
