package dlee.vn.client.shop.managerorder.presenter;

import dlee.vn.client.base.model.BaseDataResponse;
import dlee.vn.client.base.service.BaseView;
import dlee.vn.client.login.model.ResponseLogin;

public interface ShopMvp extends BaseView {

    /**
     * The account's info as the server has it now; called only with a positive response code.
     */
    void onUpdateInfo(ResponseLogin mData);

    /**
     * The server's verdict on the shop's profile and bank details, with the id of the view that
     * asked for it.
     */
    void onCheckedShopInfo(BaseDataResponse mData, int id);
}
