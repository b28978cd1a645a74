/*
 * Gives ButterKnife the factory that builds the binding which fills a bill-row holder's views from
 * a finder and a source view.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerBillAdapter$ViewHolder_ViewBinder implements ViewBinder<CustomerBillAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, CustomerBillAdapter.ViewHolder target, Object source) {
        return new CustomerBillAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
