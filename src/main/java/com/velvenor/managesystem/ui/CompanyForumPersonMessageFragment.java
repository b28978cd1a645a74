/*
 * Shows the contact details of a forum reply's author: name, mobile, department, email and an
 * avatar, plus a company name. onCreate copies these values from the reply object in the arguments
 * into string fields. onCreateView then inflates the layout, finds the views and calls
 * populateViews, which writes the strings and starts the avatar download through the shared Volley
 * ImageLoader. The company line comes from the current user rather than from the reply.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.CompanyForumAnswer;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 显示个人信息
 *
 */
public class CompanyForumPersonMessageFragment extends Fragment {

	private String picture;
	private String regStaffName;
	private String mobile;
	private String memberName;
	private String deptName;
	private String email;

	private ImageView avatar;
	private TextView nameView;
	private TextView signatureView;
	private TextView mobileView;
	private TextView companyView;
	private TextView departmentView;
	private TextView emailView;

	private CompanyForumAnswer.actualObject answer;
	private CurrentUser currentUser;
	private ImageLoader imageLoader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Enabling the options menu lets the up arrow reach onOptionsItemSelected.
		setHasOptionsMenu(true);

		// The casts require the host to be a BaseVolleyActivity. The up arrow is shown only when a
		// parent activity is declared.
		if (NavUtils.getParentActivityName(getActivity()) != null) {
			((BaseVolleyActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle(R.string.detailsMessage);

		currentUser = CurrentUser.newInstance(getActivity());
		// If the argument is missing, every detail field stays null and the views show empty text.
		answer = (CompanyForumAnswer.actualObject) getArguments().get("com.velvenor.managesystem.ui.EXTRA_VALUE");
		if (answer != null) {
			regStaffName = answer.getRegStaffName();
			picture = answer.getPicture();
			LogUtil.log("111111111111" + regStaffName);
			mobile = answer.getMobile();
			// The company name is the viewing user's own member name, not a value taken from the
			// reply.
			memberName = currentUser.getMemberName();
			deptName = answer.getDeptName();
			email = answer.getEmail();
		}

		imageLoader = RequestManager.getImageLoader();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_forum_personal_info, container, false);
		avatar = (ImageView) view.findViewById(R.id.iv_image_forumPersonInfo);
		nameView = (TextView) view.findViewById(R.id.tv_name_forumPersonInfo);
		signatureView = (TextView) view.findViewById(R.id.tv_signature_forumPersonInfo);
		mobileView = (TextView) view.findViewById(R.id.tv_mobile_forumPersonInfo);
		companyView = (TextView) view.findViewById(R.id.tv_company_forumPersonInfo);
		departmentView = (TextView) view.findViewById(R.id.tv_department_forumPersonInfo);
		emailView = (TextView) view.findViewById(R.id.tv_email_forumPersonInfo);
		populateViews();
		return view;
	}

	private void populateViews() {
		nameView.setText(regStaffName);
		// The signature view is always cleared, because no signature value is read.
		signatureView.setText("");
		mobileView.setText(mobile);
		companyView.setText(memberName);
		departmentView.setText(deptName);
		emailView.setText(email);

		// The avatar loads only for a non-empty path. The path is rewritten in place by
		// FileUtil.formatPath before the URL is built, and the photo drawable is shown while
		// loading and on error.
		if (!TextUtils.isEmpty(picture)) {
			picture = FileUtil.formatPath(picture);
			String url = ApiConst.getImageUrl(picture);
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(avatar, R.drawable.photo, R.drawable.photo);
			imageLoader.get(url, listener);
		}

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

	/**
	 * The reply is stored under the same key that onCreate reads back.
	 */
	public static Fragment newInstance(CompanyForumAnswer.actualObject answer) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", answer);
		CompanyForumPersonMessageFragment fragment = new CompanyForumPersonMessageFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

}
