/*
 * Connects LeaseOrderUpdateFragment's annotated fields to views in the inflated layout and
 * releases them again. The constructor looks up each id through the Finder as a required view cast
 * to the field's type, so a layout missing any of these ids fails when binding. The lease date and
 * equipment detail views also get click listeners that forward to the fragment's onClick. unbind
 * nulls every field, removes both listeners and clears the target, so it can run only once.
 */
package com.velvenor.managesystem.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class LeaseOrderUpdateFragment_ViewBinding<T extends LeaseOrderUpdateFragment> implements Unbinder {
  protected T target;

  /**
   * Kept, together with viewLeaseDate, so unbind can remove the click listener set on that view.
   */
  private View viewLeaseEquipmentDetail;

  private View viewLeaseDate;

  public LeaseOrderUpdateFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.slLeaseOrganizationColon = finder.findRequiredViewAsType(source, R.id.sl_leaseOrganizationColon, "field 'slLeaseOrganizationColon'", SingleLineView.class);
    target.tvLeasePersonColon = finder.findRequiredViewAsType(source, R.id.tv_leasePersonColon, "field 'tvLeasePersonColon'", EditText.class);
    target.tvCustomerAccountColon = finder.findRequiredViewAsType(source, R.id.tv_customerAccountColon, "field 'tvCustomerAccountColon'", EditText.class);
    target.tvIdentityCardColon = finder.findRequiredViewAsType(source, R.id.tv_identityCardColon, "field 'tvIdentityCardColon'", EditText.class);
    target.tvContacts = finder.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", EditText.class);
    target.tvContactPhone = finder.findRequiredViewAsType(source, R.id.tv_contactPhone, "field 'tvContactPhone'", EditText.class);
    target.tvLeaseIntroductionColon = finder.findRequiredViewAsType(source, R.id.tv_leaseIntroductionColon, "field 'tvLeaseIntroductionColon'", EditText.class);
    // The view is looked up and cast in two steps because it is needed both as the field's value
    // and as the owner of the click listener.
    view = finder.findRequiredView(source, R.id.tv_leaseEquipmentDetail, "field 'tvLeaseEquipmentDetail' and method 'onClick'");
    target.tvLeaseEquipmentDetail = finder.castView(view, R.id.tv_leaseEquipmentDetail, "field 'tvLeaseEquipmentDetail'", TextView.class);
    viewLeaseEquipmentDetail = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to
    // target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTotalDepositColon = finder.findRequiredViewAsType(source, R.id.tv_totalDepositColon, "field 'tvTotalDepositColon'", EditText.class);
    target.tvTotalLeaseColon = finder.findRequiredViewAsType(source, R.id.tv_totalLeaseColon, "field 'tvTotalLeaseColon'", EditText.class);
    target.tvCustomerAccountNo = finder.findRequiredViewAsType(source, R.id.tv_customerAccountNo, "field 'tvCustomerAccountNo'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_leaseDate, "field 'tvLeaseDate' and method 'onClick'");
    target.tvLeaseDate = finder.castView(view, R.id.tv_leaseDate, "field 'tvLeaseDate'", TextView.class);
    viewLeaseDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of failing on
    // the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.slLeaseOrganizationColon = null;
    target.tvLeasePersonColon = null;
    target.tvCustomerAccountColon = null;
    target.tvIdentityCardColon = null;
    target.tvContacts = null;
    target.tvContactPhone = null;
    target.tvLeaseIntroductionColon = null;
    target.tvLeaseEquipmentDetail = null;
    target.tvTotalDepositColon = null;
    target.tvTotalLeaseColon = null;
    target.tvCustomerAccountNo = null;
    target.tvLeaseDate = null;

    // Removing the listeners stops these views from keeping a reference to the fragment through
    // the captured target.
    viewLeaseEquipmentDetail.setOnClickListener(null);
    viewLeaseEquipmentDetail = null;
    viewLeaseDate.setOnClickListener(null);
    viewLeaseDate = null;

    this.target = null;
  }
}
