package sw.radio.vibration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import sw.radio.vibration.Alarm.AlarmReceiver;
import sw.radio.vibration.Alarm.AlarmSleepReceiver;

public class AlarmTest extends Launcher {

    private MenuActivity menu = launch();
    private ShadowAlarmManager alarms = shadowOf((AlarmManager) menu.getSystemService(Context.ALARM_SERVICE));
    private NotificationManager notifications = (NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE);
    private SharedPreferences preferences = menu.getSharedPreferences("prefs3ds", Context.MODE_PRIVATE);

    /** Opens the alarm screen from the menu and switches switchId on, which asks for a time. */
    private Switch switchOn(int switchId) {
        menu.onOptionsItemSelected(shadowOf(menu).getOptionsMenu().getItem(0));
        idle();
        Switch alarmSwitch = menu.findViewById(switchId);
        alarmSwitch.performClick();
        return alarmSwitch;
    }

    private static void pick(Calendar time) {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String target(PendingIntent pendingIntent) {
        return shadowOf(pendingIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void wakeUpAlarmFiresAtThePickedTimeNotifiesAndClears() {
        Switch wakeUp = switchOn(R.id.wakeUpSwitch);
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, -1);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        pick(time);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmReceiver.class.getName(), target(alarm.operation));
        // A time already past today is next due tomorrow.
        time.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(time.getTimeInMillis(), alarm.triggerAtTime);
        assertTrue(preferences.getBoolean("alarmchecked", false));

        alarms.fireAlarm(alarm);
        idle();
        Notification notification = shadowOf(notifications).getNotification(AlarmReceiver.NOTIFICATION);
        assertEquals("alarm_channel", notification.getChannelId());
        // From Android 8 the channel, not the notification, decides the sound and the vibration.
        NotificationChannel channel = notifications.getNotificationChannel("alarm_channel");
        assertEquals(Uri.parse("android.resource://" + menu.getPackageName() + "/" + R.raw.alarmrecording), channel.getSound());
        assertArrayEquals(new long[]{0, 200, 100, 200}, channel.getVibrationPattern());
        assertEquals(MainActivity.class.getName(), target(notification.contentIntent));
        assertEquals("00:00", preferences.getString("alarmdate", null));
        assertFalse(preferences.getBoolean("alarmchecked", true));
        assertFalse(wakeUp.isChecked());
    }

    @Test
    public void switchingOffOrCancellingThePickLeavesNoAlarm() {
        Switch wakeUp = switchOn(R.id.wakeUpSwitch);
        pick(Calendar.getInstance());
        wakeUp.performClick();
        assertNull(alarms.peekNextScheduledAlarm());
        assertFalse(preferences.getBoolean("alarmchecked", true));

        wakeUp.performClick();
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertFalse(wakeUp.isChecked());
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void sleepTimerStopsTheStreamAndClears() {
        Switch sleep = switchOn(R.id.sleepSwitch);
        pick(Calendar.getInstance());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmSleepReceiver.class.getName(), target(alarm.operation));

        alarms.fireAlarm(alarm);
        idle();
        assertFalse(AppService.getPlayerStatus());
        assertNull(shadowOf(notifications).getNotification(AppService.NOTIFICATION));
        ViewGroup nowPlaying = menu.findViewById(R.id.nowPlaying);
        assertFalse(nowPlaying.isShown());
        assertEquals("", ((TextView) nowPlaying.getChildAt(0)).getText().toString());
        assertEquals("00:00", preferences.getString("alarmsleepdate", null));
        assertFalse(preferences.getBoolean("alarmsleepchecked", true));
        assertFalse(sleep.isChecked());
    }
}
