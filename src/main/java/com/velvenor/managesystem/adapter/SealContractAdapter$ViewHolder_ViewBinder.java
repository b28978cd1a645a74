/*
 * Creates the binding that fills a seal-contract row holder's views from the given source and
 * returns it for later unbinding.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SealContractAdapter$ViewHolder_ViewBinder
  implements ViewBinder<SealContractAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, SealContractAdapter.ViewHolder target, Object source)
  {
    return new SealContractAdapter$ViewHolder_ViewBinding(target, finder, source);
  }
}
