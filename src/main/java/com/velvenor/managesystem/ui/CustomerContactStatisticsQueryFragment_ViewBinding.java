/*
 * Fills and clears the twelve view fields of CustomerContactStatisticsQueryFragment. The
 * constructor looks up each id in source and assigns the result to the matching field. unbind
 * nulls those same fields and then its own target, so it works once per bind.
 */
package com.velvenor.managesystem.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerContactStatisticsQueryFragment_ViewBinding<T extends CustomerContactStatisticsQueryFragment> implements Unbinder {
  protected T target;

  public CustomerContactStatisticsQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is both required and typed, so a layout that lacks one of these ids, or holds
    // another view type under it, makes the whole bind fail.
    target.slvStartTime = finder.findRequiredViewAsType(source, R.id.slv_startTime, "field 'slvStartTime'", SingleLineViewNew.class);
    target.slvEndTime = finder.findRequiredViewAsType(source, R.id.slv_endTime, "field 'slvEndTime'", SingleLineViewNew.class);
    target.tvContractDate = finder.findRequiredViewAsType(source, R.id.tv_contract_date, "field 'tvContractDate'", TextView.class);
    target.tvDept = finder.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
    target.tvCustomer = finder.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvSalesman = finder.findRequiredViewAsType(source, R.id.tv_salesman, "field 'tvSalesman'", TextView.class);
    target.tvContractWay = finder.findRequiredViewAsType(source, R.id.tv_contract_way, "field 'tvContractWay'", TextView.class);
    target.slvDept = finder.findRequiredViewAsType(source, R.id.slv_dept, "field 'slvDept'", SingleLineViewNew.class);
    target.slvSalesman = finder.findRequiredViewAsType(source, R.id.slv_salesman, "field 'slvSalesman'", SingleLineViewNew.class);
    target.slvCustomer = finder.findRequiredViewAsType(source, R.id.slv_customer, "field 'slvCustomer'", SingleLineViewNew.class);
    target.slvCustomerState = finder.findRequiredViewAsType(source, R.id.slv_customerState, "field 'slvCustomerState'", SingleLineView.class);
    target.llStatistics = finder.findRequiredViewAsType(source, R.id.ll_statistics, "field 'llStatistics'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields means the fragment no longer holds references to the views.
    target.slvStartTime = null;
    target.slvEndTime = null;
    target.tvContractDate = null;
    target.tvDept = null;
    target.tvCustomer = null;
    target.tvSalesman = null;
    target.tvContractWay = null;
    target.slvDept = null;
    target.slvSalesman = null;
    target.slvCustomer = null;
    target.slvCustomerState = null;
    target.llStatistics = null;

    this.target = null;
  }
}
