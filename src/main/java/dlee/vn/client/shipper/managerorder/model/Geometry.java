/*
 * Groups a result's point location with its bounding box of two corners.
 */
package dlee.vn.client.shipper.managerorder.model;

public class Geometry {
    private Location location;
    private Bounds bounds;

    public Location getLocation() {
        return location;
    }

    public Bounds getBounds() {
        return bounds;
    }
}
