package dlee.vn.client.shop.managerorder.presenter;

import dlee.vn.client.base.model.BaseDataResponse;
import dlee.vn.client.base.service.BaseView;
import dlee.vn.client.login.model.ResponseLogin;

public interface UpdateInfoMvp extends BaseView {

    /**
     * The server accepted an update; called only with a positive response code.
     */
    void onResponse(BaseDataResponse mData);

    /**
     * The account's info as the server has it; called only with a positive response code.
     */
    void onResponseUser(ResponseLogin mData);
}
