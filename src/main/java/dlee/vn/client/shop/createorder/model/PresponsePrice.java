/*
 * A response that extends BaseDataResponse with a nested data object holding an int ship price.
 */
package dlee.vn.client.shop.createorder.model;

import dlee.vn.client.base.model.BaseDataResponse;

public class PresponsePrice extends BaseDataResponse {
	private Data data;

	public Data getData() {
		return data;
	}



	/**
	 * An inner, non-static class, so each Data instance belongs to an enclosing PresponsePrice.
	 */
	public class Data {
		private int ship_price;

		public int getShip_price() {
			return ship_price;
		}

	}
}
