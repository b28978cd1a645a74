/*
 * Builds the view binding for a BuyApplyQueryFragment; the returned Unbinder is what later clears
 * the fragment's row fields.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * BuyApplyQueryFragment_ViewBinder
 */
public final class BuyApplyQueryFragment_ViewBinder implements ViewBinder<BuyApplyQueryFragment> {

    @Override

    public Unbinder bind(Finder finder, final BuyApplyQueryFragment target, Object source) {

        // All view lookups happen inside this constructor.
        return new BuyApplyQueryFragment_ViewBinding<>(target, finder, source);

    }

}
