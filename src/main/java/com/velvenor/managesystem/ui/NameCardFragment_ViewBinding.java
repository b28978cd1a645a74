/*
 * Binds the views of a name-card layout into the fields of a NameCardFragment and clears them
 * again. The constructor looks up each view by its resource id in the given source through the
 * Finder and stores it in the matching target field. unbind then nulls those same twelve fields
 * and drops the target, so it has to come after construction and can run only once.
 */
package com.velvenor.managesystem.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class NameCardFragment_ViewBinding<T extends NameCardFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so findRequiredViewAsType fails when an id is absent or its view is
   * not of the given class. The quoted field text names that field in the failure message.
   */
  public NameCardFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.ivNameCard = finder.findRequiredViewAsType(source, R.id.iv_nameCard, "field 'ivNameCard'", ImageView.class);
    target.slvCompany = finder.findRequiredViewAsType(source, R.id.slv_company, "field 'slvCompany'", SingleLineViewNew.class);
    target.slvTitle = finder.findRequiredViewAsType(source, R.id.slv_title, "field 'slvTitle'", SingleLineViewNew.class);
    target.slvTelephone = finder.findRequiredViewAsType(source, R.id.slv_telephone, "field 'slvTelephone'", SingleLineViewNew.class);
    target.slvEmail = finder.findRequiredViewAsType(source, R.id.slv_email, "field 'slvEmail'", SingleLineViewNew.class);
    target.mSlvName = finder.findRequiredViewAsType(source, R.id.slv_name, "field 'mSlvName'", SingleLineViewNew.class);
    target.mSlvDepartment = finder.findRequiredViewAsType(source, R.id.slv_department, "field 'mSlvDepartment'", SingleLineViewNew.class);
    target.mSlvWorkPhone = finder.findRequiredViewAsType(source, R.id.slv_workPhone, "field 'mSlvWorkPhone'", SingleLineViewNew.class);
    target.mSlvAddress = finder.findRequiredViewAsType(source, R.id.slv_address, "field 'mSlvAddress'", SingleLineViewNew.class);
    target.mBtnSaveCustomer = finder.findRequiredViewAsType(source, R.id.btn_save_customer, "field 'mBtnSaveCustomer'", Button.class);
    target.mBtnSaveCustomerContact = finder.findRequiredViewAsType(source, R.id.btn_save_customerContact, "field 'mBtnSaveCustomerContact'", Button.class);
    target.mLlSaveCustomer = finder.findRequiredViewAsType(source, R.id.ll_saveCustomer, "field 'mLlSaveCustomer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws rather than silently doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.ivNameCard = null;
    target.slvCompany = null;
    target.slvTitle = null;
    target.slvTelephone = null;
    target.slvEmail = null;
    target.mSlvName = null;
    target.mSlvDepartment = null;
    target.mSlvWorkPhone = null;
    target.mSlvAddress = null;
    target.mBtnSaveCustomer = null;
    target.mBtnSaveCustomerContact = null;
    target.mLlSaveCustomer = null;
    this.target = null;
  }
}
