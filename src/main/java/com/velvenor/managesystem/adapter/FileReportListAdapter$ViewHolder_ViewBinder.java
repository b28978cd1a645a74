/*
 * Butter Knife binder for FileReportListAdapter.ViewHolder: bind creates a ViewBinding that looks
 * up the row's views and returns it as the Unbinder that clears them later.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FileReportListAdapter$ViewHolder_ViewBinder implements ViewBinder<FileReportListAdapter.ViewHolder> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, FileReportListAdapter.ViewHolder viewHolder, Object obj) {
        return new FileReportListAdapter$ViewHolder_ViewBinding(viewHolder, finder, obj);
    }
}
