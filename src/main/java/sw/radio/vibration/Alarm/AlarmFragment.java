package sw.radio.vibration.Alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.Locale;

import sw.radio.vibration.R;

/**
 * The wake-up alarm and the sleep timer: each switch shows its stored time and state from the prefs
 * "prefs3ds". Switching one on asks for a time and schedules its receiver; switching it off cancels it.
 */
public class AlarmFragment extends Fragment {

    private static Switch wakeUpSwitch;
    private static Switch sleepSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm, container, false);
        wakeUpSwitch = setUpSwitch(view.findViewById(R.id.wakeUpSwitch), R.string.wakeup_alarm, "alarmdate", "alarmchecked", AlarmReceiver.class);
        sleepSwitch = setUpSwitch(view.findViewById(R.id.sleepSwitch), R.string.sleep_timer, "alarmsleepdate", "alarmsleepchecked", AlarmSleepReceiver.class);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        wakeUpSwitch = null;
        sleepSwitch = null;
    }

    /** Turns the shown wake-up switch off; the receiver has already cleared the prefs. */
    public static void resetWakeUpSwitch() {
        if (wakeUpSwitch != null) {
            wakeUpSwitch.setChecked(false);
        }
    }

    public static void resetSleepTimeSwitch() {
        if (sleepSwitch != null) {
            sleepSwitch.setChecked(false);
        }
    }

    private Switch setUpSwitch(final Switch alarmSwitch, final int label, final String dateKey, final String checkedKey, Class<?> receiver) {
        final Context context = requireContext();
        final SharedPreferences preferences = context.getSharedPreferences("prefs3ds", Context.MODE_PRIVATE);
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, receiver), PendingIntent.FLAG_IMMUTABLE);

        alarmSwitch.setText(getString(label, preferences.getString(dateKey, "00:00")));
        alarmSwitch.setChecked(preferences.getBoolean(checkedKey, false));
        alarmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (!isChecked) {
                    alarmManager.cancel(pendingIntent);
                    preferences.edit().putString(dateKey, "00:00").putBoolean(checkedKey, false).apply();
                    alarmSwitch.setText(context.getString(label, "00:00"));
                    return;
                }
                final Calendar calendar = Calendar.getInstance();
                TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hour, int minute) {
                        String time = String.format(Locale.US, "%02d:%02d", hour, minute);
                        preferences.edit().putString(dateKey, time).putBoolean(checkedKey, true).apply();
                        alarmSwitch.setText(context.getString(label, time));

                        // The next occurrence of the picked time: today, or tomorrow once it has passed.
                        Calendar alarmTime = Calendar.getInstance();
                        alarmTime.set(Calendar.HOUR_OF_DAY, hour);
                        alarmTime.set(Calendar.MINUTE, minute);
                        alarmTime.set(Calendar.SECOND, 0);
                        alarmTime.set(Calendar.MILLISECOND, 0);
                        if (!alarmTime.after(Calendar.getInstance())) {
                            alarmTime.add(Calendar.DAY_OF_MONTH, 1);
                        }
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), pendingIntent);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        alarmSwitch.setChecked(false);
                    }
                });
                dialog.show();
            }
        });
        return alarmSwitch;
    }
}
