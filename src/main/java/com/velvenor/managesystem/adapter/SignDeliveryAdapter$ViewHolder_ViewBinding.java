/*
 * Fills the five view fields of a SignDeliveryAdapter.ViewHolder from source when constructed, and
 * nulls them again on unbind. Each findRequiredViewAsType call takes a view id, a field
 * description and the class the view is cast to.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class SignDeliveryAdapter$ViewHolder_ViewBinding<T extends SignDeliveryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SignDeliveryAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required, so the item layout must contain all five ids with matching view
    // types or the bind fails.
    target.tvSignTimeItemAttendanceList = finder.findRequiredViewAsType(source, R.id.tv_SignTime_ItemAttendanceList, "field 'tvSignTimeItemAttendanceList'", TextView.class);
    target.tvDateItemAttendanceList = finder.findRequiredViewAsType(source, R.id.tv_date_ItemAttendanceList, "field 'tvDateItemAttendanceList'", TextView.class);
    target.tvSignLocationItemAttendanceList = finder.findRequiredViewAsType(source, R.id.tv_SignLocation_ItemAttendanceList, "field 'tvSignLocationItemAttendanceList'", TextView.class);
    target.tvSignRemarkItemAttendanceList = finder.findRequiredViewAsType(source, R.id.tv_SignRemark_ItemAttendanceList, "field 'tvSignRemarkItemAttendanceList'", TextView.class);
    target.ivPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throwing here makes a repeated unbind fail instead of passing silently; target is nulled
    // last so this check trips on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvSignTimeItemAttendanceList = null;
    target.tvDateItemAttendanceList = null;
    target.tvSignLocationItemAttendanceList = null;
    target.tvSignRemarkItemAttendanceList = null;
    target.ivPhoto = null;

    this.target = null;
  }
}
