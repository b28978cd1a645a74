/*
 * A grid adapter over a list of ConmpanyEventsPics that shows each picture's file path as an
 * image, loaded through the Volley ImageLoader from RequestManager. getView reuses the convert
 * view when one is given, builds the full URL with ApiConst.getImageUrl and lets the loader fill
 * the ImageView. fail_pic serves as both the placeholder and the error image, and an empty path
 * shows fail_pic directly.
 */
package com.velvenor.managesystem.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.ConmpanyEventsPics;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class PicsGridViewAdapter extends BaseAdapter {
	private ArrayList<ConmpanyEventsPics> pics;
	private Context context;
	private ImageLoader imageLoader;

	public PicsGridViewAdapter(Context context, ArrayList<ConmpanyEventsPics> pics) {
		this.context = context;
		this.pics = pics;
		imageLoader = RequestManager.getImageLoader();

	}

	@Override
	public int getCount() {
		return pics.size();
	}

	@Override
	public Object getItem(int position) {
		return pics.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id belongs to a slot rather than to a picture.
		return position;
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_pic, null);
		}

		ConmpanyEventsPics pic = pics.get(position);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_pic);
		String url = pic.getFilepath();
		if (!TextUtils.isEmpty(url)) {
			url = ApiConst.getImageUrl(url);
			LogUtil.log("缩略图===" + url);
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, R.drawable.fail_pic, R.drawable.fail_pic);
			imageLoader.get(url, listener);
		} else {
			// With no path, no request is made and the fallback image is set, which also replaces
			// any image left on a recycled view.
			imageView.setImageResource(R.drawable.fail_pic);
		}

		return convertView;
	}

}
