/*
 * Lets the user sign for a delivery and records the signature: it fills the screen from the
 * rDistributionMain passed in BaseParams, captures location, an optional photo and a hand-drawn
 * signature, then posts the record. Type 1 is view-only and disables input. Otherwise
 * submitSignature runs a chain in which the photo upload, then the signature upload, each continue
 * from their success handler and the chain ends in submitSign. Uploaded file names are written
 * back into distribution, so a step already done is skipped on the next attempt.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.ImageTools;
import com.velvenor.managesystem.common.SimpleReturnResponse;
import com.velvenor.managesystem.entity.BaseParams;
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
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.File;

public class SignReceiveFragment extends BaseFragment {
    @BindView(R.id.ib_photo_attendanceDetail)
    ImageButton ibTakePhoto;

    @BindView(R.id.iv_picture_attendanceDetail)
    ImageView ivPicture;

    @BindView(R.id.iv_sign)
    ImageView ivSign;

    @BindView(R.id.signature_pad)
    SignaturePad spSign;

    @BindView(R.id.tv_location_attendanceDetail)
    TextView tvLocation;

    @BindView(R.id.bt_sign_in)
    Button btnSign;

    @BindView(R.id.slv_signTime)
    SingleLineView slvSignTime;

    @BindView(R.id.slv_signPerson)
    SingleLineViewNew slvSignPerson;

    /**
     * Set only when the camera returns OK; submitSignature uploads it only while the preview is
     * visible.
     */
    private File photoFile;

    /**
     * Target file of the latest camera launch; it becomes photoFile only after a successful
     * capture.
     */
    private File pendingPhotoFile;

    /**
     * Carries both the loaded values and everything collected here; submitSign posts it as a
     * whole.
     */
    private rDistributionMain distribution;

    /**
     * True while the pad holds strokes; set and reset by the pad listener.
     */
    private boolean signed;

    /**
     * The calling fragment gets the result for request code 2.
     */
    public static void startSignReceive(Fragment fragment, rDistributionMain distribution) {
        BaseParams<rDistributionMain> params = new BaseParams<>();
        params.setItem(distribution);
        params.setType(MyStringUtil.isEqual(distribution.getDataStatus(),
                "checkPass") ? 1 : 3); // 已签收,仅查看 ; 已派送,可签收
        BaseVolleyActivity.newInstance(fragment, SignReceiveActivity.class,
                params, 2);
    }

    @Override
    public void initData() {
        super.initData();
        // Falls back to an empty record when the item is missing or of another type, so the
        // getters in initView have an object to call.
        distribution = mBaseParams.getItem() instanceof rDistributionMain ?
                (rDistributionMain) mBaseParams.getItem() : new rDistributionMain();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_sign_reveive, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);

        // The title and the button text both show hasSignReceive for type 1 and signReceive
        // otherwise; in type 1 the button is also disabled below.
        setTitleCustom(1 == mBaseParams.getType() ? R.string.hasSignReceive : R.string.signReceive);
        btnSign.setText(1 != mBaseParams.getType() ? R.string.signReceive : R.string.hasSignReceive);
        tvLocation.setText(distribution.getSignLocaltion());
        slvSignPerson.setTextContent(distribution.getSignStaffName());
        slvSignTime.setTextContent(distribution.getSignTime());
        PictureUtil.loadImage(distribution.getSignPhoto(), ivPicture);
        PictureUtil.loadImage(distribution.getSignAutograph(), ivSign);
        // Each saved image is shown only when its stored name is non-empty.
        ivSign.setVisibility(MyStringUtil.isEmpty(distribution.getSignAutograph()) ? View.GONE : View.VISIBLE);
        ivPicture.setVisibility(MyStringUtil.isEmpty(distribution.getSignPhoto()) ? View.GONE : View.VISIBLE);
        // The sign time only exists for an already signed record, so it appears only in type 1.
        slvSignTime.setVisibility(mBaseParams.getType() == 1 ? View.VISIBLE : View.GONE);

        if (1 == mBaseParams.getType()) {
            tvLocation.setEnabled(false);
            slvSignPerson.setInputEnabled(false);
            ibTakePhoto.setVisibility(View.GONE);
            spSign.setVisibility(View.GONE);
            btnSign.setEnabled(false);
        }

        // Location is only fetched when signing is possible.
        if (1 != mBaseParams.getType()) {
            LocationUtil.create(mActivity).setLocationListener(new LocationUtil.SimpleCustomLocationListener() {
                @Override
                public void onLocationSuccess(AMapLocation amapLocation) {
                    // A fix is stored in distribution so submitSign sends the coordinates and
                    // address without reading the view.
                    distribution.setLatitude(MyStringUtil.valueOf(amapLocation.getLatitude()));
                    distribution.setLongitude(MyStringUtil.valueOf(amapLocation.getLongitude()));
                    distribution.setSignLocaltion(amapLocation.getAddress());
                    tvLocation.setText(amapLocation.getAddress());
                }

                @Override
                public void onLocationFailed() {
                    // On failure only the text changes; any location already held in distribution
                    // is kept.
                    tvLocation.setText(R.string.noLocation);
                }
            }).startLocation();
        }

        ibTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult decodes this file for the preview and keeps it as photoFile
                // only when the camera returns OK.
                pendingPhotoFile = PictureUtil.takePhoto(SignReceiveFragment.this, mActivity);
            }
        });

        btnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the upload chain and submit described in submitSignature.
                submitSignature();
            }
        });

        spSign.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {
                // signed is reset in onClear, and it gates the signature upload in submitSignature.
                signed = true;
            }

            @Override
            public void onClear() {
                signed = false;
            }
        });
    }

    private void submitSignature() {
        // The signer's name is required; nothing is sent without it.
        if (slvSignPerson.isContentEmpty()) {
            ToastUtil.show(R.string.notComplete);
            return;
        }

        MyUtils.showProgressMessage(mActivity, getString(R.string.loadingSignReceive));
        // The photo goes first only if one was captured, its preview is showing and distribution
        // has no photo name yet. Example: with a photo and a signature, uploadPhoto's success
        // calls uploadAutograph, whose success calls submitSign. If a later step fails, a retry
        // skips the steps whose names are already stored.
        if (photoFile != null && ivPicture.getVisibility() == View.VISIBLE && MyStringUtil.isEmpty(distribution.getSignPhoto())) {
            uploadPhoto();
        } else if (signed && MyStringUtil.isEmpty(distribution.getSignAutograph())){
            uploadAutograph();
        } else {
            submitSign();
        }
    }

    /**
     * On success the server file name is stored in distribution, then the chain continues with the
     * signature upload when one is still needed, else submits.
     */
    private void uploadPhoto() {
        FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
        fileNetWorkUtil.upload(photoFile.getAbsolutePath(), "/Util/FileDownUploadController/fileUpload.ht",
                "imsmm.r_distribution_main", distribution.getId(), new SimpleUploadHandler(){
                    @Override
                    public void onUploadSuccess(String netFileName) {
                        super.onUploadSuccess(netFileName);
                        distribution.setSignPhoto(netFileName);
                        distribution.setSignPhotoName(FileUtil.getFileName(netFileName));
                        // Same condition as in submitSignature, so the signature is uploaded only
                        // if drawn and not yet stored.
                        if (signed && MyStringUtil.isEmpty(distribution.getSignAutograph())) {
                            uploadAutograph();
                        } else {
                            submitSign();
                        }
                    }
                }, false);
    }

    private void uploadAutograph() {
        // Saves the pad's bitmap to a file named by the current time; when saving returns null,
        // neither the upload nor submitSign runs.
        File autographFile = ImageTools.saveBitmap(spSign.getSignatureBitmap(), FileUtil.getImageDir(), MyStringUtil.valueOf(System.currentTimeMillis()));
        if (autographFile != null) {
            FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
            fileNetWorkUtil.upload(autographFile.getAbsolutePath(), "/Util/FileDownUploadController/fileUpload.ht",
                    "imsmm.r_distribution_main", distribution.getId(), new SimpleUploadHandler(){
                        @Override
                        public void onUploadSuccess(String netFileName) {
                            super.onUploadSuccess(netFileName);
                            distribution.setSignAutograph(netFileName);
                            distribution.setSignAutographName(FileUtil.getFileName(netFileName));
                            submitSign();
                        }
                    }, false);
        }
    }

    private void submitSign() {
        // The name is read from the view here, so edits made up to the moment of submit are sent.
        distribution.setSignStaffName(slvSignPerson.getTextContent());
        MyUtils.showProgressDialog(mActivity);
        String url = ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/outManage/rDistributionMain/signReceive.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        // Builds the request parameters from distribution's fields, including the photo and
        // signature names set by the uploads.
        paramsNotEmpty.putObject(distribution);
        mActivity.volleyPost(url, paramsNotEmpty.getParams(), new SimpleReturnResponse(mActivity));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture leaves photoFile and the preview unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureUtil.REQUEST_TAKE_PHOTO:
                    // Promotes the file of the latest camera launch only now that the camera
                    // reported success.
                    photoFile = pendingPhotoFile;
                    Bitmap bitmap = PictureUtil.decodeBitmap(photoFile);
                    ivPicture.setImageBitmap(bitmap);
                    // When decoding fails the preview stays hidden, and submitSignature then skips
                    // the photo upload because it checks this visibility.
                    ivPicture.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
                    break;

                default:
                    break;
            }
        }
    }
}
