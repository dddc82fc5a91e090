/*
 * Names a LatLng as a box's north-east corner, adding no members.
 */
package dlee.vn.client.shipper.managerorder.model;

public class Northeast extends LatLng {

}
