/*
 * Lets a user reset the account password with a phone verification code. initView fills the
 * username from the passed params and wires the two click targets. It also registers an SMS
 * content observer, whose handler writes a received code into the code field, and asks the server
 * for the phone number stored for that username. Sending a code starts a 59-second countdown that
 * locks the send button until it ends or the request fails. Resetting posts username, phone and
 * code, and on success returns the username and a fixed password to the calling activity.
 */
package com.velvenor.managesystem.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.SimpleConfirmDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.RetrievePasswordParams;
import com.velvenor.managesystem.entity.SimpleDialogParams;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.SMSContentObserver;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;

public class RetrievePasswordFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * The result extra keys are prefixed with the class's simple name so they stay distinct from
     * other extras.
     */
    public static final String EXTRA_USERNAME = RetrievePasswordFragment.class.getSimpleName() + ".EXTRA_USERNAME";
    public static final String EXTRA_PASSWORD = RetrievePasswordFragment.class.getSimpleName() + ".EXTRA_PASSWORD";
    @BindView(R.id.username)
    EditText mEtUsername;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_testCode)
    EditText mEtTestCode;
    @BindView(R.id.tv_testCode)
    TextView mTvSendTestCode;
    @BindView(R.id.btn_resetPassword)
    Button mBtnResetPassword;
    private RetrievePasswordParams params;
    private SMSContentObserver smsObserver;
    /**
     * Runs 59000 ms with a 1000 ms interval. Each tick shows the whole seconds left by integer
     * division, for example 58400 / 1000 gives 58, and keeps the send button disabled. onFinish
     * restores the original label and enables the button.
     */
    CountDownTimer countDownTimer = new CountDownTimer(59000, 1000)
    {

        @Override
        public void onTick(long millisUntilFinished)
        {
            mTvSendTestCode.setText(String.format(Locale.CHINA, "%d秒后重发", millisUntilFinished / 1000));
            mTvSendTestCode.setEnabled(false);
        }

        @Override
        public void onFinish()
        {
            resetSendButton();
        }
    };

    // fills in the verification code read from incoming SMS
    @SuppressLint("HandlerLeak")
    Handler smsHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            LogUtil.log("msg=" + msg.obj);
            // Only messages tagged MSG_CODE that carry a payload change the field, which receives
            // the payload's toString text.
            if (msg.what == SMSContentObserver.MSG_CODE && msg.obj != null)
            {
                mEtTestCode.setText(msg.obj.toString());
            }
        }
    };

    private void resetSendButton()
    {
        mTvSendTestCode.setText("获取验证码");
        mTvSendTestCode.setEnabled(true);
    }

    @Override
    public void initData()
    {
        super.initData();
        // Falls back to empty params when the passed params are of another type, so initView can
        // still read the account without a cast failure.
        params = mBaseParams instanceof RetrievePasswordParams ? (RetrievePasswordParams) mBaseParams
                : new RetrievePasswordParams();
    }

    @Override
    protected int initLayoutId()
    {
        return R.layout.fragment_retrieve_password;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState)
    {
        setTitleCustom(R.string.resetPassword);
        mEtUsername.setText(params.getAccout());
        mTvSendTestCode.setOnClickListener(this);
        mBtnResetPassword.setOnClickListener(this);
        // notifyForDescendants is true, so changes anywhere under the SMS content URI reach the
        // observer. It is registered here and released in onDestroyView.
        smsObserver = new SMSContentObserver(mActivity, smsHandler);
        mActivity.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true,
                smsObserver);

        fillPhoneNumber();
    }

    private void fillPhoneNumber()
    {
        // Skipped when the username field is empty. A reply with result 1 carries the phone number
        // in its message field; other results and network errors leave the phone field as it is.
        if (!MyStringUtil.isEmpty(mEtUsername))
        {
            String url = ApiConst.getUrl("/platform/system/sysFile/v286_getUserInfo.ht");
            ParamsNotEmpty params = new ParamsNotEmpty();
            params.put("username", MyStringUtil.getText(mEtUsername));

            mActivity.volleyPost(url, params.getParams(), new VolleyResponse()
            {
                @Override
                public void onVolleyResponse(String response) throws JSONException
                {
                    Base base = new Gson().fromJson(response, Base.class);
                    if (1 == base.getResult())
                    {
                        mEtPhone.setText(base.getMessage());
                    }
                }

                @Override
                public void onVolleyError(VolleyError error)
                {

                }
            });
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v != null)
        {
            switch (v.getId())
            {
                case R.id.tv_testCode:
                    sendTestCode();
                    break;
                case R.id.btn_resetPassword:
                    resetPassword();
                    break;
                default:
                    break;
            }
        }
    }

    private void resetPassword()
    {
        // All three fields must be non-empty before anything is sent; otherwise only a toast is
        // shown.
        if (!MyStringUtil.isEmpty(mEtPhone) && !MyStringUtil.isEmpty(mEtUsername) && !MyStringUtil.isEmpty(mEtTestCode))
        {
            String url = ApiConst.getUrl("/platform/system/sysFile/v286_mobileResetPassword.ht");
            ParamsNotEmpty params = new ParamsNotEmpty();
            params.put("username", MyStringUtil.getText(mEtUsername));
            params.put("phoneNumber", MyStringUtil.getText(mEtPhone));
            params.put("identifyingCode", MyStringUtil.getText(mEtTestCode));
            // The loading dialog is dismissed in both callbacks, so each outcome closes what this
            // line opens.
            MyUtils.showLoadingDialog(mActivity, R.string.loading1);
            mActivity.volleyPost(url, params.getParams(), new VolleyResponse()
            {
                @Override
                public void onVolleyError(VolleyError error)
                {
                    MyUtils.dismissLoadingDialog();
                    ToastUtil.show(R.string.failure_operation);
                }

                @Override
                public void onVolleyResponse(String response) throws JSONException
                {
                    MyUtils.dismissLoadingDialog();
                    Base base = new Gson().fromJson(response, Base.class);
                    // Only a result of 1 sets RESULT_OK, with the username and a fixed password
                    // for the caller to prefill.
                    if (1 == base.getResult())
                    {
                        Intent data = new Intent();
                        data.putExtra(EXTRA_USERNAME, MyStringUtil.getText(mEtUsername));
                        data.putExtra(EXTRA_PASSWORD, "123456");
                        mActivity.setResult(Activity.RESULT_OK, data);
                    }
                    // The server message is shown in every case, and the dialog finishes the
                    // activity on dismiss only after a successful reset.
                    SimpleDialogParams data = new SimpleDialogParams();
                    data.setMessage(base.getMessage());
                    data.setFinishActivityOnDismiss(base.getResult() == 1);
                    showDialog(SimpleConfirmDialogFragment.newInstance(data), 0);
                }
            });
        } else
        {
            ToastUtil.show(R.string.notComplete);
        }
    }

    private void sendTestCode()
    {
        // Phone is checked before username, so with both empty only the phone message appears.
        if (MyStringUtil.isEmpty(mEtPhone))
        {
            ToastUtil.show(MyStringUtil.joinResStrings(new int[]{R.string.mobile, R.string.notEmpty}));
        } else if (MyStringUtil.isEmpty(mEtUsername))
        {
            ToastUtil.show(MyStringUtil.joinResStrings(new int[]{R.string.userName, R.string.notEmpty}));
        } else
        {
            // The countdown starts before the request so the button locks at once. A network error
            // or a result of 0 unlocks it early; any other result lets it run out.
            countDownTimer.start();
            String url = ApiConst.getUrl("/platform/system/sysFile/v286_validPhone.ht");
            HashMap<String, String> params;
            params = new HashMap<>();
            params.put("phoneNumber", MyStringUtil.getText(mEtPhone));
            params.put("username", MyStringUtil.getText(mEtUsername));
            // isERP is sent as the negation of isNonErp, turned into text by toStringValue.
            params.put("isERP", MyStringUtil.toStringValue(!MyUtils.isNonErp()));
            mActivity.volleyPost(url, params, new VolleyResponse()
            {
                @Override
                public void onVolleyError(VolleyError error)
                {
                    ToastUtil.show(R.string.failure_operation);
                    stopCountdown();
                }

                @Override
                public void onVolleyResponse(String response) throws JSONException
                {
                    Base base = new Gson().fromJson(response, Base.class);
                    ToastUtil.show(base.getMessage());
                    if (base.getResult() == 0)
                    {
                        stopCountdown();
                    }
                }
            });
        }
    }

    /**
     * Cancelling alone would leave the countdown text on screen, so the label and enabled state
     * are restored as well.
     */
    private void stopCountdown()
    {
        countDownTimer.cancel();
        resetSendButton();
    }

    @Override
    public void onDestroyView()
    {
        // Stopping the timer, the observer and queued messages before super.onDestroyView keeps
        // their callbacks from writing into views after this view is torn down.
        countDownTimer.cancel();
        if (smsObserver != null)
        {
            mActivity.getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        smsHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
