package sw.radio.vibration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import sw.radio.vibration.db.AuthorsCategoriesDM;

public class AppStartTest extends Launcher {

    @Test
    public void launcherShowsTheAppNameTopCategoriesAndTheStream() {
        MenuActivity menu = launch();

        assertEquals("Sample Radio", menu.getActionBar().getTitle());
        assertEquals(Arrays.asList("Poets", "Novelists", "Playwrights"), titles(menu));
        assertTrue(AppService.getPlayerStatus());
        NotificationManager notifications = (NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(AppService.NOTIFICATION, notifications.getActiveNotifications()[0].getId());
        ViewGroup nowPlaying = menu.findViewById(R.id.nowPlaying);
        assertTrue(nowPlaying.isShown());
        assertEquals("Sample Radio", ((TextView) nowPlaying.getChildAt(0)).getText().toString());
    }

    @Test
    public void categoriesAreChosenByLanguageAndParent() {
        AuthorsCategoriesDM authorsCategoriesDM = new AuthorsCategoriesDM(App.getContext());
        authorsCategoriesDM.open();
        assertEquals(Arrays.asList("Modern poets", "Classic poets"), names(authorsCategoriesDM.getInfo("en", "1")));
        assertEquals(Arrays.asList("Romanciers"), names(authorsCategoriesDM.getInfo("fr", "0")));
        assertEquals(Arrays.asList(), names(authorsCategoriesDM.getInfo("fr", "1")));
        assertEquals(Arrays.asList(), names(authorsCategoriesDM.getInfo("en", "2")));
        authorsCategoriesDM.close();
    }

    private static List<String> names(ArrayList<HashMap<String, String>> categories) {
        List<String> names = new ArrayList<>();
        for (HashMap<String, String> category : categories) {
            names.add(category.get("name"));
        }
        return names;
    }
}
