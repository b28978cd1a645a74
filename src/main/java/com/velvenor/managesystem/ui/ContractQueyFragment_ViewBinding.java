/*
 * Looks up the four SingleLineView fields of a ContractQueyFragment by id when constructed and
 * clears them in unbind. Each lookup is required, so a layout that lacks any of the ids fails at
 * bind time instead of leaving a field null.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class ContractQueyFragment_ViewBinding<T extends ContractQueyFragment> implements Unbinder {
  protected T target;

  public ContractQueyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.slvStartTime = finder.findRequiredViewAsType(source, R.id.slv_startTime, "field 'slvStartTime'", SingleLineView.class);
    target.slvEndTime = finder.findRequiredViewAsType(source, R.id.slv_endTime, "field 'slvEndTime'", SingleLineView.class);
    target.slvContractName = finder.findRequiredViewAsType(source, R.id.slv_outState, "field 'slvContractName'", SingleLineView.class);
    target.slvContractCode = finder.findRequiredViewAsType(source, R.id.slv_customerName, "field 'slvContractCode'", SingleLineView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released after unbind.
    target.slvStartTime = null;
    target.slvEndTime = null;
    target.slvContractName = null;
    target.slvContractCode = null;

    this.target = null;
  }
}
