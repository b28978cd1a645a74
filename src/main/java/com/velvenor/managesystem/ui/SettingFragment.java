/*
 * Builds the settings screen, where one onClick switch sends each row to a dialog, another
 * activity or a server call. The location checkbox starts or stops a repeating AlarmManager
 * broadcast to AlarmReceiver. isAlarmRunning looks up that same PendingIntent to restore the
 * checkbox when the view is built. The change-password dialog checks its three fields locally
 * before posting, and the device identifier is posted only after a confirm dialog. Results from
 * the account-change and network dialogs (request codes 1 and 2) and from the personal-info editor
 * (code 4) come back through onActivityResult. Both server posts go through the host
 * SingleFragmentActivity's volleyPost, so the fragment must be hosted by that type.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.AppManager;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.receiver.AlarmReceiver;
import com.velvenor.managesystem.service.LocationService;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.utils.UpdateUtil;
import com.velvenor.managesystem.widget.RoundImageView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

public class SettingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These tags are passed to MyTextWatcher so that one watcher class can tell which password
     * field it is checking.
     */
    private final String oldTag = "OLD";
    private final String newTag = "NEW";
    private final String checkTag = "CHECK";
    private CheckBox signoutCheckBox;
    private CurrentUser currentUser;
    private RoundImageView userPhotoView;
    /**
     * Holds the server-side picture path from CurrentUser; when it is empty, initViews skips the
     * network image load.
     */
    private String picturePath = "";
    private TextInputEditText oldPasswordEdit;
    private TextInputEditText newPasswordEdit;
    private TextInputEditText checkPasswordEdit;
    /**
     * Kept as a field because the onShow handler needs it to reach the positive button, and
     * submitPasswordChange dismisses it on success.
     */
    private AlertDialog passwordDialog;
    /**
     * Set by a cast in onCreate; its volleyPost sends the password and identifier requests.
     */
    private SingleFragmentActivity parentActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_setting, parent, false);
        initViews(v);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The cast throws ClassCastException if any other activity type hosts this fragment.
        parentActivity = (SingleFragmentActivity) getActivity();
        ActionBar ab = parentActivity.getSupportActionBar();
        if (ab != null) {
            // The up arrow is shown only when the manifest declares a parent activity, which is
            // the same check onOptionsItemSelected makes.
            if (NavUtils.getParentActivityName(parentActivity) != null) {
                ab.setDisplayHomeAsUpEnabled(true);
            }
            ab.setTitle(R.string.set);
        }
        currentUser = CurrentUser.newInstance(getActivity());
        getActivity().getApplicationContext();
        super.onCreate(savedInstanceState);
    }

    private void initViews(View v) {
        LinearLayout infoItemView = (LinearLayout) v.findViewById(R.id.ll_personalInfo_settingFragment);
        userPhotoView = (RoundImageView) v.findViewById(R.id.iv_userPhoto_settingFragment);
        TextView userNameView = (TextView) v.findViewById(R.id.tv_userName_settingFragment);
        TextView memberNameView = (TextView) v.findViewById(R.id.tv_memberName_settingFragment);
        TextView resettingView = (TextView) v.findViewById(R.id.tv_resetting_settingFragment);
        TextView SetNetworkView = (TextView) v.findViewById(R.id.tv_SetNetwork_settingFragment);
        TextView editPasswordView = (TextView) v.findViewById(R.id.tv_editPassword_settingFragment);
        TextView updateVersionView = (TextView) v.findViewById(R.id.tv_updateVersion_settingFragment);
        TextView problemView = (TextView) v.findViewById(R.id.tv_problem_settingFragment);
        TextView aboutUsView = (TextView) v.findViewById(R.id.tv_aboutUs_settingFragment);
        TextView mUserGuideTv = (TextView) v.findViewById(R.id.tv_userGuide);
        Button exitButton = (Button) v.findViewById(R.id.btn_exit_settingFragment);
        signoutCheckBox = (CheckBox) v.findViewById(R.id.cb_SignoutSide_settingFragment);
        TextView shareToFriendView = (TextView) v.findViewById(R.id.tv_shareToFriend_settingFragment);

        // Read once when the view is built; a PendingIntent lookup tells whether the location
        // alarm is already scheduled.
        boolean isON = isAlarmRunning(getActivity().getApplicationContext());
        TextView changeBindTv = (TextView) v.findViewById(R.id.tv_changeBind_settingFragment);
        changeBindTv.setOnClickListener(this);
        LogUtil.info("SettingFragment", "isON=" + isON);
        TextView fileMangeTv = (TextView) v.findViewById(R.id.tv_fileManage);

        // 显示用户头像
        picturePath = currentUser.getPicture();
        // An empty path skips the image request.
        if (!TextUtils.isEmpty(picturePath)) {
            LogUtil.info("filepath=" + picturePath);
            LogUtil.info("filepathSmall=" + picturePath);
            loadUserPhoto(picturePath);
        }
        userNameView.setText(currentUser.getRealName());
        memberNameView.setText(currentUser.getMemberName());
        // The state is restored before the change listener is attached below, so restoring it
        // neither shows a toast nor reschedules the alarm.
        signoutCheckBox.setChecked(isON);
        RelativeLayout signoutSideRelativeLayout = (RelativeLayout) v
                .findViewById(R.id.rl_SignoutSide_settingFragment);
        // 设置监听器
        infoItemView.setOnClickListener(this);
        signoutSideRelativeLayout.setOnClickListener(this);
        resettingView.setOnClickListener(this);
        SetNetworkView.setOnClickListener(this);
        editPasswordView.setOnClickListener(this);
        updateVersionView.setOnClickListener(this);
        problemView.setOnClickListener(this);
        aboutUsView.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        shareToFriendView.setOnClickListener(this);
        mUserGuideTv.setOnClickListener(this);
        fileMangeTv.setOnClickListener(this);

        // Every later check change, whether from a tap on the box or from the row click in
        // onClick, starts or stops the location alarm.
        signoutCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isOn) {
                LogUtil.info("SettingFragment", "turn=" + isOn);
                if (isOn) {
                    Toast.makeText(getActivity(), R.string.hint_start_location_service, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), R.string.hint_stop_location_service, Toast.LENGTH_SHORT).show();
                }
                setLocationAlarm(getActivity(), isOn);
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_resetting_settingFragment:
                // Codes 1 and 2 become the dialogs' target request codes and come back with the
                // result in onActivityResult.
                showFragmentDialog(1);
                break;
            case R.id.tv_SetNetwork_settingFragment:
                showFragmentDialog(2);
                break;

            case R.id.ll_personalInfo_settingFragment:
                // The editor is started with request code 4, so the new photo path returns to
                // onActivityResult.
                mBaseParams.setFrom(0);
                PersonalInfoEditActivity.newInstance(this, PersonalInfoEditActivity.class, mBaseParams, 4);
                break;
            case R.id.tv_editPassword_settingFragment:
                showEditPasswordDialog();
                break;
            case R.id.tv_changeBind_settingFragment:
                AlertDialog.Builder restartDialog = new AlertDialog.Builder(
                        getActivity());
                restartDialog.setTitle(R.string.restart_title);
                restartDialog.setMessage(R.string.ifChangeBind);
                restartDialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateIdentifyNumber();
                    }
                });
                restartDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alterDialog = restartDialog.create();
                alterDialog.show();
                break;
            case R.id.rl_SignoutSide_settingFragment:

                // Flipping the box fires its change listener, so a tap anywhere on the row acts
                // the same as a tap on the checkbox.
                boolean isChecked = signoutCheckBox.isChecked();
                signoutCheckBox.setChecked(!isChecked);
                break;
            case R.id.tv_shareToFriend_settingFragment:// 分享给朋友
                Intent intent = new Intent(getActivity(), ShareToFriendsActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_updateVersion_settingFragment:
                UpdateUtil.checkUpdate(this, true);
                break;

            case R.id.tv_problem_settingFragment:
                startActivity(new Intent(getActivity(), ProblemBackListActivity.class));
                break;
            case R.id.tv_userGuide://用户指南
                BaseVolleyActivity.newInstance(this, UserGuidePagerActivity.class, null, 0);
                break;
            case R.id.tv_fileManage://文件管理
                BaseVolleyActivity.newInstance(this, FileManageListActivity.class, null, 0);
                break;
            case R.id.tv_aboutUs_settingFragment:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.btn_exit_settingFragment:
                // Logging out cancels the alarm and marks the user as logged out, but unlike
                // request code 1 it does not call clear() on the stored user.
                AlarmReceiver.cancelIfSet(getActivity());
                AppManager.getInstance().finishAllActivities();
                currentUser.setLogin(false);
                Intent exitIntent = new Intent(getActivity(), LoginActivity.class);
                startActivity(exitIntent);
                break;
        }
    }

    private void showEditPasswordDialog() {

        View viewDialog = getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_password, null);
        TextInputLayout oldPasswordLayout = (TextInputLayout) viewDialog.findViewById(R.id.til_oldPassword);
        oldPasswordEdit = (TextInputEditText) viewDialog.findViewById(R.id.et_oldPassword);

        TextInputLayout newPasswordLayout = (TextInputLayout) viewDialog.findViewById(R.id.til_newPassword);
        newPasswordEdit = (TextInputEditText) viewDialog.findViewById(R.id.et_newPassword);

        TextInputLayout checkPasswordLayout = (TextInputLayout) viewDialog.findViewById(R.id.til_checkNewPassword);
        checkPasswordEdit = (TextInputEditText) viewDialog.findViewById(R.id.et_checkNewPassword);

        oldPasswordLayout.setHint("验证原密码");
        oldPasswordEdit.addTextChangedListener(new MyTextWatcher(oldTag));

        newPasswordLayout.setHint("输入新密码");
        newPasswordEdit.addTextChangedListener(new MyTextWatcher(newTag));

        checkPasswordLayout.setHint("验证新密码");
        checkPasswordEdit.addTextChangedListener(new MyTextWatcher(checkTag));

        // Both buttons get null listeners here; the positive button is replaced in onShow because
        // getButton only returns it once the dialog is shown.
        passwordDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.edit_password)
                .setView(viewDialog)
                .setPositiveButton(R.string.confirm, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        passwordDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // 替换确认按钮的点击处理，校验未通过时对话框不关闭
                passwordDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empty fields are checked first; then the new password and its
                        // confirmation must each be 6 to 10 characters, inclusive. For example, 5
                        // or 11 characters show the hint and keep the dialog open. The old
                        // password only has to be non-empty, and the two new values are sent
                        // without being compared here.
                        if (TextUtils.isEmpty(oldPasswordEdit.getText().toString()) || TextUtils.isEmpty(newPasswordEdit.getText().toString()) || TextUtils.isEmpty(checkPasswordEdit.getText().toString())) {
                            ToastUtil.show(R.string.complete_hint);
                        } else if (newPasswordEdit.length() > 10 || newPasswordEdit.length() < 6 || checkPasswordEdit.length() > 10 || checkPasswordEdit.length() < 6) {
                            ToastUtil.show(R.string.complete_hint);
                        } else {
                            submitPasswordChange();
                        }

                    }
                });
            }
        });
        passwordDialog.show();
    }

    private void submitPasswordChange() {
        // Posts the account with the old, new and confirmation passwords. The reply is parsed as
        // SuccessMessage, where result "1" (any case) means success.
        final String url = ApiConst.getUrl("/platform/system/sysUser/modifyPassword.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("account", currentUser.getName());
        params.put("oldPas", oldPasswordEdit.getText().toString());
        params.put("newPas", newPasswordEdit.getText().toString());
        params.put("cofPas", checkPasswordEdit.getText().toString());
        // Each callback dismisses this progress dialog before doing anything else.
        MyUtils.showProgressDialog(getActivity());
        parentActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.failure_operation);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                Gson gson = new Gson();
                SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                String result = message.getResult();
                String msg = message.getMessage();
                if ("1".equalsIgnoreCase(result)) {

                    // On success the stored password is blanked, LoginActivity is started and the
                    // host finishes; on any other result the dialog stays open and shows the
                    // server's message.
                    ToastUtil.show(R.string.restart_login);
                    passwordDialog.dismiss();
                    currentUser.setPassword("");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Does nothing, and shows no message, when MyUtils.getIdentifyNumber returns an empty value;
     * otherwise it sends that value with the job number and type "mobile".
     */
    protected void updateIdentifyNumber() {// 更改移动端唯一标识码

        String url = ApiConst.getUrl("/platform/system/sysUser/updateIdentifyNumber.ht");
        HashMap<String, String> param = new HashMap<>();
        final String identifyNumber = MyUtils.getIdentifyNumber(getActivity());
        if (!TextUtils.isEmpty(identifyNumber)) {

            param.put("type", "mobile");
            param.put("phoneIdentifyNumber", identifyNumber);
            param.put("jobNo", currentUser.getJobNumber());
            MyUtils.showProgressDialog(getActivity());
            parentActivity.volleyPost(url, param, new VolleyResponse() {

                @Override
                public void onVolleyResponse(String s) throws JSONException {
                    MyUtils.dismissProgressDialog();// 取消上一条Dialog显示；
                    Gson gson = new Gson();
                    SuccessMessage message = gson.fromJson(s, SuccessMessage.class);
                    String result = message.getResult();
                    String msg = message.getMessage();
                    if ("1".equalsIgnoreCase(result)) {

                        ToastUtil.show(msg);
                        // The local identifier is replaced only after the server accepts it, so a
                        // rejected or failed call leaves CurrentUser unchanged.
                        currentUser.setPhoneIdentifyNumber(identifyNumber);
                    } else {
                        String cause = message.getCause();
                        ToastUtil.showError(MyStringUtil.concat(new String[]{msg, ",", cause}));
                    }

                }

                @Override
                public void onVolleyError(VolleyError error) {
                    MyUtils.dismissProgressDialog();
                    ToastUtil.show(R.string.changeFail);
                    LogUtil.error("VolleyError" + error);
                }
            });
        }
    }

    /**
     * Only code 1 (account-change confirm) and code 2 (network settings) show a dialog; any other
     * code returns without showing anything. The code is set as the target request code so the
     * dialog can report back to onActivityResult with it.
     */
    private void showFragmentDialog(int requestCode) {

        FragmentManager manager = getActivity().getSupportFragmentManager();
        DialogFragment dialog;
        switch (requestCode) {
            case 1:
                dialog = BaseConfirmDialogFragment.newInstance(R.string.changeAccountConfirm);
                break;
            case 2:
                dialog = new NetWorkSettingDialogFragment();
                break;
            default:
                return;
        }
        dialog.setTargetFragment(this, requestCode);
        dialog.show(manager, "");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Returns true even when no parent is declared, so the home press is consumed
                // either way.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; any other result code falls through with no action.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Code 1 cancels the alarm, wipes the stored user with clear(), closes every
                // tracked activity and restarts at LoginActivity.
                AlarmReceiver.cancelIfSet(getActivity());
                currentUser.clear();
                AppManager.getInstance().finishAllActivities();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                Toast.makeText(getActivity(), R.string.loginLoseEficacy, Toast.LENGTH_SHORT).show();
            }
            if (requestCode == 2) {
                // Code 2 does the same steps, except that it keeps the stored user and adds
                // FLAG_ACTIVITY_CLEAR_TOP to the login intent.
                AlarmReceiver.cancelIfSet(getActivity());
                AppManager.getInstance().finishAllActivities();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                Toast.makeText(getActivity(), R.string.loginLoseEficacy, Toast.LENGTH_SHORT).show();
            }
            // Code 4 receives a local file path in the "result" extra, and the photo is decoded
            // straight from that file instead of being reloaded from the server.
            if (requestCode == 4 && data != null) {//修改个人信息返回
                String imgPath = data.getStringExtra("result");
                picturePath = currentUser.getPicture();
                userPhotoView.setImageBitmap(BitmapFactory.decodeFile(imgPath, null));
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Turns the stored path into a full image URL, then lets Volley's ImageLoader fill
     * userPhotoView, with R.drawable.photo shown while loading and on error.
     */
    public void loadUserPhoto(String picturePath) {
        String urlImage = ApiConst.getImageUrl(picturePath);
        LogUtil.info("urlImage=" + urlImage);
        RequestManager.getImageLoader().get(urlImage, ImageLoader.getImageListener(userPhotoView, R.drawable.photo, R.drawable.photo));
    }

    public void setLocationAlarm(Context context, boolean onOrOff) {

        // Uses the same intent, request code 0 and receiver as isAlarmRunning, so that lookup
        // finds this PendingIntent.
        Intent i = new Intent(context, AlarmReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        LogUtil.info("SettingFragment", "alarm=" + onOrOff);
        // each run of the tracking keeps an id of its own for the points it posts (110 draws them as one route)
        SharedPreferencesUtil.putString(context, "OUT_ID", onOrOff ? UUID.randomUUID().toString() : "");
        if (onOrOff) {
            // The first broadcast fires immediately, then every 60000 ms (one minute); RTC_WAKEUP
            // wakes the device for each one.
            am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60000L, pi);
        } else {
            am.cancel(pi);
            // Cancelling the PendingIntent itself, not only the alarm, makes the FLAG_NO_CREATE
            // lookup in isAlarmRunning return null, so the box shows off the next time the screen
            // opens.
            pi.cancel();
            // Also stops a LocationService that may still be running from the last broadcast.
            getActivity().stopService(new Intent(getActivity(), LocationService.class));
        }
    }

    /**
     * FLAG_NO_CREATE returns an existing matching PendingIntent, or null without creating one, so
     * this reports whether setLocationAlarm(true) left one in place.
     */
    public boolean isAlarmRunning(Context context) {
        Intent i = new Intent(context, AlarmReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_NO_CREATE);
        return pi != null;
    }

    /**
     * One watcher class serves all three password fields; the tag decides which field's error is
     * set.
     */
    private class MyTextWatcher implements TextWatcher {
        private String tag = "";

        MyTextWatcher(String tag) {
            this.tag = tag;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (oldTag.equals(tag)) {
                // The old password only has to be non-empty; its length has no limit here.
                if (charSequence.length() == 0 || TextUtils.isEmpty(charSequence)) {
                    oldPasswordEdit.setError("该输入项为必输项");
                }
            } else if (newTag.equals(tag)) {
                // For the new and confirmation fields, an empty text first fails the length test
                // and then has that error overwritten by the required-field error. For example, 0
                // characters shows the required message and 3 characters shows the length message.
                if (charSequence.length() < 6 || charSequence.length() > 10) {
                    newPasswordEdit.setError("输入内容长度必须介于6和10之间");
                }
                if (charSequence.length() == 0 || TextUtils.isEmpty(charSequence)) {
                    newPasswordEdit.setError("该输入项为必输项");
                }
            } else if (checkTag.equals(tag)) {
                if (charSequence.length() < 6 || charSequence.length() > 10) {
                    checkPasswordEdit.setError("输入内容长度必须介于6和10之间");
                }
                if (charSequence.length() == 0 || TextUtils.isEmpty(charSequence)) {
                    checkPasswordEdit.setError("该输入项为必输项");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }
}
