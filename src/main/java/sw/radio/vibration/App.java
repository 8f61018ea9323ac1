package sw.radio.vibration;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import sw.radio.vibration.db.AuthorsCategoriesDM;

/**
 * The application: keeps its context and fonts, and loads the app data (res/raw/appdata.json) at start.
 */
public class App extends Application {

    private static Context context;
    public static Typeface font_bold;
    public static Typeface font_light;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        font_bold = Typeface.create("sans-serif", Typeface.BOLD);
        font_light = Typeface.create("sans-serif-light", Typeface.NORMAL);
        loadData();
    }

    public static Context getContext() {
        return context;
    }

    private void loadData() {
        try (InputStream in = getResources().openRawResource(R.raw.appdata)) {
            JSONObject data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            AppService.applicationname = data.getString("applicationname");
            AppService.appDomain = data.getString("appdomain");
            AppService.language = data.getString("language");
            AppService.streamUrl = data.getString("streamurl");
            AppService.listbackground = data.getString("listbackground");
            AppService.listtitle = data.getString("listtitle");
            AppService.mobilelisttheme = data.getString("mobilelisttheme");
            AppService.nointernet = data.getString("nointernet");
            AppService.noitems = data.getString("noitems");
            AppService.authorsList = records(data.getJSONArray("authors"));
            AppService.urlsList = records(data.getJSONArray("urls"));

            AuthorsCategoriesDM authorsCategoriesDM = new AuthorsCategoriesDM(this);
            authorsCategoriesDM.open();
            authorsCategoriesDM.setInfo(records(data.getJSONArray("categories")));
            authorsCategoriesDM.close();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The app data can't be read", e);
        }
    }

    private static ArrayList<HashMap<String, String>> records(JSONArray array) throws JSONException {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject record = array.getJSONObject(i);
            HashMap<String, String> map = new HashMap<>();
            for (Iterator<String> keys = record.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, record.getString(key));
            }
            list.add(map);
        }
        return list;
    }
}
