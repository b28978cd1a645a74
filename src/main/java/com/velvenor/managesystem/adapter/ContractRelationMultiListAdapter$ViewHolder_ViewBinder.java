/*
 * Hands ButterKnife a factory that takes a finder, a contract-row holder and its source view, and
 * returns the binding that fills the holder's view fields.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContractRelationMultiListAdapter$ViewHolder_ViewBinder
        implements ViewBinder<ContractRelationMultiListAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, ContractRelationMultiListAdapter.ViewHolder target, Object source) {
        return new ContractRelationMultiListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
