package dlee.vn.client.location.view;

import dlee.vn.client.location.model.Location;

public interface ILocationCallback {
    /**
     * Receives the chosen location together with the type the list was opened with.
     */
    void onCallBack(Location data, int type);
}
