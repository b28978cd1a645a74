/*
 * Connects CompanyEventsDetailFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it and stores it in the fragment's fields, then hooks the pictures
 * row to the fragment's onClick. unbind reverses this by nulling the fields and removing the click
 * listener, and it may be called only once.
 */
package com.velvenor.managesystem.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class CompanyEventsDetailFragment_ViewBinding<T extends CompanyEventsDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener from the same view it was set on.
   */
  private View clickView;

  public CompanyEventsDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, instead of leaving the field null.
    target.tvEventsType = finder.findRequiredViewAsType(source, R.id.tv_eventsType, "field 'tvEventsType'", SingleLineViewNew.class);
    target.tvHappenDate = finder.findRequiredViewAsType(source, R.id.tv_happenDate, "field 'tvHappenDate'", SingleLineViewNew.class);
    target.tvHappenPlace = finder.findRequiredViewAsType(source, R.id.tv_happenPlace, "field 'tvHappenPlace'", SingleLineViewNew.class);
    target.tvMainCharge = finder.findRequiredViewAsType(source, R.id.tv_mainCharge, "field 'tvMainCharge'", SingleLineViewNew.class);
    target.tvParticipant = finder.findRequiredViewAsType(source, R.id.tv_participant, "field 'tvParticipant'", SingleLineViewNew.class);
    target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", MultiLinesViewNew.class);
    target.tvRegStaffName = finder.findRequiredViewAsType(source, R.id.tv_regStaffName, "field 'tvRegStaffName'", SingleLineViewNew.class);
    target.tvRegDate = finder.findRequiredViewAsType(source, R.id.tv_regDate, "field 'tvRegDate'", SingleLineViewNew.class);
    target.tvCheckStaffName = finder.findRequiredViewAsType(source, R.id.tv_checkStaffName, "field 'tvCheckStaffName'", SingleLineViewNew.class);
    target.tvCheckDate = finder.findRequiredViewAsType(source, R.id.tv_checkDate, "field 'tvCheckDate'", SingleLineViewNew.class);
    // The pictures view is looked up once and reused for both the field and the click listener.
    View view = finder.findRequiredView(source, R.id.tv_pics, "field 'tvPics' and method 'onClick'");
    target.tvPics = finder.castView(view, R.id.tv_pics, "field 'tvPics'", TextView.class);
    clickView = view;
    // The debouncing listener drops a click that follows right after another one, so a fast double
    // tap opens the pictures screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvEventsType = null;
    target.tvHappenDate = null;
    target.tvHappenPlace = null;
    target.tvMainCharge = null;
    target.tvParticipant = null;
    target.wvContent = null;
    target.tvRemark = null;
    target.tvRegStaffName = null;
    target.tvRegDate = null;
    target.tvCheckStaffName = null;
    target.tvCheckDate = null;
    target.tvPics = null;

    clickView.setOnClickListener(null);
    clickView = null;
    // Clearing target last is what makes a repeat call fail the check above.
    this.target = null;
  }
}
