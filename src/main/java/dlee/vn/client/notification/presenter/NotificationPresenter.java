/*
 * Fetches notification pages for the signed-in account and passes each non-null response body to
 * the attached view. attachView must run before onLoad or getActivity, since both read the view's
 * context. The latest request is kept so detachView can cancel it, and results arrive later
 * through the Retrofit callback.
 */
package dlee.vn.client.notification.presenter;

import android.support.v7.app.AppCompatActivity;

import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.service.BaseControl;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.notification.model.ResponseNotification;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationPresenter implements BaseControl<NotificationMvp>{
    private NotificationMvp baseView;
    private Call<ResponseNotification> callGetList;

    @Override
    public void attachView(NotificationMvp view) {
        baseView = view;
    }

    @Override
    public void detachView() {
        if (callGetList != null) {
            callGetList.cancel();
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        // Assumes the view's context is an AppCompatActivity; any other context fails this cast.
        return (AppCompatActivity) baseView.getContext();
    }

    public void onLoad(int page, final int status, boolean isLoading) {
        ResponseLogin mData = Utils.getAccount(getActivity());
        // Without a stored account, no request is made and the loading state is left unchanged.
        if (mData == null) {
            return;
        }
        baseView.isLoadding(isLoading);
        int mPerpage = 5;
        // Overwrites the stored call, so detachView cancels only this latest request; five items
        // are asked for per page.
        callGetList = DleeShopApplication.get(getActivity())
                .getVinShipService("http://api.example/")
                .requestGetNotification(page, mPerpage, mData.getData().getAccess_token());
        callGetList.enqueue(new Callback<ResponseNotification>() {
            @Override
            public void onResponse(Call<ResponseNotification> call, Response<ResponseNotification> response) {
                baseView.isLoadding(false);
                ResponseNotification mData = response.body();
                // Retrofit gives a null body for non-success responses, so these are dropped after
                // the loading state is cleared.
                if (mData != null) {
                    baseView.onUpdateList(mData);
                }
            }

            @Override
            public void onFailure(Call<ResponseNotification> call, Throwable t) {
                // Also reached after detachView cancels the call, so the view and its context are
                // checked first.
                if (baseView != null && getActivity() != null) {
                    baseView.isLoadding(false);
                }
            }
        });
    }
}
