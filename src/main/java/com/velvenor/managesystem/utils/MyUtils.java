/*
 * A static helper layer for the app's screens. One shared ProgressDialog lives in a static field:
 * every show method first closes whatever it holds, and every dismiss method clears it, so at most
 * one loading dialog is tracked at a time. showMessage and onRequestFailed close that dialog
 * before their toast, so a finished request ends its spinner and reports in one call. The status
 * label turns a status code into a name from DataStatus and a colour from a fixed rule. Checks,
 * edition flags, device and version reads, and number, json, digest and html helpers are
 * independent and mostly pass through to MyStringUtil, Gson or the Android framework; many methods
 * are aliases of a few real ones.
 */
package com.velvenor.managesystem.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.MyApplication;
import com.velvenor.managesystem.entity.DataStatus;
import com.velvenor.managesystem.zhibaoyun.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Screen helpers shared by the app: the loading dialog, short messages, the data status label,
 * network and version checks, and the edition switch.
 */
public class MyUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * scheme://host[:port][/path]
     */
    private static final Pattern HOST = Pattern.compile("^https?://[\\w.-]+(:\\d{1,5})?(/[\\w./-]*)?$");

    /**
     * Holds the dialog from the last showProgressDialog until dismissProgressDialog sets it back
     * to null; it is null while no loading dialog is tracked.
     */
    private static ProgressDialog progressDialog;

    // ---- loading dialog ----

    /**
     * Shows the one loading dialog, replacing any that is still open.
     */
    public static void showProgressDialog(Context context, CharSequence message) {
        // Closing first means a second show never leaves an earlier dialog on screen with the
        // field no longer pointing at it.
        dismissProgressDialog();
        // A finishing Activity cannot host a new window, so nothing is shown; the field stays null
        // because the dismiss above already cleared it.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Only touches outside the dialog are blocked from closing it here.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void showProgressDialog(Context context, int messageId) {
        // The id is resolved through the given context, so an unknown id fails with
        // Resources.NotFoundException before any dialog is shown.
        showProgressDialog(context, context.getString(messageId));
    }

    public static void showProgressDialog(Context context) {
        showProgressDialog(context, R.string.loadingWait);
    }

    public static void dismissProgressDialog() {
        // Calling this with nothing tracked does nothing, so it can be called freely at the end of
        // every request.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // The window of a closed screen is already gone.
                }
            }
            // The field is cleared even when the dialog was no longer showing, so a dialog that
            // was closed some other way is not kept around.
            progressDialog = null;
        }
    }

    /**
     * The show, loading, wait and dialog names below all reach the same methods and the same
     * field, so a dismiss under any name closes a dialog opened under any other.
     */
    public static void showProgressDialogWithMessage(Context context, CharSequence message) {
        showProgressDialog(context, message);
    }

    public static void showProgressDialogWithMessage(Context context, int messageId) {
        showProgressDialog(context, messageId);
    }

    public static void showProgress(Context context) {
        showProgressDialog(context);
    }

    public static void showProgress(Context context, int messageId) {
        showProgressDialog(context, messageId);
    }

    public static void showProgress(Context context, CharSequence message) {
        showProgressDialog(context, message);
    }

    public static void showProgressMessage(Context context, CharSequence message) {
        showProgressDialog(context, message);
    }

    public static void dismissProgress() {
        dismissProgressDialog();
    }

    public static void showLoading(Context context) {
        showProgressDialog(context);
    }

    public static void showLoading(Context context, int messageId) {
        showProgressDialog(context, messageId);
    }

    public static void dismissLoading() {
        dismissProgressDialog();
    }

    public static void hideLoading() {
        dismissProgressDialog();
    }

    public static void showLoadingDialog(Context context) {
        showProgressDialog(context);
    }

    public static void showLoadingDialog(Context context, int messageId) {
        showProgressDialog(context, messageId);
    }

    public static void showLoadingDialog(Context context, CharSequence message) {
        showProgressDialog(context, message);
    }

    public static void showDefaultLoadingDialog(Context context) {
        showProgressDialog(context);
    }

    public static void showLoadingDialogWithText(Context context, int messageId) {
        showProgressDialog(context, messageId);
    }

    public static void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    public static void showLoadingText(Context context, int messageId) {
        showProgressDialog(context, messageId);
    }

    public static void showLoadingWithMessage(Context context, int messageId) {
        showProgressDialog(context, messageId);
    }

    public static void showLoadingMessage(Context context, CharSequence message) {
        showProgressDialog(context, message);
    }

    public static void showDialogLoading(Context context) {
        showProgressDialog(context);
    }

    public static void showDialogLoading(Context context, int messageId) {
        showProgressDialog(context, messageId);
    }

    public static void showDialogLoading(Context context, CharSequence message) {
        showProgressDialog(context, message);
    }

    public static void showDialogLoadingMessage(Context context, int messageId) {
        showProgressDialog(context, messageId);
    }

    public static void dismissDialogLoading() {
        dismissProgressDialog();
    }

    public static void showDialog(Context context) {
        showProgressDialog(context);
    }

    public static void showDialog(Context context, int messageId) {
        showProgressDialog(context, messageId);
    }

    public static void showDialog(Context context, CharSequence message) {
        showProgressDialog(context, message);
    }

    public static void dismissDialog() {
        dismissProgressDialog();
    }

    public static void showWaitDialog(Context context) {
        showProgressDialog(context);
    }

    public static void hideWaitDialog() {
        dismissProgressDialog();
    }

    // ---- messages ----

    public static void showToast(Context context, CharSequence message) {
        // Without a length given, messages use the short duration.
        showToast(context, message, false);
    }

    public static void showToast(Context context, int messageId) {
        showToast(context, context.getString(messageId), false);
    }

    public static void showToast(Context context, CharSequence message, boolean isLong) {
        // A null or empty message shows no toast at all, so an absent server message does not
        // produce a blank one.
        if (TextUtils.isEmpty(message)) return;
        Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showToastText(Context context, CharSequence message) {
        showToast(context, message);
    }

    public static void showToastMessage(Context context, CharSequence message) {
        showToast(context, message);
    }

    /**
     * Closes the loading dialog and shows the server's message.
     */
    public static void showMessage(Context context, CharSequence message) {
        // The dialog goes first so the toast is not shown under a loading spinner that is still
        // open.
        dismissProgressDialog();
        showToast(context, message);
    }

    public static void showMessage(Context context, int messageId) {
        showMessage(context, context.getString(messageId));
    }

    public static void showMessageRes(Context context, int messageId) {
        showMessage(context, context.getString(messageId));
    }

    /**
     * A request could not reach the server.
     */
    public static void onRequestFailed() {
        dismissProgressDialog();
        ToastUtil.show(R.string.noConnectionToServer);
    }

    public static void onRequestError() {
        onRequestFailed();
    }

    // ---- data status label ----

    /**
     * Shows a record's status in the view: its name from the data_status arrays (the code itself
     * when the arrays do not list it) in the status colour.
     */
    public static void setDataStatus(Context context, TextView view, String status) {
        // The name comes from statusName, which asks DataStatus for the code.
        setDataStatus(context, view, status, statusName(context, status));
    }

    /**
     * Shows the given status name in the status colour; an empty name falls back to DataStatus.
     */
    public static void setDataStatus(Context context, TextView view, String status, String statusName) {
        if (view == null) return;
        // A null or empty name falls back to the DataStatus name, so a map that lacks the code
        // still labels the view.
        view.setText(TextUtils.isEmpty(statusName) ? statusName(context, status) : statusName);
        // The colour always follows the code, never the shown name.
        view.setTextColor(statusColor(status));
    }

    /**
     * Shows the name that the map gives the status code.
     */
    public static void setDataStatus(Context context, TextView view, String status, Map<String, String> names) {
        // A null map or a code missing from it passes null, which the method above turns into the
        // DataStatus name.
        setDataStatus(context, view, status, names == null ? null : names.get(status));
    }

    /**
     * These status names all end in one of the three setDataStatus methods.
     */
    public static void setDataStatusText(Context context, TextView view, String status) {
        setDataStatus(context, view, status);
    }

    public static void setMappedStatusText(Context context, TextView view, String status, Map<String, String> names) {
        setDataStatus(context, view, status, names);
    }

    public static void showDataStatus(Context context, TextView view, String status) {
        setDataStatus(context, view, status);
    }

    public static void showDataStatus(Context context, TextView view, String status, Map<String, String> names) {
        setDataStatus(context, view, status, names);
    }

    public static void showDataStatusLabel(Context context, TextView view, String status) {
        setDataStatus(context, view, status);
    }

    public static void showStatus(Context context, TextView view, String status) {
        setDataStatus(context, view, status);
    }

    public static void showStatus(Context context, TextView view, String status, String statusName) {
        setDataStatus(context, view, status, statusName);
    }

    public static void setStatus(Context context, TextView view, String status) {
        setDataStatus(context, view, status);
    }

    public static void setStatusText(Context context, TextView view, String status) {
        setDataStatus(context, view, status);
    }

    public static void setStatusText(Context context, TextView view, String status, String statusName) {
        setDataStatus(context, view, status, statusName);
    }

    public static void setStatusStyle(Context context, TextView view, String status) {
        setDataStatus(context, view, status);
    }

    public static void setStatusByCode(Context context, TextView view, String status) {
        setDataStatus(context, view, status);
    }

    public static void setStatusByName(Context context, TextView view, String status) {
        setDataStatus(context, view, status);
    }

    public static void setStatusView(Context context, TextView view, String status) {
        setDataStatus(context, view, status);
    }

    public static void showContractStatus(Context context, TextView view, String status) {
        setDataStatus(context, view, status);
    }

    public static void showCustomerStatus(Context context, TextView view, String status) {
        setDataStatus(context, view, status);
    }

    /** The name that DataStatus, the one table of the status names, gives the code; none shows nothing. */
    private static String statusName(Context context, String status) {
        // An empty or null code gives "" without asking DataStatus.
        return TextUtils.isEmpty(status) ? "" : DataStatus.getDataStatusName(status);
    }

    /**
     * Grey for a draft, orange while in approval, green once passed or published, red when sent
     * back or stopped, blue for anything else.
     */
    private static int statusColor(String status) {
        // Lower-casing makes "CheckPass" and "checkpass" the same; null is treated as empty and so
        // turns grey.
        String s = status == null ? "" : status.toLowerCase();
        if (s.equals("new") || s.isEmpty()) return Color.GRAY;
        // The tests run in order and the first match wins; only the red test matches part of a
        // code, so "sendBack" is red, while "draft" matches nothing and is blue.
        if (s.equals("submit") || s.equals("run") || s.equals("running")) return Color.rgb(0xF5, 0x7C, 0x00);
        if (s.equals("checkpass") || s.equals("publish") || s.equals("finished") || s.equals("end"))
            return Color.rgb(0x38, 0x8E, 0x3C);
        if (s.contains("back") || s.equals("abort") || s.equals("stop")) return Color.rgb(0xD3, 0x2F, 0x2F);
        return Color.rgb(0x19, 0x76, 0xD2);
    }

    // ---- checks ----

    public static boolean isNetworkAvailable(Context context) {
        // getSystemService can return null, which counts as no network.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one not yet connected, gives false.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    public static boolean isEmpty(TextView view) {
        return MyStringUtil.isEmpty(view);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEditTextEmpty(TextView view) {
        return MyStringUtil.isEmpty(view);
    }

    /**
     * A server address with its scheme, for example http://127.0.0.1:8080 or
     * http://10.0.0.2:8080/bpmx.
     */
    public static boolean isValidHost(String host) {
        return host != null && HOST.matcher(host).matches();
    }

    /**
     * The hosts saved before can be picked in a debuggable build only.
     */
    public static boolean canSelectHost(Context context) {
        // The build's debuggable bit is tested in the application flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The saved hosts are one string cut on HOST_SEPARATOR taken literally; with nothing saved the
     * string is "" and the list is empty.
     */
    public static ArrayList<String> getHostList() {
        return MyStringUtil.split(SharedPreferencesUtil.getString(MyApplication.getContext(),
                ApiConst.KEY_HOST_LIST, ""), ApiConst.HOST_SEPARATOR);
    }

    // ---- edition ----

    /**
     * The agricultural edition, set by the bool resource isWeiJia.
     */
    public static boolean isWeiJia() {
        // The resource is read on every call, so the answer follows the build's resource set.
        return MyApplication.getContext().getResources().getBoolean(R.bool.isWeiJia);
    }

    /**
     * Each edition check below returns this same flag.
     */
    public static boolean isAlternateEdition() {
        return isWeiJia();
    }

    public static boolean isCustomEdition() {
        return isWeiJia();
    }

    /**
     * The agricultural edition runs without the ERP.
     */
    public static boolean isNonErp() {
        return isWeiJia();
    }

    /**
     * The agricultural edition registers members of its own type only.
     */
    public static boolean isOwnMemberMode() {
        return isWeiJia();
    }

    public static boolean isShowCertificate() {
        return isWeiJia();
    }

    // ---- device and app ----

    public static boolean isPushEnabled(Context context) {
        // This reflects whether the user has allowed this app's notifications.
        return android.support.v4.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // If the package cannot be found the name is "".
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // If the package cannot be found the code is 0.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask for the basic package record only, which holds the version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The device's own id, which the server binds an account to.
     */
    public static String getIdentifyNumber(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id is returned as "".
        return id == null ? "" : id;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 1.5 gives 15.0 +
        // 0.5, so 15; 1.3dp gives 1.95 + 0.5 = 2.45, so 2.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static void hideSoftInput(Activity activity) {
        // With no focused view there is no window token to use, so the keyboard is left as it is.
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Readies the screen for a map page: hardware drawing on and the keyboard put away.
     */
    public static void prepareActivity(Activity activity) {
        // Passing the flag as both value and mask turns hardware acceleration on and leaves the
        // other window flags alone.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        hideSoftInput(activity);
    }

    /**
     * Opens the system picker for any file; the answer comes to the fragment's onActivityResult
     * under the request code.
     */
    public static void pickFile(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The chooser has no title; the result goes to the fragment, not to its Activity.
        fragment.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }

    public static void chooseFile(Fragment fragment, int requestCode) {
        pickFile(fragment, requestCode);
    }

    // ---- numbers, text and json ----

    public static String formatDouble(Object value) {
        // Commas are stripped while parsing and unreadable input counts as 0: "1,234.5" gives
        // "1234.50", "abc" gives "0.00".
        return MyStringUtil.formatDouble(MyStringUtil.parseDouble(value, 0));
    }

    public static double parseDouble(Object value, double fallback) {
        return MyStringUtil.parseDouble(value, fallback);
    }

    public static double toDouble(Object value, double fallback) {
        return MyStringUtil.parseDouble(value, fallback);
    }

    /**
     * Items joined by commas.
     */
    public static String join(Collection<?> items) {
        // Null items become "" and a null collection gives "".
        return MyStringUtil.join(items, ",");
    }

    public static String listToString(Collection<?> items) {
        return join(items);
    }

    /**
     * Ids for a SQL in-list: "a,b" gives "'a','b'".
     */
    public static String formatIds(String ids) {
        if (TextUtils.isEmpty(ids)) return "";
        StringBuilder sb = new StringBuilder();
        // String.split drops trailing empty parts, so " a, b," gives "'a','b'", but "a,,b" keeps
        // an empty entry as ''.
        for (String id : ids.split(",")) {
            if (sb.length() > 0) sb.append(',');
            sb.append('\'').append(id.trim()).append('\'');
        }
        return sb.toString();
    }

    /**
     * A flat json object as a map of strings.
     */
    public static HashMap<String, String> jsonToMap(String json) {
        // Values have to be json primitives to fit a map of strings, and a null or empty input
        // makes Gson return null.
        HashMap<String, String> map = new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {
        }.getType());
        // A null from Gson becomes an empty map, so callers never get null.
        return map == null ? new HashMap<String, String>() : map;
    }

    public static HashMap<String, String> toMap(String json) {
        // Empty text skips Gson and gives an empty map.
        return TextUtils.isEmpty(json) ? new HashMap<String, String>() : jsonToMap(json);
    }

    public static <T> T parseJson(String json, Class<T> type) {
        // Nothing is caught, so malformed json throws Gson's JsonSyntaxException to the caller.
        return new Gson().fromJson(json, type);
    }

    /**
     * Lower-case MD5 hex of the text's UTF-8 bytes.
     */
    public static String digest(String text) {
        try {
            // A null text throws NullPointerException here.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Masking with 0xff keeps each byte in 0 to 255, so it always prints as two hex
            // digits, 32 characters for the 16-byte digest.
            for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // MD5 and UTF-8 are required on every Java platform, so these checked exceptions are
            // wrapped as unchecked ones.
            throw new IllegalStateException(e);
        }
    }

    // ---- html ----

    /**
     * Wraps server html in a page that fits the screen width, images included.
     */
    public static String buildHtml(String body) {
        // A null body gives an empty page; the body is put in as it is, not escaped.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (body == null ? "" : body) + "</body></html>";
    }

    /**
     * These names all return buildHtml's page.
     */
    public static String getHtmlData(String body) {
        return buildHtml(body);
    }

    public static String wrapHtml(String body) {
        return buildHtml(body);
    }

    public static String toHtml(String body) {
        return buildHtml(body);
    }

    public static String toHtmlContent(String body) {
        return buildHtml(body);
    }
}
