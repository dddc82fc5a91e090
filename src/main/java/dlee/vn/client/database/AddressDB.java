/*
 * Saved address suggestions: a SuggestItem of the ADDRESS kind whose value is the address text,
 * with a FACTORY that lets the inherited look-ups build AddressDB objects.
 */
package dlee.vn.client.database;

import java.util.List;

public class AddressDB extends SuggestItem {
    private static final Factory<AddressDB> FACTORY = new Factory<AddressDB>() {
        @Override
        public AddressDB create(String value, long time) {
            return new AddressDB(value, time);
        }
    };

    public AddressDB(String address, long time) {
        super(SuggestDatabase.ADDRESS, address, time);
    }

    public String getAddress() {
        return value;
    }

    /**
     * All rows that getAll gives for the ADDRESS kind.
     */
    public static List<AddressDB> getAllProduct() {
        return getAll(SuggestDatabase.ADDRESS, FACTORY);
    }

    public static AddressDB getSuggestProduct(String address) {
        return getSuggest(SuggestDatabase.ADDRESS, address, FACTORY);
    }
}
