/*
 * Butter Knife binder for RetailInQueryFragment: bind creates a RetailInQueryFragment_ViewBinding
 * for the fragment and view source and returns it as the Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RetailInQueryFragment_ViewBinder implements ViewBinder<RetailInQueryFragment> {
    @Override
    public Unbinder bind(Finder finder, RetailInQueryFragment retailInQueryFragment, Object obj) {
        return new RetailInQueryFragment_ViewBinding<>(retailInQueryFragment, finder, obj);
    }
}
