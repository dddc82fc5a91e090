package dlee.vn.client.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * One saved suggestion of a kind (a table of SuggestDatabase): its value and the time it was
 * saved. The subclasses name the kind and the getters their callers read.
 */
public class SuggestItem {

    /**
     * Builds the subclass's object from a stored row.
     */
    interface Factory<T> {
        T create(String value, long time);
    }

    private final String table;
    protected final String value;
    private final long time;

    SuggestItem(String table, String value, long time) {
        this.table = table;
        this.value = value;
        this.time = time;
    }

    public void save() {
        ContentValues values = new ContentValues();
        values.put("value", value);
        values.put("time", time);
        SuggestDatabase.get().getWritableDatabase().insert(table, null, values);
    }

    /**
     * Every saved entry of the kind, newest first.
     */
    static <T> List<T> getAll(String table, Factory<T> factory) {
        return find(table, null, null, factory);
    }

    /**
     * The saved entry equal to value, or null when there is none.
     */
    static <T> T getSuggest(String table, String value, Factory<T> factory) {
        List<T> list = find(table, "value = ?", new String[]{value}, factory);
        return list.isEmpty() ? null : list.get(0);
    }

    private static <T> List<T> find(String table, String selection, String[] selectionArgs,
                                    Factory<T> factory) {
        List<T> list = new ArrayList<>();
        Cursor cursor = SuggestDatabase.get().getReadableDatabase().query(table,
                new String[]{"value", "time"}, selection, selectionArgs, null, null, "time DESC");
        try {
            while (cursor.moveToNext()) {
                list.add(factory.create(cursor.getString(0), cursor.getLong(1)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
