/*
 * Creates the binding that fills the four annotated view fields of a FileReportDetailFragment from
 * the given source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FileReportDetailFragment_ViewBinder implements ViewBinder<FileReportDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, FileReportDetailFragment target, Object source) {
    return new FileReportDetailFragment_ViewBinding<>(target, finder, source);
  }
}
