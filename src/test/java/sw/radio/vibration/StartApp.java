package sw.radio.vibration;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;

/**
 * The start command (mvn -B test -Dtest=StartApp): runs the app under Robolectric as the launcher would
 * and prints what the screen shows. It asserts nothing and is not part of the tests.
 */
public class StartApp extends Launcher {

    @Test
    public void start() {
        MenuActivity menu = launch();
        NotificationManager notifications = (NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE);
        System.out.println("Title: " + menu.getActionBar().getTitle());
        System.out.println("Subtitle: " + menu.getActionBar().getSubtitle());
        for (String title : titles(menu)) {
            System.out.println("Row: " + title);
        }
        System.out.println("Playing: " + AppService.getPlayerStatus()
                + ", player notification posted: " + (notifications.getActiveNotifications().length > 0
                        && notifications.getActiveNotifications()[0].getId() == AppService.NOTIFICATION)
                + ", now-playing bar shown: " + menu.findViewById(R.id.nowPlaying).isShown());
    }
}
