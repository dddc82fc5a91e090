/*
 * Names a LatLng as a result's point location, adding no members.
 */
package dlee.vn.client.shipper.managerorder.model;

public class Location extends LatLng {

}
