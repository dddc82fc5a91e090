/*
 * Contract for a view that receives parsed tracking statistics.
 */
package dlee.vn.client.shipper.managerorder.presenter;

import dlee.vn.client.base.service.BaseView;
import dlee.vn.client.shipper.managerorder.model.ResponseTracking;

public interface TrackingMvp extends BaseView {

    void onResponse(ResponseTracking data);

}
