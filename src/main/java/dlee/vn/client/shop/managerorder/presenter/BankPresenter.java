package dlee.vn.client.shop.managerorder.presenter;

import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.shop.managerorder.model.BodyUpdateBank;

/**
 * Loads the shop's details as UpdateInfoPresenter does and sends its bank details.
 */
public class BankPresenter extends UpdateInfoPresenter {

    /**
     * Sends the bank details with the token the body carries.
     */
    public void onUpdate(BodyUpdateBank body) {
        send(DleeShopApplication.get(getActivity()).getVinShipService(
                "https://api.shop-service.example/").requestUpdateBank(body));
    }
}
