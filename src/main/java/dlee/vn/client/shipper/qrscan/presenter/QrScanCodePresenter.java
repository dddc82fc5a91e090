/*
 * Sends a scanned order code and a target status to the server with the stored account's access
 * token, and hands the reply to the QrCodeMvp view. attachView must come before any request, since
 * getActivity and the callbacks go through the view; detachView cancels the pending call.
 */
package dlee.vn.client.shipper.qrscan.presenter;

import android.support.v7.app.AppCompatActivity;

import dlee.vn.client.base.model.BaseDataResponse;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.service.BaseControl;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.login.model.ResponseLogin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server to move the order whose code was scanned to a new status.
 */
public class QrScanCodePresenter implements BaseControl<QrCodeMvp> {
    private QrCodeMvp baseView;
    private Call<BaseDataResponse> callUpdateStatus;

    @Override
    public void attachView(QrCodeMvp view) {
        this.baseView = view;
    }

    @Override
    public void detachView() {
        // Cancelling makes Retrofit deliver onFailure, which only clears the loading state;
        // baseView itself is kept.
        if (callUpdateStatus != null) {
            callUpdateStatus.cancel();
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) baseView.getContext();
    }

    /**
     * Does nothing when no account is stored. Every non-null reply reaches onUpdateStatus, which
     * shows the server's description whether or not the change was made.
     */
    public void onUpdateStatus(String code, int status) {
        // The account is read again on each scan, so a log-out between scans stops the request.
        ResponseLogin mData = Utils.getAccount(getActivity());
        if (mData != null) {
            baseView.isLoadding(true);
            callUpdateStatus = DleeShopApplication.get(getActivity()).getVinShipService(
                    "https://api.shop-service.example/").requestUpdateStatusByCode(code, status,
                    mData.getData().getAccess_token());
            callUpdateStatus.enqueue(new Callback<BaseDataResponse>() {
                @Override
                public void onResponse(Call<BaseDataResponse> call, Response<BaseDataResponse> response) {
                    baseView.isLoadding(false);
                    // Retrofit gives a null body for a non-2xx reply, so such replies only end the
                    // loading state.
                    BaseDataResponse mData = response.body();
                    if (mData != null) {
                        baseView.onUpdateStatus(mData);
                    }
                }

                @Override
                public void onFailure(Call<BaseDataResponse> call, Throwable t) {
                    // A failed or cancelled call shows no message; it only ends the loading state.
                    if (baseView != null && getActivity() != null) {
                        baseView.isLoadding(false);
                    }
                }
            });
        }
    }
}
