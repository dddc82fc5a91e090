/*
 * Runs two requests for an attached ShopMvp with the stored account's access token: onLoadInfo
 * refreshes the account info, and onCheckShopInfo has the server check the shop's profile.
 * attachView must come first, since getActivity goes through the view. Each pending Call sits in
 * its own field for detachView to cancel, and the Retrofit callbacks pass only non-null bodies to
 * the view. Only the check shows loading.
 */
package dlee.vn.client.shop.managerorder.presenter;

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
 * Reloads the shop's info (its balance) and checks whether its profile and bank details are
 * complete before an order is created.
 */
public class ShopPresenter implements BaseControl<ShopMvp> {
    private ShopMvp baseView;
    /**
     * Each field holds only the latest call of its kind; a new request replaces it, so detachView
     * cancels just that one.
     */
    private Call<ResponseLogin> callInfo;
    private Call<BaseDataResponse> callCheckInfo;

    @Override
    public void attachView(ShopMvp view) {
        this.baseView = view;
    }

    @Override
    public void detachView() {
        // Cancelling stops a pending reply from reaching the view; a cancelled Retrofit call ends
        // in onFailure instead.
        if (callInfo != null) {
            callInfo.cancel();
        }
        if (callCheckInfo != null) {
            callCheckInfo.cancel();
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        // Fails if attachView has not run, and the cast needs the view's context to be an
        // AppCompatActivity.
        return (AppCompatActivity) baseView.getContext();
    }

    /**
     * Does nothing when no account is stored. Only a positive response code reaches onUpdateInfo;
     * anything else leaves the screen as it is.
     */
    public void onLoadInfo() {
        ResponseLogin mData = Utils.getAccount(getActivity());
        if (mData != null) {
            callInfo = DleeShopApplication.get(getActivity()).getVinShipService(
                    "https://api.shop-service.example/").requestGetInfo(mData.getData().getAccess_token());
            callInfo.enqueue(new Callback<ResponseLogin>() {
                @Override
                public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
                    ResponseLogin mData = response.body();
                    if (mData != null) {
                        if (mData.getResponseCode() > 0) {
                            baseView.onUpdateInfo(mData);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseLogin> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Does nothing when no account is stored. Every non-null reply goes to onCheckedShopInfo with
     * viewId, which reads its response code.
     */
    public void onCheckShopInfo(final int viewId) {
        ResponseLogin mData = Utils.getAccount(getActivity());
        if (mData != null) {
            // Loading starts only after the account check, so with no account it is never turned
            // on.
            baseView.isLoadding(true);
            callCheckInfo = DleeShopApplication.get(getActivity()).getVinShipService(
                    "https://api.shop-service.example/").requestCheckShopInfo(mData.getData().getAccess_token());
            callCheckInfo.enqueue(new Callback<BaseDataResponse>() {
                @Override
                public void onResponse(Call<BaseDataResponse> call, Response<BaseDataResponse> response) {
                    // Loading ends before the body is read, so a reply with no body, such as an
                    // HTTP error, still clears it.
                    baseView.isLoadding(false);
                    BaseDataResponse mData = response.body();
                    if (mData != null) {
                        baseView.onCheckedShopInfo(mData, viewId);
                    }
                }

                @Override
                public void onFailure(Call<BaseDataResponse> call, Throwable t) {
                    if (baseView != null && getActivity() != null) {
                        baseView.isLoadding(false);
                    }
                }
            });
        }
    }
}
