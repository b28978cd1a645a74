/*
 * Fills WebsoketFragment's three view fields by id and type from source, throwing if a required
 * view is missing, and nulls them again in unbind.
 */
package com.velvenor.managesystem.ui;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class WebsoketFragment_ViewBinding<T extends WebsoketFragment> implements Unbinder {
  protected T target;

  public WebsoketFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.slvWebTest = finder.findRequiredViewAsType(source, R.id.slv_web_test, "field 'slvWebTest'", SingleLineViewNew.class);
    target.btSend = finder.findRequiredViewAsType(source, R.id.bt_send, "field 'btSend'", Button.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slvWebTest = null;
    target.btSend = null;
    target.tvContent = null;

    this.target = null;
  }
}
