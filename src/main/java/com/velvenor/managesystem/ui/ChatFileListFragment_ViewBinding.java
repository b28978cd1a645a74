package com.velvenor.managesystem.ui;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.base.MyListView;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * Binds the attach icon and the file list of a ChatFileListFragment.
 */
public class ChatFileListFragment_ViewBinding<T extends ChatFileListFragment> implements Unbinder {
    protected T target;

    public ChatFileListFragment_ViewBinding(T paramT, Finder paramFinder, Object paramObject) {
        this.target = paramT;
        paramT.mIvAttachFile = paramFinder.findRequiredViewAsType(paramObject, R.id.iv_attachFile, "field 'mIvAttachFile'", ImageView.class);
        paramT.mLvFile = paramFinder.findRequiredViewAsType(paramObject, R.id.lv_file, "field 'mLvFile'", MyListView.class);
    }

    @Override
    public void unbind() {
        ChatFileListFragment localChatFileListFragment = this.target;
        // Unbinding twice throws, because target is cleared at the end of the first call.
        if (localChatFileListFragment == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing the view fields keeps the fragment from holding views after its layout is gone.
        localChatFileListFragment.mIvAttachFile = null;
        localChatFileListFragment.mLvFile = null;
        this.target = null;
    }
}
