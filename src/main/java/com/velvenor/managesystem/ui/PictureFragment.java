/*
 * Shows one picture on the full screen. It loads the picture from a file on the device, or from
 * the server through Volley's ImageLoader when no such file exists. The path arrives as a fragment
 * argument, the action bar is hidden on creation, and a tap on the picture closes the activity.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.PictureUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.GestureImageView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.File;

public class PictureFragment extends BaseFragment {
    public static final String EXTRA_PICTURE = "com.velvenor.managesystem.ui.EXTRA_PICTURE";
    /**
     * Used first as a local file path and, when no such file exists, as the server file reference
     * passed to ApiConst.getFileUrl.
     */
    private String imagePath;
    private ImageLoader imageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.pictureDetail);
        imageLoader = RequestManager.getImageLoader();
        imagePath = getArguments().getString(EXTRA_PICTURE);
        // Hidden only when the host activity has an action bar.
        if (null != mActivity.getSupportActionBar()) {
            mActivity.getSupportActionBar().hide();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_forum_picture, container, false);
        final GestureImageView imageView = (GestureImageView) v.findViewById(R.id.iv_forum_picture);
        // A path that exists on the device is shown directly, otherwise it is loaded from the server.
        if (new File(imagePath).exists()) {
            showLocalImage(imageView, imagePath);
        } else {
            loadRemoteImage(imageView, imagePath);
        }
        // A tap anywhere on the picture closes the activity.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return v;
    }

    private void showLocalImage(GestureImageView imageView, String picturePath) {
        // A null path leaves the view empty.
        if (null != picturePath) {
            imageView.setImageBitmap(PictureUtil.decodeBitmap(picturePath));
        }
    }

    protected void loadRemoteImage(final GestureImageView imageView, String imagePath) {
        String url = ApiConst.getFileUrl(imagePath);
        // The progress dialog stays up until a bitmap or an error arrives.
        MyUtils.showProgressDialog(getActivity(), "图片加载中...");
        ImageLoader.ImageListener imageListener = new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // ImageLoader may first call this with no bitmap while the download is still
                // pending, so the dialog is dismissed only once a real bitmap is delivered.
                if (response.getBitmap() != null) {
                    MyUtils.dismissProgressDialog();
                    imageView.setImageBitmap(response.getBitmap());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog closes, a toast reports the failure, and a placeholder
                // image is shown.
                MyUtils.dismissProgressDialog();
                ToastUtil.show("图片加载失败!");
                imageView.setImageResource(R.drawable.fail_pic);
            }
        };
        imageLoader.get(url, imageListener);
    }

    /**
     * Wraps the picture path as the argument that onCreate reads back with getString.
     */
    public static Fragment newInstance(String coding) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_PICTURE, coding);
        PictureFragment fragment = new PictureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigates up only when the activity declares a parent.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
