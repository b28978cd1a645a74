/*
 * Creates the view binding that fills a ContractMultiListAdapter.ViewHolder's fields from a source
 * view.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContractMultiListAdapter$ViewHolder_ViewBinder implements ViewBinder<ContractMultiListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ContractMultiListAdapter.ViewHolder target, Object source) {
    return new ContractMultiListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
