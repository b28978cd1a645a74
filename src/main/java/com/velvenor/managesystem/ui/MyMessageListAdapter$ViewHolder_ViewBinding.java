/*
 * Butter Knife binding that fills the six view fields of a MyMessageListAdapter row holder from
 * its row view, and sets them back to null on unbind.
 */
package com.velvenor.managesystem.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class MyMessageListAdapter$ViewHolder_ViewBinding<T extends MyMessageListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyMessageListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has the wrong type; tvDataStatus is taken from the tv_contentRight id.
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvBottomLeft = finder.findRequiredViewAsType(source, R.id.tv_bottomLeft, "field 'tvBottomLeft'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvBottomRight = finder.findRequiredViewAsType(source, R.id.tv_bottomRight, "field 'tvBottomRight'", TextView.class);
    target.tvDataStatus = finder.findRequiredViewAsType(source, R.id.tv_contentRight, "field 'tvDataStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be unbound only once; a second unbind throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvBottomLeft = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvBottomRight = null;
    target.tvDataStatus = null;

    this.target = null;
  }
}
