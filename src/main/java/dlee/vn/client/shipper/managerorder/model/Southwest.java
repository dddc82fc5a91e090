/*
 * Names a LatLng as a box's south-west corner, adding no members.
 */
package dlee.vn.client.shipper.managerorder.model;

public class Southwest extends LatLng {
}
