/*
 * Shows the signed-in user's profile, certificate and bank-card record, and in edit mode lets the
 * user change and save them. onCreate reads the mode from mBaseParams and starts loadUserInfo,
 * whose response fills the views that ButterKnife binds in onCreateView and replaces the random
 * record IDs with the server's. initView sets icons, enabled state and click handlers per mode,
 * and the menu either saves through saveUserInfo or opens this screen again in edit mode. Results
 * from the file picker, photo screen, card list and edit screen come back through
 * onActivityResult, which uploads the chosen certificate, updates the photo or reloads the
 * profile.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CertificateFile;
import com.velvenor.managesystem.entity.PersonalBank;
import com.velvenor.managesystem.entity.PersonalInfo;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.RoundImageView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.UUID;

import org.json.JSONException;

/**
 * 功能模块：编辑、查看个人信息的fragment模块
 */
public class PersonalInfoEditFragment extends BaseFragment {

    /**
     * Record ID sent with the certificate on save and with an upload; starts as a random UUID and
     * takes the server's ID once a certificate is loaded.
     */
    private String certificateFileId;
    /**
     * Same role as certificateFileId, for the single bank-card record sent on save.
     */
    private String bankId;
    /**
     * 1 is edit mode (confirm menu, editable fields), 0 is view mode (alter menu, locked fields);
     * any other value gets neither menu and neither set of view changes.
     */
    private int fromMode;
    @BindView(R.id.iv_userName)
    ImageView ivUserName;
    @BindView(R.id.iv_userPhoto)
    RoundImageView ivUserPhoto;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_keypositionName)
    TextView tvKeypositionName;
    @BindView(R.id.tv_mobile)
    SingleLineViewNew tvMobile;
    @BindView(R.id.tv_memberName)
    SingleLineViewNew tvMemberName;
    @BindView(R.id.tv_dept)
    SingleLineViewNew tvDept;
    @BindView(R.id.tv_loginname)
    SingleLineViewNew tvLoginname;
    @BindView(R.id.tv_email)
    SingleLineViewNew tvEmail;
    @BindView(R.id.tv_certificateFile)
    SingleLineViewNew tvCertificateFile;
    @BindView(R.id.tv_trainCertificateNum)
    SingleLineViewNew tvTrainCertificateNum;
    @BindView(R.id.tv_cardPassword)
    SingleLineViewNew tvCardPassword;
    @BindView(R.id.tv_certificatePath)
    SingleLineViewNew tvCertificatePath;
    @BindView(R.id.tv_cardNumber)
    SingleLineViewNew tvCardNumber;
    @BindView(R.id.ll_certificate)
    LinearLayout llCertificate;
    @BindView(R.id.tv_cardInfo)
    TextView tvCardInfo;

    /**
     * Full server path of the certificate attachment, unlike the bare file name shown in
     * tvCertificatePath; set by load or upload, sent on save and used for download. Empty means no
     * attachment is known.
     */
    private String certificatePath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copied once here; the alter menu's setFrom(1) changes mBaseParams for the next screen,
        // not this field.
        fromMode = mBaseParams.getFrom();
        setTitleCustom(1==fromMode?"个人资料完善":"个人资料");
        loadUserInfo();

        // Fallback IDs for a profile with no certificate or bank record yet, so save can still
        // send an ID; the load response overwrites them when it finds existing records.
        certificateFileId = UUID.randomUUID().toString();
        bankId = UUID.randomUUID().toString();
    }

    /**
     * Posts the user's job number to the profile endpoint behind a loading dialog and fills the
     * views from the first returned row; full name, mobile, account and email come from the
     * response, while position, member and department come from mCurrentUser.
     */
    private void loadUserInfo() {
        String url = ApiConst.getAbsoluteUrl("/platform/mobile/mobileUserInfo/getUserInfo.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.add("jobNo", mCurrentUser.getJobNumber());
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissDialog();
                Gson gson = new Gson();
                BaseOriginal<PersonalInfo> result = gson.fromJson(response, new TypeToken<BaseOriginal<PersonalInfo>>() {}.getType());
                // A missing body or any result code other than 1 counts as failure: the user gets
                // a toast and no field is touched.
                if (result == null || 1 != result.getResult()) {
                    ToastUtil.show("获取个人信息失败!");
                    return;
                }
                PersonalInfo personalInfo = result.getRows().get(0);
                tvUserName.setText(personalInfo.getFullname());
                tvKeypositionName.setText(mCurrentUser.getKeypositionName());
                tvMobile.setTextContent(personalInfo.getMobile());
                tvMemberName.setTextContent(mCurrentUser.getMemberName());
                tvDept.setTextContent(mCurrentUser.getDeptName());
                tvLoginname.setTextContent(personalInfo.getAccount());
                tvEmail.setTextContent(personalInfo.getEmail());
                // Only the first certificate and first bank record are used; an empty list leaves
                // those fields and the random UUID in place, so a later save sends that UUID.
                if (personalInfo.getCertificateList().size() != 0) {
                    CertificateFile certificateFile = personalInfo.getCertificateList().get(0);
                    certificateFileId = certificateFile.getId();
                    tvCertificateFile.setTextContent(certificateFile.getCertificateFile());
                    tvTrainCertificateNum.setTextContent(certificateFile.getTrainCertificateNum());
                    // Only the file name is displayed; the full path is kept in certificatePath
                    // for download and save.
                    tvCertificatePath.setTextContent(FileUtil.getFileName(certificateFile.getCertificatePath()));
                    certificatePath = certificateFile.getCertificatePath();
                }
                if (personalInfo.getLsbankList().size() != 0) {
                    PersonalBank personalBank = personalInfo.getLsbankList().get(0);
                    bankId = personalBank.getId();
                    tvCardNumber.setTextContent(personalBank.getCardNum());
                    tvCardPassword.setTextContent(personalBank.getPassword());
                }
                // In view mode the hints are blanked so fields with no value show nothing instead
                // of a prompt to type.
                if (fromMode==0) {
                    tvMobile.setHint("");
                    tvMemberName.setHint("");
                    tvDept.setHint("");
                    tvLoginname.setHint("");
                    tvEmail.setHint("");
                    tvCertificateFile.setHint("");
                    tvTrainCertificateNum.setHint("");
                    tvCardPassword.setHint("");
                    tvCertificatePath.setHint("");
                    tvCardNumber.setHint("");
                }

            }

            @Override
            public void onVolleyError(VolleyError error) {
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Edit mode offers confirm, which saves; view mode offers alter, which opens the editor.
        if (1==fromMode){
            inflater.inflate(R.menu.menu_confirm, menu);
        }
        if (fromMode==0){
            inflater.inflate(R.menu.menu_alter, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Reports RESULT_OK on back so the caller can refresh, whether or not anything was
                // saved.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                result = true;
                break;
            case R.id.menu_item_confirm:
                saveUserInfo();
                result = true;
                break;
            case R.id.menu_item_alter_single:
                // Opens this screen again in edit mode under request code 3, the code the
                // card-list link also uses; an OK result makes onActivityResult reload the profile
                // here.
                mBaseParams.setFrom(1);
                PersonalInfoEditActivity.newInstance(this, PersonalInfoEditActivity.class,mBaseParams, 3);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_personal_info;
    }

    @Override
    public void initView(View view, Bundle initValue) {
        super.initView(view, initValue);
        // The attachment name is tinted in the primary color, since tapping it downloads the file.
        tvCertificatePath.getTvContent().setTextColor(getResources().getColor(R.color.primary));
        if (!TextUtils.isEmpty(mCurrentUser.getPicture())) {
            // The photo goes through Volley's ImageLoader with the default photo drawable as both
            // placeholder and error image; with no picture set the layout's own image stays.
            String imageUrl = ApiConst.getImageUrl(mCurrentUser.getPicture());
            ImageLoader imageLoader = RequestManager.getImageLoader();
            imageLoader.get(imageUrl,
                    ImageLoader.getImageListener(ivUserPhoto, R.drawable.photo, R.drawable.photo));
        }
        // Edit mode shows the edit icons, turns the certificate path icon into an attachment
        // picker and reveals the card-info link.
        if (1==fromMode) {
            ivUserName.setVisibility(View.VISIBLE);
            tvMobile.getIvLogo().setVisibility(View.VISIBLE);
            tvMobile.getIvLogo().setImageResource(R.drawable.bianji);
            tvEmail.getIvLogo().setVisibility(View.VISIBLE);
            tvEmail.getIvLogo().setImageResource(R.drawable.bianji);
            tvCertificateFile.getIvLogo().setVisibility(View.VISIBLE);
            tvCertificateFile.getIvLogo().setImageResource(R.drawable.bianji);
            tvTrainCertificateNum.getIvLogo().setVisibility(View.VISIBLE);
            tvTrainCertificateNum.getIvLogo().setImageResource(R.drawable.bianji);
            tvCertificatePath.getIvLogo().setVisibility(View.VISIBLE);
            tvCertificatePath.getIvLogo().setImageResource(R.drawable.attachment);
            tvCardInfo.setVisibility(View.VISIBLE);
            tvCardInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), GrainCardListActivity.class);
                    // Request code 3 is shared with the alter menu, so an OK return from the card
                    // list also reloads the profile.
                    startActivityForResult(intent, 3);
                }
            });
        }
        // View mode locks every editable field; INVISIBLE rather than GONE hides the picker icon
        // while keeping the row's layout.
        if (fromMode==0) {
            tvCardInfo.setVisibility(View.GONE);
            tvUserName.setEnabled(false);
            tvMobile.setInputEnabled(false);
            tvEmail.setInputEnabled(false);
            tvCertificateFile.setInputEnabled(false);
            tvTrainCertificateNum.setInputEnabled(false);
            tvCardNumber.setInputEnabled(false);
            tvCardPassword.setInputEnabled(false);
            tvCertificatePath.getIvLogo().setVisibility(View.INVISIBLE);
        }
        // The certificate block is hidden whenever MyUtils.isShowCertificate returns false, in
        // either mode; its values are still sent on save.
        if (!MyUtils.isShowCertificate()) {
            llCertificate.setVisibility(View.GONE);
        }
        tvCertificatePath.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download only when a file name is shown; the dialog gets the full
                // certificatePath, not the displayed name.
                if(!TextUtils.isEmpty(tvCertificatePath.getTextContent()))
                    showDialog(ExtraDownLoadDialogFragment.newInstance("",certificatePath),0);
            }
        });
        tvCertificatePath.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 routes the chosen file to the upload branch of onActivityResult.
                MyUtils.chooseFile(PersonalInfoEditFragment.this,1);
            }
        });
        ivUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1==fromMode){//编辑状态才可以更改头像
                    Intent intent = new Intent(getActivity(), UserPhotoActivity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.EXTRA_PATH",mCurrentUser.getPicture());
                    // Request code 2 brings back the new photo's local path under the result
                    // extra.
                    startActivityForResult(intent, 2);
                }
            }
        });
    }


    /**
     * Sends the edited profile: account and full name from their views, mobile and email from the
     * inputs, job number and picture from mCurrentUser, plus the certificate and bank records,
     * each serialized by Gson and wrapped in brackets as a one-element JSON array string.
     */
    private void saveUserInfo() {
        String url = ApiConst.getAbsoluteUrl("/platform/mobile/mobileUserInfo/saveUserInfo.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.add("account", tvLoginname.getTextContent());
        params.add("fullname", tvUserName.getText().toString());
        params.add("jobNo", mCurrentUser.getJobNumber());
        params.add("mobile", tvMobile.getTextContent());
        params.add("email", tvEmail.getTextContent());
        params.add("picture", mCurrentUser.getPicture());
        // certificatePath, not the displayed name, is sent so the server keeps the full attachment
        // path.
        CertificateFile certificate = new CertificateFile(certificateFileId, tvCertificateFile.getTextContent(), tvTrainCertificateNum.getTextContent(), certificatePath);
        String certificateJsonStr = "[" + new Gson().toJson(certificate) + "]";
        params.add("certificateList", certificateJsonStr);
        PersonalBank bank = new PersonalBank(bankId,tvCardNumber.getTextContent(),tvCardPassword.getTextContent());
        String bankJsonStr = "[" + new Gson().toJson(bank) + "]";
        params.add("liangshiBankList", bankJsonStr);
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissDialog();
                Gson gson = new Gson();
                SuccessMessage result = gson.fromJson(response, SuccessMessage.class);
                // The result is a string: "1" copies name, mobile and email into mCurrentUser and
                // closes with RESULT_OK, "0" shows the server's message, null shows a generic
                // failure, and any other value only dismisses the dialog.
                if (result.getResult()==null){
                    ToastUtil.show(R.string.failure_operation);
                }else {
                    if (result.getResult()!=null && "1".equalsIgnoreCase(result.getResult())){
                        // Updating mCurrentUser makes values read from it afterwards match what
                        // was just saved.
                        mCurrentUser.setRealName(tvUserName.getText().toString());
                        mCurrentUser.setMobile(tvMobile.getTextContent());
                        mCurrentUser.setEmail(tvEmail.getTextContent());
                        ToastUtil.show(R.string.success_operation);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                    if (result.getResult()!=null && "0".equalsIgnoreCase(result.getResult()))
                        ToastUtil.show(result.getMessage());
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class inflated from initLayoutId; any
        // code touching those fields relies on this having run.
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode==1)
            {
                // The picked content URI is turned into a file path; if none resolves, the upload
                // is skipped.
                String filePath=FileUtil.getPath(getActivity(),data.getData());
                if(MyStringUtil.isEmpty(filePath))
                    return;
                // The upload carries certificateFileId so the file belongs to the same certificate
                // record that save will send.
                FileUploadDialgFragment fileUploadDialgFragment= FileUploadDialgFragment.newInstance(filePath,certificateFileId,"imsifwj.user_train_certificate");
                fileUploadDialgFragment.setCallBack(new FileUploadDialgFragment.CallBack() {
                    @Override
                    public void onUploadSuccess(String returnFilePath) {
                        // Only a non-empty returned path replaces certificatePath; it is persisted
                        // on the next save, not here.
                        if (!MyStringUtil.isEmpty(returnFilePath)) {
                            certificatePath = returnFilePath;
                            tvCertificatePath.getTvContent().setText(FileUtil.getFileName(returnFilePath));
                        }
                    }
                });
                showDialog(fileUploadDialgFragment, 0);
            }
            if (requestCode == 2) {
                // The photo screen returns a local file path, which is shown here and passed on to
                // this screen's caller under the same result key.
                String result = data.getStringExtra("result");
                ivUserPhoto.setImageBitmap(BitmapFactory.decodeFile(result, null));
                Intent intent = new Intent();
                intent.putExtra("result", result);
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
            if (requestCode == 3) {
                // Reloads from the server first; a returned result path, if any, is treated as a
                // new photo and forwarded to the caller just as for request 2.
                loadUserInfo();
                if (data != null) {
                    String result =data.getStringExtra("result");
                    ivUserPhoto.setImageBitmap(BitmapFactory.decodeFile(result, null));
                    Intent intent = new Intent();
                    intent.putExtra("result", result);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                }

            }
        }
    }
}
