/*
 * Butter Knife binder for FileAdapter.ViewHolder: bind creates a ViewBinding that looks up the
 * row's views and returns it as the Unbinder that later clears them.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FileAdapter$ViewHolder_ViewBinder implements ViewBinder<FileAdapter.ViewHolder> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, FileAdapter.ViewHolder viewHolder, Object obj) {
        return new FileAdapter$ViewHolder_ViewBinding(viewHolder, finder, obj);
    }
}
