package sw.radio.vibration.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The author categories of the app data, in SQLite. Each row keeps the record's keys as columns.
 */
public class AuthorsCategoriesDM extends SQLiteOpenHelper {

    private static final String[] COLUMNS = {"catid", "parentid", "language", "name", "image"};
    private SQLiteDatabase database;

    public AuthorsCategoriesDM(Context context) {
        super(context, "authors_categories.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE categories (catid TEXT, parentid TEXT, language TEXT, name TEXT, image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        database = getWritableDatabase();
    }

    /** Replaces the stored categories with these, in their order. */
    public void setInfo(ArrayList<HashMap<String, String>> categories) {
        database.delete("categories", null, null);
        for (HashMap<String, String> category : categories) {
            ContentValues values = new ContentValues();
            for (String column : COLUMNS) {
                values.put(column, category.get(column));
            }
            database.insert("categories", null, values);
        }
    }

    /** The categories of this language whose parent is parentCatId, in the data's order. */
    public ArrayList<HashMap<String, String>> getInfo(String language, String parentCatId) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        try (Cursor cursor = database.query("categories", COLUMNS, "language = ? AND parentid = ?",
                new String[]{language, parentCatId}, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                HashMap<String, String> map = new HashMap<>();
                for (int i = 0; i < COLUMNS.length; i++) {
                    map.put(COLUMNS[i], cursor.getString(i));
                }
                list.add(map);
            }
        }
        return list;
    }
}
