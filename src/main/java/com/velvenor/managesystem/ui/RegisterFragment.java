/*
 * Runs one of three registration forms, chosen by the register type in the fragment's
 * RegisterParams: 1 registers a person, 2 a company, and 3 upgrades an existing personal user.
 * initView hides the rows a form does not use and gives the submit button the matching listener.
 * Each listener checks its fields, shows the progress dialog, then posts with a RegisterResponse,
 * which dismisses that dialog and shows the server's message. Requesting a phone code starts a
 * countdown on the code button, and an SMS observer fills the code field through messageHandler.
 * The region row opens a district picker whose result comes back in onActivityResult under request
 * code 1.
 */
package com.velvenor.managesystem.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseArrayCallBackDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseSelectObject;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.SimpleConfirmDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.RegisterParams;
import com.velvenor.managesystem.entity.SimpleDialogParams;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.SysDistrict;
import com.velvenor.managesystem.entity.SysDistrictListOriginal;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.SMSContentObserver;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.ImageLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

public class RegisterFragment extends BaseFragment
{
    /**
     * Extra keys for the activity result after a successful registration, built from the simple
     * class name, e.g. "RegisterFragment.username".
     */
    public static final String USERNAME_EXTRA = RegisterFragment.class.getSimpleName() + ".username";
    public static final String PASSWORD_EXTRA = RegisterFragment.class.getSimpleName() + ".password";
    /**
     * Read by initView to pick the form, so initData must have set it before then.
     */
    private RegisterParams registerParams;
    @BindView(R.id.username) ImageLineView mEtUsername;
    @BindView(R.id.et_password) ImageLineView mEtPassword;
    @BindView(R.id.et_confirmPassword) ImageLineView mEtConfirmPassword;
    @BindView(R.id.et_phone) ImageLineView mEtPhone;
    @BindView(R.id.ilv_company) ImageLineView mIlvCompany;
    @BindView(R.id.ilv_companySimple) ImageLineView mIlvCompanySimple;
    @BindView(R.id.ilv_region) ImageLineView mIlvRegion;
    @BindView(R.id.et_testCode) EditText mEtTestCode;
    @BindView(R.id.tv_testCode) TextView mTvTestCode;
    @BindView(R.id.btn_resetPassword) Button mBtnRegister;
    @BindView(R.id.ll_code) View mLlCode;
    @BindView(R.id.ilv_memberType) ImageLineView ilvMemberType;
    @BindView(R.id.et_linkName) ImageLineView mEtLinkName;
    /**
     * Set only in onActivityResult, so it stays null until a region is picked and is "" if the
     * picker returns no item; the company and upgrade forms send it as districtCode.
     */
    private String districtCode;
    @SuppressLint("HandlerLeak")
    Handler messageHandler;
    /**
     * Replaced on every showProgressDialog call; RegisterResponse dismisses it, which works
     * because every submit path shows it before posting.
     */
    ProgressDialog progressDialog;
    CountDownTimer countDownTimer;
    /**
     * Set together with the member type row's text by the dialog callback; sent as isDealer when
     * that row is visible.
     */
    private String memberTypeCode;
    private SMSContentObserver smsContentObserver;

    @Override
    public void initData()
    {
        super.initData();
        // Falls back to a fresh RegisterParams when the passed params are absent or of another
        // type.
        registerParams = mBaseParams instanceof RegisterParams ? (RegisterParams) mBaseParams : new RegisterParams();
        // 59000 ms with 1000 ms ticks gives the code button about 59 one-second steps before it is
        // re-enabled.
        countDownTimer = new MyCountDownTimer(59000, 1000);
    }

