/*
 * View side of the order count request: CountPresenter hands each non-null reply to onResponse.
 */
package dlee.vn.client.shop.managerorder.presenter;

import dlee.vn.client.base.service.BaseView;
import dlee.vn.client.shop.managerorder.model.ResponseCountOrder;

public interface CountMvp extends BaseView {

    void onResponse(ResponseCountOrder dataCount);
}
