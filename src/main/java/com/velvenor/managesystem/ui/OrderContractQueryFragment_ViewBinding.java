/*
 * Fills the six SingleLineViewNew fields of an OrderContractQueryFragment by id from the given
 * source, and nulls them again on unbind.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class OrderContractQueryFragment_ViewBinding<T extends OrderContractQueryFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a missing view or one of another type fails here with the field
   * name in the message.
   */
  public OrderContractQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.slvSignDate = finder.findRequiredViewAsType(source, R.id.slv_signDate, "field 'slvSignDate'", SingleLineViewNew.class);
    target.slvPartaName = finder.findRequiredViewAsType(source, R.id.slv_partaName, "field 'slvPartaName'", SingleLineViewNew.class);
    target.slvMaterialName = finder.findRequiredViewAsType(source, R.id.slv_materialName, "field 'slvMaterialName'", SingleLineViewNew.class);
    target.slvSendState = finder.findRequiredViewAsType(source, R.id.slv_sendState, "field 'slvSendState'", SingleLineViewNew.class);
    target.slvPayState = finder.findRequiredViewAsType(source, R.id.slv_payState, "field 'slvPayState'", SingleLineViewNew.class);
    target.slvTicketState = finder.findRequiredViewAsType(source, R.id.slv_ticketState, "field 'slvTicketState'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slvSignDate = null;
    target.slvPartaName = null;
    target.slvMaterialName = null;
    target.slvSendState = null;
    target.slvPayState = null;
    target.slvTicketState = null;

    this.target = null;
  }
}
