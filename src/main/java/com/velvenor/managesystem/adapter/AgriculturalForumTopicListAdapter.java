/*
 * Adapts forum topics to rows of adapter_forum_topic_item by supplying a layout id, a holder built
 * from Butter Knife annotations, and initView, which casts each item to a topic and fills its row.
 * A row shows title, content, author, an optional coloured label, phone, avatar, up to six
 * thumbnails, the attached file's name, a relative time, location and discussion count. Each image
 * goes through the one Volley ImageLoader this adapter holds. The empty field decides isEmpty only
 * when the three-argument constructor set it.
 */
package com.velvenor.managesystem.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.CompanyForumTopic;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.widget.CustomTextView;
import com.velvenor.managesystem.widget.RoundImageView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;

/**
 * Binds topic items into adapter_forum_topic_item. isEmpty reports the current list, or the flag
 * that the caller fixed at construction.
 */
public class AgriculturalForumTopicListAdapter extends BaseButterKnifeAdapter {
	/**
	 * A Boolean so that null can mean "not given"; only the three-argument constructor assigns it.
	 */
	private Boolean empty;
	private final ImageLoader imageLoader = RequestManager.getImageLoader();

	/**
	 * Leaves empty as null, so isEmpty falls back to the base class.
	 */
	public AgriculturalForumTopicListAdapter(BaseVolleyActivity context,
			ArrayList objects) {
		super(context, objects);
	}

  public AgriculturalForumTopicListAdapter(BaseVolleyActivity context,
	ArrayList<CompanyForumTopic.actualObject> objects, boolean isEmpty) {
	super(context, objects);

	empty = isEmpty;
  }


	@Override
	protected int setLayoutId() {
		return R.layout.adapter_forum_topic_item;
	}

	@Override
	public boolean isEmpty() {
		// Example: built with isEmpty true and three topics, this still reports true; built with
		// the two-argument constructor, it reports what the base class says.
		return empty == null ? super.isEmpty() : empty;
	}

	@Override
	protected void initView(Object t, BaseViewHolder holder, int position) {
		// Each item must be a CompanyForumTopic.actualObject, or the cast throws
		// ClassCastException.
		bindView((CompanyForumTopic.actualObject) t, holder, position);
	}

	@Override
	protected BaseViewHolder initHolder(View rootView) {
		return new ViewHolder(rootView);
	}

	@SuppressWarnings("unchecked")
	protected void bindView(CompanyForumTopic.actualObject item,
			BaseViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		viewHolder.tvTitleForum.setText(item.getTopicTitle());
		viewHolder.tvContentForum.setText(item.getTopicContents());
		viewHolder.tvNameForum.setText(item.getRegStaffName());

		// 设置分组标签
		String color = item.getLabel();
		// The label appears only when both its colour and its name are non-empty and the colour
		// starts with "#". Color.parseColor still throws IllegalArgumentException for a value like
		// "#zz".
		if (!MyStringUtil.isEmpty(color) && !MyStringUtil.isEmpty(item.getLabelName())
				&& MyStringUtil.startsWith(color, "#")) {
			viewHolder.ivTag.setText(item.getLabelName());
			viewHolder.ivTag.setSolidColor(Color.parseColor(color));
			viewHolder.ivTag.setVisibility(View.VISIBLE);
		} else {
			viewHolder.ivTag.setVisibility(View.GONE);
		}

		// Phone visibility is set on both branches, so a recycled row never shows a previous
		// topic's number.
		if (!MyStringUtil.isEmpty(item.getMobile())) {
			viewHolder.tvPhone.setVisibility(View.VISIBLE);
			viewHolder.tvPhone.setText(item.getMobile());
		} else {
			viewHolder.tvPhone.setVisibility(View.GONE);
		}


		// 图片
		String picture = item.getPicture();
		if (!TextUtils.isEmpty(picture)) {
			// The avatar path passes through FileUtil.formatPath before becoming a URL; thumbnail
			// URLs in loadThumbnail skip that step.
			String str = ApiConst.getUrl(FileUtil.formatPath(picture));
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(viewHolder.ivImageForum,
					R.drawable.photo, R.drawable.photo);
			this.imageLoader.get(str, listener);
		} else {
			viewHolder.ivImageForum.setImageResource(R.drawable.photo);
		}

		// 缩略图

		String thumbnailA = item.getThumbnailA();
		String thumbnailB = item.getThumbnailB();
		String thumbnailC = item.getThumbnailC();
		String thumbnailD = item.getThumbnailD();
		String thumbnailE = item.getThumbnailE();
		String thumbnailF = item.getThumbnailF();

		// 没有缩略图时，全部隐藏
		if (TextUtils.isEmpty(thumbnailA) && TextUtils.isEmpty(thumbnailB)
				&& TextUtils.isEmpty(thumbnailC)
				&& TextUtils.isEmpty(thumbnailD)
				&& TextUtils.isEmpty(thumbnailE)
				&& TextUtils.isEmpty(thumbnailF)) {
			// With no thumbnails at all, every slot is hidden here. Otherwise each slot decides
			// for itself: thumbnails A and C only, for example, show slots A and C and hide the
			// other four.
			viewHolder.ivPictureAFourm.setVisibility(View.GONE);
			viewHolder.ivPictureBFourm.setVisibility(View.GONE);
			viewHolder.ivPictureCFourm.setVisibility(View.GONE);
			viewHolder.ivPictureDFourm.setVisibility(View.GONE);
			viewHolder.ivPictureEFourm.setVisibility(View.GONE);
			viewHolder.ivPictureFFourm.setVisibility(View.GONE);
		} else {
			loadThumbnail(thumbnailA, viewHolder.ivPictureAFourm);
			loadThumbnail(thumbnailB, viewHolder.ivPictureBFourm);
			loadThumbnail(thumbnailC, viewHolder.ivPictureCFourm);
			loadThumbnail(thumbnailD, viewHolder.ivPictureDFourm);
			loadThumbnail(thumbnailE, viewHolder.ivPictureEFourm);
			loadThumbnail(thumbnailF, viewHolder.ivPictureFFourm);
		}

		// file
		String fileName = item.getTopicFile();
		if (!TextUtils.isEmpty(fileName)) {
			viewHolder.tvFileForum.setVisibility(View.VISIBLE);
			// Keeps the text after the last "/": "upload/doc/a.pdf" shows "a.pdf". A name with no
			// slash gives lastIndexOf -1, so the whole string is shown.
			String str = fileName.substring(fileName.lastIndexOf("/") + 1,
					fileName.length());
			viewHolder.tvFileForum.setText(str);
		} else {
			viewHolder.tvFileForum.setVisibility(View.GONE);
		}
		// time
		String str = item.getRegDate();
		Date nowDate = new Date();
		// The time is made relative to the moment the row is bound.
		String date = DateUtil.toTimeAgo(context, str, nowDate);
		viewHolder.tvTimeForum.setText(date);
		// address
		viewHolder.tvAddressForum.setText(item.getLocation());
		// The location is set and then hidden when empty, so the row takes no space for it.
		viewHolder.tvAddressForum.setVisibility(TextUtils.isEmpty(item
				.getLocation()) ? View.GONE : View.VISIBLE);
		// number
		viewHolder.tvNumberForum.setText(item.getDiscussCount());

	}

