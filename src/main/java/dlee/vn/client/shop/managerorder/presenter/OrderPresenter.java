/*
 * Holds one OrderMvp view and sends four kinds of requests for it through Retrofit: a page of
 * orders for a status, a status change for one order, the device id for notifications, and a
 * geocode of an address. The first three read the stored account on each call and carry its access
 * token; geocoding needs none. Each pending call sits in its own field so detachView can cancel
 * it, and every reply that has a view callback arrives on that view, so attachView must run first.
 */
package dlee.vn.client.shop.managerorder.presenter;

import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

import dlee.vn.client.base.model.BaseDataResponse;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.service.BaseControl;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.location.model.ResponseGetLocationByName;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.notification.model.BodyUpdatePlayer;
import dlee.vn.client.shop.managerorder.model.ResponseOrder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one status tab of the shop's orders page by page, changes an order's status, registers
 * the device for notifications and geocodes an order's address.
 */
public class OrderPresenter implements BaseControl<OrderMvp> {
    private OrderMvp baseView;
    /**
     * Each call field holds only the latest request of its kind; starting another replaces it, so
     * detachView cancels that newest one.
     */
    private Call<ResponseOrder> callGetList;
    private Call<BaseDataResponse> callUpdateStatus;
    private Call<BaseDataResponse> callUpdatePlayer;
    private Call<ResponseGetLocationByName> callLocation;

    @Override
    public void attachView(OrderMvp view) {
        this.baseView = view;
    }

    @Override
    public void detachView() {
        // Cancelled calls end in onFailure, which only clears the loading state.
        if (callGetList != null) {
            callGetList.cancel();
        }
        if (callUpdateStatus != null) {
            callUpdateStatus.cancel();
        }
        if (callUpdatePlayer != null) {
            callUpdatePlayer.cancel();
        }
        if (callLocation != null) {
            callLocation.cancel();
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        // Throws ClassCastException if the view's context is not an AppCompatActivity.
        return (AppCompatActivity) baseView.getContext();
    }

    /**
     * Does nothing when no account is stored. isLoading only sets the view's loading state.
     */
    public void onLoad(int page, int status, boolean isLoading) {
        // Read again on each page, so a log-out stops further loading.
        ResponseLogin mData = Utils.getAccount(getActivity());
        if (mData == null) {
            return;
        }
        // With isLoading false the request runs quietly, yet the reply still sets loading to
        // false.
        baseView.isLoadding(isLoading);
        callGetList = DleeShopApplication.get(getActivity())
                .getVinShipService("https://api.shop-service.example/")
                .requestGetOrder(page, status, mData.getData().getAccess_token());
        callGetList.enqueue(new Callback<ResponseOrder>() {
            @Override
            public void onResponse(Call<ResponseOrder> call, Response<ResponseOrder> response) {
                // A non-2xx reply has a null body in Retrofit, so it only ends the loading state.
                baseView.isLoadding(false);
                ResponseOrder mData = response.body();
                if (mData != null) {
                    baseView.onUpdateList(mData);
                }
            }

            @Override
            public void onFailure(Call<ResponseOrder> call, Throwable t) {
                if (baseView != null && getActivity() != null) {
                    baseView.isLoadding(false);
                }
            }
        });
    }

    /**
     * Does nothing when no account is stored. A positive code reaches onUpdateStatus; any other
     * code shows the server's description.
     */
    public void onUpdateStatus(int orderId, int status, String desc) {
        ResponseLogin mData = Utils.getAccount(getActivity());
        if (mData == null) {
            return;
        }
        // The loading state ends on any reply or failure, whatever the code.
        baseView.isLoadding(true);
        callUpdateStatus = DleeShopApplication.get(getActivity())
                .getVinShipService("https://api.shop-service.example/")
                .requestUpdateStatus(orderId, status, desc, mData.getData().getAccess_token());
        callUpdateStatus.enqueue(new Callback<BaseDataResponse>() {
            @Override
            public void onResponse(Call<BaseDataResponse> call, Response<BaseDataResponse> response) {
                baseView.isLoadding(false);
                BaseDataResponse mData = response.body();
                if (mData != null) {
                    // For example, code 1 reaches onUpdateStatus, while 0 or -3 shows the
                    // description instead.
                    if (mData.getResponseCode() > 0) {
                        baseView.onUpdateStatus();
                    } else {
                        Utils.showMessage(getActivity(), mData.getDescription());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseDataResponse> call, Throwable t) {
                // No message on failure; the view is left as it was apart from the loading state.
                if (baseView != null && getActivity() != null) {
                    baseView.isLoadding(false);
                }
            }
        });
    }

    /**
     * Tells the server which device this account is on, so notifications can reach it. There is
     * no push SDK here, so the device's Settings.Secure.ANDROID_ID serves as the player id. The
     * reply is not shown.
     */
    public void onUpdatePlayerID() {
        // Without an account there is no token to attach the device to.
        ResponseLogin mData = Utils.getAccount(getActivity());
        if (mData == null) {
            return;
        }
        String playerId = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        callUpdatePlayer = DleeShopApplication.get(getActivity())
                .getVinShipService("https://api.shop-service.example/")
                .requestUpdatePlayer(new BodyUpdatePlayer(playerId), mData.getData().getAccess_token());
        // Both callbacks are empty, so success, rejection and network failure alike go unnoticed.
        callUpdatePlayer.enqueue(new Callback<BaseDataResponse>() {
            @Override
            public void onResponse(Call<BaseDataResponse> call, Response<BaseDataResponse> response) {
            }

            @Override
            public void onFailure(Call<BaseDataResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Geocodes an address through the map web API. A non-null reply hands its results, possibly
     * null, to upDateLocation.
     */
    public void onGetLocation(String address) {
        // Unlike the other requests this one reads no stored account and sends no token, so it
        // runs even when logged out.
        baseView.isLoadding(true);
        // Goes to the places service rather than the order API at the fixed base URL.
        callLocation = DleeShopApplication.get(getActivity())
                .getVinShipPlaces()
                .requestGetLocation(address);
        callLocation.enqueue(new Callback<ResponseGetLocationByName>() {
            @Override
            public void onResponse(Call<ResponseGetLocationByName> call,
                                   Response<ResponseGetLocationByName> response) {
                baseView.isLoadding(false);
                ResponseGetLocationByName mData = response.body();
                if (mData != null) {
                    // A body with no results still calls upDateLocation, so the view sees every
                    // non-null reply.
                    baseView.upDateLocation(mData.getResults());
                }
            }

            @Override
            public void onFailure(Call<ResponseGetLocationByName> call, Throwable t) {
                if (baseView != null && getActivity() != null) {
                    baseView.isLoadding(false);
                }
            }
        });
    }
}
