/*
 * Holds a box given by its north-east and south-west corners, each a LatLng subtype.
 */
package dlee.vn.client.shipper.managerorder.model;

public class Bounds {
  public Northeast northeast;
  public Southwest southwest;

  public Southwest getSouthwest() {
    return southwest;
  }

  public Northeast getNortheast() {
    return northeast;
  }
}
