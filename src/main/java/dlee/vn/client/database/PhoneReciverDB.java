/*
 * Receiver phone numbers from earlier orders, kept in the phone_reciver table. getAllProduct lists
 * every saved number newest first; getSuggestProduct returns the newest row equal to phone, or
 * null, both built by FACTORY.
 */
package dlee.vn.client.database;

import java.util.List;

public class PhoneReciverDB extends SuggestItem {
    private static final Factory<PhoneReciverDB> FACTORY = new Factory<PhoneReciverDB>() {
        @Override
        public PhoneReciverDB create(String value, long time) {
            return new PhoneReciverDB(value, time);
        }
    };

    public PhoneReciverDB(String phone, long time) {
        super(SuggestDatabase.PHONE_RECIVER, phone, time);
    }

    public String getPhone() {
        return value;
    }

    public static List<PhoneReciverDB> getAllProduct() {
        return getAll(SuggestDatabase.PHONE_RECIVER, FACTORY);
    }

    public static PhoneReciverDB getSuggestProduct(String phone) {
        return getSuggest(SuggestDatabase.PHONE_RECIVER, phone, FACTORY);
    }
}
