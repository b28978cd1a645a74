/*
 * Looks up the adapter's own text and checkbox fields in the source when constructed, and sets
 * them and the stored target to null on unbind.
 */
package com.velvenor.managesystem.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class ScoreMsgListAdapter_ViewBinding<T extends ScoreMsgListAdapter>
  implements Unbinder
{
  protected T target;

  public ScoreMsgListAdapter_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // Both lookups are required, so a source lacking either id fails here instead of leaving a
    // field null.
    target.tvTypeName = finder.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.cbTypeName = finder.findRequiredViewAsType(source, R.id.cb_type_name, "field 'cbTypeName'", CheckBox.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.tvTypeName = null;
    target.cbTypeName = null;
    this.target = null;
  }
}
