/*
 * Wraps one result's geometry in a holder with a single getter.
 */
package dlee.vn.client.shipper.managerorder.model;

public class DataResult {
    private Geometry geometry;

    public Geometry getGeometry() {
        return geometry;
    }
}
