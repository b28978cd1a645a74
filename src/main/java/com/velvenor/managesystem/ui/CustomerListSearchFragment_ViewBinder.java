/*
 * Lets the binding library bind CustomerListSearchFragment by creating a
 * CustomerListSearchFragment_ViewBinding for the target and view source, and returns it as the
 * Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerListSearchFragment_ViewBinder implements ViewBinder<CustomerListSearchFragment> {
    @Override
    public Unbinder bind(Finder finder, CustomerListSearchFragment target, Object source) {
        return new CustomerListSearchFragment_ViewBinding<>(target, finder, source);
    }
}
