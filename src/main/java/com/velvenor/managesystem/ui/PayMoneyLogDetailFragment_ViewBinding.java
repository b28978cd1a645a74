/*
 * Binds the detail screen's views into fields of a PayMoneyLogDetailFragment and later clears
 * them. The constructor finds each view by id in source through the finder and stores it on the
 * target. unbind nulls those same fields and drops the target, so a second unbind call throws. The
 * field list here has to match the ids present in the fragment's layout, because every lookup is
 * required.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class PayMoneyLogDetailFragment_ViewBinding<T extends PayMoneyLogDetailFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks bindings that were already released.
   */
  protected T target;

  public PayMoneyLogDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a view missing from source, or of another type, fails here
    // instead of leaving a null field. The field slBookOrderNo is bound to the id sl_orderNo.
    target.slBookOrderNo = finder.findRequiredViewAsType(source, R.id.sl_orderNo, "field 'slBookOrderNo'", SingleLineView.class);
    target.slPayWay1 = finder.findRequiredViewAsType(source, R.id.sl_payWay1, "field 'slPayWay1'", SingleLineView.class);
    target.slPayTime = finder.findRequiredViewAsType(source, R.id.sl_payTime, "field 'slPayTime'", SingleLineView.class);
    target.slPayMuch = finder.findRequiredViewAsType(source, R.id.sl_payMuch, "field 'slPayMuch'", SingleLineView.class);
    target.slPayAccount = finder.findRequiredViewAsType(source, R.id.sl_payAccount, "field 'slPayAccount'", SingleLineView.class);
    target.slReceiveAccount = finder.findRequiredViewAsType(source, R.id.sl_receiveAccount, "field 'slReceiveAccount'", SingleLineView.class);
    target.slMoneyType = finder.findRequiredViewAsType(source, R.id.sl_moneyType, "field 'slMoneyType'", SingleLineView.class);
    target.slOperationWayName = finder.findRequiredViewAsType(source, R.id.sl_operationWayName, "field 'slOperationWayName'", SingleLineView.class);
    target.slIfReturn = finder.findRequiredViewAsType(source, R.id.sl_ifReturn, "field 'slIfReturn'", SingleLineView.class);
    target.slReturnId = finder.findRequiredViewAsType(source, R.id.sl_returnId, "field 'slReturnId'", SingleLineView.class);
    target.slRegStaffName1 = finder.findRequiredViewAsType(source, R.id.sl_regStaffName1, "field 'slRegStaffName1'", SingleLineView.class);
    target.slRegDate1 = finder.findRequiredViewAsType(source, R.id.sl_regDate1, "field 'slRegDate1'", SingleLineView.class);
    // The two include views are kept as plain View, with no type cast.
    target.include1 = finder.findRequiredView(source, R.id.include1, "field 'include1'");
    target.include2 = finder.findRequiredView(source, R.id.include2, "field 'include2'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind after the target has been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slBookOrderNo = null;
    target.slPayWay1 = null;
    target.slPayTime = null;
    target.slPayMuch = null;
    target.slPayAccount = null;
    target.slReceiveAccount = null;
    target.slMoneyType = null;
    target.slOperationWayName = null;
    target.slIfReturn = null;
    target.slReturnId = null;
    target.slRegStaffName1 = null;
    target.slRegDate1 = null;
    target.include1 = null;
    target.include2 = null;

    // Dropping the target releases the fragment and makes the check above fire on any later call.
    this.target = null;
  }
}
