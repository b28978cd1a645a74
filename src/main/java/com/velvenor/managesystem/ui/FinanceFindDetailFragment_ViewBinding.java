/*
 * Connects and releases the view fields of FinanceFindDetailFragment for ButterKnife. The
 * constructor looks up each id in the source view and assigns the typed view to the matching field
 * on the target, failing if a view is missing or has the wrong type. unbind sets those fields back
 * to null and drops the target, so a second unbind throws IllegalStateException.
 */
package com.velvenor.managesystem.ui;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class FinanceFindDetailFragment_ViewBinding<T extends FinanceFindDetailFragment> implements Unbinder {
  protected T target;

  public FinanceFindDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each id here must exist in the layout the fragment inflates and match one of its @BindView
    // fields. The quoted field name only appears in the error raised when the view is not found.
    target.tvDiscoverIntroduction = finder.findRequiredViewAsType(source, R.id.tv_discoverIntroduction, "field 'tvDiscoverIntroduction'", SingleLineViewNew.class);
    target.tvTitle1 = finder.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", SingleLineViewNew.class);
    target.wvContext = finder.findRequiredViewAsType(source, R.id.wv_context, "field 'wvContext'", WebView.class);
    target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", MultiLinesViewNew.class);
    target.tvFilePath = finder.findRequiredViewAsType(source, R.id.tv_filePath, "field 'tvFilePath'", SingleLineViewNew.class);
    target.tvRegStaffName = finder.findRequiredViewAsType(source, R.id.tv_regStaffName, "field 'tvRegStaffName'", SingleLineViewNew.class);
    target.tvRegDate = finder.findRequiredViewAsType(source, R.id.tv_regDate, "field 'tvRegDate'", SingleLineViewNew.class);
    target.tvCheckStaffName = finder.findRequiredViewAsType(source, R.id.tv_checkStaffName, "field 'tvCheckStaffName'", SingleLineViewNew.class);
    target.tvCheckDate = finder.findRequiredViewAsType(source, R.id.tv_checkDate, "field 'tvCheckDate'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so this check rejects any call after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDiscoverIntroduction = null;
    target.tvTitle1 = null;
    target.wvContext = null;
    target.tvRemark = null;
    target.tvFilePath = null;
    target.tvRegStaffName = null;
    target.tvRegDate = null;
    target.tvCheckStaffName = null;
    target.tvCheckDate = null;

    this.target = null;
  }
}
