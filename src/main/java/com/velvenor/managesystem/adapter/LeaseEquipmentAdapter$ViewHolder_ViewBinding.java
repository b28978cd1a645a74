/*
 * Binds the four text fields of a lease-equipment row holder to views under a source and releases
 * them later. All lookups happen in the constructor. unbind may run only once, because it nulls
 * the stored target.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class LeaseEquipmentAdapter$ViewHolder_ViewBinding<T extends LeaseEquipmentAdapter.ViewHolder>
  implements Unbinder
{
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  protected T target;
  
  public LeaseEquipmentAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // A missing tv1, or one that is not a TextView, fails the bind here.
    target.tv1 = finder.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = finder.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = finder.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = finder.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    this.target = null;
  }
}
