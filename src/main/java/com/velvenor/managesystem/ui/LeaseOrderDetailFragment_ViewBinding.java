/*
 * Finds each view of LeaseOrderDetailFragment by id in the given source, stores it in the
 * fragment's matching field, and wires both detail links to the fragment's onClick. The
 * constructor does all of the binding at once. unbind reverses it by nulling every field and
 * removing the two click listeners, and a second call throws. The two clickable views are also
 * kept here so their listeners can still be detached after the fragment's references are cleared.
 */
package com.velvenor.managesystem.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class LeaseOrderDetailFragment_ViewBinding<T extends LeaseOrderDetailFragment>
  implements Unbinder
{
  /**
   * Fragment receiving the views; unbind sets it to null, which marks this binding as used up.
   */
  protected T target;
  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View equipmentDetailView;
  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View actualHandleView;

  public LeaseOrderDetailFragment_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;
    // The quoted description goes into the error raised when the id is missing from the layout or
    // the view is not of the requested type.
    target.tvOrderNo = finder.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", EditText.class);
    target.tvLeaseOrganizationColon = finder.findRequiredViewAsType(source, R.id.tv_leaseOrganizationColon, "field 'tvLeaseOrganizationColon'", EditText.class);
    target.tvLeasePersonColon = finder.findRequiredViewAsType(source, R.id.tv_leasePersonColon, "field 'tvLeasePersonColon'", EditText.class);
    target.tvCustomerAccountColon = finder.findRequiredViewAsType(source, R.id.tv_customerAccountColon, "field 'tvCustomerAccountColon'", TextView.class);
    target.tvIdentityCardColon = finder.findRequiredViewAsType(source, R.id.tv_identityCardColon, "field 'tvIdentityCardColon'", EditText.class);
    target.tvContacts = finder.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", EditText.class);
    target.tvContactPhone = finder.findRequiredViewAsType(source, R.id.tv_contactPhone, "field 'tvContactPhone'", EditText.class);
    // Looked up as a plain View first because the same view serves as a field and as a click
    // source; castView then checks that it is a TextView.
    View view = finder.findRequiredView(source, R.id.tv_leaseEquipmentDetail, "field 'tvLeaseEquipmentDetail' and method 'onClick'");
    target.tvLeaseEquipmentDetail = finder.castView(view, R.id.tv_leaseEquipmentDetail, "field 'tvLeaseEquipmentDetail'", TextView.class);
    this.equipmentDetailView = view;
    // The debouncing listener ignores a quick repeat tap, so a double tap opens the list screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    View view2 = finder.findRequiredView(source, R.id.tv_actualHandleDetail, "field 'tvActualHandleDetail' and method 'onClick'");
    target.tvActualHandleDetail = finder.castView(view2, R.id.tv_actualHandleDetail, "field 'tvActualHandleDetail'", TextView.class);
    this.actualHandleView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        // Both listeners forward to the same onClick, which tells the two views apart by id.
        target.onClick(clicked);
      }
    });
    target.tvLeaseIntroductionColon = finder.findRequiredViewAsType(source, R.id.tv_leaseIntroductionColon, "field 'tvLeaseIntroductionColon'", TextView.class);
    target.tvHasPayedDepositColon = finder.findRequiredViewAsType(source, R.id.tv_hasPayedDepositColon, "field 'tvHasPayedDepositColon'", EditText.class);
    target.tvHasPayedLeaseColon = finder.findRequiredViewAsType(source, R.id.tv_hasPayedLeaseColon, "field 'tvHasPayedLeaseColon'", EditText.class);
    target.tvTotalDepositColon = finder.findRequiredViewAsType(source, R.id.tv_totalDepositColon, "field 'tvTotalDepositColon'", EditText.class);
    target.tvTotalLeaseColon = finder.findRequiredViewAsType(source, R.id.tv_totalLeaseColon, "field 'tvTotalLeaseColon'", EditText.class);
    target.tvRegister = finder.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", EditText.class);
    target.tvRegisterTime = finder.findRequiredViewAsType(source, R.id.tv_registerTime, "field 'tvRegisterTime'", EditText.class);
    target.tvBillStatus = finder.findRequiredViewAsType(source, R.id.tv_billStatus, "field 'tvBillStatus'", EditText.class);
    target.tvCustomerAccountNo = finder.findRequiredViewAsType(source, R.id.tv_customerAccountNo, "field 'tvCustomerAccountNo'", TextView.class);
    target.tvLeaseDate = finder.findRequiredViewAsType(source, R.id.tv_leaseDate, "field 'tvLeaseDate'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // Once target is null the binding has already been cleared, so a second call throws instead of
    // running again.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.tvOrderNo = null;
    target.tvLeaseOrganizationColon = null;
    target.tvLeasePersonColon = null;
    target.tvCustomerAccountColon = null;
    target.tvIdentityCardColon = null;
    target.tvContacts = null;
    target.tvContactPhone = null;
    target.tvLeaseEquipmentDetail = null;
    target.tvActualHandleDetail = null;
    target.tvLeaseIntroductionColon = null;
    target.tvHasPayedDepositColon = null;
    target.tvHasPayedLeaseColon = null;
    target.tvTotalDepositColon = null;
    target.tvTotalLeaseColon = null;
    target.tvRegister = null;
    target.tvRegisterTime = null;
    target.tvBillStatus = null;
    target.tvCustomerAccountNo = null;
    target.tvLeaseDate = null;
    // Removing the listeners keeps these views from holding the fragment through their click
    // handlers after unbinding.
    this.equipmentDetailView.setOnClickListener(null);
    this.equipmentDetailView = null;
    this.actualHandleView.setOnClickListener(null);
    this.actualHandleView = null;
    this.target = null;
  }
}
