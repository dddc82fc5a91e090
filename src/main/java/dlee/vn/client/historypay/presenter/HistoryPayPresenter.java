/*
 * Fetches payment history pages over Retrofit for the attached view. attachView must run before
 * onLoad, because onLoad and getActivity both read baseView. onLoad sends a request only when a
 * stored account exists, and it passes that account's access token. A non-null response body goes
 * to onUpdateList. On failure the loading flag is cleared, and the error is reported unless the
 * call was cancelled. The call is kept in callGetList so that detachView can cancel it.
 */
package dlee.vn.client.historypay.presenter;

import android.support.v7.app.AppCompatActivity;

import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.service.BaseControl;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.historypay.model.ResponseHistoryPay;
import dlee.vn.client.login.model.ResponseLogin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryPayPresenter implements BaseControl<HistoryPayMvp> {

    private HistoryPayMvp baseView;
    private Call<ResponseHistoryPay> callGetList;

    @Override
    public void attachView(HistoryPayMvp baseView) {
        this.baseView = baseView;
    }

    @Override
    public void detachView() {
        // Each onLoad overwrites callGetList, so only the latest request is cancelled here.
        if (callGetList != null)
            callGetList.cancel();
    }

    @Override
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) baseView.getContext();
    }

    public void onLoad(int page, int status, boolean isLoading) {
        ResponseLogin mData = Utils.getAccount(getActivity());
        if (mData != null) {
            baseView.isLoadding(isLoading);
            callGetList = DleeShopApplication.get(getActivity()).getVinShipService("https://api.payments.example/")
                    .requestPaymentHistory(page, status, mData.getData().getAccess_token());
            callGetList.enqueue(new Callback<ResponseHistoryPay>() {
                @Override
                public void onResponse(Call<ResponseHistoryPay> call, Response<ResponseHistoryPay> response) {
                    // The flag is cleared before the body is checked, so an empty reply still
                    // hides the loader.
                    baseView.isLoadding(false);
                    ResponseHistoryPay mData = response.body();
                    if (mData != null) {
                        baseView.onUpdateList(mData);
                    }
                }

                @Override
                public void onFailure(Call<ResponseHistoryPay> call, Throwable t) {
                    if (baseView != null && getActivity() != null) {
                        baseView.isLoadding(false);
                        // A cancel from detachView also lands in onFailure; this check keeps it
                        // from showing as a server error.
                        if (!call.isCanceled()) {
                            Utils.errorServer(getActivity(), t);
                        }
                    }
                }
            });

        }
    }
}
