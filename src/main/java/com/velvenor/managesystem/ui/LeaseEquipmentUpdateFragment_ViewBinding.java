/*
 * Connects LeaseEquipmentUpdateFragment to its layout. The constructor looks up the eight form
 * views by id in the source, stores them in the fragment's fields and sends clicks on the
 * equipment type view to the fragment's onClick. unbind undoes this by clearing every field and
 * the click listener. It may be called only once, and a second call throws IllegalStateException.
 */
package com.velvenor.managesystem.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class LeaseEquipmentUpdateFragment_ViewBinding<T extends LeaseEquipmentUpdateFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after the fragment's own field is cleared.
   */
  private View viewEquipmentType;

  public LeaseEquipmentUpdateFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so a layout
    // that drops this view fails when binding.
    view = finder.findRequiredView(source, R.id.tv_equipmentTypeColon, "field 'tvEquipmentTypeColon' and method 'onClick'");
    target.tvEquipmentTypeColon = finder.castView(view, R.id.tv_equipmentTypeColon, "field 'tvEquipmentTypeColon'", TextView.class);
    viewEquipmentType = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvEquipmentArgsRequireColon = finder.findRequiredViewAsType(source, R.id.tv_equipmentArgsRequireColon, "field 'tvEquipmentArgsRequireColon'", EditText.class);
    target.tvLeaseAmountColon = finder.findRequiredViewAsType(source, R.id.tv_leaseAmountColon, "field 'tvLeaseAmountColon'", EditText.class);
    target.tvLeaseDaysColon = finder.findRequiredViewAsType(source, R.id.tv_leaseDaysColon, "field 'tvLeaseDaysColon'", EditText.class);
    target.tvLeaseFeeStandardColon = finder.findRequiredViewAsType(source, R.id.tv_leaseFeeStandardColon, "field 'tvLeaseFeeStandardColon'", EditText.class);
    target.tvLeaseFeeTotalColon = finder.findRequiredViewAsType(source, R.id.tv_leaseFeeTotalColon, "field 'tvLeaseFeeTotalColon'", EditText.class);
    target.tvEarnestStarndardColon = finder.findRequiredViewAsType(source, R.id.tv_earnestStarndardColon, "field 'tvEarnestStarndardColon'", EditText.class);
    target.tvEarnestFeeTotalColon = finder.findRequiredViewAsType(source, R.id.tv_earnestFeeTotalColon, "field 'tvEarnestFeeTotalColon'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, which marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvEquipmentTypeColon = null;
    target.tvEquipmentArgsRequireColon = null;
    target.tvLeaseAmountColon = null;
    target.tvLeaseDaysColon = null;
    target.tvLeaseFeeStandardColon = null;
    target.tvLeaseFeeTotalColon = null;
    target.tvEarnestStarndardColon = null;
    target.tvEarnestFeeTotalColon = null;

    viewEquipmentType.setOnClickListener(null);
    viewEquipmentType = null;

    this.target = null;
  }
}
