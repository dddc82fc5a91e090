/*
 * Declares the view callback that receives each loaded payment history page from the presenter.
 */
package dlee.vn.client.historypay.presenter;

import dlee.vn.client.base.service.BaseView;
import dlee.vn.client.historypay.model.ResponseHistoryPay;

public interface HistoryPayMvp extends BaseView {
    public void onUpdateList(ResponseHistoryPay mData);
}
