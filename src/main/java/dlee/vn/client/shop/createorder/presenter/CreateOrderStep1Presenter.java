/*
 * Fetches fresh account information with the stored access token and hands it to the attached
 * view. attachView must come before onLoad, since the activity is taken from the view's context,
 * and detachView cancels the request if it is still pending. Failures and non-positive response
 * codes only clear the loading state.
 */
package dlee.vn.client.shop.createorder.presenter;

import android.support.v7.app.AppCompatActivity;

import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.service.BaseControl;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.login.model.ResponseLogin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateOrderStep1Presenter implements BaseControl<CreateOrderStep1Mvp> {
    private CreateOrderStep1Mvp baseView;
    private Call<ResponseLogin> callUserInfo;

    @Override
    public void attachView(CreateOrderStep1Mvp view) {
        this.baseView = view;
    }

    @Override
    public void detachView() {
        if (callUserInfo != null) {
            callUserInfo.cancel();
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) baseView.getContext();
    }

    public void onLoad() {
        ResponseLogin mData = Utils.getAccount(getActivity());
        // Without a stored account, no request is made and the view is never called.
        if (mData != null) {
            baseView.isLoadding(true);
            callUserInfo = DleeShopApplication.get(getActivity()).getVinShipService(
                    "https://api.shipping.example/").requestGetInfo(mData.getData().getAccess_token());
            callUserInfo.enqueue(new Callback<ResponseLogin>() {
                @Override
                public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
                    baseView.isLoadding(false);
                    ResponseLogin mData = response.body();
                    if (mData != null) {
                        // Only positive response codes reach the view; other codes are silently
                        // dropped after loading stops.
                        if (mData.getResponseCode() > 0) {
                            baseView.onResponseUser(mData);
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseLogin> call, Throwable t) {
                    // Unlike the success path, errors are not reported to the user here; only the
                    // loading state is cleared.
                    if (baseView != null && getActivity() != null) {
                        baseView.isLoadding(false);
                    }
                }
            });
        }

    }
}
