/*
 * Fills the nine view fields of a SeniorExpertListAdapter.ViewHolder from a row view in the
 * constructor, and nulls them again in unbind. Unbinding is allowed once; afterwards the binding
 * holds no reference to the holder.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MyExpandableTextView;
import com.velvenor.managesystem.zhibaoyun.R;

public class SeniorExpertListAdapter$ViewHolder_ViewBinding<T extends SeniorExpertListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SeniorExpertListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws when the id is missing from the row or the found view is not of
    // the stated class; the quoted field name appears only in that error message.
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContentLeft = finder.findRequiredViewAsType(source, R.id.tv_contentLeft, "field 'tvContentLeft'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivAttent = finder.findRequiredViewAsType(source, R.id.iv_attent, "field 'ivAttent'", TextView.class);
    target.ivAsk = finder.findRequiredViewAsType(source, R.id.iv_ask, "field 'ivAsk'", TextView.class);
    target.llExpand = finder.findRequiredViewAsType(source, R.id.ll_expand, "field 'llExpand'", MyExpandableTextView.class);
    target.tvBottomRight = finder.findRequiredViewAsType(source, R.id.tv_bottomRight, "field 'tvBottomRight'", TextView.class);
    target.tvBottomLeft = finder.findRequiredViewAsType(source, R.id.tv_bottomLeft, "field 'tvBottomLeft'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of the first unbind, so a repeated call ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvTitle = null;
    target.tvContentLeft = null;
    target.tvContent = null;
    target.ivAttent = null;
    target.ivAsk = null;
    target.llExpand = null;
    target.tvBottomRight = null;
    target.tvBottomLeft = null;

    // Clearing target last marks the binding as spent.
    this.target = null;
  }
}
