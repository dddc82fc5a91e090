/*
 * Loads the account's current info and sends profile edits for an attached UpdateInfoMvp: onLoad
 * uses the stored account's token, and onUpdate hands its call to send, which owns the reply
 * handling. Both show loading until a reply or failure comes back. attachView must run first,
 * since getActivity goes through the view.
 */
package dlee.vn.client.shop.managerorder.presenter;

import android.support.v7.app.AppCompatActivity;

import dlee.vn.client.base.model.BaseDataResponse;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.service.BaseControl;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.shop.managerorder.model.BodyUpdateInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the shop's profile with the stored access token and sends its changes.
 */
public class UpdateInfoPresenter implements BaseControl<UpdateInfoMvp> {
    private UpdateInfoMvp baseView;
    private Call<ResponseLogin> callUserInfo;
    /**
     * send overwrites this on every update, so detachView cancels only the most recent one.
     */
    private Call<BaseDataResponse> callUpdate;

    @Override
    public void attachView(UpdateInfoMvp view) {
        this.baseView = view;
    }

    @Override
    public void detachView() {
        if (callUserInfo != null) {
            callUserInfo.cancel();
        }
        if (callUpdate != null) {
            callUpdate.cancel();
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) baseView.getContext();
    }

    /**
     * Does nothing without a stored account; a null body or a code of 0 or below only ends the
     * loading.
     */
    public void onLoad() {
        ResponseLogin mData = Utils.getAccount(getActivity());
        if (mData != null) {
            baseView.isLoadding(true);
            callUserInfo = DleeShopApplication.get(getActivity()).getVinShipService(
                    "https://api.shop-service.example/").requestGetInfo(mData.getData().getAccess_token());
            callUserInfo.enqueue(new Callback<ResponseLogin>() {
                @Override
                public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
                    baseView.isLoadding(false);
                    ResponseLogin mData = response.body();
                    if (mData != null) {
                        if (mData.getResponseCode() > 0) {
                            baseView.onResponseUser(mData);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseLogin> call, Throwable t) {
                    // Touches the view only while one is attached and has a context.
                    if (baseView != null && getActivity() != null) {
                        baseView.isLoadding(false);
                    }
                }
            });
        }
    }

    /**
     * Sends the profile with the token the body carries.
     */
    public void onUpdate(BodyUpdateInfo body) {
        // Reads no stored account: the call is built from the body alone and handed to send.
        send(DleeShopApplication.get(getActivity()).getVinShipService(
                "https://api.shop-service.example/").requestUpdateInfo(body));
    }

    /**
     * A positive code reaches onResponse; any other code shows the server's description.
     */
    protected void send(Call<BaseDataResponse> call) {
        baseView.isLoadding(true);
        // Stored before enqueue so detachView can cancel it while it is in flight.
        callUpdate = call;
        callUpdate.enqueue(new Callback<BaseDataResponse>() {
            @Override
            public void onResponse(Call<BaseDataResponse> call, Response<BaseDataResponse> response) {
                baseView.isLoadding(false);
                BaseDataResponse mData = response.body();
                if (mData != null) {
                    // For example, code 1 reaches onResponse and code 0 shows the description; a
                    // null body does neither.
                    if (mData.getResponseCode() > 0) {
                        baseView.onResponse(mData);
                    } else {
                        Utils.showMessage(getActivity(), mData.getDescription());
                    }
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
