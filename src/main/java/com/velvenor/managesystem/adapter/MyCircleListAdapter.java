/*
 * Lists MyCircle items with a friend-circle icon, the circle name, and the registering staff name
 * and date when they are present. The item type is generic, but bindItem casts each item to
 * MyCircle, so any other type fails when its row is bound. getView inflates a row and tags it with
 * a ButterKnife ViewHolder only when no recycled view is given. It then fills the row through
 * bindItem.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.entity.MyCircle;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class MyCircleListAdapter<T> extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The constructor replaces this initial list with its argument, and the adapter reads that
	 * same list on each call.
	 */
	private ArrayList<T>   items = new ArrayList<T>();

	public MyCircleListAdapter(Context context, ArrayList<T> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_locale_work_query_count, parent, false);
			convertView.setTag(new ViewHolder(convertView));
		}
		bindItem(getItem(position), (ViewHolder) convertView.getTag());
		return convertView;
	}

	private void bindItem(T item, ViewHolder viewHolder) {
		MyCircle myCircle = (MyCircle) item;
		viewHolder.ivLogo.setImageResource(R.drawable.ic_friendcircle);
		viewHolder.tvTitle.setText(myCircle.getCirclename());
		// The status view and content view are hidden on every circle row.
		viewHolder.tvDataStatus.setVisibility(View.GONE);
		viewHolder.tvContent.setVisibility(View.GONE);
		// An empty or null staff name or date hides its view. Visibility is set again on each
		// bind, so a recycled row never keeps the previous state.
		if (TextUtils.isEmpty(myCircle.getRegStaffName())) {
			viewHolder.tvBottomLeft.setVisibility(View.GONE);
		} else {
			viewHolder.tvBottomLeft.setVisibility(View.VISIBLE);
			viewHolder.tvBottomLeft.setText(myCircle.getRegStaffName());
		}

		if (TextUtils.isEmpty(myCircle.getRegDate())) {
			viewHolder.tvBottomRight.setVisibility(View.GONE);
		} else {
			viewHolder.tvBottomRight.setVisibility(View.VISIBLE);
			viewHolder.tvBottomRight.setText(myCircle.getRegDate());
		}
	}

	static class ViewHolder {
		@BindView(R.id.iv_logo)
		ImageView ivLogo;
		@BindView(R.id.tv_bottomLeft)
		TextView  tvBottomLeft;
		@BindView(R.id.tv_title)
		TextView  tvTitle;
		@BindView(R.id.tv_content)
		TextView  tvContent;
		@BindView(R.id.tv_bottomRight)
		TextView  tvBottomRight;
		@BindView(R.id.tv_contentRight)
		TextView  tvDataStatus;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
