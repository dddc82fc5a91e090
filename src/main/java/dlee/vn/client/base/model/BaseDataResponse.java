package dlee.vn.client.base.model;

/**
 * The code and description that every server reply carries.
 */
public class BaseDataResponse {
    private int responseCode;
    private String description;

    public int getResponseCode() {
        return responseCode;
    }

    public String getDescription() {
        return description;
    }
}
