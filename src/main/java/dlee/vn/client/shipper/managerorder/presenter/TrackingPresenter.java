/*
 * Fetches statistics for a date on behalf of the stored account and passes them to the view.
 * onRequestgetTracking shows loading, sends the account's access token and the date, and enqueues
 * the call. The reply callback hides loading and forwards any non-null body to the view's
 * onResponse. attachView must come first, because every step goes through the view, and detachView
 * cancels the pending call.
 */
package dlee.vn.client.shipper.managerorder.presenter;

import android.support.v7.app.AppCompatActivity;

import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.service.BaseControl;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.shipper.managerorder.model.ResponseTracking;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackingPresenter implements BaseControl<TrackingMvp> {

    private TrackingMvp baseView;

    /**
     * Only the latest request is kept, so detachView can cancel just that one.
     */
    private Call<ResponseTracking> call;

    @Override
    public void attachView(TrackingMvp view) {
        this.baseView = view;
    }

    @Override
    public void detachView() {
        if (call != null)
            call.cancel();
    }

    @Override
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) baseView.getContext();
    }

    public void onRequestgetTracking(String date) {
        // Loading is cleared on every reply and on failure.
        baseView.isLoadding(true);
        // Reads the stored login; its access token goes with every request.
        ResponseLogin mAccount = Utils.getAccount(getActivity());
        call = DleeShopApplication.get(getActivity()).
                getVinShipService("https://api.delivery.example/").
                requestStatistic(mAccount.getData().getAccess_token(), date);
        call.enqueue(new Callback<ResponseTracking>() {
            @Override
            public void onResponse(Call<ResponseTracking> call, Response<ResponseTracking> response) {
                baseView.isLoadding(false);
                ResponseTracking data = response.body();
                // A reply without a parsed body only hides loading and leaves the shown figures as
                // they were.
                if (data != null) {
                    baseView.onResponse(data);
                }

            }

            @Override
            public void onFailure(Call<ResponseTracking> call, Throwable t) {
                // A failure that arrives after the view or its activity is gone returns without
                // touching the screen.
                if (baseView == null || getActivity() == null) {
                    return;
                }
                baseView.isLoadding(false);

            }
        });
    }

}
