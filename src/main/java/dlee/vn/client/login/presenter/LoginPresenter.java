/*
 * Runs the login screen. It sends account or social credentials to the login service and turns the
 * view's loading state on and off around each request. On success it saves the reply and opens the
 * shop screen for seller accounts. attachView must be called first, because every method reaches
 * the activity through the attached view's context. That context must be a LoginActivity for the
 * screen changes to work.
 */
package dlee.vn.client.login.presenter;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.service.BaseControl;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.login.model.BodyLogin;
import dlee.vn.client.login.model.BodySocialLogin;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.login.view.LoginActivity;
import dlee.vn.client.register.view.RegisterActivity;
import dlee.vn.client.shop.managerorder.view.ShopActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class LoginPresenter implements BaseControl<LoginMvp> {

    private LoginMvp baseView;
    private Call<ResponseLogin> callLogin;

    @Override
    public void attachView(LoginMvp view) {
        this.baseView = view;
    }


    /**
     * Calls onLogin with the stored username and password when Utils returns saved account info;
     * otherwise does nothing.
     */
    public void onCheckLogin() {
        final AccountInfo mData = Utils.getAccountInfo(getActivity());
        if (mData != null) {
            onLogin(mData.getUsername(), mData.getPassword());
        }
    }

    /**
     * Cancels the pending request, if any; the view reference is kept.
     */
    @Override
    public void detachView() {
        if (callLogin != null) {
            callLogin.cancel();
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) baseView.getContext();
    }

    /**
     * Sends the username and password; callLogin is replaced, so detachView can cancel only the
     * newest request.
     */
    public void onLogin(final String username, final String password) {
        baseView.isLoadding(true);
        final BodyLogin body = new BodyLogin(username, password);
        callLogin = DleeShopApplication.get(getActivity()).getVinShipService("https://api.shop-service.example/")
                .requestLogin(body);
        callLogin.enqueue(new Callback<ResponseLogin>() {
            @Override
            public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
                baseView.isLoadding(false);
                ResponseLogin mData = response.body();
                if (mData != null) {
                    // A response code above zero means success. The credentials are saved under
                    // DATA_ACC, and the reply, marked as account login (0), is saved under
                    // DATA_LOGIN before routing.
                    if (mData.getResponseCode() > 0) {
                        AccountInfo accountInfo = new AccountInfo(username, password);
                        Utils.saveObj(getActivity(), accountInfo, "DATA_ACC");
                        mData.setTypeLogin(0);
                        Utils.saveObj(getActivity(), mData, "DATA_LOGIN");
                        onCaseViewHome(mData.getData());
                    } else {
                        Utils.showMessage(getActivity(), mData.getDescription());
                    }
                } else {
                    // No parsed body, as with an HTTP error status, so the error is built from the
                    // raw response.
                    Utils.errorServer(getActivity(), new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<ResponseLogin> call, Throwable t) {
                // Checks that the screen is still there before updating it; with Retrofit, a call
                // cancelled by detachView also ends up here.
                if (getActivity() != null && baseView != null) {
                    baseView.isLoadding(false);
                    Utils.errorServer(getActivity(), t);
                }
            }
        });
    }

    /**
     * For account type 1, opens ShopActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the login
     * screen. Any other type shows a fixed error message and stays on the login screen.
     */
    private void onCaseViewHome(ResponseLogin.Data data) {
        LoginActivity activity = (LoginActivity) getActivity();
        if (data.getType() == 1) {
            Intent intent = new Intent(activity, ShopActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().startActivity(intent);
            getActivity().finish();
        } else {
            Utils.showMessage(getActivity(), "Tài khoản của bạn không hợp lệ");
        }

    }

    /**
     * Opens registration on top of the login screen, which is not finished and stays in the back
     * stack.
     */
    public void onRegister() {
        LoginActivity activity = (LoginActivity) getActivity();
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Sends the social token with its provider type. It shares callLogin with onLogin, so the
     * newest request of either kind is the one detachView cancels.
     */
    public void onLoginSocial(final int type, String token) {
        baseView.isLoadding(true);
        BodySocialLogin body = new BodySocialLogin(token, type);
        callLogin = DleeShopApplication.get(getActivity()).getVinShipService("https://api.shop-service.example/")
                .requestLoginSocial(body);
        callLogin.enqueue(new Callback<ResponseLogin>() {
            @Override
            public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
                baseView.isLoadding(false);
                ResponseLogin mData = response.body();
                if (mData != null) {
                    // Here a response code of zero or above counts as success. The reply is saved
                    // under DATA_LOGIN with the provider type as its login kind, and no
                    // credentials are stored.
                    if (mData.getResponseCode() >= 0) {
                        mData.setTypeLogin(type);
                        Utils.saveObj(getActivity(), mData, "DATA_LOGIN");
                        onCaseViewHome(mData.getData());
                    } else {
                        Utils.showMessage(getActivity(), mData.getDescription());
                    }
                } else {
                    Utils.errorServer(getActivity(), new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<ResponseLogin> call, Throwable t) {
                if (baseView != null && getActivity() != null) {
                    baseView.isLoadding(false);
                    Utils.errorServer(getActivity(), t);
                }
            }
        });
    }
}
