package dlee.vn.client.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The device's store of the suggestions typed in earlier orders: one table per kind, each row a
 * value and the time it was saved. DleeShopApplication.onCreate calls init once, so that the
 * static look-ups of the *DB classes need no Context.
 */
public class SuggestDatabase extends SQLiteOpenHelper {
    static final String ADDRESS = "address";
    static final String PHONE_RECIVER = "phone_reciver";
    static final String RECIVER_NAME = "reciver_name";
    static final String NOTE_ORDER = "note_order";

    private static final String[] TABLES = {ADDRESS, PHONE_RECIVER, RECIVER_NAME, NOTE_ORDER};
    private static SuggestDatabase sInstance;

    private SuggestDatabase(Context context) {
        super(context, "suggest.db", null, 1);
    }

    public static void init(Context context) {
        sInstance = new SuggestDatabase(context.getApplicationContext());
    }

    static SuggestDatabase get() {
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE " + table + " (value TEXT, time INTEGER)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
