/*
 * Holds a list of DataResult entries, exposed both as a public field and through getResults.
 */
package dlee.vn.client.location.model;

import dlee.vn.client.shipper.managerorder.model.DataResult;

import java.util.List;

public class ResponseGetLocationByName {

    public List<DataResult> getResults() {
        return results;
    }

    public List<DataResult> results;
}
