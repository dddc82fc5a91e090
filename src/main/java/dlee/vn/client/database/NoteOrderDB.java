/*
 * Notes typed on earlier orders, stored as rows of SuggestDatabase's note_order table through
 * SuggestItem; the private FACTORY is handed to the inherited look-ups so each stored row comes
 * back as a NoteOrderDB.
 */
package dlee.vn.client.database;

import java.util.List;

public class NoteOrderDB extends SuggestItem {
    private static final Factory<NoteOrderDB> FACTORY = new Factory<NoteOrderDB>() {
        @Override
        public NoteOrderDB create(String value, long time) {
            return new NoteOrderDB(value, time);
        }
    };

    public NoteOrderDB(String note, long time) {
        super(SuggestDatabase.NOTE_ORDER, note, time);
    }

    public String getNote() {
        return value;
    }

    public static List<NoteOrderDB> getAllProduct() {
        return getAll(SuggestDatabase.NOTE_ORDER, FACTORY);
    }

    public static NoteOrderDB getSuggestProduct(String note) {
        return getSuggest(SuggestDatabase.NOTE_ORDER, note, FACTORY);
    }
}
