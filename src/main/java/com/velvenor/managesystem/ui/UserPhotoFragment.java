/*
 * Edits the user's photo: shows the current server photo, lets the user pick a new one through
 * ChooseUserPhotoDialogFragment, and uploads the pick on save. The dialog answers through
 * onActivityResult with request code 0. It carries bitmap bytes for the preview and a local path,
 * which is stored in selectedPath. uploadPhoto sends that file. When the result is "1",
 * myUpLoadHandler stores the returned message as the user's picture, returns selectedPath to the
 * calling activity and finishes it. An empty selectedPath means nothing new was chosen, so saving
 * only shows a toast.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class UserPhotoFragment extends BaseFragment implements View.OnClickListener {
	private ImageView photoView;
	/**
	 * Empty until a photo is picked. uploadPhoto tests for exactly the empty string.
	 */
	private String selectedPath = "";
	private String photoPath = "";
	private CurrentUser currentUser;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleCustom(R.string.editPhoto);
		currentUser = CurrentUser.newInstance(getActivity());
        // Same key that createWithPath writes. A null path makes onCreateView skip loading.
        photoPath = (String) getArguments().getSerializable(
                "com.velvenor.managesystem.ui.EXTRA_PATH");
        LogUtil.log(photoPath);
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
		// Returns true for every item, so every menu item counts as handled here.
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_user_photo, container, false);

		photoView = (ImageView) v.findViewById(R.id.iv_new_user_photo);
		Button changePhotoButton = (Button) v.findViewById(R.id.ib_change_photo);
		Button savePhotoButton = (Button) v.findViewById(R.id.ib_save_photo);
		changePhotoButton.setOnClickListener(this);
		savePhotoButton.setOnClickListener(this);
        if (photoPath != null) {
            loadPhoto(photoPath);
        }
		return v;
	}

	/**
	 * Turns the relative path into an absolute URL and lets Volley's ImageLoader fill photoView.
	 * The photo drawable shows while loading and on error. The local photoPath is the URL; the
	 * field of the same name stays unchanged.
	 */
	public void loadPhoto(String path) {
		String photoPath = ApiConst.getAbsoluteUrl(path);
		RequestManager.getImageLoader().get(photoPath,
				ImageLoader.getImageListener(photoView, R.drawable.photo, R.drawable.photo));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_change_photo:
			FragmentManager fm = getActivity().getSupportFragmentManager();
			DialogFragment dialogFragment = new ChooseUserPhotoDialogFragment();
			// Request code 0 is the one onActivityResult checks for the picked photo.
			dialogFragment.setTargetFragment(UserPhotoFragment.this, 0);
			dialogFragment.show(fm, "");
			break;
		case R.id.ib_save_photo:
			uploadPhoto();
			break;
		default:
			break;
		}
	}

	private void uploadPhoto() {
		// When nothing is selected, the user is told instead of an upload starting.
		if ("".equals(selectedPath)) {
			Toast.makeText(getActivity(), "文件已上传!", Toast.LENGTH_SHORT).show();
		} else {
			MyUtils.showProgressDialog(getActivity());
			FileNetWorkUtil task = new FileNetWorkUtil(getActivity());
			// Uploads the picked file with the current user's id. The progress dialog shown here
			// is shown again in the handler's onStart and dismissed in both result callbacks.
			task.upload(selectedPath, "/Util/FileDownUploadController/fileUpload.ht", "sys_user",
					currentUser.getUserId(), new myUpLoadHandler(),true);
		}

	}

	private class myUpLoadHandler extends AsyncHttpResponseHandler {
		@Override
		public void onStart() {
			MyUtils.showProgressDialog(getActivity());
			super.onStart();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			MyUtils.dismissProgressDialog();
			ToastUtil.show(R.string.fileUploadFailure);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			MyUtils.dismissProgressDialog();
			LogUtil.log("responseBody==" + new String(responseBody));
			try {
				Gson gson = new Gson();
				SuccessMessage sm = gson.fromJson(new String(responseBody), SuccessMessage.class);
				// Success needs a non-null message whose result is "1". Anything else, including
				// JSON that fails to parse and is caught below, shows the failure toast.
				if (sm != null && sm.getResult() != null && sm.getResult().equals("1")) {
					Toast.makeText(getActivity(), R.string.fileUploadSuccess, Toast.LENGTH_SHORT).show();
					// The server's message is saved as the user's new picture, while the caller
					// receives the local selectedPath under "result".
					CurrentUser.newInstance(getActivity()).setPicture(sm.getMessage());
					Intent i = new Intent();
					i.putExtra("result", selectedPath);
					getActivity().setResult(Activity.RESULT_OK, i);
					getActivity().finish();
				} else {
					Toast.makeText(getActivity(), R.string.fileUploadFailure, Toast
							.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getActivity(), R.string.fileUploadFailure, Toast
						.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are dropped, and super is called only for RESULT_OK.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 0) {
				byte[] bis = data.getByteArrayExtra("com.velvenor.managesystem.ui.EXTRA_BITMAP");
				// The dialog sends the image twice: as encoded bytes for this preview and as a
				// path for the later upload.
				Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
				selectedPath = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_PATH");
				LogUtil.log(selectedPath);
				photoView.setImageBitmap(bitmap);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

    /**
     * Stores path in the arguments under the key onCreate reads, so it survives fragment
     * re-creation.
     */
    public static UserPhotoFragment createWithPath(String path) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_PATH", path);
        UserPhotoFragment luckFragment = new UserPhotoFragment();
        luckFragment.setArguments(bundle);
        return luckFragment;
    }
}
