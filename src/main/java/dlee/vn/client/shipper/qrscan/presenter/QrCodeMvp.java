package dlee.vn.client.shipper.qrscan.presenter;

import dlee.vn.client.base.model.BaseDataResponse;
import dlee.vn.client.base.service.BaseView;

public interface QrCodeMvp extends BaseView {

    /**
     * The server's answer to a scanned code, whatever its response code; called only with a
     * non-null response body.
     */
    void onUpdateStatus(BaseDataResponse response);
}
