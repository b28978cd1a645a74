/*
 * Assigns each @BindView field of AgricultureGroomDetailFragment the view with the matching
 * resource id, and clears them again on unbind. The constructor does every lookup at once when the
 * fragment binds its layout. unbind nulls the same eleven fields and then drops the target, so a
 * second call is rejected.
 */
package com.velvenor.managesystem.ui;

import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class AgricultureGroomDetailFragment_ViewBinding<T extends AgricultureGroomDetailFragment> implements Unbinder {
  /**
   * Held until unbind; null marks that the bindings were already cleared.
   */
  protected T target;

  public AgricultureGroomDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or has another type; the quoted field
    // name is used in that error message.
    target.tvGroomType = finder.findRequiredViewAsType(source, R.id.tv_groomType, "field 'tvGroomType'", SingleLineViewNew.class);
    target.tvGroomFrom = finder.findRequiredViewAsType(source, R.id.tv_groomFrom, "field 'tvGroomFrom'", SingleLineViewNew.class);
    target.wvGroomContext = finder.findRequiredViewAsType(source, R.id.wv_groomContext, "field 'wvGroomContext'", WebView.class);
    target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", MultiLinesViewNew.class);
    target.tvGroomUrl = finder.findRequiredViewAsType(source, R.id.tv_groomUrl, "field 'tvGroomUrl'", SingleLineViewNew.class);
    target.tvQrcodename = finder.findRequiredViewAsType(source, R.id.tv_qrcodename, "field 'tvQrcodename'", SingleLineViewNew.class);
    target.tvRegStaffName = finder.findRequiredViewAsType(source, R.id.tv_regStaffName, "field 'tvRegStaffName'", SingleLineViewNew.class);
    target.tvRegDate = finder.findRequiredViewAsType(source, R.id.tv_regDate, "field 'tvRegDate'", SingleLineViewNew.class);
    target.tvCheckStaffName = finder.findRequiredViewAsType(source, R.id.tv_checkStaffName, "field 'tvCheckStaffName'", SingleLineViewNew.class);
    target.tvCheckDate = finder.findRequiredViewAsType(source, R.id.tv_checkDate, "field 'tvCheckDate'", SingleLineViewNew.class);
    target.ivQrcodename = finder.findRequiredViewAsType(source, R.id.iv_qrcodename, "field 'ivQrcodename'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGroomType = null;
    target.tvGroomFrom = null;
    target.wvGroomContext = null;
    target.tvRemark = null;
    target.tvGroomUrl = null;
    target.tvQrcodename = null;
    target.tvRegStaffName = null;
    target.tvRegDate = null;
    target.tvCheckStaffName = null;
    target.tvCheckDate = null;
    target.ivQrcodename = null;

    this.target = null;
  }
}
