/*
 * Fills the eight view fields of a knowledge-base row holder from the row view and clears them on
 * unbind. The four ImageView fields are one large picture and three small ones, which the adapter
 * shows or hides by how many thumbnails an item has. The other four fields are text views.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class KnowledgeBaseListAdapter$ViewHolder_ViewBinding<T extends KnowledgeBaseListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public KnowledgeBaseListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another type, so the layout must
    // contain all eight ids.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivPicture = finder.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.ivPictureA = finder.findRequiredViewAsType(source, R.id.iv_pictureA, "field 'ivPictureA'", ImageView.class);
    target.ivPictureB = finder.findRequiredViewAsType(source, R.id.iv_pictureB, "field 'ivPictureB'", ImageView.class);
    target.ivPictureC = finder.findRequiredViewAsType(source, R.id.iv_pictureC, "field 'ivPictureC'", ImageView.class);
    target.tvBottomLeft = finder.findRequiredViewAsType(source, R.id.tv_bottomLeft, "field 'tvBottomLeft'", TextView.class);
    target.tvBottomRight = finder.findRequiredViewAsType(source, R.id.tv_bottomRight, "field 'tvBottomRight'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once target is nulled below, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent = null;
    target.ivPicture = null;
    target.ivPictureA = null;
    target.ivPictureB = null;
    target.ivPictureC = null;
    target.tvBottomLeft = null;
    target.tvBottomRight = null;

    this.target = null;
  }
}
