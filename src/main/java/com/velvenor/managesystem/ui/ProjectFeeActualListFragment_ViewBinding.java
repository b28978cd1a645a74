/*
 * Looks up the checkbox row by id in the source, stores it in the fragment's mClvCheck field and
 * sets that field back to null on unbind.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProjectFeeActualListFragment_ViewBinding<T extends ProjectFeeActualListFragment> implements Unbinder {
  protected T target;

  public ProjectFeeActualListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup is required, so it throws if clv_check is absent or is not a CheckLineView.
    target.mClvCheck = finder.findRequiredViewAsType(source, R.id.clv_check, "field 'mClvCheck'", CheckLineView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClvCheck = null;

    this.target = null;
  }
}
