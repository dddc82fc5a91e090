/*
 * Sends the registration form to the server and moves the user on according to the reply.
 * attachView must run first, because getActivity casts the attached view's context and every
 * callback uses it. onRegister builds a BodyRegister and queues the request without blocking. A
 * positive response code saves the reply and passes its data to onCaseViewHome.
 */
package dlee.vn.client.register.presenter;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import dlee.vn.client.base.config.ConfigToolbar;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.service.BaseControl;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.register.model.BodyRegister;
import dlee.vn.client.register.view.RegisterMvp;
import dlee.vn.client.shop.managerorder.view.ShopActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResgierPresenter extends ConfigToolbar implements BaseControl<RegisterMvp> {

  private RegisterMvp baseView;
  private Call<ResponseLogin> callLogin;

  @Override
  public void attachView(RegisterMvp view) {
    this.baseView = view;
  }

  @Override
  public void detachView() {

  }

  @Override
  public AppCompatActivity getActivity() {
    return (AppCompatActivity) baseView.getContext();
  }

  /**
   * Loading is switched on here. Either callback switches it off again, though onFailure skips
   * that when the view or activity is gone.
   */
  public void onRegister(String mUserName, String mPassword, String phone, String email) {
    baseView.isLoadding(true);
    BodyRegister body = new BodyRegister(mUserName, mPassword, phone, email);
    callLogin = DleeShopApplication.get(getActivity()).getVinShipService("https://api.shop.example/").requestRegister(body);
    callLogin.enqueue(new Callback<ResponseLogin>() {
      @Override
      public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
        baseView.isLoadding(false);
        ResponseLogin mData = response.body();
        if (mData != null) {
          // A code above zero counts as success, and the whole reply is stored under the
          // DATA_LOGIN key before navigating. A code of zero or below shows the server's
          // description instead, and a null body does nothing beyond hiding the loading state.
          if (mData.getResponseCode() > 0) {
            Utils.saveObj(getActivity(), mData, "DATA_LOGIN");
            onCaseViewHome(mData.getData());
          } else {
            Utils.showMessage(getActivity(), mData.getDescription());
          }
        }
      }

      @Override
      public void onFailure(Call<ResponseLogin> call, Throwable t) {
        // A failed call can return after the screen has gone, so it bails out rather than touch a
        // missing view.
        if (baseView == null || getActivity() == null) return;
        baseView.isLoadding(false);
        Utils.errorServer(getActivity(), t);
      }
    });
  }

  private void onCaseViewHome(ResponseLogin.Data data) {
    // Only type 1 opens ShopActivity; CLEAR_TOP together with finish() closes this screen behind
    // it. Any other type keeps the user here and shows a fixed message.
    if (data.getType() == 1) {
      //view home
      Intent intent = new Intent(getActivity(), ShopActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      getActivity().startActivity(intent);
      getActivity().finish();
    } else {
      Utils.showMessage(getActivity(), "Tài khoản của bạn không hợp lệ");
    }
  }
}
