/*
 * Sends one request that creates a given number of orders at once for the logged-in account, and
 * reports the outcome through the attached view. attachView must run before onCreateOrder, because
 * every activity lookup goes through the view's context. The pending call is kept in a field so
 * detachView can cancel it. A success flags the order list for refresh and shows a dialog whose OK
 * button closes the activity, while a non-positive response code shows the server's description as
 * a message.
 */
package dlee.vn.client.shop.createorder.presenter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import dlee.vn.client.R;
import dlee.vn.client.base.model.BaseDataResponse;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.service.BaseControl;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.shop.createorder.model.BodyCreateMultipe;
import dlee.vn.client.shop.managerorder.view.adapter.IRcallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateMultiPresenter implements BaseControl<CreateMultiMVP> {
    private CreateMultiMVP baseView;
    /**
     * Holds the latest create request so detachView can cancel it; each onCreateOrder call
     * replaces it.
     */
    private Call<BaseDataResponse> callCreateOrder;

    @Override
    public void attachView(CreateMultiMVP view) {
        this.baseView = view;
    }

    @Override
    public void detachView() {
        // Null until the first request is sent, since onCreateOrder assigns it only when an
        // account is stored.
        if (callCreateOrder != null) {
            callCreateOrder.cancel();
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        // Casts the view's context, so the view must live in an AppCompatActivity or this throws
        // ClassCastException.
        return (AppCompatActivity) baseView.getContext();
    }


    public void onCreateOrder(int number) {
        ResponseLogin mData = Utils.getAccount(getActivity());
        // With no stored account, nothing is sent and no loading state is shown.
        if (mData != null) {
            baseView.isLoadding(true);
            BodyCreateMultipe mBody = new BodyCreateMultipe(number);
            callCreateOrder = DleeShopApplication.get(getActivity()).getVinShipService(
                    "https://api.shipping.example/").requestCreateMultiple(mBody, mData.getData().getAccess_token());
            callCreateOrder.enqueue(new Callback<BaseDataResponse>() {
                @Override
                public void onResponse(Call<BaseDataResponse> call, Response<BaseDataResponse>
                        response) {
                    baseView.isLoadding(false);
                    BaseDataResponse mData = response.body();
                    // A null body, as Retrofit returns for a non-2xx HTTP status, clears the
                    // loading state but shows nothing to the user.
                    if (mData != null) {
                        // Positive response codes mean success; zero or negative codes show the
                        // server description instead of the dialog, and the activity stays open.
                        if (mData.getResponseCode() > 0) {
                            DleeShopApplication.get(getActivity()).setRefreshOrder(true);
                            showResultDialog(mData.getDescription(), new IRcallback() {
                                @Override
                                public void onResult(int position) {
                                    getActivity().finish();
                                }
                            });
                        } else {
                            Utils.showMessage(getActivity(), mData.getDescription());
                        }
                    }

                }

                @Override
                public void onFailure(Call<BaseDataResponse> call, Throwable t) {
                    if (baseView != null && getActivity() != null) {
                        baseView.isLoadding(false);
                        // Cancelling from detachView also lands in onFailure, so the error message
                        // is skipped in that case.
                        if (!call.isCanceled()) {
                            Utils.errorServer(getActivity(), t);
                        }
                    }
                }
            });
        }

    }

    /**
     * Builds a dialog with one button; the callback always receives 0 as its position, because the
     * positive button is the only one.
     */
    private void showResultDialog(String description, final IRcallback callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getString(R.string.ve_trang_chu));
        builder.setMessage(description);
        // Specifying a listener allows you to take an action before dismissing the dialog.
        // The dialog is automatically dismissed when a dialog button is clicked.
        String sOK = getActivity().getString(R.string.dong_y);
        builder.setPositiveButton(sOK, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                callBack.onResult(0);
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
