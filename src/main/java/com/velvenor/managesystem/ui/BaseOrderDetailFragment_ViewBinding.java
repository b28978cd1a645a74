/*
 * Fills and clears the ButterKnife view fields of a BaseOrderDetailFragment. The constructor looks
 * up each view by id in the given source and assigns it straight into the fragment's
 * package-private fields. unbind sets those same fields back to null and forgets the target, so
 * each binding object can be unbound only once.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class BaseOrderDetailFragment_ViewBinding<T extends BaseOrderDetailFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * source is the object holding the views, here the inflated fragment view, and finder knows how
   * to search it.
   */
  public BaseOrderDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is missing or
    // the view has another class. A layout mismatch therefore fails at bind time rather than as a
    // later null.
    target.tvOperationLocation = finder.findRequiredViewAsType(source, R.id.tv_operationLocation, "field 'tvOperationLocation'", SingleLineViewNew.class);
    target.tvLandArea = finder.findRequiredViewAsType(source, R.id.tv_landArea, "field 'tvLandArea'", SingleLineViewNew.class);
    target.tvOperationTime = finder.findRequiredViewAsType(source, R.id.tv_operationTime, "field 'tvOperationTime'", SingleLineViewNew.class);
    target.tvRegister = finder.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", SingleLineViewNew.class);
    target.tvRegisterTime = finder.findRequiredViewAsType(source, R.id.tv_registerTime, "field 'tvRegisterTime'", SingleLineViewNew.class);
    target.tvBillStatus = finder.findRequiredViewAsType(source, R.id.tv_billStatus, "field 'tvBillStatus'", SingleLineViewNew.class);
    target.tvBookAccount = finder.findRequiredViewAsType(source, R.id.tv_bookAccount, "field 'tvBookAccount'", SingleLineViewNew.class);
    target.tvContactPhone = finder.findRequiredViewAsType(source, R.id.tv_contactPhone, "field 'tvContactPhone'", SingleLineViewNew.class);
    target.tvOrderNo = finder.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", SingleLineViewNew.class);
    target.tvAppointTaskDesc = finder.findRequiredViewAsType(source, R.id.tv_appointTaskDesc, "field 'tvAppointTaskDesc'", MultiLinesViewNew.class);
    target.tvRegionX = finder.findRequiredViewAsType(source, R.id.tv_regionX, "field 'tvRegionX'", SingleLineViewNew.class);
    target.tvRegionY = finder.findRequiredViewAsType(source, R.id.tv_regionY, "field 'tvRegionY'", SingleLineViewNew.class);
    target.tvBookDeposit = finder.findRequiredViewAsType(source, R.id.tv_bookDeposit, "field 'tvBookDeposit'", SingleLineViewNew.class);
    target.tvCooperativeRegion = finder.findRequiredViewAsType(source, R.id.tv_cooperativeRegion, "field 'tvCooperativeRegion'", SingleLineViewNew.class);
    target.tvCooperativeMemberName = finder.findRequiredViewAsType(source, R.id.tv_cooperativeMemberName, "field 'tvCooperativeMemberName'", SingleLineViewNew.class);
    target.tvConfirmDate = finder.findRequiredViewAsType(source, R.id.tv_confirmDate, "field 'tvConfirmDate'", SingleLineViewNew.class);
    target.tvContacts = finder.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the old view tree be collected after the view is destroyed;
    // code reading the fields afterwards sees null.
    target.tvOperationLocation = null;
    target.tvLandArea = null;
    target.tvOperationTime = null;
    target.tvRegister = null;
    target.tvRegisterTime = null;
    target.tvBillStatus = null;
    target.tvBookAccount = null;
    target.tvContactPhone = null;
    target.tvOrderNo = null;
    target.tvAppointTaskDesc = null;
    target.tvRegionX = null;
    target.tvRegionY = null;
    target.tvBookDeposit = null;
    target.tvCooperativeRegion = null;
    target.tvCooperativeMemberName = null;
    target.tvConfirmDate = null;
    target.tvContacts = null;

    // Marks this binding as spent.
    this.target = null;
  }
}
