/*
 * Links each of the thirteen SingleLineView fields of BuyDetailFragment to the row with the
 * matching id in the inflated layout, and clears them again on unbind. The constructor does every
 * lookup at once, so a layout that lacks one of these ids fails at bind time and not later on
 * first use.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class BuyDetailFragment_ViewBinding<T extends BuyDetailFragment> implements Unbinder
{
	protected T target;

	public BuyDetailFragment_ViewBinding(T target, Finder finder, Object source)
	{
		this.target = target;

		// findRequiredViewAsType fails when the id is missing or of another type; the quoted field
		// name is used in that error message.
		target.slMaterialKindName = finder.findRequiredViewAsType(source, R.id.sl_materialKindName, "field 'slMaterialKindName'", SingleLineView.class);
		target.slMaterialName = finder.findRequiredViewAsType(source, R.id.sl_materialName, "field 'slMaterialName'", SingleLineView.class);
		target.slMtype = finder.findRequiredViewAsType(source, R.id.sl_mtype, "field 'slMtype'", SingleLineView.class);
		target.slMunit = finder.findRequiredViewAsType(source, R.id.sl_munit, "field 'slMunit'", SingleLineView.class);
		target.slMainproject = finder.findRequiredViewAsType(source, R.id.sl_mainproject, "field 'slMainproject'", SingleLineView.class);
		target.slMprice = finder.findRequiredViewAsType(source, R.id.sl_mprice, "field 'slMprice'", SingleLineView.class);
		target.slMnumber = finder.findRequiredViewAsType(source, R.id.sl_mnumber, "field 'slMnumber'", SingleLineView.class);
		target.slMdNumber = finder.findRequiredViewAsType(source, R.id.sl_mdNumber, "field 'slMdNumber'", SingleLineView.class);
		target.slMsumPrice = finder.findRequiredViewAsType(source, R.id.sl_msumPrice, "field 'slMsumPrice'", SingleLineView.class);
		target.slMfactoryName = finder.findRequiredViewAsType(source, R.id.sl_mfactoryName, "field 'slMfactoryName'", SingleLineView.class);
		target.slMstatusName = finder.findRequiredViewAsType(source, R.id.sl_mstatusName, "field 'slMstatusName'", SingleLineView.class);
		target.slAppRatifyNum = finder.findRequiredViewAsType(source, R.id.sl_appRatifyNum, "field 'slAppRatifyNum'", SingleLineView.class);
		target.slRemark = finder.findRequiredViewAsType(source, R.id.sl_remark, "field 'slRemark'", SingleLineView.class);
	}

	@Override
	public void unbind()
	{
		T target = this.target;
		// unbind may run only once per binding: the target is set to null at the end, so a second
		// call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling every field drops the fragment's references to the old view hierarchy.
		target.slMaterialKindName = null;
		target.slMaterialName = null;
		target.slMtype = null;
		target.slMunit = null;
		target.slMainproject = null;
		target.slMprice = null;
		target.slMnumber = null;
		target.slMdNumber = null;
		target.slMsumPrice = null;
		target.slMfactoryName = null;
		target.slMstatusName = null;
		target.slAppRatifyNum = null;
		target.slRemark = null;

		this.target = null;
	}
}