	/**
	 * Sets visibility on every call, because a recycled row may still show or hide the slot from
	 * the topic it showed before. A failed or pending load shows fail_pic, not the avatar's photo
	 * placeholder.
	 */
	private void loadThumbnail(String url, ImageView imageView) {
		if (!TextUtils.isEmpty(url)) {

			imageView.setVisibility(View.VISIBLE);
			String str = ApiConst.getUrl(url);
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView,
					R.drawable.fail_pic, R.drawable.fail_pic);

			this.imageLoader.get(str, listener);

		} else {
			imageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Fields are filled by the generated binding that looks up each id in the inflated row.
	 */
	protected class ViewHolder extends BaseViewHolder {
		@BindView(R.id.tv_phone)
		TextView tvPhone;
		@BindView(R.id.iv_pictureA_fourm)
		ImageView ivPictureAFourm;
		@BindView(R.id.iv_pictureB_fourm)
		ImageView ivPictureBFourm;
		@BindView(R.id.iv_pictureC_fourm)
		ImageView ivPictureCFourm;
		@BindView(R.id.iv_pictureD_fourm)
		ImageView ivPictureDFourm;
		@BindView(R.id.iv_pictureE_fourm)
		ImageView ivPictureEFourm;
		@BindView(R.id.tv_address_forum)
		TextView tvAddressForum;
		@BindView(R.id.ll_bg)
		LinearLayout llBg;
		@BindView(R.id.iv_pictureF_fourm)
		ImageView ivPictureFFourm;
		@BindView(R.id.tv_file_forum)
		TextView tvFileForum;
		@BindView(R.id.iv_image_forum)
		RoundImageView ivImageForum;
		@BindView(R.id.tv_name_forum)
		TextView tvNameForum;
		@BindView(R.id.tv_time_forum)
		TextView tvTimeForum;
		@BindView(R.id.tv_title_forum)
		TextView tvTitleForum;
		@BindView(R.id.tv_content_forum)
		TextView tvContentForum;
		@BindView(R.id.tv_number_forum)
		TextView tvNumberForum;
		@BindView(R.id.iv_tag)
		CustomTextView ivTag;

		/**
		 * tvPhone is used right after super returns, so the base holder must already have run the
		 * Butter Knife binding.
		 */
		ViewHolder(View rootView) {
			super(rootView);
			tvPhone.setVisibility(View.VISIBLE);
		}
	}
}
