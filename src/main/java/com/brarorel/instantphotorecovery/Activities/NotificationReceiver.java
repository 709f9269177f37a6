/*
 * Receives the daily alarm broadcasts that HomeScreeen and MainActivity schedule and posts a
 * reminder notification. Each reminder has a random count, one of nine randomly chosen large icons
 * and a tap action that opens ScannerActivity. On API 26 and later it also creates the
 * high-importance channel "10001" that the builder is bound to.
 */
package com.brarorel.instantphotorecovery.Activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import app.image.restore.ui.NotificationHelper;

import androidx.core.app.NotificationCompat;

import com.brarorel.instantphotorecovery.R;

import java.util.Random;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationHelper notificationHelper=new NotificationHelper(context);
        Random ran = new Random();

        // Example: nextInt(451) gives 0 to 450, so ran_num lies in 50 to 500; the image index
        // below likewise lies in 1 to 9.
        int ran_num = ran.nextInt(500 - 50 + 1) + 50;
        int max2 = 9;
        int min2 = 1;
        int img = ran.nextInt((max2 - min2) + 1) + min2;
        // e1 serves as the starting value. Each index from 1 to 9 is matched by exactly one if
        // below, which overwrites icon with the drawable of the same number.
        Bitmap icon= BitmapFactory.decodeResource(notificationHelper.context.getResources(),
                R.drawable.e1);
        if(img==1){
            icon= BitmapFactory.decodeResource(notificationHelper.context.getResources(),
                    R.drawable.e1);
        }
        if(img==2){
            icon= BitmapFactory.decodeResource(notificationHelper.context.getResources(),
                    R.drawable.e2);
        }
        if(img==3){
            icon= BitmapFactory.decodeResource(notificationHelper.context.getResources(),
                    R.drawable.e3);
        }
        if(img==4){
            icon= BitmapFactory.decodeResource(notificationHelper.context.getResources(),
                    R.drawable.e4);
        }
        if(img==5){
            icon= BitmapFactory.decodeResource(notificationHelper.context.getResources(),
                    R.drawable.e5);
        }
        if(img==6){
            icon= BitmapFactory.decodeResource(notificationHelper.context.getResources(),
                    R.drawable.e6);
        }
        if(img==7){
            icon= BitmapFactory.decodeResource(notificationHelper.context.getResources(),
                    R.drawable.e7);
        }
        if(img==8){
            icon= BitmapFactory.decodeResource(notificationHelper.context.getResources(),
                    R.drawable.e8);
        }
        if(img==9){
            icon= BitmapFactory.decodeResource(notificationHelper.context.getResources(),
                    R.drawable.e9);
        }
        String notify_msg=String.valueOf(ran_num)+" "+notificationHelper.context.getString(R.string.dekhiye);

        Intent intent1 = new Intent(notificationHelper.context, ScannerActivity.class);
        // A receiver has no activity task to join, so starting an activity from its context needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across all reminders.
        PendingIntent pendingIntent = PendingIntent.getActivity(notificationHelper.context, 0 , intent1, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationHelper.context, "10001");
        builder.setSmallIcon(R.drawable.photoc);
        builder.setLargeIcon(icon);
        builder.setContentTitle(notificationHelper.context.getString(R.string.aapkephoto));
        builder.setContentText(notify_msg);
        // A tapped reminder goes away.
        builder.setAutoCancel(true);
        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) notificationHelper.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating the channel again on each broadcast is
        // allowed, but once it exists the system keeps its settings, so later edits to importance,
        // lights or vibration here do not take effect.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("10001", "NOTIFICATION_CHANNEL_NAME", importance);
            channel.enableVibration(true);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setVibrationPattern(new long[] { 100, 200, 300, 400, 500, 400, 300, 200, 400 });

            builder.setChannelId("10001");
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 means a new reminder replaces any earlier one still shown instead of
        // stacking.
        notificationManager.notify(0, builder.build());
    }
}
