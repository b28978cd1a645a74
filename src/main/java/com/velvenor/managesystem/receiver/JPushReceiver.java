/*
 * Receives JPush broadcasts and logs registration, custom-message and notification-arrival events.
 * On a notification tap, it opens an app screen chosen by the push's JSON extras.
 * handleNotificationClick parses the extra string's "code", "id" and "url" fields and switches on
 * the code. Several branches first write a forum sub-code to SharedPreferences or pass the push's
 * id to the screen being opened. Every direct startActivity call here sets FLAG_ACTIVITY_NEW_TASK,
 * because an activity started from a non-activity context needs a new task; unknown or missing
 * codes fall back to the splash screen.
 */
package com.velvenor.managesystem.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.BookOrderInfo;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.DealerUserSealContract;
import com.velvenor.managesystem.entity.SealContractDetailParams;
import com.velvenor.managesystem.ui.AgriculturalForumMyReplyListActivity;
import com.velvenor.managesystem.ui.AgricultureServiceActivity;
import com.velvenor.managesystem.ui.AgricultureServiceFragment;
import com.velvenor.managesystem.ui.AppointmentOrderPagerActivity;
import com.velvenor.managesystem.ui.CommonMessageListActivity;
import com.velvenor.managesystem.ui.LocaleWorkQueryCountListActivity;
import com.velvenor.managesystem.ui.OnlineReceiveOrderListActivity;
import com.velvenor.managesystem.ui.SealContractDealerDetailActivity;
import com.velvenor.managesystem.ui.SealContractDetailActivity;
import com.velvenor.managesystem.ui.SplashActivity;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    /**
     * The simple name followed by the word again, giving "JPushReceiverJPushReceiver".
     */
    private static final String TAG = JPushReceiver.class.getSimpleName() + "JPushReceiver";

    /**
     * Fetched lazily on the first broadcast this receiver instance handles.
     */
    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        LogUtil.debug(TAG, "onReceive - " + intent.getAction() + ", extras: " + bundle.toString());

        // Only notification arrival and notification tap carry further handling; the other actions
        // are just logged.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            LogUtil.debug(TAG, "JPush用户注册成功");

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtil.debug(TAG, "接受到推送下来的自定义消息");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtil.debug(TAG, "接受到推送下来的通知");

            logNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtil.debug(TAG, "用户点击打开了通知");

            handleNotificationClick(context, bundle);

        } else {
            LogUtil.debug(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Reads the title, the alert text and the extra JSON string from the standard JPush keys and
     * only logs them.
     */
    private void logNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        LogUtil.debug(TAG, " title : " + title);

        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        LogUtil.debug(TAG, "message : " + message);

        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtil.debug(TAG, "extras : " + extras);
    }

    private void handleNotificationClick(Context context, Bundle bundle) {
        // The server-supplied JSON object as a string, e.g. {"code":"111","id":"A1"}.
        String extrasStr = bundle.getString(JPushInterface.EXTRA_EXTRA);

        String messageType = null;
        String jobNo = null;
        String url = null;
        // If the string is absent or is not valid JSON, the exception is logged and all three
        // fields stay null.
        try {
            JSONObject extras = new JSONObject(extrasStr);
            // optString gives "" for a missing key, so JSON without "code" reaches the default
            // branch.
            messageType = extras.optString("code");
            jobNo = extras.optString("id");
            url = extras.optString("url");
        } catch (Exception e) {
            LogUtil.error(TAG, "Unexpected: extras is not a valid json", e);
        }

        // Turning null into "" keeps the string switch from throwing NullPointerException when
        // parsing failed.
        if (null == messageType)
            messageType = "";

        if (null == jobNo)
            jobNo = "";
        if (null == url) url = "";
        // open the screen matching the push's "code" extra
        switch (messageType) {
            // Codes 110 and 112 open the same online order list.
            case "110":
                Intent intent = new Intent(context, OnlineReceiveOrderListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "111":
                // The order object carries only the push's "id", and the pager activity gets it
                // under this extra key.
                BookOrderInfo bookOrderInfo = new BookOrderInfo();
                bookOrderInfo.setId(jobNo);
                intent = new Intent(context, AppointmentOrderPagerActivity.class);
                intent.putExtra("com.velvenor.intelligentFarmbyWJ.EXTRA_TASK", bookOrderInfo);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "112":
                intent = new Intent(context, OnlineReceiveOrderListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;

            case "120":
                // Forum codes store a sub-code before starting: 120 and 122 store "02", while 119
                // and 121 store "01".
                SharedPreferencesUtil.putString(context, "KEY_FORUM_SUBCODE", "02");
                intent = new Intent(context, AgricultureServiceActivity.class);
                // The screen title comes from string resources, so 119 and 120 open the same
                // activity under different titles.
                intent.putExtra(AgricultureServiceFragment.EXTRA_TITLE, context.getString(R.string.trechForum));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "119":
                SharedPreferencesUtil.putString(context, "KEY_FORUM_SUBCODE", "01");
                intent = new Intent(context, AgricultureServiceActivity.class);
                intent.putExtra(AgricultureServiceFragment.EXTRA_TITLE, context.getString(R.string.AgricultureService));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "121":
                SharedPreferencesUtil.putString(context, "KEY_FORUM_SUBCODE", "01");
                intent = new Intent(context, AgriculturalForumMyReplyListActivity.class);
                // Passes the signed-in user's job number, not the push's id.
                intent.putExtra("com.velvenor.managesystem.ui.AgriculturalForumMyReplyListFragment.EXTRA_JOBNO", CurrentUser.newInstance(context).getJobNumber());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "122":
                SharedPreferencesUtil.putString(context, "KEY_FORUM_SUBCODE", "02");
                intent = new Intent(context, AgriculturalForumMyReplyListActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.AgriculturalForumMyReplyListFragment.EXTRA_JOBNO", CurrentUser.newInstance(context).getJobNumber());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;

            case "130":
                intent = new Intent(context, LocaleWorkQueryCountListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "140":
                // An empty url does nothing. Otherwise the url goes out as an ACTION_VIEW intent,
                // and any failure while starting it, such as no app able to open it, is caught and
                // printed.
                if (!MyStringUtil.isEmpty(url)) {
                    try {
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "150":
                SealContractDetailParams sealContractDetailParams = new SealContractDetailParams();
                // Type 1 is set only for code 150.
                sealContractDetailParams.setType(1);
                sealContractDetailParams.setItem(new DealerUserSealContract().setId(jobNo));
                // Opened through BaseVolleyActivity's helper instead of startActivity, with the
                // push's id as the contract id.
                BaseVolleyActivity.newInstanceForOutside(context, SealContractDetailActivity.class, sealContractDetailParams);
                break;

            case "151":
                SealContractDetailParams dealContractDetailParams = new SealContractDetailParams();
                dealContractDetailParams.setItem(new DealerUserSealContract().setId(jobNo));
                // Code 151 leaves the type unset and opens the dealer detail screen for the same
                // kind of item.
                BaseVolleyActivity.newInstanceForOutside(context, SealContractDealerDetailActivity.class, dealContractDetailParams);
                break;
            case "100":
                intent = new Intent(context, CommonMessageListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            default:
                // Reached by unknown codes and by "", which comes from missing or unparsable
                // extras.
                intent = new Intent(context, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
        }
    }

}
