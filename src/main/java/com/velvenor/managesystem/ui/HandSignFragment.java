/*
 * Captures a handwritten signature for one DealerUserSealContract, uploads it and returns the
 * updated contract to the calling activity. initData takes the contract from mBaseParams, and
 * initView either shows an existing signature image or leaves the pad active. The submit button
 * runs trySubmit, which needs the pad to have reported a stroke. uploadSignature saves the pad
 * bitmap to a file and uploads it against the contract's id; on success it stores the remote path,
 * sets RESULT_OK with the contract under TAG and finishes.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ImageTools;
import com.velvenor.managesystem.entity.DealerUserSealContract;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.PictureUtil;
import com.velvenor.managesystem.utils.SimpleUploadHandler;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.File;

/**
 * 手写签名
 */
public class HandSignFragment extends BaseFragment {
    /**
     * Also the extra key for the contract in the result intent.
     */
    public static final String TAG = HandSignFragment.class.getSimpleName();
    @BindView(R.id.signature_pad_description)
    TextView signaturePadDescription;
    @BindView(R.id.signature_pad)
    SignaturePad spSign;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.signature_pad_container)
    RelativeLayout signaturePadContainer;
    @BindView(R.id.bt_sign_in)
    Button btnSignIn;
    /**
     * Set by the pad's onSigned callback; onClear leaves it unchanged, so after any stroke it
     * stays true.
     */
    private boolean signed;
    private DealerUserSealContract sealContract;

    @Override
    public void initData() {
        super.initData();
        // Any item that is not a DealerUserSealContract is replaced by a new empty one, so later
        // code always has a contract object.
        sealContract = mBaseParams.getItem() instanceof DealerUserSealContract ? (DealerUserSealContract) mBaseParams.getItem() : new DealerUserSealContract();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_hand_sign, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(R.string.sign1);
        String userSignPath = sealContract.getUserSignPath();
        // A stored signature path shows that image and hides the pad and the submit button, so no
        // new signature can be sent.
        if (!MyStringUtil.isEmpty(userSignPath)) {
            PictureUtil.loadImage(userSignPath, ivSign);
            btnSignIn.setVisibility(View.GONE);
            spSign.setVisibility(View.GONE);
        }
        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trySubmit();
            }
        });
        spSign.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {
                signed = true;
            }

            @Override
            public void onClear() {
            }
        });
    }

    private void trySubmit() {
        if (!signed) {
            ToastUtil.show("请签名!");
        } else {
            uploadSignature();
        }
    }

    private void uploadSignature() {
        // The file is named with the current time in milliseconds; a null result skips the upload
        // and shows no dialog.
        File signFile = ImageTools.saveBitmap(spSign.getSignatureBitmap(), FileUtil.getImageDir(),
                MyStringUtil.valueOf(System.currentTimeMillis()));
        if (signFile != null) {
            MyUtils.showDialog(mActivity);
            new FileNetWorkUtil(getActivity())
                    .upload(signFile.getAbsolutePath(), "/Util/FileDownUploadController/fileUpload.ht", "imsifwj.dealer_user_seal_contract"
                            , sealContract.getId(), new SimpleUploadHandler() {
                        @Override
                        public void onUploadSuccess(String remotePath) {
                            super.onUploadSuccess(remotePath);
                            MyUtils.dismissDialog();
                            // Both the full remote path and its file name are written to the
                            // contract before it is returned.
                            sealContract.setUserSignPath(remotePath);
                            sealContract.setUserSign(FileUtil.getFileName(remotePath));
                            ToastUtil.show("签名成功!");
                            // The caller reads the contract from the result intent under TAG.
                            mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra(TAG, sealContract));
                            mActivity.finish();
                        }
                    }, false);
        }
    }
}
