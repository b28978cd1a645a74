/*
 * Sets a ChatFileListFragment's attach icon and file list fields by id lookups in the constructor;
 * unbind nulls both fields and then the held target.
 */
package com.velvenor.managesystem.ui;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.base.MyListView;
import com.velvenor.managesystem.zhibaoyun.R;

public class ChatFileListFragment_ViewBinding<T extends ChatFileListFragment> implements Unbinder {
    protected T target;

    public ChatFileListFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each required lookup fails with the quoted field name if the view is missing or is not
        // of the given type.
        target.mIvAttachFile = finder.findRequiredViewAsType(source, R.id.iv_attachFile, "field 'mIvAttachFile'", ImageView.class);
        target.mLvFile = finder.findRequiredViewAsType(source, R.id.lv_file, "field 'mLvFile'", MyListView.class);
    }

    @Override
    public void unbind() {
        ChatFileListFragment target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.mIvAttachFile = null;
        target.mLvFile = null;
        this.target = null;
    }
}
