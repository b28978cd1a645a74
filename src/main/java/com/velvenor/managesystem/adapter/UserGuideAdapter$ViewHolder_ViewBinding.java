/*
 * Fills the four view fields of a UserGuideAdapter.ViewHolder by looking each one up by id in the
 * source, and keeps the holder so unbind can null those fields again. Unbind works only once: it
 * drops the holder reference, and a second call throws IllegalStateException.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class UserGuideAdapter$ViewHolder_ViewBinding<T extends UserGuideAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  public UserGuideAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // Each lookup fails if the id is missing or the view has another type; the quoted field name
    // only labels that error.
    target.ivFile = finder.findRequiredViewAsType(source, R.id.iv_file, "field 'ivFile'", ImageView.class);
    target.tvFileName = finder.findRequiredViewAsType(source, R.id.tv_fileName, "field 'tvFileName'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.ivFile = null;
    target.tvFileName = null;
    target.tvDate = null;
    target.ivMore = null;
    this.target = null;
  }
}
