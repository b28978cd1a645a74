/*
 * Depending on its GenerateCodeParams, the fragment starts a QR scan, draws a QR code for a URL,
 * or does both. initView checks the scan flag first and then the generate flag, so both can happen
 * in one pass. A scan result comes back through onActivityResult and is parsed as JSON into a
 * QRCode; a meeting sign-in type triggers a POST with its id. A non-OK result finishes the hosting
 * activity. A generated bitmap is kept in qrBitmap so that onDestroy can recycle it.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.GenerateCodeParams;
import com.velvenor.managesystem.entity.QRCode;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONException;

public class GenerateCodeFragment extends BaseFragment{
    @BindView(R.id.iv_QRcode_generateCode)
    ImageView ivQRcodeGenerateCode;
    private GenerateCodeParams params;
    /**
     * Held only so that onDestroy can release its pixel memory.
     */
    private Bitmap qrBitmap;

    @Override
    public void initData() {
        super.initData();
        // Falls back to default params when the activity passed none or passed another type.
        params= mBaseParams instanceof GenerateCodeParams?(GenerateCodeParams) mBaseParams:
                new GenerateCodeParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_generrate_code, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        if(params.isScan()){
            startScan();
        }
        if(params.isGenerate()){
            showQRCode(params.getUrl());
        }
    }

    /**
     * Any failure, such as an encoding error, is logged, and the image view is left visible
     * without the new bitmap.
     */
    private void showQRCode(String info) {
        try {
            ivQRcodeGenerateCode.setVisibility(View.VISIBLE);
            qrBitmap=createQRCode(info);
            ivQRcodeGenerateCode.setImageBitmap(qrBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("generate qrcode error",e);
        }
    }

    public Bitmap createQRCode(String content)
            throws WriterException {
    // The 300 by 300 size is a request; the real matrix size is read back below rather than
    // assumed.
    BitMatrix matrix =new MultiFormatWriter().encode(content,
            BarcodeFormat.QR_CODE,300,300);
    int width = matrix.getWidth(); // 获得二维码矩阵宽度
    int height = matrix.getHeight(); // 获得二维码矩阵高度
    // Java zero-fills the array, so unset cells stay 0, which is a fully transparent pixel in
    // ARGB_8888; only filled modules become opaque black. The index is row-major: with width 300,
    // cell x=5, y=2 lands at 2*300+5 = 605.
    int[] pixels = new int[width * height];
    for (int y = 0; y < height; y++)
    {
        for (int x = 0; x < width; x++)
        {
            if (matrix.get(x, y))// 获得指定位置是否被填充
            {
                pixels[y * width + x] = Color.BLACK;// 填充
            }
        }
    }
    Bitmap bitmap = Bitmap.createBitmap(width, height,
            Bitmap.Config.ARGB_8888);
    // 通过像素数组生成bitmap
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    return bitmap;
}

    @Override
    public void onDestroy() {
        // Recycling frees the bitmap's pixels, and nulling the field keeps a later call from
        // touching the recycled bitmap.
        if(qrBitmap!=null){
            qrBitmap.recycle();
            qrBitmap =null;
        }
        super.onDestroy();
    }

    private void startScan() {
        // Request code 1 is not checked in onActivityResult, which treats every returned result
        // the same way.
        startActivityForResult(new Intent(mActivity, ScanQRCodeActivity.class),1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, including backing out of the scanner, finishes the hosting activity.
        if(resultCode==Activity.RESULT_OK){
            try {
                // A missing intent, a missing extra or a parse failure lands in the catch and
                // shows the "cannot recognise" toast.
                QRCode qrCode = MyUtils.parseJson(data.getStringExtra(ScanQRCodeActivity.EXTRA_RESULT), QRCode.class);
                // Codes of any other type are accepted with no action and no message.
                if(qrCode.getType()==QRCode.TYPE_MEETING_SIGN){
                    signMeeting(qrCode.getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyUtils.showToast(mActivity,"无法识别二维码信息",true);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }else{
            mActivity.finish();
        }
    }

    private void signMeeting(String mainId) {
        // An empty id is rejected locally, and no request is sent.
        if(MyStringUtil.isEmpty(mainId)){
            MyUtils.showToast(mActivity,"信息为空,无法签到!",true);
        }else{
            String url= ApiConst.getAbsoluteUrl("/velvenorUI/oaManagement/standard/meetingManage/oMeetingManageMain/meetingSign.ht");
            ParamsNotEmpty params=new ParamsNotEmpty();
            params.add("mainId", mainId);
            mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError error) {
                    MyUtils.showToast(mActivity,getString(R.string.failure_operation),true);
                }

                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    // The server's message is shown whether signing succeeded or not; only a
                    // network error shows the generic failure string.
                    BaseOriginal original=inflate(response);
                    MyUtils.showToast(mActivity,original.getMessage(),true);
                }
            });
        }
    }
}
