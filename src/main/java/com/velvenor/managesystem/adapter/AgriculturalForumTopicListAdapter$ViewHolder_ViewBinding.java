/*
 * Fills each @BindView field of the topic-list ViewHolder by looking its id up in source through
 * Butter Knife's Finder, then nulls them all on unbind. Each lookup is required:
 * findRequiredViewAsType fails when the id is absent or the view has another type, and the quoted
 * field name labels that error. unbind can run only once, since it clears target at its end and a
 * second call throws.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.CustomTextView;
import com.velvenor.managesystem.widget.RoundImageView;
import com.velvenor.managesystem.zhibaoyun.R;

public class AgriculturalForumTopicListAdapter$ViewHolder_ViewBinding<T extends AgriculturalForumTopicListAdapter.ViewHolder>
  implements Unbinder
{
  /**
   * Held until unbind so that the same fields can be cleared later; null afterwards.
   */
  protected T target;
  
  public AgriculturalForumTopicListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // All seventeen fields are set here before the constructor returns, so the holder's
    // constructor can use them as soon as its binding is done.
    target.tvTitleForum = finder.findRequiredViewAsType(source, R.id.tv_title_forum, "field 'tvTitleForum'", TextView.class);
    target.tvContentForum = finder.findRequiredViewAsType(source, R.id.tv_content_forum, "field 'tvContentForum'", TextView.class);
    target.ivPictureAFourm = finder.findRequiredViewAsType(source, R.id.iv_pictureA_fourm, "field 'ivPictureAFourm'", ImageView.class);
    target.ivPictureBFourm = finder.findRequiredViewAsType(source, R.id.iv_pictureB_fourm, "field 'ivPictureBFourm'", ImageView.class);
    target.ivPictureCFourm = finder.findRequiredViewAsType(source, R.id.iv_pictureC_fourm, "field 'ivPictureCFourm'", ImageView.class);
    target.ivPictureDFourm = finder.findRequiredViewAsType(source, R.id.iv_pictureD_fourm, "field 'ivPictureDFourm'", ImageView.class);
    target.ivPictureEFourm = finder.findRequiredViewAsType(source, R.id.iv_pictureE_fourm, "field 'ivPictureEFourm'", ImageView.class);
    target.ivPictureFFourm = finder.findRequiredViewAsType(source, R.id.iv_pictureF_fourm, "field 'ivPictureFFourm'", ImageView.class);
    target.tvFileForum = finder.findRequiredViewAsType(source, R.id.tv_file_forum, "field 'tvFileForum'", TextView.class);
    target.ivImageForum = finder.findRequiredViewAsType(source, R.id.iv_image_forum, "field 'ivImageForum'", RoundImageView.class);
    target.tvNameForum = finder.findRequiredViewAsType(source, R.id.tv_name_forum, "field 'tvNameForum'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddressForum = finder.findRequiredViewAsType(source, R.id.tv_address_forum, "field 'tvAddressForum'", TextView.class);
    target.tvTimeForum = finder.findRequiredViewAsType(source, R.id.tv_time_forum, "field 'tvTimeForum'", TextView.class);
    target.tvNumberForum = finder.findRequiredViewAsType(source, R.id.tv_number_forum, "field 'tvNumberForum'", TextView.class);
    target.llBg = finder.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    // ivTag is looked up as a CustomTextView, matching its declared type in the holder.
    target.ivTag = finder.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", CustomTextView.class);
  }
  
  @Override
  public void unbind()
  {
    // A null target means unbind already ran; throwing makes a double unbind visible instead of
    // silent.
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tvTitleForum = null;
    target.tvContentForum = null;
    target.ivPictureAFourm = null;
    target.ivPictureBFourm = null;
    target.ivPictureCFourm = null;
    target.ivPictureDFourm = null;
    target.ivPictureEFourm = null;
    target.ivPictureFFourm = null;
    target.tvFileForum = null;
    target.ivImageForum = null;
    target.tvNameForum = null;
    target.tvPhone = null;
    target.tvAddressForum = null;
    target.tvTimeForum = null;
    target.tvNumberForum = null;
    target.llBg = null;
    target.ivTag = null;
    // Dropping the target marks this binding as cleared and releases the holder.
    this.target = null;
  }
}
