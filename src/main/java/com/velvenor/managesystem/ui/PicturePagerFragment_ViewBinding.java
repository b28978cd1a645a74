/*
 * Fills the three ButterKnife-annotated view fields of a PicturePagerFragment from a root view and
 * clears them again on unbind. The constructor looks each view up by id and type through the
 * Finder. unbind sets the fields to null and drops the target, so a second unbind throws.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class PicturePagerFragment_ViewBinding<T extends PicturePagerFragment> implements Unbinder {
  protected T target;

  public PicturePagerFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type.
    target.vpPics = finder.findRequiredViewAsType(source, R.id.vp_pics, "field 'vpPics'", ViewPager.class);
    target.tvCurrentPage = finder.findRequiredViewAsType(source, R.id.tv_current_page, "field 'tvCurrentPage'", TextView.class);
    target.tvSumPage = finder.findRequiredViewAsType(source, R.id.tv_sum_page, "field 'tvSumPage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpPics = null;
    target.tvCurrentPage = null;
    target.tvSumPage = null;

    this.target = null;
  }
}
