/*
 * Fills a score-message row holder's text and checkbox fields from the source when constructed,
 * and sets them back to null on unbind, which may run only once.
 */
package com.velvenor.managesystem.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class ScoreMsgListAdapter$ViewHolder_ViewBinding<T extends ScoreMsgListAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  public ScoreMsgListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.tvTypeName = finder.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.cbTypeName = finder.findRequiredViewAsType(source, R.id.cb_type_name, "field 'cbTypeName'", CheckBox.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.tvTypeName = null;
    target.cbTypeName = null;
    this.target = null;
  }
}
