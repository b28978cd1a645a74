/*
 * Displays one of four forum picture paths, chosen by a type string. newInstance writes the paths
 * and the type into the arguments, and onCreate reads them back, sets the title and hides the
 * action bar. onCreateView inflates the layout and, for the path matching the type, builds the
 * image URL and loads it into the GestureImageView through the shared Volley ImageLoader. Only one
 * path is ever loaded, and the other three are read only for logging.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.widget.GestureImageView;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 显示论坛图片详情
 *
 */
public class CompanyForumPictureFragment extends BaseFragment {

	private String pictureA;
	private String pictureB;
	private String pictureC;
	private String pictureD;
	/**
	 * Must equal one of the TYPEA to TYPED constants. Null or any other value leaves the view
	 * blank.
	 */
	private String type;

	private ImageLoader imageLoader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleCustom(R.string.pictureDetail);
		imageLoader = RequestManager.getImageLoader();
		pictureA = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_PICTUREA");
		pictureB = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_PICTUREB");
		pictureC = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_PICTUREC");
		pictureD = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_PICTURED");
		LogUtil.log("mPictureA\\\\" + pictureA);
		LogUtil.log("mPictureB\\\\" + pictureB);
		LogUtil.log("mPictureC\\\\" + pictureC);
		LogUtil.log("mPictureD\\\\" + pictureD);
		type = getArguments().getString("com.velvenor.managesystem.ui.TYPE");
		// The action bar is hidden only if the host has one.
		if (mActivity.getSupportActionBar() != null) {
			mActivity.getSupportActionBar().hide();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_forum_picture, container, false);
		GestureImageView imageView = (GestureImageView) view.findViewById(R.id.iv_forum_picture);
		// Each branch loads only its own path. For example, TYPEC with an empty pictureC shows
		// nothing even when pictureA is set. The zero resource ids mean no placeholder or error
		// image is set.
		if ("com.velvenor.managesystem.ui.TYPEA".equals(type)) {
			if (!TextUtils.isEmpty(pictureA)) {
				String pictureUrl = ApiConst.getImageUrl(pictureA);
				ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, 0, 0);
				imageLoader.get(pictureUrl, listener);
			}
		} else if ("com.velvenor.managesystem.ui.TYPEB".equals(type)) {
			if (!TextUtils.isEmpty(pictureB)) {
				String pictureUrl = ApiConst.getImageUrl(pictureB);
				ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, 0, 0);
				imageLoader.get(pictureUrl, listener);
			}
		} else if ("com.velvenor.managesystem.ui.TYPEC".equals(type)) {
			if (!TextUtils.isEmpty(pictureC)) {
				String pictureUrl = ApiConst.getImageUrl(pictureC);
				ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, 0, 0);
				imageLoader.get(pictureUrl, listener);
			}
		} else {
			if ("com.velvenor.managesystem.ui.TYPED".equals(type)) {
				if (!TextUtils.isEmpty(pictureD)) {
					String pictureUrl = ApiConst.getImageUrl(pictureD);
					ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, 0, 0);
					imageLoader.get(pictureUrl, listener);
				}
			}
		}
		return view;
	}

	public static Fragment newInstance(String pictureA, String pictureB, String pictureC, String pictureD, String type) {
		Bundle bundle = new Bundle();
		// The strings are stored with putSerializable. onCreate can still read them with
		// getString, because the stored values are Strings.
		bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_PICTUREA", pictureA);
		bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_PICTUREB", pictureB);
		bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_PICTUREC", pictureC);
		bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_PICTURED", pictureD);
		bundle.putSerializable("com.velvenor.managesystem.ui.TYPE", type);
		CompanyForumPictureFragment fragment = new CompanyForumPictureFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
