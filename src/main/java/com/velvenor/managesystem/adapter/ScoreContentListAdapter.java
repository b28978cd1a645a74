/*
 * Lists score type content entries, one row each, with up to five label and value lines. getView
 * inflates a row only when none is recycled and keeps its looked-up views in a ViewHolder stored
 * as the row's tag. Lines one, four and five appear only when their value is present, while lines
 * two and three are filled for every entry.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.StaffscoreTypeContent;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class ScoreContentListAdapter extends ArrayAdapter<StaffscoreTypeContent.ScoreTypeContent> {
	private LayoutInflater inflater;

	public ScoreContentListAdapter(Context context, List<StaffscoreTypeContent.ScoreTypeContent> tzggList) {
		// Resource 0 is passed because getView is overridden, so ArrayAdapter's own layout
		// inflation is not used.
		super(context, 0, tzggList);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			// Inflated against the parent for its layout params but not attached, since the list
			// attaches the returned row itself.
			LinearLayout rootLayout = (LinearLayout) inflater.inflate(R.layout.adapter_score_content, parent, false);
			holder = ViewHolder.create(rootLayout);
			// The holder is stored on the row as its tag so a recycled row skips the findViewById
			// lookups; the else branch depends on every convertView having been created here.
			rootLayout.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		StaffscoreTypeContent.ScoreTypeContent typeContent = getItem(position);
		// Both branches set visibility because rows are reused: without the GONE case, a row that
		// showed one entry's maximum would keep that line visible for an entry with none. Null and
		// empty both count as absent.
		if(!TextUtils.isEmpty(typeContent.getMaxLimitScore())){
			holder.holderOne.setVisibility(View.VISIBLE);
			holder.titleOne.setText(R.string.maxFillScore);
			holder.contentOne.setText(typeContent.getMaxLimitScore());
		}else {
			holder.holderOne.setVisibility(View.GONE);
		}

			// Line two has no visibility switch and is filled on every call, and its value colour
			// is applied each time as well.
			holder.titleTwo.setText(R.string.scoreType_colon);
			holder.contentTwo.setText(typeContent.getRewardKindName());
			holder.contentTwo.setTextColor(getContext().getResources().getColor(R.color.blue_click));		// 颜色
        holder.titleThree.setText(R.string.scoreContent);
		// Empty content is written as an empty string rather than skipped, so a recycled row
		// cannot keep the previous entry's text; line three stays visible either way.
		if(!TextUtils.isEmpty(typeContent.getRewardContent())){
			holder.contentThree.setText(typeContent.getRewardContent());
		}else {
			holder.contentThree.setText("");
		}
		if(!TextUtils.isEmpty(typeContent.getMinLimitScore())){
			holder.holderFour.setVisibility(View.VISIBLE);
			holder.titleFour.setText(R.string.minFillScore);
			holder.contentFour.setText(typeContent.getMinLimitScore());
		}else {
			holder.holderFour.setVisibility(View.GONE);
		}
		// Same pattern as lines one and four: the scoring factor line shows only when its value is
		// non-empty.
		if(!TextUtils.isEmpty(typeContent.getScoreFactor())){
			holder.holderFive.setVisibility(View.VISIBLE);
			holder.titleFive.setText(R.string.scoreFactore);
			holder.contentFive.setText(typeContent.getScoreFactor());
		}else {
			holder.holderFive.setVisibility(View.GONE);
		}
		// On reuse this is the same view as convertView, because the holder was created from that
		// root.
		return holder.rootLayout;
	}

	private static class ViewHolder {
		public final LinearLayout rootLayout;

		public final LinearLayout holderOne;
		public final TextView titleOne;
		public final TextView contentOne;

		public final LinearLayout holderTwo;
		public final TextView titleTwo;
		public final TextView contentTwo;

		public final LinearLayout holderThree;
		public final TextView titleThree;
		public final TextView contentThree;

		public final LinearLayout holderFour;
		public final TextView titleFour;
		public final TextView contentFour;

		public final LinearLayout holderFive;
		public final TextView titleFive;
		public final TextView contentFive;

		private ViewHolder(LinearLayout rootLayout, LinearLayout holderOne, TextView titleOne,
											 TextView contentOne, LinearLayout holderTwo, TextView titleTwo, TextView contentTwo,
											 LinearLayout holderThree, TextView titleThree, TextView contentThree,
											 LinearLayout holderFour, TextView titleFour, TextView contentFour,
											 LinearLayout holderFive, TextView titleFive, TextView contentFive) {

			this.rootLayout = rootLayout;

			this.holderOne = holderOne;
			this.titleOne = titleOne;
			this.contentOne = contentOne;

			this.holderTwo = holderTwo;
			this.titleTwo = titleTwo;
			this.contentTwo = contentTwo;

			this.holderThree = holderThree;
			this.titleThree = titleThree;
			this.contentThree =  contentThree;

			this.holderFour = holderFour;
			this.titleFour = titleFour;
			this.contentFour =  contentFour;

			this.holderFive = holderFive;
			this.titleFive = titleFive;
			this.contentFive =  contentFive;
		}

		public static ViewHolder create(LinearLayout rootLayout) {
			// 第一阶
			LinearLayout holderOne = (LinearLayout) rootLayout.findViewById(R.id.ll_holderOne_simpleList);
			TextView titleOne = (TextView) rootLayout.findViewById(R.id.tv_titleOne_simpleList);
			TextView contentOne = (TextView) rootLayout.findViewById(R.id.tv_contentOne_simpleList);
			// 第二行
			LinearLayout holderTwo = (LinearLayout) rootLayout.findViewById(R.id.ll_holderTwo_simpleList);
			TextView titleTwo = (TextView) rootLayout.findViewById(R.id.tv_titleTwo_simpleList);
			TextView contentTwo = (TextView) rootLayout.findViewById(R.id.tv_contentTwo_simpleList);

			// 第三行
            LinearLayout holderThree = (LinearLayout) rootLayout.findViewById(R.id.ll_holderThree_simpleList);
            TextView titleThree = (TextView) rootLayout.findViewById(R.id.tv_titleThree_simpleList);
            TextView contentThree = (TextView) rootLayout.findViewById(R.id.tv_contentThree_simpleList);

			// 第四阶
			LinearLayout holderFour = (LinearLayout) rootLayout.findViewById(R.id.ll_holderFour_simpleList);
			TextView titleFour = (TextView) rootLayout.findViewById(R.id.tv_titleFour_simpleList);
			TextView contentFour = (TextView) rootLayout.findViewById(R.id.tv_contentFour_simpleList);

			// 第五阶
			LinearLayout holderFive = (LinearLayout) rootLayout.findViewById(R.id.ll_holderFive_simpleList);
			TextView titleFive = (TextView) rootLayout.findViewById(R.id.tv_titleFive_simpleList);
			TextView contentFive = (TextView) rootLayout.findViewById(R.id.tv_contentFive_simpleList);

			// Arguments follow the constructor's parameter order; many are TextViews, so swapping
			// two would still compile but fill the wrong line.
			return new ViewHolder(rootLayout, holderOne, titleOne, contentOne, holderTwo, titleTwo, contentTwo, holderThree, titleThree,
					contentThree, holderFour, titleFour, contentFour, holderFive, titleFive, contentFive);
		}
	}
}
