/*
 * Fills the six view fields of a knowledge video row holder from the row view and clears them on
 * unbind. The constructor keeps the holder as target, and unbind both nulls its fields through
 * that reference and uses it to refuse a second call.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class KnowledgeVideoListAdapter$ViewHolder_ViewBinding<T extends KnowledgeVideoListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public KnowledgeVideoListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view is not of the requested
    // type.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivPicture = finder.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvBottomLeft = finder.findRequiredViewAsType(source, R.id.tv_bottomLeft, "field 'tvBottomLeft'", TextView.class);
    target.tvBottomRight = finder.findRequiredViewAsType(source, R.id.tv_bottomRight, "field 'tvBottomRight'", TextView.class);
    // rlVideo is the only field looked up as a RelativeLayout, and the adapter toggles its
    // visibility by whether an item has a video.
    target.rlVideo = finder.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once target is cleared below, another unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent = null;
    target.ivPicture = null;
    target.tvBottomLeft = null;
    target.tvBottomRight = null;
    target.rlVideo = null;

    this.target = null;
  }
}
