/*
 * Implements ButterKnife's ViewBinder for OrderContractDetailFragment by creating an
 * OrderContractDetailFragment_ViewBinding, whose unbind later clears the bound fields.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderContractDetailFragment_ViewBinder implements ViewBinder<OrderContractDetailFragment> {
    @Override
    public Unbinder bind(Finder finder, OrderContractDetailFragment target, Object source) {
        return new OrderContractDetailFragment_ViewBinding<>(target, finder, source);
    }
}
