package dlee.vn.client.shipper.managerorder.model;

/**
 * A point of the geocoding reply, with the field names it uses: lat and lng.
 */
public class LatLng {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
