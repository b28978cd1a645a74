/*
 * Sets and clears the twelve view fields of CustomerVisitHintDetailFragment. The constructor looks
 * each one up in the source by id and expected class. unbind nulls them all and drops the target
 * reference, so a second unbind call fails.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesView;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerVisitHintDetailFragment_ViewBinding<T extends CustomerVisitHintDetailFragment> implements Unbinder {
  /**
   * The fragment being bound; it becomes null once unbind has run.
   */
  protected T target;

  public CustomerVisitHintDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or the
    // view has another class. A layout change must therefore keep these ids and view types.
    target.slvNeedProductDesc = finder.findRequiredViewAsType(source, R.id.slv_needProductDesc, "field 'slvNeedProductDesc'", SingleLineView.class);
    target.slvCustomerName = finder.findRequiredViewAsType(source, R.id.slv_customerName, "field 'slvCustomerName'", SingleLineView.class);
    target.mlvNearCommDesc = finder.findRequiredViewAsType(source, R.id.mlv_nearCommDesc, "field 'mlvNearCommDesc'", MultiLinesView.class);
    target.slvFundEstimate = finder.findRequiredViewAsType(source, R.id.slv_fundEstimate, "field 'slvFundEstimate'", SingleLineView.class);
    target.slvNearContactDate = finder.findRequiredViewAsType(source, R.id.slv_nearContactDate, "field 'slvNearContactDate'", SingleLineView.class);
    target.slvNearContactName = finder.findRequiredViewAsType(source, R.id.slv_nearContactName, "field 'slvNearContactName'", SingleLineView.class);
    target.slvCustomerInfoFromText = finder.findRequiredViewAsType(source, R.id.slv_customerInfoFromText, "field 'slvCustomerInfoFromText'", SingleLineView.class);
    target.slvSalesName = finder.findRequiredViewAsType(source, R.id.slv_salesName, "field 'slvSalesName'", SingleLineView.class);
    target.slvCustomerStatusText = finder.findRequiredViewAsType(source, R.id.slv_customerStatusText, "field 'slvCustomerStatusText'", SingleLineView.class);
    target.slvNearCustomerName = finder.findRequiredViewAsType(source, R.id.slv_nearCustomerName, "field 'slvNearCustomerName'", SingleLineView.class);
    target.slvRegStaffName = finder.findRequiredViewAsType(source, R.id.slv_regStaffName, "field 'slvRegStaffName'", SingleLineView.class);
    target.slvRegDate = finder.findRequiredViewAsType(source, R.id.slv_regDate, "field 'slvRegDate'", SingleLineView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, since the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views, so the fragment keeps no references to them after
    // unbinding.
    target.slvNeedProductDesc = null;
    target.slvCustomerName = null;
    target.mlvNearCommDesc = null;
    target.slvFundEstimate = null;
    target.slvNearContactDate = null;
    target.slvNearContactName = null;
    target.slvCustomerInfoFromText = null;
    target.slvSalesName = null;
    target.slvCustomerStatusText = null;
    target.slvNearCustomerName = null;
    target.slvRegStaffName = null;
    target.slvRegDate = null;

    this.target = null;
  }
}
