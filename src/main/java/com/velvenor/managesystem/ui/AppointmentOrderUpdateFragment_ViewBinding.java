/*
 * Binds the fragment's eleven view fields by id and clears them again. The constructor finds each
 * view in the source and checks that it exists and has the expected type, then assigns it straight
 * to the fragment's field, so those fields cannot be private. unbind sets every field and the
 * stored target to null, so a second call throws IllegalStateException.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class AppointmentOrderUpdateFragment_ViewBinding<T extends AppointmentOrderUpdateFragment> implements Unbinder {
  protected T target;

  public AppointmentOrderUpdateFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name goes into the error raised when the id is missing from the source or
    // the view has another type.
    target.tvOperationTime = finder.findRequiredViewAsType(source, R.id.tv_operationTime, "field 'tvOperationTime'", SingleLineViewNew.class);
    target.tvAppointTaskDesc = finder.findRequiredViewAsType(source, R.id.tv_appointTaskDesc, "field 'tvAppointTaskDesc'", MultiLinesViewNew.class);
    target.tvOperationLocation = finder.findRequiredViewAsType(source, R.id.tv_operationLocation, "field 'tvOperationLocation'", SingleLineViewNew.class);
    target.tvCooperativeRegion = finder.findRequiredViewAsType(source, R.id.tv_cooperativeRegion, "field 'tvCooperativeRegion'", SingleLineViewNew.class);
    target.tvLandArea = finder.findRequiredViewAsType(source, R.id.tv_landArea, "field 'tvLandArea'", SingleLineViewNew.class);
    target.tvContacts = finder.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", SingleLineViewNew.class);
    target.tvContactPhone = finder.findRequiredViewAsType(source, R.id.tv_contactPhone, "field 'tvContactPhone'", SingleLineViewNew.class);
    target.tvRegionX = finder.findRequiredViewAsType(source, R.id.tv_regionX, "field 'tvRegionX'", SingleLineViewNew.class);
    target.tvRegionY = finder.findRequiredViewAsType(source, R.id.tv_regionY, "field 'tvRegionY'", SingleLineViewNew.class);
    target.tvBookAccount = finder.findRequiredViewAsType(source, R.id.tv_bookAccount, "field 'tvBookAccount'", SingleLineViewNew.class);
    target.tvBookDeposit = finder.findRequiredViewAsType(source, R.id.tv_bookDeposit, "field 'tvBookDeposit'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    // A null target means unbind has already run, and the check below rejects a second call.
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.tvOperationTime = null;
    target.tvAppointTaskDesc = null;
    target.tvOperationLocation = null;
    target.tvCooperativeRegion = null;
    target.tvLandArea = null;
    target.tvContacts = null;
    target.tvContactPhone = null;
    target.tvRegionX = null;
    target.tvRegionY = null;
    target.tvBookAccount = null;
    target.tvBookDeposit = null;

    // Clearing the target marks these bindings as released, so any later unbind throws.
    this.target = null;
  }
}
