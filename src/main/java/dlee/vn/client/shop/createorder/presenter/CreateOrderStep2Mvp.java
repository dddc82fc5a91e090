/*
 * View contract that receives the shipping fee quote from CreateOrderStep2Presenter.
 */
package dlee.vn.client.shop.createorder.presenter;

import dlee.vn.client.base.service.BaseView;
import dlee.vn.client.shop.createorder.model.PresponsePrice;

public interface CreateOrderStep2Mvp extends BaseView {
    void onResponseFee(PresponsePrice data);
}
