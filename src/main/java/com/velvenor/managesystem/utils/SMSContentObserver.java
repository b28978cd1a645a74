/*
 * Reacts to inbox changes by reading the body of the newest inbox message and, when it holds a run
 * of 4 to 6 digits, posting that run to the handler as a MSG_CODE message. The handler serves
 * twice: it is the observer's callback handler, so onChange runs on its thread, and it receives
 * the code.
 */
package com.velvenor.managesystem.utils;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.Telephony;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the inbox while a verification code is awaited: when a text with a 4 to 6 digit code
 * arrives, the code goes to the handler as message 1 (obj is the code).
 */
public class SMSContentObserver extends ContentObserver {

    public static final int MSG_CODE = 1;
    /**
     * The lookarounds reject runs that belong to longer numbers: "code 123456789" gives no match,
     * while "code 4821, valid 5 min" yields 4821, the first run that qualifies.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    private final Activity activity;
    private final Handler handler;

    public SMSContentObserver(Activity activity, Handler handler) {
        super(handler);
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        // The older callback forwards with no URI, since the query below ignores which row
        // changed.
        onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        Cursor cursor = null;
        try {
            // The default sort order is newest first, so the first row is the latest message.
            cursor = activity.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI,
                    new String[]{Telephony.Sms.BODY}, null, null, Telephony.Sms.DEFAULT_SORT_ORDER);
            if (cursor != null && cursor.moveToFirst()) {
                String body = cursor.getString(0);
                Matcher matcher = body == null ? null : CODE.matcher(body);
                if (matcher != null && matcher.find()) {
                    handler.obtainMessage(MSG_CODE, matcher.group(1)).sendToTarget();
                }
            }
        } catch (SecurityException e) {
            // Thrown when the app may not read messages; it is logged and no code is posted.
            LogUtil.error("SMSContentObserver", e);
        } finally {
            if (cursor != null) cursor.close();
        }
    }
}
