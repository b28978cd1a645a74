/*
 * Butter Knife binder for FileManageAdapter.ViewHolder: bind creates a ViewBinding that does the
 * view lookups and returns it as the Unbinder that later clears them.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FileManageAdapter$ViewHolder_ViewBinder implements ViewBinder<FileManageAdapter.ViewHolder> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, FileManageAdapter.ViewHolder viewHolder, Object obj) {
        return new FileManageAdapter$ViewHolder_ViewBinding(viewHolder, finder, obj);
    }
}
