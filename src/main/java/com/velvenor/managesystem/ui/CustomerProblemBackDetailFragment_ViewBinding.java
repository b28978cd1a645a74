/*
 * Looks up the detail fragment's views in source, stores them in the fragment's fields, and sends
 * clicks on four of them to the fragment's onClick. The constructor does all of the binding.
 * unbind reverses it once: it nulls each field, removes the four listeners and drops the target,
 * so a second unbind on the same instance fails.
 */
package com.velvenor.managesystem.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerProblemBackDetailFragment_ViewBinding<T extends CustomerProblemBackDetailFragment> implements
    Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners without looking them up
   * again.
   */
  private View viewProblemType;

  private View viewDeviceType;

  private View viewFile;

  private View viewFileIcon;

  public CustomerProblemBackDetailFragment_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, and the
    // description string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_problemType, "field 'tvProblemType' and method 'onClick'");
    target.tvProblemType = finder.castView(view, R.id.tv_problemType, "field 'tvProblemType'", TextView.class);
    viewProblemType = view;
    // All four listeners forward to the same target.onClick, so the fragment must tell them apart
    // by the clicked view. The debouncing base ignores further clicks until the current one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_deviceType, "field 'tvDeviceType' and method 'onClick'");
    target.tvDeviceType = finder.castView(view, R.id.tv_deviceType, "field 'tvDeviceType'", TextView.class);
    viewDeviceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are bound as fields only, with no click handling, so unbind just nulls them.
    target.etFunidCode = finder.findRequiredViewAsType(source, R.id.et_funidCode, "field 'etFunidCode'", EditText.class);
    target.llDeviceType = finder.findRequiredViewAsType(source, R.id.ll_deviceType, "field 'llDeviceType'", LinearLayout.class);
    target.etProblemDetails = finder.findRequiredViewAsType(source, R.id.et_problemDetails, "field 'etProblemDetails'", EditText.class);
    target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_file, "field 'tvFile' and method 'onClick'");
    target.tvFile = finder.castView(view, R.id.tv_file, "field 'tvFile'", TextView.class);
    viewFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_file, "field 'ivFile' and method 'onClick'");
    target.ivFile = finder.castView(view, R.id.iv_file, "field 'ivFile'", ImageView.class);
    viewFileIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Field names and ids differ here: tvDataStatus reads the title-right view and tvRegDate reads
    // the submit-time view, so a layout id change must follow the id, not the field name.
    target.tvDataStatus = finder.findRequiredViewAsType(source, R.id.tv_titleRight, "field 'tvDataStatus'", TextView.class);
    target.tvRegStaffName = finder.findRequiredViewAsType(source, R.id.tv_regStaffName, "field 'tvRegStaffName'", TextView.class);
    target.tvRegDate = finder.findRequiredViewAsType(source, R.id.tv_submitTime, "field 'tvRegDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvProblemType = null;
    target.tvDeviceType = null;
    target.etFunidCode = null;
    target.llDeviceType = null;
    target.etProblemDetails = null;
    target.etRemark = null;
    target.tvFile = null;
    target.ivFile = null;
    target.tvDataStatus = null;
    target.tvRegStaffName = null;
    target.tvRegDate = null;

    // Listeners are removed so the views stop holding the anonymous listeners, each of which
    // captures the fragment as target.
    viewProblemType.setOnClickListener(null);
    viewProblemType = null;
    viewDeviceType.setOnClickListener(null);
    viewDeviceType = null;
    viewFile.setOnClickListener(null);
    viewFile = null;
    viewFileIcon.setOnClickListener(null);
    viewFileIcon = null;

    // Cleared last so the check above treats any later call as a repeat.
    this.target = null;
  }
}
