/*
 * Lets ButterKnife bind GuideMenuNewFragment by returning a new GuideMenuNewFragment_ViewBinding
 * that fills the fragment's four view fields.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideMenuNewFragment_ViewBinder implements ViewBinder<GuideMenuNewFragment> {
    @Override
    public Unbinder bind(Finder finder, GuideMenuNewFragment target, Object source) {
        return new GuideMenuNewFragment_ViewBinding<>(target, finder, source);
    }
}
