/*
 * View contract that the location presenter calls with a successfully loaded ResponseLocation.
 */
package dlee.vn.client.location.presenter;

import dlee.vn.client.base.model.ResponseLocation;
import dlee.vn.client.base.service.BaseView;

public interface LocationMvp extends BaseView{
    void onUpdateList(ResponseLocation mData);

}
