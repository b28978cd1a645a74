/*
 * Fills the seven view fields of the dealer seal-contract row holder from the source, using the
 * same ids as the seal-contract row, and sets them to null on unbind.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class SealContractDelearAdapter$ViewHolder_ViewBinding<T extends SealContractDelearAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  public SealContractDelearAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.tvOrderNo = finder.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOperationDesc = finder.findRequiredViewAsType(source, R.id.tv_operationDesc, "field 'tvOperationDesc'", TextView.class);
    // tvOrderTime is read from the tv_bottomLeft id, where the adapter puts the registration date.
    target.tvOrderTime = finder.findRequiredViewAsType(source, R.id.tv_bottomLeft, "field 'tvOrderTime'", TextView.class);
    target.tvPlanStatus = finder.findRequiredViewAsType(source, R.id.tv_planStatus, "field 'tvPlanStatus'", TextView.class);
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // btnTwo and btnOne are TextViews, found by the tv_buttonTwo and tv_buttonOne ids, that the
    // adapter uses as buttons.
    target.btnTwo = finder.findRequiredViewAsType(source, R.id.tv_buttonTwo, "field 'btnTwo'", TextView.class);
    target.btnOne = finder.findRequiredViewAsType(source, R.id.tv_buttonOne, "field 'btnOne'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.tvOrderNo = null;
    target.tvOperationDesc = null;
    target.tvOrderTime = null;
    target.tvPlanStatus = null;
    target.ivLogo = null;
    target.btnTwo = null;
    target.btnOne = null;
    this.target = null;
  }
}
