/*
 * Gives ButterKnife a factory that, for an employee loan row holder, creates the binding object
 * that fills its view fields and later clears them.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmployeeLoanListAdapter$ViewHolder_ViewBinder implements ViewBinder<EmployeeLoanListAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, EmployeeLoanListAdapter.ViewHolder target, Object source) {
        return new EmployeeLoanListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
