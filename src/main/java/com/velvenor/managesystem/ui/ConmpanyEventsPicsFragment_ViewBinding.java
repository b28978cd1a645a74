/*
 * Binds the fragment's gvPics field to the view with id gv_pics, and the finder throws if that
 * view is absent. unbind clears the field and drops the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.base.MyGridView;
import com.velvenor.managesystem.zhibaoyun.R;

public class ConmpanyEventsPicsFragment_ViewBinding<T extends ConmpanyEventsPicsFragment> implements Unbinder {
  protected T target;

  public ConmpanyEventsPicsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.gvPics = finder.findRequiredViewAsType(source, R.id.gv_pics, "field 'gvPics'", MyGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvPics = null;

    this.target = null;
  }
}
