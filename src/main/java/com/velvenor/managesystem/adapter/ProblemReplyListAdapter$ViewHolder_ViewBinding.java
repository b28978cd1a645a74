/*
 * Assigns a reply row holder's nine views, three title, content and container triples, from the
 * source view when constructed and nulls all of them on unbind. The stored target is the only
 * state between the two calls, so unbind can succeed once per binding.
 */
package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class ProblemReplyListAdapter$ViewHolder_ViewBinding<T extends ProblemReplyListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ProblemReplyListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails at bind time, naming
    // the quoted field.
    target.tvTitleOne = finder.findRequiredViewAsType(source, R.id.tv_titleOne, "field 'tvTitleOne'", TextView.class);
    target.tvContentOne = finder.findRequiredViewAsType(source, R.id.tv_contentOne, "field 'tvContentOne'", TextView.class);
    // The containers are bound as LinearLayout, so the layout must use that type for ll_holderOne,
    // ll_holderTwo and ll_holderThree.
    target.llHolderOne = finder.findRequiredViewAsType(source, R.id.ll_holderOne, "field 'llHolderOne'", LinearLayout.class);
    target.tvTitleTwo = finder.findRequiredViewAsType(source, R.id.tv_titleTwo, "field 'tvTitleTwo'", TextView.class);
    target.tvContentTwo = finder.findRequiredViewAsType(source, R.id.tv_contentTwo, "field 'tvContentTwo'", TextView.class);
    target.llHolderTwo = finder.findRequiredViewAsType(source, R.id.ll_holderTwo, "field 'llHolderTwo'", LinearLayout.class);
    target.tvTitleThree = finder.findRequiredViewAsType(source, R.id.tv_titleThree, "field 'tvTitleThree'", TextView.class);
    target.tvContentThree = finder.findRequiredViewAsType(source, R.id.tv_contentThree, "field 'tvContentThree'", TextView.class);
    target.llHolderThree = finder.findRequiredViewAsType(source, R.id.ll_holderThree, "field 'llHolderThree'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is nulled below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleOne = null;
    target.tvContentOne = null;
    target.llHolderOne = null;
    target.tvTitleTwo = null;
    target.tvContentTwo = null;
    target.llHolderTwo = null;
    target.tvTitleThree = null;
    target.tvContentThree = null;
    target.llHolderThree = null;

    this.target = null;
  }
}
