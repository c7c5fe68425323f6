/*
 * Builds reminder notifications that open HomeActivity, and schedules one to be posted later by
 * NotificationBroadcast through AlarmManager. getNotification produces the Notification;
 * scheduleNotification carries it inside a broadcast intent that fires after a delay.
 */
package com.lornerel.mohsenraeisi.lornerel.Utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.provider.Settings;

import com.lornerel.mohsenraeisi.lornerel.Activities.HomeActivity;
import com.lornerel.mohsenraeisi.lornerel.App;
import com.lornerel.mohsenraeisi.lornerel.Broadcasts.NotificationBroadcast;
import com.lornerel.mohsenraeisi.lornerel.R;

public class NotificationUtils {
    public static void scheduleNotification(Notification notification, int delay) {

        Context context=App.getInstance();

        Intent notificationIntent = new Intent(context, NotificationBroadcast.class);
        notificationIntent.putExtra(NotificationBroadcast.NOTIFICATION_ID, 1);
        notificationIntent.putExtra(NotificationBroadcast.NOTIFICATION, notification);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse the same PendingIntent
        // with fresh extras, and AlarmManager.set replaces an alarm with an equal PendingIntent,
        // so only the latest scheduled notification stays pending.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // delay is in milliseconds from now on the elapsed-realtime clock, which keeps counting
        // during sleep; the WAKEUP type wakes the device when the alarm fires.
        long futureInMillis = SystemClock.elapsedRealtime() + delay;
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
    }


    public static Notification getNotification(String content,String id) {


        Context context=App.getInstance();

        Intent intent=new Intent(context,HomeActivity.class);
        // HomeActivity can recognise a launch from the notification by the NOTIF action and read
        // the CARD_ID extra.
        intent.putExtra("CARD_ID",id);
        intent.setAction("NOTIF");



        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                context,
                (int) System.currentTimeMillis(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );



        Notification.Builder builder = new Notification.Builder(context);
        builder.setAutoCancel(true);
        builder.setContentTitle(context.getString(R.string.rappel));
        builder.setContentText(content);
        builder.setSmallIcon(R.drawable.notif);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher));
        builder.setContentIntent(resultPendingIntent);
        // Vibration pattern: wait 1000 ms, then vibrate for 1000 ms.
        builder.setVibrate(new long[] { 1000, 1000});
        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        // BigTextStyle lets the expanded notification show the whole content text.
        builder.setStyle(new Notification.BigTextStyle().bigText(content));
        return builder.build();
    }



}
