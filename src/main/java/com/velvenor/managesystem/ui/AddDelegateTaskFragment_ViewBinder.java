/*
 * Creates the binding that fills and later clears an AddDelegateTaskFragment's notification
 * checkbox fields.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddDelegateTaskFragment_ViewBinder implements ViewBinder<AddDelegateTaskFragment> {
    @Override public Unbinder bind(Finder finder, AddDelegateTaskFragment target, Object source) {
        return new AddDelegateTaskFragment_ViewBinding<>(target, finder, source);
    }
}
