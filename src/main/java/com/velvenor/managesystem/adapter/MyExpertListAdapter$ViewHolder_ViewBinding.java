/*
 * Fills the view fields of MyExpertListAdapter.ViewHolder from a row view, and later clears them.
 * The constructor resolves seven views by id and fails if any is missing or of the wrong class.
 * unbind nulls all of them and the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MyExpandableTextView;
import com.velvenor.managesystem.zhibaoyun.R;

public class MyExpertListAdapter$ViewHolder_ViewBinding<T extends MyExpertListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyExpertListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContentLeft = finder.findRequiredViewAsType(source, R.id.tv_contentLeft, "field 'tvContentLeft'", TextView.class);
    // llExpand is typed as the project's MyExpandableTextView, so the ll_expand view in the row
    // layout must be that class or the lookup fails.
    target.llExpand = finder.findRequiredViewAsType(source, R.id.ll_expand, "field 'llExpand'", MyExpandableTextView.class);
    target.tvBottomLeft = finder.findRequiredViewAsType(source, R.id.tv_bottomLeft, "field 'tvBottomLeft'", TextView.class);
    // Despite the iv prefix, ivAttent and ivAsk are looked up as TextView, which matches how the
    // holder declares them.
    target.ivAttent = finder.findRequiredViewAsType(source, R.id.iv_attent, "field 'ivAttent'", TextView.class);
    target.ivAsk = finder.findRequiredViewAsType(source, R.id.iv_ask, "field 'ivAsk'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvTitle = null;
    target.tvContentLeft = null;
    target.llExpand = null;
    target.tvBottomLeft = null;
    target.ivAttent = null;
    target.ivAsk = null;

    this.target = null;
  }
}
