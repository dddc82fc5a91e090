/*
 * Holds one place description, readable through its getter.
 */
package dlee.vn.client.shop.createorder.model;

public class PlaceAdress {

	private String description;

	public String getDescription() {
		return description;
	}

}
