/*
 * Schedules a repeating wake-up alarm that broadcasts to this receiver every minute, and onReceive
 * then starts LocationService. Turning the alarm off cancels the alarm, its PendingIntent and the
 * service. isAlarmSet detects a live schedule by looking up that same PendingIntent without
 * creating it.
 */
package com.velvenor.managesystem.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvenor.managesystem.service.LocationService;

public class AlarmReceiver extends BroadcastReceiver {

    public static boolean isAlarmSet(Context context) {
        // FLAG_NO_CREATE returns null unless a matching PendingIntent (same component, request
        // code 0) exists, so after setAlarm(context, false) this reports false.
        return PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class),
                PendingIntent.FLAG_NO_CREATE) != null;
    }

    public static void setAlarm(Context context, boolean force) {
        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (force) {
            // Fires at once, then every 60,000 ms.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                    60 * 1000, pendingIntent);
        } else {
            alarmManager.cancel(pendingIntent);
            // Cancelling the PendingIntent itself, not only the alarm, is what makes isAlarmSet
            // turn false.
            pendingIntent.cancel();
            context.stopService(new Intent(context, LocationService.class));
        }
    }

    public static void cancelIfSet(Context context) {
        if (isAlarmSet(context)) {
            setAlarm(context, false);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, LocationService.class));
    }
}
