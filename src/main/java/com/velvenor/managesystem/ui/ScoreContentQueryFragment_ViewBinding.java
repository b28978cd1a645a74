/*
 * Looks up the fragment's reward-kind text, reward-kind image button and reward-content edit field
 * by id and assigns them to the target's fields. It also routes the button's clicks to
 * target.onClick through a debouncing listener. unbind clears those fields and the listener. It
 * works only once, because a second call finds target null and throws.
 */
package com.velvenor.managesystem.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class ScoreContentQueryFragment_ViewBinding<T extends ScoreContentQueryFragment> implements Unbinder {
  protected T target;

  private View clickedView;

  public ScoreContentQueryFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvRewardKind = finder.findRequiredViewAsType(source, R.id.tv_rewardKind, "field 'tvRewardKind'", TextView.class);
    View view = finder.findRequiredView(source, R.id.ib_rewardKind, "field 'ibRewardKind' and method 'onClick'");
    target.ibRewardKind = finder.castView(view, R.id.ib_rewardKind, "field 'ibRewardKind'", ImageView.class);
    // Kept so unbind can remove the click listener from this same view.
    clickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.etRewardContent = finder.findRequiredViewAsType(source, R.id.et_rewardContent, "field 'etRewardContent'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRewardKind = null;
    target.ibRewardKind = null;
    target.etRewardContent = null;

    clickedView.setOnClickListener(null);
    clickedView = null;

    // Clearing target marks the binding as released, which the check at the top of unbind relies
    // on.
    this.target = null;
  }
}
