package dlee.vn.client.shop.managerorder.presenter;

import dlee.vn.client.base.service.BaseView;
import dlee.vn.client.shipper.managerorder.model.DataResult;
import dlee.vn.client.shop.managerorder.model.ResponseOrder;

import java.util.List;

public interface OrderMvp extends BaseView {

    /**
     * One page of orders; called only with a non-null response body.
     */
    void onUpdateList(ResponseOrder mData);

    /**
     * The server accepted a status change.
     */
    void onUpdateStatus();

    /**
     * The geocoding results for an address; the list may be null or empty.
     */
    void upDateLocation(List<DataResult> mData);
}
