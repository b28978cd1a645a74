/*
 * Creates the binding for a dealer seal-contract row holder, which fills its seven view fields
 * from the given source and clears them on unbind.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SealContractDelearAdapter$ViewHolder_ViewBinder
  implements ViewBinder<SealContractDelearAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, SealContractDelearAdapter.ViewHolder target, Object source)
  {
    return new SealContractDelearAdapter$ViewHolder_ViewBinding(target, finder, source);
  }
}
