/*
 * Drives the final step of creating a single order: it quotes the shipping fee for an order body
 * and submits the order itself, both authenticated with the stored account's access token. Each
 * request is kept in its own field so detachView can cancel both, and attachView must come first
 * because the activity is reached through the view's context. Submitting shows a loading state,
 * flags the order list for refresh on success and offers a dialog whose OK button finishes the
 * activity. Fee lookups run without a loading indicator and pass only successful quotes to the
 * view.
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
import dlee.vn.client.shop.createorder.model.BodyOrder;
import dlee.vn.client.shop.createorder.model.PresponsePrice;
import dlee.vn.client.shop.managerorder.view.adapter.IRcallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateOrderStep2Presenter implements BaseControl<CreateOrderStep2Mvp> {
    private CreateOrderStep2Mvp baseView;
    /**
     * Pending order submission; each onCreateOrder call replaces it.
     */
    private Call<BaseDataResponse> callCreateOrder;
    /**
     * Pending fee lookup; each onGetFee call replaces it, so only the latest one can be cancelled.
     */
    private Call<PresponsePrice> callFee;

    @Override
    public void attachView(CreateOrderStep2Mvp view) {
        this.baseView = view;
    }

    @Override
    public void detachView() {
        // Each call is checked on its own, since either request may never have been started.
        if (callCreateOrder != null) {
            callCreateOrder.cancel();
        }
        if (callFee != null) {
            callFee.cancel();
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) baseView.getContext();
    }


    public void onCreateOrder(BodyOrder mBodyOrder) {
        ResponseLogin mData = Utils.getAccount(getActivity());
        if (mData != null) {
            baseView.isLoadding(true);
            callCreateOrder = DleeShopApplication.get(getActivity()).getVinShipService(
                    "https://api.shipping.example/").requestCreateOrder(mBodyOrder, mData.getData().getAccess_token());
            callCreateOrder.enqueue(new Callback<BaseDataResponse>() {
                @Override
                public void onResponse(Call<BaseDataResponse> call, Response<BaseDataResponse>
                        response) {
                    baseView.isLoadding(false);
                    BaseDataResponse mData = response.body();
                    if (mData != null) {
                        // Positive codes mean success; other codes show the server description as
                        // a message and keep the activity open.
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
                    // No error message is shown here; only the loading state is cleared.
                    if (baseView != null && getActivity() != null) {
                        baseView.isLoadding(false);
                    }
                }
            });
        }

    }

    /**
     * The single OK button passes 0 to the callback and then dismisses the dialog.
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

    /**
     * Only the destination district, weight and ship type are sent, so the quote ignores the rest
     * of the body.
     */
    public void onGetFee(BodyOrder mBodyOrder) {
        ResponseLogin mData = Utils.getAccount(getActivity());
        if (mData != null) {
            callFee = DleeShopApplication.get(getActivity()).getVinShipService(
                    "https://api.shipping.example/").requestGetShiprice(mBodyOrder.getR_district_id(),
                    mBodyOrder.getP_weight(), mBodyOrder.getShip_type(), mData.getData().getAccess_token());
            callFee.enqueue(new Callback<PresponsePrice>() {
                @Override
                public void onResponse(Call<PresponsePrice> call,
                                       Response<PresponsePrice> response) {
                    PresponsePrice mData = response.body();
                    if (mData != null) {
                        if (mData.getResponseCode() > 0) {
                            baseView.onResponseFee(mData);
                        }
                    }

                }

                // Failures are ignored, so onResponseFee is simply not called.
                @Override
                public void onFailure(Call<PresponsePrice> call, Throwable t) {
                }
            });
        }

    }
}
