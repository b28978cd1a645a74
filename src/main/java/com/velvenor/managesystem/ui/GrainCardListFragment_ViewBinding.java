/*
 * Looks up seven required views of a GrainCardListFragment by resource id and stores them in its
 * fields, then clears those fields again in unbind. The constructor does all lookups at once, so
 * the fragment's fields are set as soon as the binding exists. unbind can succeed only once per
 * binding, because it drops its own reference to the target.
 */
package com.velvenor.managesystem.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class GrainCardListFragment_ViewBinding<T extends GrainCardListFragment> implements Unbinder {
  protected T target;

  public GrainCardListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name goes into that error message. The ids need not match the field names, as
    // in username backing etCardNumber.
    target.etCardNumber = finder.findRequiredViewAsType(source, R.id.username, "field 'etCardNumber'", EditText.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.password, "field 'etPassword'", EditText.class);
    target.tvTotal = finder.findRequiredViewAsType(source, R.id.tv_totalMoney, "field 'tvTotal'", TextView.class);
    target.btnSearch = finder.findRequiredViewAsType(source, R.id.login, "field 'btnSearch'", Button.class);
    target.ivClearCardNumber = finder.findRequiredViewAsType(source, R.id.iv_clearUserName, "field 'ivClearCardNumber'", ImageView.class);
    target.ivClearPassword = finder.findRequiredViewAsType(source, R.id.iv_clearPassword, "field 'ivClearPassword'", ImageView.class);
    target.ivVisiblePassword = finder.findRequiredViewAsType(source, R.id.iv_visiblePassword, "field 'ivVisiblePassword'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCardNumber = null;
    target.etPassword = null;
    target.tvTotal = null;
    target.btnSearch = null;
    target.ivClearCardNumber = null;
    target.ivClearPassword = null;
    target.ivVisiblePassword = null;

    // Dropping the reference lets the fragment be collected and marks this binding as spent.
    this.target = null;
  }
}
