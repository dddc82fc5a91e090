/*
 * View contract that receives the account info fetched by CreateOrderStep1Presenter.
 */
package dlee.vn.client.shop.createorder.presenter;

import dlee.vn.client.base.service.BaseView;
import dlee.vn.client.login.model.ResponseLogin;

public interface CreateOrderStep1Mvp extends BaseView {
    void onResponseUser(ResponseLogin data);
}
