/*
 * Butter Knife binding for ProgressNoteAdapter's row holder: the constructor fills its three text
 * fields with required views from the source, and unbind clears them. unbind may run only once,
 * because it drops its target at the end.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class ProgressNoteAdapter$ViewHolder_ViewBinding<T extends ProgressNoteAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ProgressNoteAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails when the binding is
    // created.
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvContent = null;
    target.mTvName = null;
    target.mTvDate = null;

    this.target = null;
  }
}
