/*
 * Displays one AgricultureGroom record read from the arguments that newInstance sets, so the
 * fragment needs those arguments under the same key. onCreate reads the record and sets up the
 * action bar, then onCreateView binds the views with ButterKnife before showDetail fills them in.
 * The HTML content goes to a WebView, and the URL row opens an external viewer through an
 * ACTION_VIEW intent. A QR image is loaded through Volley only when a path is present, and tapping
 * it opens the full-screen viewer.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.AgricultureGroom;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class AgricultureGroomDetailFragment extends Fragment {
	@BindView(R.id.tv_groomType)
	SingleLineViewNew tvGroomType;
	@BindView(R.id.tv_groomFrom)
	SingleLineViewNew tvGroomFrom;
	@BindView(R.id.wv_groomContext)
	WebView wvGroomContext;
	@BindView(R.id.tv_remark)
	MultiLinesViewNew tvRemark;
	@BindView(R.id.tv_groomUrl)
	SingleLineViewNew tvGroomUrl;
	@BindView(R.id.tv_qrcodename)
	SingleLineViewNew tvQrcodename;
	@BindView(R.id.tv_regStaffName)
	SingleLineViewNew tvRegStaffName;
	@BindView(R.id.tv_regDate)
	SingleLineViewNew tvRegDate;
	@BindView(R.id.tv_checkStaffName)
	SingleLineViewNew tvCheckStaffName;
	@BindView(R.id.tv_checkDate)
	SingleLineViewNew tvCheckDate;
	@BindView(R.id.iv_qrcodename)
	ImageView ivQrcodename;

	/**
	 * Set in onCreate from the arguments; showDetail reads its getters directly and expects it to
	 * be non-null.
	 */
	private AgricultureGroom groom;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// The host must be a BaseVolleyActivity, or this cast throws; a missing action bar is
		// simply skipped.
		ActionBar bar = ((BaseVolleyActivity) getActivity()).getSupportActionBar();
		if (null != bar) {
			bar.setDisplayHomeAsUpEnabled(true);
			bar.setTitle(R.string.groomDetail);
		}
		groom = (AgricultureGroom) getArguments().getSerializable(
				"com.velvenor.managesystem.ui.AgricultureGroomDetailFragment.EXTRA_CONTENT");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_agriculture_groom_detail, container, false);
		// Binding has to run before showDetail, which writes to every bound field.
		ButterKnife.bind(this, view);
		showDetail();
		return view;
	}

	public void showDetail() {
		tvGroomType.setTextContent(groom.getGroomtype());
		tvGroomFrom.setTextContent(groom.getGroomplatform());
		// MyUtils.getHtmlData wraps the stored content as a page; loading it with the API base URL
		// lets relative links and images in it resolve against the server.
		String url = MyUtils.getHtmlData(groom.getGroomcontext());
		wvGroomContext.loadDataWithBaseURL(ApiConst.getBaseUrl(), url, "text/html", "utf-8", null);
		tvGroomUrl.getTvContent().setTextColor(getResources().getColor(R.color.primary));
		// Auto-linking makes web addresses, emails, phone numbers and map addresses in the URL
		// text tappable.
		tvGroomUrl.getTvContent().setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
		tvGroomUrl.setTextContent(groom.getUrl());
		tvGroomUrl.getTvContent().setFocusable(false);
		tvGroomUrl.getTvContent().setClickable(true);
		// Opens the raw URL with an ACTION_VIEW intent; an empty URL does nothing, and an
		// exception such as no app handling the link is caught and shown as a toast.
		tvGroomUrl.setOnClickContentListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					if (!TextUtils.isEmpty(groom.getUrl())) {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(groom.getUrl());
						intent.setData(content_url);
						startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.show(R.string.noApplicationLinkFound);
				}
			}
		});

		tvQrcodename.setTextContent(groom.getQrcodename());
		tvRemark.setTextContent(groom.getRemark());
		tvRegStaffName.setTextContent(groom.getRegStaffName());
		tvRegDate.setTextContent(groom.getRegDate());
		tvCheckStaffName.setTextContent(groom.getCheckStaffName());
		tvCheckDate.setTextContent(groom.getCheckDate());
		// With no QR path the image view is hidden and no load or click handler is set up.
		if (!TextUtils.isEmpty(groom.getQrcodepath())) {
			ivQrcodename.setVisibility(View.VISIBLE);
			final String imageUrl = ApiConst.getImageUrl(groom.getQrcodepath());
			// Placeholder and error resources of 0 mean nothing is shown until the image arrives,
			// and nothing is shown if it fails.
			RequestManager.getImageLoader().get(imageUrl, ImageLoader.getImageListener(ivQrcodename, 0, 0));
			ivQrcodename.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(getActivity(), FullScreenActivity.class);
					// The full-screen viewer gets the same absolute image URL under its IMAGE_RUL
					// key.
					intent.putExtra("com.velvenor.managesystem.Fragment.IMAGE_RUL", imageUrl);
					startActivity(intent);
				}
			});
		} else {
			ivQrcodename.setVisibility(View.GONE);
		}
	}

	/**
	 * Stores the record as a Serializable under the same key that onCreate reads back.
	 */
	public static AgricultureGroomDetailFragment newInstance(AgricultureGroom groom) {
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.AgricultureGroomDetailFragment.EXTRA_CONTENT", groom);
		AgricultureGroomDetailFragment fragment = new AgricultureGroomDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
