/*
 * Assigns the car-use row's logo ImageView and four TextViews to the holder by id, and unbind
 * clears those five fields and the held reference. The ids looked up here are the ones in the
 * holder's @BindView annotations; a missing id or a wrong view type throws. A second unbind throws
 * because target is already null.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class CarUsedListAdapter$ViewHolder_ViewBinding<T extends CarUsedListAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  public CarUsedListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvBottom = finder.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.ivLogo = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvContent = null;
    target.tvBottom = null;
    this.target = null;
  }
}
