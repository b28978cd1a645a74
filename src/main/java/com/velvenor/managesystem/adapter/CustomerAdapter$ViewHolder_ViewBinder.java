/*
 * Gives ButterKnife the factory that builds the binding which fills a customer-row holder's views
 * from a finder and a source view.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerAdapter$ViewHolder_ViewBinder implements ViewBinder<CustomerAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, CustomerAdapter.ViewHolder target, Object source) {
        return new CustomerAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
