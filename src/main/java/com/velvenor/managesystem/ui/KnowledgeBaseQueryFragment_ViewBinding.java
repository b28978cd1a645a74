/*
 * The constructor looks up the four SingleLineViewNew rows of KnowledgeBaseQueryFragment by id and
 * assigns them to its fields. unbind nulls those fields and clears the target, so a second call
 * throws IllegalStateException.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class KnowledgeBaseQueryFragment_ViewBinding<T extends KnowledgeBaseQueryFragment> implements Unbinder {
  protected T target;

  public KnowledgeBaseQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBeginregDate = finder.findRequiredViewAsType(source, R.id.tv_beginregDate, "field 'tvBeginregDate'", SingleLineViewNew.class);
    target.tvEndregDate = finder.findRequiredViewAsType(source, R.id.tv_endregDate, "field 'tvEndregDate'", SingleLineViewNew.class);
    target.tvDocKind = finder.findRequiredViewAsType(source, R.id.tv_docKind, "field 'tvDocKind'", SingleLineViewNew.class);
    // Each lookup is required, so a missing id or a view of another type makes the Finder throw.
    target.etDocKeyWords = finder.findRequiredViewAsType(source, R.id.et_docKeyWords, "field 'etDocKeyWords'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBeginregDate = null;
    target.tvEndregDate = null;
    target.tvDocKind = null;
    target.etDocKeyWords = null;

    this.target = null;
  }
}
