/*
 * Records a delivery sign-in for the current user against the delivery record passed in the base
 * params, with location, an optional photo and a remark. initData builds one RDistributionSub, the
 * location listener and the photo result fill it in, and the sign button sends it. submit uploads
 * the photo first when needed and saves from the upload's success callback; otherwise it saves at
 * once. A saved record clears the form and tells the host activity through Callbacks.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.RDistributionSub;
import com.velvenor.managesystem.entity.rDistributionMain;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LocationUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.PictureUtil;
import com.velvenor.managesystem.utils.SimpleUploadHandler;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.File;
import java.util.UUID;

import org.json.JSONException;

public class SignDeliveryDetailFragment extends BaseFragment {
    @BindView(R.id.tv_location_attendanceDetail)
    TextView tvLocation;
    @BindView(R.id.iv_picture_attendanceDetail)
    ImageView ivPicture;
    @BindView(R.id.ib_photo_attendanceDetail)
    ImageButton ibTakePhoto;
    @BindView(R.id.slv_remark)
    MultiLinesView slvRemark;
    @BindView(R.id.bt_sign_in)
    Button btnSign;
    /**
     * photoFile is the photo shown in the preview and used for upload, while pendingPhotoFile
     * holds the file handed to the camera until its result comes back, so a cancelled capture
     * leaves the last good photo in place.
     */
    private File photoFile;
    private File pendingPhotoFile;
    private Callbacks callbacks;
    private RDistributionSub detail;
    public SignDeliveryDetailFragment() {
        super();

    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host activity must implement Callbacks; any other context fails here with a
        // ClassCastException.
        callbacks = (Callbacks) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so a save reply that arrives later finds null and skips the callback.
        callbacks = null;
    }

    @Override
    public void initData() {
        super.initData();
        // A missing or wrong-typed item falls back to a new empty rDistributionMain, whose id then
        // becomes mainId.
        rDistributionMain dataMain = mBaseParams.getItem() instanceof rDistributionMain ? (rDistributionMain) mBaseParams.getItem() : new rDistributionMain();
        detail = new RDistributionSub();
        // The random id is made once here and is also passed as the owner id of the photo upload,
        // tying the uploaded file to this record.
        detail.setId(UUID.randomUUID().toString());
        detail.setMemberCode(mCurrentUser.getMemberCode());
        detail.setMemberName(mCurrentUser.getMemberName());
        detail.setMainId(dataMain.getId());
        detail.setRegStaffId(mCurrentUser.getMemberCode());
        detail.setRegStaffName(mCurrentUser.getRealName());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_sign_delivery_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        LocationUtil.getInstance(mActivity).setLocationListener(new LocationUtil.SimpleCustomLocationListener() {
            @Override
            public void onLocationSuccess(final AMapLocation aMapLocation) {
                // Each fix writes the coordinates and address into the pending record and the
                // label; a failed fix only changes the label, so values from an earlier fix stay
                // in the record.
                detail.setLatitude(MyStringUtil.valueOf(Double.valueOf(aMapLocation.getLatitude())));
                detail.setLongitude(MyStringUtil.valueOf(Double.valueOf(aMapLocation.getLongitude())));
                detail.setSignLocaltion(aMapLocation.getAddress());
                tvLocation.setText(aMapLocation.getAddress());
            }

            @Override
            public void onLocationFailed() {
                tvLocation.setText(R.string.noLocation);
            }
        }).startLocation();

        ibTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Each tap prepares a new file. photoFile and the preview change only when the
                // result below returns OK.
                pendingPhotoFile = PictureUtil.takePhoto(SignDeliveryDetailFragment.this, mActivity);
            }
        });

        btnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                submit();
            }
        });
    }

    private void submit() {
        MyUtils.showProgressDialog(mActivity, getString(R.string.loadingSignIn));
        // Uploads only when a photo was taken, its preview is showing and the record has no photo
        // path yet. For example, if an upload succeeds but the save fails, signPhoto is already
        // set, so pressing sign again goes straight to saveDetail without a second upload.
        if (photoFile != null && ivPicture.getVisibility() == View.VISIBLE && MyStringUtil.isEmpty(detail.getSignPhoto())) {
            uploadPhoto();
        } else {
            saveDetail();
        }
    }

    private void uploadPhoto() {
        FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
        fileNetWorkUtil.upload(photoFile.getAbsolutePath(), "/Util/FileDownUploadController/fileUpload.ht", "imsmm.r_distribution_sub", detail.getId(), new SimpleUploadHandler(){
            @Override
            public void onSuccess(final String output) {
                super.onSuccess(output);
                // The server's returned path becomes the record's photo, and the save starts only
                // from here, so it never runs before the path is known.
                detail.setSignPhoto(output);
                detail.setSignPhotoName(FileUtil.getFileName(output));
                saveDetail();
            }

            @Override
            public void onFailure(final Throwable error) {
                super.onFailure(error);
                MyUtils.dismissProgressDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                MyUtils.dismissProgressDialog();
            }
        },false);
    }

    private void saveDetail() {
        // The remark is read at send time, so text typed while the photo was uploading is still
        // included.
        detail.setRemark(slvRemark.getTextContent());
        String url = ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/outManage/rDistributionSub/appSave.ht");
        MyUtils.showProgressDialog(mActivity);
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.putObject(detail);
        mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(final String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                Base base = new Gson().fromJson(response, Base.class);
                ToastUtil.show(base.getMessage());
                // Only result 1 counts as saved. The remark is cleared and the preview hidden,
                // which also keeps the next submit from uploading this photo again, and then the
                // host is told. Any other result only shows the server message.
                if (base.getResult() == 1) {
                    slvRemark.setTextContent("");
                    ivPicture.setVisibility(View.GONE);
                    if (callbacks != null) {
                        callbacks.onSignCompleted();
                    }
                }
            }

            @Override
            public void onVolleyError(final VolleyError error) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureUtil.REQUEST_TAKE_PHOTO) {
                // The pending file becomes the current photo only on RESULT_OK; if it cannot be
                // decoded the preview stays hidden, and submit then skips the upload.
                photoFile = pendingPhotoFile;
                Bitmap bitmap = PictureUtil.decodeBitmap(photoFile);
                ivPicture.setImageBitmap(bitmap);
                ivPicture.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
            }
        }
    }

    public interface Callbacks {
        void onSignCompleted();
    }
}
