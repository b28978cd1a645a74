/*
 * Signs the user in and moves on to the home menu. onCreate fills the fields from the kept
 * CurrentUser and logs in at once if EXTRA_AUTO_LOGIN is set and both values are kept. login posts
 * the name, password and device identifier. On a result of 1 with at least one row, keepUser
 * rewrites CurrentUser from the first row, and the activity opens the home screen and finishes.
 * The register and password-reset screens are started for a result, and their answers refill the
 * two fields; the network link opens a settings dialog.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen: posts the user name and password, keeps the user of the answer as the
 * CurrentUser that the other screens read, and goes on to the home screen. The answer is the
 * usual envelope: result 1 with the user as the first row, otherwise the message is shown.
 */
public class LoginActivity extends BaseVolleyActivity implements View.OnClickListener {
    /**
     * Boolean extra that asks for an immediate login with the kept credentials.
     */
    public static final String EXTRA_AUTO_LOGIN = LoginActivity.class.getName() + ".EXTRA_AUTO_LOGIN";
    private static final String URL_LOGIN = "/platform/mobile/mobileUserInfo/login.ht";
    /**
     * Request codes that tell onActivityResult which screen answered.
     */
    private static final int REQUEST_REGISTER = 1;
    private static final int REQUEST_RETRIEVE_PASSWORD = 2;

    private EditText mEtUsername;
    private EditText mEtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mEtUsername = (EditText) findViewById(R.id.username);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        Button loginButton = (Button) findViewById(R.id.login);
        TextView registerView = (TextView) findViewById(R.id.tv_register_login);
        TextView resetPasswordView = (TextView) findViewById(R.id.tv_resetPassword_login);
        TextView networkView = (TextView) findViewById(R.id.tv_setNetwork_login);
        loginButton.setOnClickListener(this);
        registerView.setOnClickListener(this);
        resetPasswordView.setOnClickListener(this);
        networkView.setOnClickListener(this);

        // The kept account is filled in; a changed password was blanked by the settings screen.
        CurrentUser currentUser = CurrentUser.newInstance(this);
        mEtUsername.setText(currentUser.getName());
        mEtPassword.setText(currentUser.getPassword());
        // Auto login needs the flag and both kept values; otherwise the form waits, prefilled.
        if (getIntent().getBooleanExtra(EXTRA_AUTO_LOGIN, false)
                && !TextUtils.isEmpty(currentUser.getName()) && !TextUtils.isEmpty(currentUser.getPassword())) {
            login();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                login();
                break;
            case R.id.tv_register_login:
                startActivityForResult(new Intent(this, RegisterPagerActivity.class), REQUEST_REGISTER);
                break;
            case R.id.tv_resetPassword_login:
                Intent intent = new Intent(this, RetrievePasswordActivity.class);
                startActivityForResult(intent, REQUEST_RETRIEVE_PASSWORD);
                break;
            case R.id.tv_setNetwork_login:
                new NetWorkSettingDialogFragment().show(getSupportFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    private void login() {
        // The name is trimmed but the password is not, so leading or trailing spaces in it are
        // sent as typed.
        final String userName = mEtUsername.getText().toString().trim();
        final String password = mEtPassword.getText().toString();
        // If either value is empty, login stops before any request.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.inputUserNameAndPassword);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("username", userName);
        params.put("password", password);
        // The device identifier from MyUtils is sent along with the credentials.
        params.put("phoneIdentifyNumber", MyUtils.getIdentifyNumber(this));
        MyUtils.showProgressDialog(this);
        volleyPost(ApiConst.getUrl(URL_LOGIN), params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                JSONObject answer = new JSONObject(response);
                JSONArray rows = answer.optJSONArray("rows");
                // Fails on a result other than 1 or on no rows. For example,
                // {"result":0,"message":"wrong password"} shows that message, while an empty
                // message falls back to the generic login-failed text.
                if (answer.optInt("result") != 1 || rows == null || rows.length() == 0) {
                    String message = answer.optString("message");
                    ToastUtil.show(TextUtils.isEmpty(message) ? getString(R.string.loginFailed) : message);
                    return;
                }
                // Only the first row is used, and the name and password are kept as typed rather
                // than taken from the answer.
                keepUser(userName, password, rows.getJSONObject(0));
                startActivity(GuideMenuNewActivity.newIntent(LoginActivity.this));
                // Finishing removes the login screen, so Back from the home screen does not return
                // to it.
                finish();
            }

            @Override
            public void onVolleyError(VolleyError error) {
                // A network error only dismisses the dialog; no message is shown here.
                MyUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Replaces the kept user by the one of the answer.
     */
    private void keepUser(String userName, String password, JSONObject user) {
        // clear runs first so that no field of a previous user remains; optString gives an empty
        // string for any key missing from the row.
        CurrentUser currentUser = CurrentUser.newInstance(this);
        currentUser.clear();
        currentUser.setName(userName);
        // the approval form's header reads the account name from the settings
        SharedPreferencesUtil.putString(this, "name", userName);
        currentUser.setPassword(password);
        currentUser.setUserId(user.optString("userId"));
        currentUser.setRealName(user.optString("realName"));
        currentUser.setJobNumber(user.optString("jobNumber"));
        currentUser.setMemberCode(user.optString("memberCode"));
        currentUser.setMemberName(user.optString("memberName"));
        currentUser.setDeptCode(user.optString("deptCode"));
        currentUser.setDeptName(user.optString("deptName"));
        currentUser.setManageOrgCode(user.optString("manageOrgCode"));
        currentUser.setManageOrgName(user.optString("manageOrgName"));
        currentUser.setKeypositionName(user.optString("keypositionName"));
        currentUser.setProvince(user.optString("province"));
        currentUser.setPicture(user.optString("picture"));
        currentUser.setMobile(user.optString("mobile"));
        currentUser.setEmail(user.optString("email"));
        currentUser.setPhoneIdentifyNumber(user.optString("phoneIdentifyNumber"));
        // The login flag is set last, after every field is filled.
        currentUser.setLogin(true);
    }

    /**
     * The register and reset-password screens hand back the new account's name and password.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or missing data leaves the fields as they are.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_REGISTER) {
            // Each screen answers under its own extra keys, so each branch reads its own
            // constants.
            mEtUsername.setText(data.getStringExtra(RegisterFragment.USERNAME_EXTRA));
            mEtPassword.setText(data.getStringExtra(RegisterFragment.PASSWORD_EXTRA));
        } else if (requestCode == REQUEST_RETRIEVE_PASSWORD) {
            mEtUsername.setText(data.getStringExtra(RetrievePasswordFragment.EXTRA_USERNAME));
            mEtPassword.setText(data.getStringExtra(RetrievePasswordFragment.EXTRA_PASSWORD));
        }
    }
}
