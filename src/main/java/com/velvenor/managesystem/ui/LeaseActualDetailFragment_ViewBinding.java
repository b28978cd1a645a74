/*
 * Copies view references from a layout into the fields of a LeaseActualDetailFragment, or a
 * subclass, and later clears them. The constructor looks up thirteen views by resource id through
 * the ButterKnife Finder and assigns each one to the matching field: two as TextView and the other
 * eleven as EditText. unbind sets the same thirteen fields to null and then drops the target. The
 * constructor must run before the fragment uses those fields, and unbind can succeed only once per
 * instance.
 */
package com.velvenor.managesystem.ui;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class LeaseActualDetailFragment_ViewBinding <T extends LeaseActualDetailFragment> implements Unbinder {
  /**
   * Kept so that unbind can reach the fields; unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  protected T target;

  public LeaseActualDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from the source view or the view has a different class, so each id here must exist in the
    // fragment's layout with a matching widget type.
    target.tvEquipmentTypeColon = finder.findRequiredViewAsType(source, R.id.tv_equipmentTypeColon, "field 'tvEquipmentTypeColon'", EditText.class);
    target.tvDeviceNo = finder.findRequiredViewAsType(source, R.id.tv_deviceNo, "field 'tvDeviceNo'", EditText.class);
    target.tvBrandType = finder.findRequiredViewAsType(source, R.id.tv_brandType, "field 'tvBrandType'", EditText.class);
    target.tvManufacturer = finder.findRequiredViewAsType(source, R.id.tv_manufacturer, "field 'tvManufacturer'", TextView.class);
    target.tvManufactureDate = finder.findRequiredViewAsType(source, R.id.tv_manufactureDate, "field 'tvManufactureDate'", TextView.class);
    target.tvHandleStaffName = finder.findRequiredViewAsType(source, R.id.tv_handleStaffName, "field 'tvHandleStaffName'", EditText.class);
    target.tvHandleDate = finder.findRequiredViewAsType(source, R.id.tv_handleDate, "field 'tvHandleDate'", EditText.class);
    target.tvValidTil = finder.findRequiredViewAsType(source, R.id.tv_validTil, "field 'tvValidTil'", EditText.class);
    target.tvRunStatusText = finder.findRequiredViewAsType(source, R.id.tv_runStatusText, "field 'tvRunStatusText'", EditText.class);
    target.tvDocPic = finder.findRequiredViewAsType(source, R.id.tv_docPic, "field 'tvDocPic'", EditText.class);
    target.tvRegister = finder.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", EditText.class);
    target.tvRegisterTime = finder.findRequiredViewAsType(source, R.id.tv_registerTime, "field 'tvRegisterTime'", EditText.class);
    target.tvText = finder.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvEquipmentTypeColon = null;
    target.tvDeviceNo = null;
    target.tvBrandType = null;
    target.tvManufacturer = null;
    target.tvManufactureDate = null;
    target.tvHandleStaffName = null;
    target.tvHandleDate = null;
    target.tvValidTil = null;
    target.tvRunStatusText = null;
    target.tvDocPic = null;
    target.tvRegister = null;
    target.tvRegisterTime = null;
    target.tvText = null;

    this.target = null;
  }
}
