package sw.radio.vibration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import sw.radio.vibration.WebView.WebViewActivity;

public class AuthorsTest extends Launcher {

    private MenuActivity menu = launch();

    private void tap(String title) {
        list(menu).getChildAt(titles(menu).indexOf(title)).performClick();
        idle();
    }

    private ViewGroup socialView() {
        return list(menu).getChildAt(0).findViewById(R.id.socialView);
    }

    private boolean shows(String text) {
        ArrayList<View> views = new ArrayList<>();
        menu.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return !views.isEmpty();
    }

    @Test
    public void categoryWithSubcategoriesOpensTheNextLevelAndBackReturns() {
        tap("Poets");
        // Turning the screen makes the levels anew from their saved state.
        menu.recreate();
        idle();
        menu = (MenuActivity) MenuActivity.fm.findFragmentById(R.id.content_frame).requireActivity();
        assertEquals(1, MenuActivity.fm.getBackStackEntryCount());
        assertEquals("Poets", menu.getActionBar().getSubtitle());
        assertEquals(Arrays.asList("Modern poets", "Classic poets"), titles(menu));

        menu.onBackPressed();
        idle();
        assertEquals(0, MenuActivity.fm.getBackStackEntryCount());
        assertEquals(Arrays.asList("Poets", "Novelists", "Playwrights"), titles(menu));
    }

    @Test
    public void categoryWithoutSubcategoriesListsTheAuthorsWhoseIdsHoldItExactly() {
        tap("Novelists");
        assertEquals("Novelists", menu.getActionBar().getSubtitle());
        // Cleo Fenn's categoryid "12" holds "2" only as text, not as an id.
        assertEquals(Collections.singletonList("Ben Moss"), titles(menu));
        assertEquals(1, socialView().getChildCount());

        menu.onBackPressed();
        idle();
        tap("Playwrights");
        assertEquals(Collections.emptyList(), titles(menu));
        assertTrue(shows(AppService.noitems));
    }

    @Test
    public void socialLinksOpenInAppOutsideOrNotWithoutNetwork() throws InterruptedException {
        tap("Poets");
        tap("Modern poets");
        ShadowApplication application = shadowOf((Application) App.getContext());

        socialView().getChildAt(0).performClick();
        Intent webView = application.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), webView.getComponent().getClassName());
        assertEquals("http://localhost:8080/authors", webView.getStringExtra("url"));
        assertEquals("Website", webView.getStringExtra("name"));

        socialView().getChildAt(1).performClick();
        Intent view = null;
        for (int i = 0; i < 500 && view == null; i++) {
            Thread.sleep(10);
            view = application.getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://localhost:8080/blog", view.getDataString());

        application.clearNextStartedActivities();
        shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        socialView().getChildAt(1).performClick();
        idle();
        assertTrue(shows(AppService.nointernet));
        Thread.sleep(100);
        assertNull(application.getNextStartedActivity());
    }
}
