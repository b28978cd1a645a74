/*
 * Connects the views of a KnowledgeBaseDetailFragment layout to that fragment's fields, and sends
 * clicks on nine of them to the fragment's one onClick method. The constructor looks up each view
 * by resource id through the Finder and writes it into the target's field. For each clickable view
 * it also keeps the view privately and attaches a debouncing listener. unbind undoes this in
 * order: it nulls the target's fields, detaches the stored clickable views and drops them, and
 * finally clears the target so that a second call fails.
 */
package com.velvenor.managesystem.ui;

import android.support.v7.widget.CardView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class KnowledgeBaseDetailFragment_ViewBinding<T extends KnowledgeBaseDetailFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared as the last step of unbind; unbind checks it for null to
   * detect a repeated call.
   */
  protected T target;

  /**
   * Each view* field keeps a clickable view apart from the target's own field, so unbind can still
   * reach the view to remove its listener after the target's fields have been nulled.
   */
  private View viewTvDocKindName;

  private View viewTvFilePath1;

  private View viewIvFilePath1;

  private View viewTvFilePath2;

  private View viewIvFilePath2;

  private View viewTvFilePath3;

  private View viewIvFilePath3;

  private View viewTvFilePath4;

  private View viewIvFilePath4;

  /**
   * Every lookup here is required: if the layout lacks one of these ids, or holds a view of
   * another type, the Finder throws, and the quoted description names the field in the message.
   */
  public KnowledgeBaseDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view. The view is first fetched untyped, so the same reference can
    // be cast into the target field, stored privately and given a listener.
    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_docKindName, "field 'tvDocKindName' and method 'onClick'");
    target.tvDocKindName = finder.castView(view, R.id.tv_docKindName, "field 'tvDocKindName'", TextView.class);
    viewTvDocKindName = view;
    // All nine listeners forward to target.onClick, so that method has to tell the source views
    // apart, for example by id. The debouncing base class ignores a click that arrives before the
    // previous one has been settled on the main thread, so a fast double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etDocKeyWords = finder.findRequiredViewAsType(source, R.id.et_docKeyWords, "field 'etDocKeyWords'", EditText.class);
    target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etPrimaryCoverage = finder.findRequiredViewAsType(source, R.id.et_primaryCoverage, "field 'etPrimaryCoverage'", EditText.class);
    target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvRegStaffName = finder.findRequiredViewAsType(source, R.id.tv_regStaffName, "field 'tvRegStaffName'", TextView.class);
    target.tvRegDate = finder.findRequiredViewAsType(source, R.id.tv_regDate, "field 'tvRegDate'", TextView.class);
    target.tvCheckStaffName = finder.findRequiredViewAsType(source, R.id.tv_checkStaffName, "field 'tvCheckStaffName'", TextView.class);
    target.tvCheckDate = finder.findRequiredViewAsType(source, R.id.tv_checkDate, "field 'tvCheckDate'", TextView.class);
    target.llCheckInfo = finder.findRequiredViewAsType(source, R.id.ll_checkInfo, "field 'llCheckInfo'", LinearLayout.class);
    // Each of the four file slots binds a text view and an image view, and both call onClick, so a
    // click on either the path label or its icon reaches the fragment.
    view = finder.findRequiredView(source, R.id.tv_filePath1, "field 'tvFilePath1' and method 'onClick'");
    target.tvFilePath1 = finder.castView(view, R.id.tv_filePath1, "field 'tvFilePath1'", TextView.class);
    viewTvFilePath1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_filePath1, "field 'ivFilePath1' and method 'onClick'");
    target.ivFilePath1 = finder.castView(view, R.id.iv_filePath1, "field 'ivFilePath1'", ImageView.class);
    viewIvFilePath1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filePath2, "field 'tvFilePath2' and method 'onClick'");
    target.tvFilePath2 = finder.castView(view, R.id.tv_filePath2, "field 'tvFilePath2'", TextView.class);
    viewTvFilePath2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_filePath2, "field 'ivFilePath2' and method 'onClick'");
    target.ivFilePath2 = finder.castView(view, R.id.iv_filePath2, "field 'ivFilePath2'", ImageView.class);
    viewIvFilePath2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filePath3, "field 'tvFilePath3' and method 'onClick'");
    target.tvFilePath3 = finder.castView(view, R.id.tv_filePath3, "field 'tvFilePath3'", TextView.class);
    viewTvFilePath3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_filePath3, "field 'ivFilePath3' and method 'onClick'");
    target.ivFilePath3 = finder.castView(view, R.id.iv_filePath3, "field 'ivFilePath3'", ImageView.class);
    viewIvFilePath3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filePath4, "field 'tvFilePath4' and method 'onClick'");
    target.tvFilePath4 = finder.castView(view, R.id.tv_filePath4, "field 'tvFilePath4'", TextView.class);
    viewTvFilePath4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_filePath4, "field 'ivFilePath4' and method 'onClick'");
    target.ivFilePath4 = finder.castView(view, R.id.iv_filePath4, "field 'ivFilePath4'", ImageView.class);
    viewIvFilePath4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from here on are bound without listeners.
    target.wvPrimaryCoverage = finder.findRequiredViewAsType(source, R.id.wv_primaryCoverage, "field 'wvPrimaryCoverage'", WebView.class);
    target.ivVideo = finder.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.btVideo = finder.findRequiredViewAsType(source, R.id.bt_video, "field 'btVideo'", ImageView.class);
    target.rlVideo = finder.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.cardView = finder.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tvPics = finder.findRequiredViewAsType(source, R.id.tv_pics, "field 'tvPics'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and the field writes below use the same reference.
    T target = this.target;
    // A second call to unbind lands here, because the last step of this method sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the fragment's references to the view hierarchy; fragment code
    // that touches them after unbind sees null.
    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvDate = null;
    target.tvDocKindName = null;
    target.etDocKeyWords = null;
    target.etTitle = null;
    target.etPrimaryCoverage = null;
    target.etRemark = null;
    target.tvRegStaffName = null;
    target.tvRegDate = null;
    target.tvCheckStaffName = null;
    target.tvCheckDate = null;
    target.llCheckInfo = null;
    target.tvFilePath1 = null;
    target.ivFilePath1 = null;
    target.tvFilePath2 = null;
    target.ivFilePath2 = null;
    target.tvFilePath3 = null;
    target.ivFilePath3 = null;
    target.tvFilePath4 = null;
    target.ivFilePath4 = null;
    target.wvPrimaryCoverage = null;
    target.ivVideo = null;
    target.btVideo = null;
    target.rlVideo = null;
    target.cardView = null;
    target.tvPics = null;

    // Listeners are removed through the stored views because the matching target fields were
    // already set to null above; each stored view is then dropped as well.
    viewTvDocKindName.setOnClickListener(null);
    viewTvDocKindName = null;
    viewTvFilePath1.setOnClickListener(null);
    viewTvFilePath1 = null;
    viewIvFilePath1.setOnClickListener(null);
    viewIvFilePath1 = null;
    viewTvFilePath2.setOnClickListener(null);
    viewTvFilePath2 = null;
    viewIvFilePath2.setOnClickListener(null);
    viewIvFilePath2 = null;
    viewTvFilePath3.setOnClickListener(null);
    viewTvFilePath3 = null;
    viewIvFilePath3.setOnClickListener(null);
    viewIvFilePath3 = null;
    viewTvFilePath4.setOnClickListener(null);
    viewTvFilePath4 = null;
    viewIvFilePath4.setOnClickListener(null);
    viewIvFilePath4 = null;

    this.target = null;
  }
}
