/*
 * Shows collect types as rows of adapter_forum_topic_type, each with the type name and the same
 * company_summarize image. getView reuses a recycled row's ViewHolder from its tag, or inflates
 * and tags a new one. It then sets the name and the drawable. The context kept by the constructor
 * is used only to load that drawable.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.MyCollectType;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

/**
 * 收藏类型列表适配器
 */
public class MyCollectTypeListAdapter extends ArrayAdapter<MyCollectType> {
	private LayoutInflater inflater;
	private Context context;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_forum_topic_type, parent, false);
			holder = ViewHolder.create((LinearLayout) convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		MyCollectType item = getItem(position);
		// The item is not checked for null, so a null entry in the list throws here.
		holder.nameView.setText(item.getCollecttypename());
		// The drawable is loaded again for every row that is shown, not kept between calls.
		Drawable drawable = context.getResources().getDrawable(R.drawable.company_summarize);
		holder.imageView.setImageDrawable(drawable);

		return holder.root;
	}

	public MyCollectTypeListAdapter(Context context, List<MyCollectType> datas) {
		super(context, 0, datas);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	private static class ViewHolder {
		public final LinearLayout root;
		public final ImageView imageView;
		public final TextView nameView;

		private ViewHolder(LinearLayout root, ImageView imageView, TextView nameView) {
			this.root = root;
			this.imageView = imageView;
			this.nameView = nameView;
		}

		/**
		 * Looks up the two child views once, so later binds of a recycled row skip findViewById.
		 */
		public static ViewHolder create(LinearLayout root) {
			ImageView imageView = (ImageView) root.findViewById(R.id.iv_topicForum_image);
			TextView nameView = (TextView) root.findViewById(R.id.tv_topicForum_typeName);
			return new ViewHolder(root, imageView, nameView);
		}
	}
}
