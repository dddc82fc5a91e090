package dlee.vn.client.shop.managerorder.presenter;

import android.support.v7.app.AppCompatActivity;

import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.service.BaseControl;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.shop.managerorder.model.ResponseCountOrder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the number of the shop's orders in each status, for the tab titles.
 */
public class CountPresenter implements BaseControl<CountMvp> {
    private CountMvp baseView;
    private Call<ResponseCountOrder> callCount;

    @Override
    public void attachView(CountMvp view) {
        this.baseView = view;
    }

    @Override
    public void detachView() {
        if (callCount != null) {
            callCount.cancel();
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) baseView.getContext();
    }

    /**
     * Does nothing when no account is stored. Like the fee lookup, it shows no loading state, and
     * a failure or a null body leaves the titles as they are.
     */
    public void requestGetCountOrder() {
        ResponseLogin mData = Utils.getAccount(getActivity());
        if (mData != null) {
            callCount = DleeShopApplication.get(getActivity()).getVinShipService(
                    "https://api.shop-service.example/").requestCountOrder(mData.getData().getAccess_token());
            callCount.enqueue(new Callback<ResponseCountOrder>() {
                @Override
                public void onResponse(Call<ResponseCountOrder> call, Response<ResponseCountOrder> response) {
                    ResponseCountOrder mData = response.body();
                    if (mData != null) {
                        baseView.onResponse(mData);
                    }
                }

                @Override
                public void onFailure(Call<ResponseCountOrder> call, Throwable t) {
                }
            });
        }
    }
}
