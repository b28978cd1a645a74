/*
 * Butter Knife entry point that binds a RegisterFragment by creating its
 * RegisterFragment_ViewBinding.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterFragment_ViewBinder implements ViewBinder<RegisterFragment>
{
    @Override public Unbinder bind(Finder finder, RegisterFragment target, Object source) {
        return new RegisterFragment_ViewBinding<>(target, finder, source);
    }
}
