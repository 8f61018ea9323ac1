package sw.radio.vibration;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import de.keyboardsurfer.android.widget.crouton.Crouton;

/**
 * Starts the app as the launcher and the host do: MainActivity, then the MenuActivity and the AppService
 * that it starts, with the stream URL known to Robolectric's media player.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Launcher {

    static MenuActivity launch() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppService.streamUrl), new ShadowMediaPlayer.MediaInfo());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Intent service = shadowOf(main).getNextStartedService();
        Robolectric.buildService(AppService.class, service).create().startCommand(0, 1);
        idle();
        return menu;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list shown in content_frame. */
    static RecyclerView list(MenuActivity menu) {
        return menu.findViewById(R.id.content_frame).findViewById(R.id.recyclerView);
    }

    static List<String> titles(MenuActivity menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list(menu).getChildCount(); i++) {
            titles.add(((TextView) list(menu).getChildAt(i).findViewById(R.id.titleView)).getText().toString());
        }
        return titles;
    }

    @After
    public void stopApp() {
        Crouton.cancelAllCroutons();
        if (Boolean.TRUE.equals(AppService.getPlayerStatus())) {
            AppService.stopStreaming();
        }
    }
}
