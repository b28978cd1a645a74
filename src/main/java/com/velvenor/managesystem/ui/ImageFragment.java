/*
 * Inflates a layout holding a GestureImageView and fills it through the shared Volley ImageLoader
 * from RequestManager. The URL comes from the hosting activity's intent.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.widget.GestureImageView;
import com.velvenor.managesystem.zhibaoyun.R;

public class ImageFragment extends Fragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_image, container,false);
		
		final GestureImageView imageView=(GestureImageView) v.findViewById(R.id.iv_gesture);
		
		// The URL is read from the activity's intent, not from fragment arguments, so whoever
		// starts the activity must put it under exactly this key.
		String url=getActivity().getIntent().getStringExtra("com.velvenor.managesystem.Fragment.IMAGE_RUL");
		
		LogUtil.info("ImageFragment", "image cache url="+url);
		// The listener shows progress_round until a bitmap arrives and fail_image if the request
		// fails.
		RequestManager.getImageLoader().get(url, ImageLoader.getImageListener(imageView, R.drawable.progress_round,R.drawable.fail_image));
		
		return v;
	}
	

}
