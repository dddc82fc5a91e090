/*
 * Shows the registration form, checks its fields in order and passes the values to
 * ResgierPresenter. onCreate creates the presenter and attaches this activity before anything else
 * calls it. A register click runs isValidate, which stops at the first bad field, shows a message
 * and focuses that field. Only a fully valid form reaches onRegister, with the values isValidate
 * stored.
 */
package dlee.vn.client.register.view;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import dlee.vn.client.R;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.view.BaseAppCompatActivity;
import dlee.vn.client.register.presenter.ResgierPresenter;

public class RegisterActivity extends BaseAppCompatActivity implements RegisterMvp {

  @Bind(R.id.view)
  LinearLayout view;
  @Bind(R.id.tvTitle)
  TextView tvTitle;
  @Bind(R.id.edUserName)
  EditText edUserName;
  @Bind(R.id.edPassword)
  EditText edPassword;
  @Bind(R.id.edPasswordCf)
  EditText edPasswordCf;
  @Bind(R.id.edPhone)
  EditText edPhone;
  @Bind(R.id.edEmail)
  EditText edEmail;
  @Bind(R.id.progressBar)
  ProgressBar progressBar;
  @Bind(R.id.activity_main)
  FrameLayout activityMain;
  private ResgierPresenter presenter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_register;
  }

  @Override
  public Toolbar getToolbar() {
    // No toolbar or app bar is supplied; the title goes to tvTitle through configToolbar in
    // onCreate.
    return null;
  }

  @Override
  public AppBarLayout getAppBar() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = new ResgierPresenter();
    presenter.attachView(this);
    presenter.configToolbar(getString(R.string.dang_ky), tvTitle);
    Utils.setOnTouchHideKeyboard(this, view);
  }

  @Override
  public Context getContext() {
    // The presenter casts this context to AppCompatActivity to start screens and show messages.
    return this;
  }

  @Override
  public void isLoadding(boolean isLoading) {

  }

  @OnClick(R.id.btnRegister)
  public void onClick(View view) {
    if (isValidate()) {
      presenter.onRegister(mUserName, mPassword, mPhone, mEmail);
    }
  }


  /**
   * isValidate sets these as it reads each field, and onClick then reads them. A field after the
   * first failing one keeps its value from an earlier attempt.
   */
  private String mUserName;
  private String mPassword;
  private String mPhone;
  private String mEmail;

  public boolean isValidate() {
    mUserName = edUserName.getText().toString();
    if (mUserName.isEmpty()) {
      Utils.showMessage(this, getString(R.string.vui_long_nhap_tai_khoan));
      edUserName.requestFocus();
      return false;
    }
    mPassword = edPassword.getText().toString();
    if (mPassword.isEmpty()) {
      Utils.showMessage(this, getString(R.string.vui_long_nhap_pass));
      edPassword.requestFocus();
      return false;
    }
    String mPasswordCf = edPasswordCf.getText().toString();
    // The confirmation must be non-empty and exactly equal to the password. It is only compared,
    // never sent.
    if (mPasswordCf.isEmpty() || !mPasswordCf.equals(mPassword)) {
      Utils.showMessage(this, getString(R.string.nhap_lia_pass_chua_dung));
      edPasswordCf.requestFocus();
      return false;
    }
    mPhone = edPhone.getText().toString();
    if (mPhone.isEmpty()) {
      Utils.showMessage(this, getString(R.string.vui_long_nhap_sdt));
      edPhone.requestFocus();
      return false;
    }
    // The check counts characters, not digits. For example, 0901234567 (10 characters) passes and
    // 090123456 (9) fails.
    if (edPhone.getText().length() < 10) {
      Utils.showMessage(this, getString(R.string.sdt_khong_dung));
      edPhone.requestFocus();
      return false;
    }

    mEmail = edEmail.getText().toString();
    if (mEmail.isEmpty()) {
      Utils.showMessage(this, getString(R.string.vui_long_nhap_email));
      edEmail.requestFocus();
      return false;
    }
    if (!Utils.validate(mEmail, "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,3})$")) {
      Utils.showMessage(this, getString(R.string.email_khong_hop_le));
      edEmail.requestFocus();
      return false;
    }
    return true;
  }
}
