package com.lanretro.app.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lanretro.app.AlertsActivity;
import com.lanretro.app.R;

/**
 * Posts a local notification for a new alert. Tapping it opens the alerts screen on the
 * emergencies tab ("true") or the major alerts tab ("false").
 */
public class Notification {

    private static final String CHANNEL_ID = "alerts";

    /**
     * Each notification gets its own id, so several alerts sent in a row are all shown.
     */
    private static int notificationId = 0;

    /**
     * @param isEmergency "true" or "false", passed to AlertsActivity as the IsEmergency extra
     */
    public static void Send(Context context, String title, String content, String isEmergency) {
        // The settings screen's switches: emergencies follow notificationEmergencyAlertsAllow, the
        // other alerts notificationAlertsAllow. Only a switch turned off ("0") stops them.
        String allowKey = isEmergency.equals("true") ? "notificationEmergencyAlertsAllow" : "notificationAlertsAllow";
        if (LocalStorage.getPreferencesValue(context, allowKey).equals("0")) {
            return;
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist from Android 8; creating one that exists already changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }

        notificationId++;

        Intent intent = new Intent(context, AlertsActivity.class);
        intent.putExtra("IsEmergency", isEmergency);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code differs per notification, so each keeps its own extra.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.img_caltrans)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        manager.notify(notificationId, builder.build());
    }
}
