/*
 * Binds the circle-name EditText into MyCircleAddFragment and clears it on unbind. A second unbind
 * throws IllegalStateException because target is already null.
 */
package com.velvenor.managesystem.ui;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class MyCircleAddFragment_ViewBinding<T extends MyCircleAddFragment> implements Unbinder {
  protected T target;

  public MyCircleAddFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws IllegalStateException if et_circleName is missing from source or is not an EditText.
    target.etCircleName = finder.findRequiredViewAsType(source, R.id.et_circleName, "field 'etCircleName'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCircleName = null;

    this.target = null;
  }
}
