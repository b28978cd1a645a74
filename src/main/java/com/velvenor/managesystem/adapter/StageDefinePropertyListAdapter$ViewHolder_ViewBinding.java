/*
 * Finds the three title and three value text views of a property row inside the source and stores
 * them in the holder's fields. unbind sets the same six fields to null and drops the holder, so a
 * binding can be cleared only once.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class StageDefinePropertyListAdapter$ViewHolder_ViewBinding<T extends StageDefinePropertyListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public StageDefinePropertyListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type makes
    // findRequiredViewAsType fail, and its error names the quoted field.
    target.tvTitleOne = finder.findRequiredViewAsType(source, R.id.tv_titleOne, "field 'tvTitleOne'", TextView.class);
    target.tvContentOne = finder.findRequiredViewAsType(source, R.id.tv_contentOne, "field 'tvContentOne'", TextView.class);
    target.tvTitleTwo = finder.findRequiredViewAsType(source, R.id.tv_titleTwo, "field 'tvTitleTwo'", TextView.class);
    target.tvContentTwo = finder.findRequiredViewAsType(source, R.id.tv_contentTwo, "field 'tvContentTwo'", TextView.class);
    target.tvTitleThree = finder.findRequiredViewAsType(source, R.id.tv_titleThree, "field 'tvTitleThree'", TextView.class);
    target.tvContentThree = finder.findRequiredViewAsType(source, R.id.tv_contentThree, "field 'tvContentThree'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleOne = null;
    target.tvContentOne = null;
    target.tvTitleTwo = null;
    target.tvContentTwo = null;
    target.tvTitleThree = null;
    target.tvContentThree = null;

    // Dropping the holder here is what makes the check above fail on a repeated call.
    this.target = null;
  }
}
