/*
 * Connects the views of a WorkRequestSubAdapter row holder to its fields and disconnects them
 * later. The constructor looks up three groups by id in the row view, each made of a title
 * TextView, a content TextView and a LinearLayout holder. unbind sets all nine fields to null and
 * drops the target.
 */
package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class WorkRequestSubAdapter$ViewHolder_ViewBinding<T extends WorkRequestSubAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public WorkRequestSubAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookups run in group order: one, two, three. The first id that is missing from the
    // layout, or that has a different view type, stops binding with an error naming the field, and
    // the fields after it stay unset.
    target.tvTitleOne = finder.findRequiredViewAsType(source, R.id.tv_titleOne, "field 'tvTitleOne'", TextView.class);
    target.tvContentOne = finder.findRequiredViewAsType(source, R.id.tv_contentOne, "field 'tvContentOne'", TextView.class);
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
    // target is null after the first unbind, so a second call throws instead of quietly doing
    // nothing.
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
