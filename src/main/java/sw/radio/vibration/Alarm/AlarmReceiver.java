/*
 * Handles the alarm broadcast by posting a high-priority notification with the bundled alarm
 * recording and a short vibration, whose tap reopens MainActivity. It then clears the saved alarm
 * time and flag and asks AlarmFragment to reset its wake-up switch. On Android O and later the
 * channel is created first, because from then on the sound and vibration come from the channel
 * rather than the builder.
 */
package sw.radio.vibration.Alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import sw.radio.vibration.MainActivity;
import sw.radio.vibration.R;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Notification id; posting again with the same id replaces a still-showing alarm notification
     * instead of adding a second one.
     */
    public static final int NOTIFICATION = 3456;

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alarmrecording);
        // Android reads this as wait 0 ms, vibrate 200 ms, pause 100 ms, vibrate 200 ms.
        long[] vibratePattern = {0, 200, 100, 200};

        // Make NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            String NOTIFICATION_CHANNEL_ID = "alarm_channel";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    "Alarm Notifications",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Alarm notifications");
            // From O the channel, not the builder, sets the sound and vibration.
            notificationChannel.setSound(alarmSound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            notificationChannel.setVibrationPattern(vibratePattern);
            // Creating a channel whose id already exists keeps the sound and vibration it was
            // first given, so edits to them here only take effect where the channel does not exist
            // yet.
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // The id must match the channel created above; below O it is ignored and the builder's own
        // sound and vibration apply.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "alarm_channel");

        Intent notificationIntent = new Intent(context, MainActivity.class);
        // An already running MainActivity is brought to the front with the activities above it
        // cleared, instead of a new copy being stacked.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        builder.setSmallIcon(R.drawable.wakeup);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setVibrate(vibratePattern);
        builder.setContentIntent(contentIntent);
        builder.setSound(alarmSound);
        builder.setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION, builder.build());

        // Reset alarm switch and parameters
        SharedPreferences preferences = context.getSharedPreferences("prefs3ds",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // These values mean no alarm is set; apply() writes them in the background.
        editor.putString("alarmdate", "00:00");
        editor.putBoolean("alarmchecked", false);
        editor.apply();

        AlarmFragment.resetWakeUpSwitch();
    }
}
