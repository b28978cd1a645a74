/*
 * Lets ButterKnife bind a ChatFileListFragment by creating a ChatFileListFragment_ViewBinding and
 * returning it as the Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatFileListFragment_ViewBinder implements ViewBinder<ChatFileListFragment> {
    @Override
    public Unbinder bind(Finder finder, ChatFileListFragment target, Object source) {
        return new ChatFileListFragment_ViewBinding<>(target, finder, source);
    }
}
