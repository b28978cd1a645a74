/*
 * Records an attendance check of type in, out or keep for the current position. initView wires the
 * clicks, hides the photo preview and the error line, shows a Wi-Fi hint unless the active network
 * is Wi-Fi, and calls locate(). Location callbacks fill latitude, longitude and location, and the
 * map adjustment result can overwrite the same three fields; submitSign() reads them when it posts
 * the check. A camera photo goes to photoFile and is shown as a preview. It is sent only after the
 * check is saved, keyed by the id the server returns, so uploadPhoto() must follow a successful
 * save.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DefaultAsyncHttpClient;
import com.velvenor.managesystem.common.EmojiFilter;
import com.velvenor.managesystem.common.ImageTools;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.Success;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LocationUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.RevealBackgroundView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * Attendance punch: sign in, sign out or keep (a field check) at the current location, with a
 * remark and an optional photo. The location's accuracy shows as stars; the location can be
 * adjusted on the map.
 */
public class NewAttendanceDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request codes that let onActivityResult tell the camera result from the location adjustment
     * result.
     */
    private static final int REQUEST_PHOTO = 0;
    private static final int REQUEST_ADJUST = 1;
    @BindView(R.id.tv_nunomal_attendacedetail)
    TextView mUnNormalTv;
    @BindView(R.id.tv_signInfo_attendacedetail)
    TextView mSignInfoTv;
    @BindView(R.id.vRevealBackground)
    RevealBackgroundView vRevealBa1ckground;
    @BindView(R.id.bt_sign_in)
    Button mBtSignIn;
    @BindView(R.id.bt_sign_out)
    Button mBtSignOut;
    @BindView(R.id.bt_sign_keep)
    Button mBtSignKeep;
    @BindView(R.id.et_remark_attendanceDetail)
    EditText mEtRemarkAttendanceDetail;
    @BindView(R.id.ib_photo_attendanceDetail)
    ImageButton mIbPhotoAttendanceDetail;
    @BindView(R.id.iv_picture_attendanceDetail)
    ImageView mIvPictureAttendanceDetail;
    @BindView(R.id.tv_location_attendanceDetail)
    TextView mRefreshLocationTv;
    @BindView(R.id.rb_gps)
    RatingBar mRatingBar;
    @BindView(R.id.tv_gps)
    TextView mTvGPS;
    @BindView(R.id.tv_hintWifi)
    TextView mTvHintWifi;
    @BindView(R.id.tv_adjust)
    TextView mTvAdjust;

    /**
     * Double.MIN_VALUE is the "no fix" marker for both coordinates. submitSign leaves both out of
     * the request while either still holds it, and onFailed resets both to it.
     */
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    /**
     * Address of the last fix or adjustment. When it is empty, submitSign sends the noLocation
     * text instead.
     */
    private String location = "";
    /**
     * Target file of the current camera capture. uploadPhoto clears it before its request starts,
     * so one photo is attached to at most one saved check.
     */
    private File photoFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_attendance_detail, container, false);
        // Fills the @BindView fields from v; initView and every later step use them.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mBtSignIn.setOnClickListener(this);
        mBtSignOut.setOnClickListener(this);
        mBtSignKeep.setOnClickListener(this);
        mIbPhotoAttendanceDetail.setOnClickListener(this);
        mRefreshLocationTv.setOnClickListener(this);
        mTvAdjust.setOnClickListener(this);
        mIvPictureAttendanceDetail.setVisibility(View.GONE);
        mUnNormalTv.setVisibility(View.GONE);
        // The hint shows whenever the active network is missing, not connected or not Wi-Fi.
        mTvHintWifi.setVisibility(isWifiConnected() ? View.GONE : View.VISIBLE);
        // showAccuracy yields between 0 and 5 stars, so the bar is fixed at five.
        mRatingBar.setNumStars(5);
        // The first fix starts at once; tapping the location text runs locate() again.
        locate();
    }

    private boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as not on Wi-Fi.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void locate() {
        mRefreshLocationTv.setText(R.string.locating);
        // Each call registers a new listener on the LocationUtil instance and starts it; its
        // callbacks write the fields that submitSign reads.
        LocationUtil.getInstance(getActivity()).setListener(new LocationUtil.SimpleCustomLocationListener() {
            @Override
            public void onLocated(AMapLocation aMapLocation) {
                // When the bound text view is null, the fix is dropped without storing anything.
                if (mRefreshLocationTv == null) {
                    return;
                }
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                location = aMapLocation.getAddress();
                mRefreshLocationTv.setText(location);
                showAccuracy(aMapLocation.getAccuracy());
            }

            @Override
            public void onFailed() {
                // Resets to the no-fix marker so a later submit cannot send coordinates left over
                // from an earlier fix.
                latitude = longitude = Double.MIN_VALUE;
                location = "";
                if (mRefreshLocationTv != null) {
                    mRefreshLocationTv.setText(R.string.noLocation);
                    // -1 is showAccuracy's signal for no fix: zero stars and an empty label.
                    showAccuracy(-1);
                }
            }
        }).start();
    }

    /**
     * Five stars within 50 m, one star fewer for each further 50 m; no stars without a fix.
     */
    private void showAccuracy(float meters) {
        // Examples: 30 m gives 5 - 0 = 5 stars, 120 m gives 5 - 2 = 3, and 260 m gives 5 - 5 = 0,
        // which is raised to 1. Any real fix therefore shows at least one star; only a negative
        // value gives none.
        int stars = meters < 0 ? 0 : Math.max(1, 5 - (int) (meters / 50));
        mRatingBar.setRating(stars);
        // The label shows the accuracy truncated to whole meters.
        mTvGPS.setText(meters < 0 ? "" : getString(R.string.gpsAccuracy, (int) meters));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The three buttons differ only in the checkType string sent. signName maps the same
            // string back to the label shown after saving.
            case R.id.bt_sign_in:
                submitSign("in");
                break;
            case R.id.bt_sign_out:
                submitSign("out");
                break;
            case R.id.bt_sign_keep:
                submitSign("keep");
                break;
            case R.id.tv_location_attendanceDetail:
                locate();
                break;
            case R.id.tv_adjust:
                // Opens the map adjustment screen with this fragment's params; its answer comes
                // back under REQUEST_ADJUST.
                LocationAdjustActivity.newInstance(this, LocationAdjustActivity.class, mBaseParams, REQUEST_ADJUST);
                break;
            case R.id.ib_photo_attendanceDetail:
                // Each capture gets a new file named by the current time in milliseconds. It
                // replaces any earlier photoFile that was not yet uploaded.
                photoFile = new File(FileUtil.getImageDir(), System.currentTimeMillis() + ".jpg");
                photoFile.getParentFile().mkdirs();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT set, the camera writes the full-size image to this file rather
                // than returning a thumbnail in the intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, REQUEST_PHOTO);
                break;
            default:
                break;
        }
    }

    private void submitSign(final String checkType) {
        HashMap<String, String> params = new HashMap<>();
        // Coordinates are sent only when both hold a fix; otherwise the request carries only the
        // location text.
        if (latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {
            params.put("latitude", String.valueOf(latitude));
            params.put("longitude", String.valueOf(longitude));
        }
        params.put("location", TextUtils.isEmpty(location) ? getString(R.string.noLocation) : location);
        params.put("checkType", checkType);
        // The remark is trimmed and passed through EmojiFilter before it is sent.
        params.put("remark", EmojiFilter.filterEmoji(mEtRemarkAttendanceDetail.getText().toString().trim()));
        // The dialog stays up until one of the two callbacks dismisses it.
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(ApiConst.getUrl("/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/save_andriod.ht"),
                params, new VolleyResponse() {
                    @Override
                    public void onVolleyResponse(String response) throws JSONException {
                        MyUtils.dismissProgressDialog();
                        Success result = new Gson().fromJson(response, Success.class);
                        // A reply that parses to null, or whose success field is anything but 1,
                        // counts as a failure.
                        if (result != null && result.getSuccess() == 1) {
                            ToastUtil.show(R.string.success_operation);
                            // The photo upload starts only here, after the server has saved the
                            // check and returned its id.
                            uploadPhoto(result.getId());
                            // The status line pairs the check type's label with the device's
                            // current time.
                            mSignInfoTv.setText(getString(signName(checkType)) + "  "
                                    + MyDateUtil.formatDateTime(new Date()));
                            // Clears the form for the next check; uploadPhoto has already dropped
                            // the photo reference if an upload began.
                            mEtRemarkAttendanceDetail.setText("");
                            mIvPictureAttendanceDetail.setVisibility(View.GONE);
                        } else {
                            ToastUtil.show(R.string.failure_operation);
                        }
                    }

                    @Override
                    public void onVolleyError(VolleyError error) {
                        MyUtils.dismissProgressDialog();
                        ToastUtil.show(R.string.failure_operation);
                    }
                });
    }

    private int signName(String checkType) {
        switch (checkType) {
            case "in":
                return R.string.sign_in;
            case "out":
                return R.string.sign_out;
            // Every type other than in and out, keep included, gets the keep label.
            default:
                return R.string.sign_keep;
        }
    }

    /**
     * The photo goes with the saved record's id; the record stays without it when the upload
     * fails.
     */
    private void uploadPhoto(String id) {
        // Nothing is sent when no photo was taken, the photo was already sent, or the camera never
        // wrote the file.
        if (photoFile == null || !photoFile.exists()) {
            return;
        }
        RequestParams params = new RequestParams("id", id);
        try {
            // RequestParams.put throws FileNotFoundException when the file cannot be opened; the
            // user then sees a toast and photoFile is kept.
            params.put("secret_passwords", photoFile);
        } catch (FileNotFoundException e) {
            ToastUtil.show(R.string.fileNotFound);
            return;
        }
        // Cleared before the request starts, so a later successful check never sends this photo
        // again, whether this upload succeeds or fails.
        photoFile = null;
        // Both callbacks only show a toast. A failed upload is not retried, and the file is left
        // on disk.
        DefaultAsyncHttpClient.post("/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/savePhoto_andriod.ht",
                params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                        ToastUtil.show(R.string.fileUploadSuccess);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                        ToastUtil.show(R.string.fileUploadFailure);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A camera result counts only when the capture was confirmed and photoFile is still set.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PHOTO && photoFile != null) {
            // If decoding returns null, the preview stays hidden, but the file is still sent on
            // the next successful save if it exists.
            Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getPath());
            if (bitmap != null) {
                // Scaling applies to the preview only; uploadPhoto sends the file as the camera
                // wrote it.
                Bitmap scaled = ImageTools.scaleBitmap(bitmap, 400, 400);
                mIvPictureAttendanceDetail.setImageBitmap(scaled);
                mIvPictureAttendanceDetail.setVisibility(View.VISIBLE);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADJUST && data.hasExtra(LocationAdjustFragment.EXTRA_LATITUDE)) {
            // The adjusted place is taken as the punch location.
            latitude = data.getDoubleExtra(LocationAdjustFragment.EXTRA_LATITUDE, latitude);
            // A missing coordinate extra keeps the current value. The address has no default, so a
            // missing one leaves location null, which submitSign replaces with the noLocation
            // text.
            longitude = data.getDoubleExtra(LocationAdjustFragment.EXTRA_LONGITUDE, longitude);
            location = data.getStringExtra(LocationAdjustFragment.EXTRA_ADDRESS);
            mRefreshLocationTv.setText(location);
        }
        // super runs after both branches, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
