/*
 * The reply of the province, district and phoenix look-ups: a list of Location.
 */
package dlee.vn.client.base.model;

import dlee.vn.client.location.model.Location;

import java.util.List;

public class ResponseLocation extends BaseDataResponse {
    private List<Location> data;

    public List<Location> getData() {
        return data;
    }
}
