/*
 * Receiver names from earlier orders, saved by the inherited save into the reciver_name table. The
 * static look-ups pass FACTORY to SuggestItem, which turns each row, read by descending time, into
 * a ReciverNameDB.
 */
package dlee.vn.client.database;

import java.util.List;

public class ReciverNameDB extends SuggestItem {
    private static final Factory<ReciverNameDB> FACTORY = new Factory<ReciverNameDB>() {
        @Override
        public ReciverNameDB create(String value, long time) {
            return new ReciverNameDB(value, time);
        }
    };

    public ReciverNameDB(String name, long time) {
        super(SuggestDatabase.RECIVER_NAME, name, time);
    }

    public String getName() {
        return value;
    }

    public static List<ReciverNameDB> getAllName() {
        return getAll(SuggestDatabase.RECIVER_NAME, FACTORY);
    }

    public static ReciverNameDB getSuggestName(String name) {
        return getSuggest(SuggestDatabase.RECIVER_NAME, name, FACTORY);
    }
}