    @Override
    protected int initLayoutId()
    {
        return R.layout.fragment_new_register;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState)
    {
        super.initView(view, savedInstanceState);
        setTitleCustom(R.string.registe);

        mIlvRegion.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Sets up the district tree picker: the root item, the fields linking child to
                // parent, the field shown as title, the list class to parse and the endpoint;
                // request code 1 is matched in onActivityResult.
                SimpleTreeListParams params = new SimpleTreeListParams();

                params.setItem(new SysDistrict("中国", "100"));
                params.setChildField("code");
                params.setParentField("pcode");
                params.setTitleField("districtName");
                params.setTitle("选择地址");
                params.setClassOriginal(SysDistrictListOriginal.class);
                params.setUrl("/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/bookOrderInfo/getDistrict.ht");
                params.setParamsNotEmpty(new ParamsNotEmpty().put("pcode", "").put("memberCode", ""));
                BaseVolleyActivity.newInstance(RegisterFragment.this, AddressTreeListActivity.class, params, 1);
            }
        });

        mTvTestCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                sendValidationCode();
            }
        });

        messageHandler = new MessageHandler();

        // Watches the SMS provider including descendant URIs (second argument true); the observer
        // is unregistered in onDestroyView.
        smsContentObserver = new SMSContentObserver(mActivity, messageHandler);
        mActivity.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true,
                smsContentObserver);

        switch (registerParams.getRegisterType())
        {
            case 1:
                mBtnRegister.setOnClickListener(new PersonRegisterListener());
                mBtnRegister.setText(R.string.registe);
                mIlvCompany.setVisibility(View.GONE);
                mIlvCompanySimple.setVisibility(View.GONE);
                mIlvRegion.setVisibility(View.GONE);
                ilvMemberType.setVisibility(View.GONE);
                mEtLinkName.setVisibility(View.VISIBLE);
                mEtUsername.setVisibility(View.VISIBLE);
                mEtPassword.setVisibility(View.VISIBLE);
                mEtConfirmPassword.setVisibility(View.VISIBLE);
                break;
            case 2:
                mBtnRegister.setOnClickListener(new CompanyRegisterListener());
                mBtnRegister.setText(R.string.registe);
                // In own-member mode the member type row is hidden, and submit then sends
                // "ownMember" as isDealer instead of a chosen code.
                ilvMemberType.setVisibility(MyUtils.isOwnMemberMode() ? View.GONE : View.VISIBLE);
                mEtLinkName.setVisibility(View.VISIBLE);
                mEtUsername.setVisibility(View.GONE);
                mEtPassword.setVisibility(View.GONE);
                mEtConfirmPassword.setVisibility(View.GONE);
                break;
            case 3:
                mBtnRegister.setOnClickListener(new UpgradeRegisterListener());
                mBtnRegister.setText(R.string.personalUserUpdate);
                // The upgrade form hides the phone and code rows, so it neither requests nor sends
                // a code; the confirm row is hidden too and no password match is checked.
                mEtPhone.setVisibility(View.GONE);
                mLlCode.setVisibility(View.GONE);
                ilvMemberType.setVisibility(MyUtils.isOwnMemberMode() ? View.GONE : View.VISIBLE);
                mEtLinkName.setVisibility(View.GONE);
                mEtUsername.setVisibility(View.VISIBLE);
                mEtPassword.setVisibility(View.VISIBLE);
                mEtConfirmPassword.setVisibility(View.GONE);
                break;
            // Any other type leaves the button without a listener and the rows as laid out.
            default:
                break;
        }

        ilvMemberType.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                showDialog(new MemberTypeDialogFragment().setCallBack(new BaseArrayCallBackDialogFragment.CallBack() {
                    @Override
                    public void select(Object o)
                    {
                        selectMemberType((BaseSelectObject) o);
                    }

                    public void selectMemberType(BaseSelectObject baseSelectObject)
                    {
                        // The code goes to the request and the name to the row; the row's text is
                        // what the submit checks test for emptiness.
                        memberTypeCode = baseSelectObject.getCode();
                        ilvMemberType.setTextContent(baseSelectObject.getName());
                    }
                }));
            }
        });
    }

    private void sendValidationCode()
    {
        // An empty phone only shows a toast; no request is sent and the countdown does not start.
        if (TextUtils.isEmpty(mEtPhone.getTextContent()))
        {
            ToastUtil.show("请输入手机号");
        } else
        {
            String url = ApiConst.getUrl("/servlet/ValidPhoneCode");
            ParamsNotEmpty params = new ParamsNotEmpty();
            params.put("phoneNumber", mEtPhone.getTextContent());
            // Sends the flag as "true" or "false".
            params.put("isWeiJia", String.valueOf(MyUtils.isWeiJia()));
            // Started before the reply arrives and kept running on failure, so the button stays
            // disabled for the whole span either way.
            countDownTimer.start();
            mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError error)
                {
                    MyUtils.onRequestError();
                    ToastUtil.show("获取验证码失败");
                }

                @Override
                public void onVolleyResponse(String result) throws JSONException
                {

                    try
                    {
                        // A null result field or bad JSON throws inside the try, and the catch
                        // shows the generic failure toast.
                        SuccessMessage success = new Gson().fromJson(result, SuccessMessage.class);

                        if (success.getResult().equals("1"))
                        {
                            String msg = success.getMessage();
                            // Re-reads the message's ISO-8859-1 bytes as UTF-8 before showing it;
                            // a null message throws into the catch below.
                            ToastUtil.show(new String(msg.getBytes("iso-8859-1"), "UTF-8"));
                        } else
                        {
                            ToastUtil.show("获取验证码失败");
                        }
                    } catch (Exception e)
                    {
                        LogUtil.error("error", e);
                        ToastUtil.show(R.string.failure_operation);
                    }
                }
            });
        }
    }

    @SuppressLint("HandlerLeak")
    private class MessageHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            LogUtil.debug("msg=" + msg.obj);

            switch (msg.what)
            {
                // verification code read from an incoming SMS
                case SMSContentObserver.MSG_CODE:
                    // A code message with no object is ignored, leaving the field as it was.
                    if (msg.obj != null)
                    {
                        mEtTestCode.setText(msg.obj.toString());
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 is handled; its extra holds the picker params
        // carrying the chosen item and the full path name shown in the row.
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 1)
            {
                SimpleTreeListParams params = (SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
                SysDistrict sysDistrict = (SysDistrict) params.getItem();
                districtCode = sysDistrict == null ? "" : sysDistrict.getDistrictCode();
                mIlvRegion.setTextContent(params.getFullName());
            }
        }
    }

    /**
     * Returns true only when the password has at least 6 characters and equals rePassword, e.g.
     * "abc123" twice passes and "abc12" fails on length; each failure shows its own toast, while a
     * null argument returns false with no toast.
     */
    private boolean isPasswordValid(String password, String rePassword)
    {
        boolean isPasswordValid = false;
        if (password != null && rePassword != null)
        {
            if (password.length() < 6)
            {
                ToastUtil.show(getString(R.string.passwordLength));
            } else if (!password.equals(rePassword))
            {
                ToastUtil.show(getString(R.string.notSamePassword));
            } else
            {
                isPasswordValid = true;
            }
        }

        return isPasswordValid;
    }

    /**
     * Accepts 2 to 6 ASCII letters and nothing else, so "AB" and "ABCDEF" pass while "A", "ABC1"
     * or "ABCDEFG" fail; on failure the field's hint is shown as the toast, and null returns false
     * silently.
     */
    private boolean isCompanySimpleNameValid(String memberNameAbb)
    {
        boolean MemberNameAbbValid = false;
        if (memberNameAbb != null)
        {
            String regex = "[a-zA-Z]{2,6}";
            Pattern pattern = Pattern.compile(regex);
            Matcher match = pattern.matcher(memberNameAbb);
            if (match.matches())
            {
                MemberNameAbbValid = true;
            } else
            {
                ToastUtil.show(MyStringUtil.asString(mIlvCompanySimple.getViewContent().getHint()));
            }
        }

        return MemberNameAbbValid;
    }

    private void showProgressDialog()
    {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loadingRegister));
        // Cancellable, so the user can hide it while the request still runs.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    private class PersonRegisterListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            submitPersonRegister();
        }

        private void submitPersonRegister()
        {
            String username = mEtUsername.getTextContent();
            String password = mEtPassword.getTextContent();
            String phone = mEtPhone.getTextContent();
            // Holds the confirm password row's text, which is compared with password below.
            String rePhone = mEtConfirmPassword.getTextContent();
            String linkName = mEtLinkName.getTextContent();
            String testCode = mEtTestCode.getText().toString().trim();

            // The && short-circuits, so the password length and match toasts appear only when all
            // six fields are filled.
            if (MyStringUtil.isAllNotEmpty(username, password, phone, rePhone, testCode, linkName)
                    && isPasswordValid(password, rePhone))
            {
                showProgressDialog();

                String url = ApiConst.getUrl("/platform/mobile/mobileUserInfo/register.ht");
                ParamsNotEmpty params = new ParamsNotEmpty();

                params.put("userName", username);
                params.put("password", password);
                params.put("isWeiJia", String.valueOf(MyUtils.isWeiJia()));
                params.put("phoneNumber", phone);
                params.put("randomCode", testCode);
                params.put("linkName",linkName);
                mActivity.volleyPost(url, params.getParams(), new RegisterResponse());
            }
        }
    }

    private class CompanyRegisterListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            submitCompanyRegister();
        }

        private void submitCompanyRegister()
        {
            String phone = mEtPhone.getTextContent();
            String memberType = ilvMemberType.getTextContent();
            String company = mIlvCompany.getTextContent();
            String memberNameAbb = mIlvCompanySimple.getTextContent();
            String region = mIlvRegion.getTextContent();
            String linkName = mEtLinkName.getTextContent();
            String testCode = mEtTestCode.getText().toString().trim();

            // The member type joins the required fields only while its row is visible.
            String[] params = ilvMemberType.getVisibility() == View.VISIBLE ?
                    new String[]{phone, testCode, memberType, company, memberNameAbb, region, linkName} :
                    new String[]{phone, testCode, company, memberNameAbb, region, linkName};

            // The region text is required, but districtCode itself is not checked here.
            if (MyStringUtil.isAllNotEmpty(params)
                    && isCompanySimpleNameValid(memberNameAbb))
            {
                showProgressDialog();

                String url = ApiConst.getUrl("/platform/mobile/mobileUserInfo/registerEnterprise.ht");
                ParamsNotEmpty par = new ParamsNotEmpty();

                par.put("isWeiJia", String.valueOf(MyUtils.isWeiJia()));
                par.put("phoneNumber", phone);
                par.put("randomCode", testCode);
                par.put("memberName", company);
                par.put("memberNameAbb", memberNameAbb);
                par.put("districtCode", districtCode);
                par.put("districtName", region);
                par.put("linkName", linkName);
                par.put("isDealer", ilvMemberType.getVisibility() == View.GONE ? "ownMember" : memberTypeCode);
                mActivity.volleyPost(url, par.getParams(), new RegisterResponse());
            }
        }
    }

    private class UpgradeRegisterListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            submitUpgrade();
        }

        private void submitUpgrade()
        {
            String username = mEtUsername.getTextContent();
            String password = mEtPassword.getTextContent();
            String memberTypeName = ilvMemberType.getTextContent();
            String company = mIlvCompany.getTextContent();
            String memberNameAbb = mIlvCompanySimple.getTextContent();
            String region = mIlvRegion.getTextContent();

            // A hidden member type row skips the member type check; a visible one needs a chosen
            // name.
            if (MyStringUtil.isAllNotEmpty(username, password, company, memberNameAbb, region)
                    && (ilvMemberType.getVisibility() != View.VISIBLE || !TextUtils.isEmpty(memberTypeName))
                    && isCompanySimpleNameValid(memberNameAbb))
            {
                showProgressDialog();

                String url = ApiConst.getUrl("/platform/mobile/mobileUserInfo/upgrade.ht");
                ParamsNotEmpty params = new ParamsNotEmpty();

                params.put("userName", username);
                params.put("password", password);
                params.put("isWeiJia", String.valueOf(MyUtils.isWeiJia()));
                params.put("isDealer", ilvMemberType.getVisibility() == View.GONE ? "ownMember" : memberTypeCode);
                params.put("memberName", company);
                params.put("memberNameAbb", memberNameAbb);
                params.put("districtCode", districtCode);
                params.put("districtName", region);
                mActivity.volleyPost(url, params.getParams(), new RegisterResponse());
            }
        }
    }

    /**
     * Shared reply handler for all three forms; both paths dismiss the progress dialog first.
     */
    private class RegisterResponse extends VolleyResponse
    {
        @Override
        public void onVolleyError(VolleyError error)
        {
            progressDialog.dismiss();
            ToastUtil.show(getString(R.string.registerFailed));
        }

        @Override
        public void onVolleyResponse(String result) throws JSONException
        {
            progressDialog.dismiss();

            Gson gson = new Gson();

            Base base = gson.fromJson(result, Base.class);

            // On result 1 the entered username and password go back to the calling activity; the
            // company form hides these rows, so their extras carry whatever text the hidden rows
            // hold.
            if (base.getResult() == 1)
            {
                Intent intent = new Intent();
                intent.putExtra(USERNAME_EXTRA, mEtUsername.getTextContent());
                intent.putExtra(PASSWORD_EXTRA, mEtPassword.getTextContent());
                mActivity.setResult(Activity.RESULT_OK, intent);
            }
            SimpleDialogParams simpleDialogParams = new SimpleDialogParams();
            simpleDialogParams.setMessage(base.getMessage());
            // The message dialog is shown in both cases, but closes the activity on dismiss only
            // after a success.
            simpleDialogParams.setFinishActivityOnDismiss(base.getResult() == 1);

            showDialog(SimpleConfirmDialogFragment.newInstance(simpleDialogParams), 0);
        }
    }

    private class MyCountDownTimer extends CountDownTimer
    {
        MyCountDownTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            // Shows whole seconds left, truncated: 58300 ms left gives 58.
            mTvTestCode.setText(String.format(Locale.CHINA, "%d秒后重发", millisUntilFinished / 1000));
            mTvTestCode.setEnabled(false);
        }

        @Override
        public void onFinish()
        {
            // Resets the label and re-enables the button so a new code can be requested.
            mTvTestCode.setText("获取验证码");
            mTvTestCode.setEnabled(true);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to the inflated layout; they are null until this runs.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView()
    {
        // Cancelled before the view goes so no later tick writes to the destroyed button; the null
        // check keeps a second call from unregistering the observer twice.
        countDownTimer.cancel();
        if (smsContentObserver != null)
        {
            mActivity.getContentResolver().unregisterContentObserver(smsContentObserver);
            smsContentObserver = null;
        }
        super.onDestroyView();
    }
}
