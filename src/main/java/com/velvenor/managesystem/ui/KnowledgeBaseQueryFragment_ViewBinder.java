/*
 * Builds the binding that attaches KnowledgeBaseQueryFragment's four rows to its fields and
 * returns it as the Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KnowledgeBaseQueryFragment_ViewBinder implements ViewBinder<KnowledgeBaseQueryFragment> {
  @Override
  public Unbinder bind(Finder finder, KnowledgeBaseQueryFragment target, Object source) {
    return new KnowledgeBaseQueryFragment_ViewBinding<>(target, finder, source);
  }
}
