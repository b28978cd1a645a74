/*
 * Lets ButterKnife bind KnowledgeBaseDetailFragment's views by creating a
 * KnowledgeBaseDetailFragment_ViewBinding for the given target, finder and source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KnowledgeBaseDetailFragment_ViewBinder implements ViewBinder<KnowledgeBaseDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, KnowledgeBaseDetailFragment target, Object source) {
    return new KnowledgeBaseDetailFragment_ViewBinding<>(target, finder, source);
  }
}
