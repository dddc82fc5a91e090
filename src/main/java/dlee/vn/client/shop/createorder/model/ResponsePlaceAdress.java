/*
 * Wraps a list of PlaceAdress entries named predictions, exposed by one getter.
 */
package dlee.vn.client.shop.createorder.model;

import java.util.List;

public class ResponsePlaceAdress {
    private List<PlaceAdress> predictions;

    public List<PlaceAdress> getPredictions() {
        return predictions;
    }
}
