/*
 * Binds the six text fields of a work query count row holder to views under a source and releases
 * them later. Lookups all happen in the constructor. unbind may run only once, because it nulls
 * the stored target.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class LocaleWorkQueryCountAdapter$ViewHolder_ViewBinding<T extends LocaleWorkQueryCountAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;
  
  public LocaleWorkQueryCountAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // Field names do not match the ids: the date uses tv_bottomLeft, the task name tv_title, the
    // name tv_content and the money tv_bottomRight.
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_bottomLeft, "field 'tvDate'", TextView.class);
    target.tvTaskName = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTaskName'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvName'", TextView.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_bottomRight, "field 'tvMoney'", TextView.class);
    target.tvContentRight = finder.findRequiredViewAsType(source, R.id.tv_contentRight, "field 'tvContentRight'", TextView.class);
    target.tvTitleRight = finder.findRequiredViewAsType(source, R.id.tv_titleRight, "field 'tvTitleRight'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tvDate = null;
    target.tvTaskName = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvContentRight = null;
    target.tvTitleRight = null;
    // Nulling the target makes any later unbind throw.
    this.target = null;
  }
}
