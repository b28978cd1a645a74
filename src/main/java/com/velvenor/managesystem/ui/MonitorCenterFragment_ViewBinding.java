/*
 * Finds each view the fragment's annotated fields need and assigns it, then clears them again on
 * unbind. The constructor does all the binding. unbind nulls the fields and the stored target, so
 * any later unbind call fails.
 */
package com.velvenor.managesystem.ui;

import android.view.SurfaceView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class MonitorCenterFragment_ViewBinding<T extends MonitorCenterFragment> implements Unbinder {
  protected T target;

  public MonitorCenterFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another type; the quoted field
    // name is used in that error.
    target.surPlayer = finder.findRequiredViewAsType(source, R.id.Sur_Player, "field 'surPlayer'", SurfaceView.class);
    target.llHolder = finder.findRequiredViewAsType(source, R.id.ll_holder, "field 'llHolder'", RelativeLayout.class);
    target.slvVideoMonitorChoose = finder.findRequiredViewAsType(source, R.id.slv_videoMonitorChoose, "field 'slvVideoMonitorChoose'", SingleLineViewNew.class);
    target.slvChannelChoose = finder.findRequiredViewAsType(source, R.id.slv_channelChoose, "field 'slvChannelChoose'", SingleLineViewNew.class);
    target.slvPlayMode = finder.findRequiredViewAsType(source, R.id.slv_playMode, "field 'slvPlayMode'", SingleLineViewNew.class);
    target.slvBackBeginTime = finder.findRequiredViewAsType(source, R.id.slv_backBeginTime, "field 'slvBackBeginTime'", SingleLineViewNew.class);
    target.slvBackEndTime = finder.findRequiredViewAsType(source, R.id.slv_backEndTime, "field 'slvBackEndTime'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.surPlayer = null;
    target.llHolder = null;
    target.slvVideoMonitorChoose = null;
    target.slvChannelChoose = null;
    target.slvPlayMode = null;
    target.slvBackBeginTime = null;
    target.slvBackEndTime = null;

    this.target = null;
  }
}
