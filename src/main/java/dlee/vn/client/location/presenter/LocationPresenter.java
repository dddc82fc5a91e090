/*
 * Loads a list of locations over Retrofit and passes the result to an attached LocationMvp view.
 * The type argument picks the service call: requestProvince, requestDistrict or requestPhoenix.
 * attachView must come before onLoadData, because the load reads the view's context and drives its
 * loading indicator. detachView cancels any request still in flight. One callback sends success,
 * server-reported errors and transport failures back to the view.
 */
package dlee.vn.client.location.presenter;

import android.support.v7.app.AppCompatActivity;

import dlee.vn.client.base.model.ResponseLocation;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.service.BaseControl;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.login.model.ResponseLogin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationPresenter implements BaseControl<LocationMvp> {
    private LocationMvp baseView;
    /**
     * Holds the most recent request so detachView can cancel it; each onLoadData call overwrites
     * it.
     */
    private Call<ResponseLocation> callLocation;

    @Override
    public void attachView(LocationMvp view) {
        baseView = view;

    }

    @Override
    public void detachView() {
        // Only the pending request is cancelled; the view reference is not cleared here.
        if (callLocation != null) {
            callLocation.cancel();
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        // The view's context must be an AppCompatActivity, or this cast throws ClassCastException.
        return (AppCompatActivity) baseView.getContext();
    }

    /**
     * mID is ignored for type 1 and passed to the request for types 2 and 3; for example,
     * onLoadData(5, 2) ends up calling requestDistrict(5).
     */
    public void onLoadData(int mID, final int type) {

        ResponseLogin mData = Utils.getAccount(getActivity());
        // Without a stored account, no request is made and the loading indicator is never shown.
        if (mData != null) {
            baseView.isLoadding(true);
            if (type == 1) {
                callLocation = DleeShopApplication
                        .get(getActivity())
                        .getVinShipService("http://api.shop-backend.example/")
                        .requestProvince();
            } else if (type == 2) {
                callLocation = DleeShopApplication
                        .get(getActivity())
                        .getVinShipService("http://api.shop-backend.example/")
                        .requestDistrict(mID);
            } else if (type == 3) {
                callLocation = DleeShopApplication
                        .get(getActivity())
                        .getVinShipService("http://api.shop-backend.example/")
                        .requestPhoenix(mID);
            }

            callLocation.enqueue(new Callback<ResponseLocation>() {
                @Override
                public void onResponse(Call<ResponseLocation> call, Response<ResponseLocation> response) {
                    baseView.isLoadding(false);
                    // Retrofit gives a null body for a non-2xx status, so in that case the only
                    // effect is that the indicator is hidden.
                    ResponseLocation mData = response.body();
                    if (mData != null) {
                        // A positive responseCode counts as success; zero or a negative value
                        // shows the server's description as a message instead of updating the
                        // list.
                        if (mData.getResponseCode() > 0) {
                            baseView.onUpdateList(mData);
                        } else {
                            Utils.showMessage(getActivity(), mData.getDescription());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseLocation> call, Throwable throwable) {
                    // Both checks run before the view is touched, so a failure that arrives with
                    // no view or activity is ignored.
                    if (baseView == null) {
                        return;
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    baseView.isLoadding(false);
                }
            });
        }

    }
}
