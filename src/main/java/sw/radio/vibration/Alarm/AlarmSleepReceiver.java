/*
 * Handles the sleep-timer broadcast: it stops the stream if it is playing, cancels the player
 * notification, calls showNowPlaying(false) and clears the player metadata, then stores the sleep
 * time as unset and resets the sleep switch in AlarmFragment.
 */
package sw.radio.vibration.Alarm;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import sw.radio.vibration.AppService;
import sw.radio.vibration.MenuActivity;
import sw.radio.vibration.Stations.Player.PlayerFragment;

public class AlarmSleepReceiver extends BroadcastReceiver {
    String TAG = "App";
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "trigger onReceive");
        // getPlayerStatus returns a Boolean that may be null; checking it first keeps the unboxing
        // in the next test from throwing.
        if (AppService.getPlayerStatus() != null){
            if (AppService.getPlayerStatus()) {
                AppService.stopStreaming();
            }
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(AppService.NOTIFICATION);
        MenuActivity.showNowPlaying(false);
        PlayerFragment.clearMetadata();

        // Reset sleep switch and parameters
        SharedPreferences preferences = context.getSharedPreferences("prefs3ds",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("alarmsleepdate", "00:00");
        editor.putBoolean("alarmsleepchecked", false);
        editor.apply();

        AlarmFragment.resetSleepTimeSwitch();
    }
}
