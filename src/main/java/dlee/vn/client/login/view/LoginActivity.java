/*
 * Drives the login screen, which offers three ways in: username and password, Facebook, and
 * Google. Form logins go to presenter.onLogin, while Facebook and Google results go to
 * presenter.onLoginSocial with type 1 or 2 and the provider's token. onCreate sets up Google, then
 * Facebook, then the presenter, and finally starts the intro animation. When the animation ends
 * and the application has auto login enabled, autoLogin picks a path from the stored account's
 * login type. onActivityResult hands every result to Facebook's CallbackManager and decodes the
 * Google result when the request code is RC_SIGN_IN.
 */
package dlee.vn.client.login.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;

import dlee.vn.client.R;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.base.view.BaseAppCompatActivity;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.login.presenter.LoginMvp;
import dlee.vn.client.login.presenter.LoginPresenter;

import java.util.Arrays;
import java.util.List;

/**
 * Login Activity
 */
public class LoginActivity extends BaseAppCompatActivity implements LoginMvp,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request code for the Google sign-in intent; onActivityResult matches it to tell Google's
     * result apart from others.
     */
    private static final int RC_SIGN_IN = 122;
    @Bind(R.id.edUserName)
    EditText edUserName;
    @Bind(R.id.edPassword)
    EditText edPassword;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.btnFacebook)
    LoginButton btnFacebook;
    @Bind(R.id.googleGoneClick)
    SignInButton googleGoneClick;
    @Bind(R.id.loginForm)
    LinearLayout loginForm;
    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.tvSlogan)
    TextView tvSlogan;
    @Bind(R.id.tvLine)
    View tvLine;
    /**
     * The same Facebook read permissions are used by the login button and by the re-login in
     * autoLogin.
     */
    private List<String> mPermissFb = Arrays.asList("public_profile", "email", "user_birthday");
    private LoginPresenter presenter;
    private ProgressDialog mProgressDialog;
    /**
     * Created in loginWithFacebook during onCreate. onActivityResult calls it without a null
     * check, so it must exist before any result arrives.
     */
    CallbackManager callbackManager;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Shared by btnFacebook and the LoginManager re-login in autoLogin. A cancel or an error does
     * not report a failure; it falls back to presenter.onCheckLogin.
     */
    FacebookCallback<LoginResult> mCallBackFb = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(final LoginResult loginResult) {
            // login type 1: Facebook
            presenter.onLoginSocial(1, loginResult.getAccessToken().getToken());
        }

        @Override
        public void onCancel() {
            presenter.onCheckLogin();
        }

        @Override
        public void onError(final FacebookException e) {
            presenter.onCheckLogin();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public AppBarLayout getAppBar() {
        return null;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The two login setup calls below use the bound button fields, so they run after
        // super.onCreate.
        super.onCreate(savedInstanceState);
        loginWithGoogle();
        loginWithFacebook();
        //init presenter
        presenter = new LoginPresenter();
        presenter.attachView(this);
        Utils.setOnTouchHideKeyboard(this, view);
        onLoadAnimation();
    }

    /**
     * Starts Google's sign-in screen; the answer comes back through onActivityResult with
     * RC_SIGN_IN.
     */
    private void signIn() {
        final Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Requests the drive.appdata scope, the email, the account id, an ID token and a server auth
     * code. enableAutoManage ties the client's connection to this activity's lifecycle and routes
     * connection failures to onConnectionFailed. The visible Google button is given the same
     * scopes.
     */
    public void loginWithGoogle() {
        final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .requestEmail()
                .requestId()
                .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                .requestServerAuthCode("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                .build();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        // Registers the client with the application object so code outside this activity can reach
        // the same instance while this activity lives; onDestroy takes it back.
        DleeShopApplication.get(this).setGoogleApiClient(mGoogleApiClient);
        googleGoneClick.setSize(SignInButton.SIZE_STANDARD);
        googleGoneClick.setScopes(gso.getScopeArray());
    }

    /**
     * Hides the form, slides the logo in, then reveals the form, line and slogan and fades the
     * form in. Any exception thrown while setting this up is swallowed.
     */
    private void onLoadAnimation() {
        try {
            loginForm.setVisibility(View.GONE);
            Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.translate);
            animTranslate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    loginForm.setVisibility(View.VISIBLE);
                    tvLine.setVisibility(View.VISIBLE);
                    tvSlogan.setVisibility(View.VISIBLE);
                    Animation animFade = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.fade);
                    animFade.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Auto login waits until the fade has finished, so the form is fully
                            // shown before any login starts.
                            if (DleeShopApplication.get(LoginActivity.this).isAutoLogin()) {
                                autoLogin();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    loginForm.startAnimation(animFade);
                }
            });
            logo.startAnimation(animTranslate);
        } catch (Exception ignored) {
        }
    }

    /**
     * Attempts a silent Google sign-in for autoLogin. A cached result is handled at once;
     * otherwise the callback handles the result when it arrives.
     */
    public void onCheckLoginGoogle() {
        final OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone()) {
            // A cached sign-in result is available immediately.
            Log.d("onStart", "Got cached sign-in");
            final GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        } else {
            // Otherwise wait for the silent sign-in to finish.
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(final GoogleSignInResult googleSignInResult) {
                    hideProgressDialog();
                    handleSignInResult(googleSignInResult);
                }
            });
        }
    }

    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    /**
     * hide() rather than dismiss() keeps the dialog for reuse. The null check covers the case
     * where the dialog was never created.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    /**
     * Only a successful result is forwarded, as login type 2 with the account's ID token; a failed
     * result does nothing.
     */
    private void handleSignInResult(final GoogleSignInResult result) {
        if (result.isSuccess()) {
            final GoogleSignInAccount acct = result.getSignInAccount();
            // login type 2: Google
            presenter.onLoginSocial(2, acct.getIdToken());
        }
    }

    /**
     * The Facebook button is given the permissions and the shared callback, which is reached
     * through callbackManager.
     */
    private void loginWithFacebook() {
        callbackManager = CallbackManager.Factory.create();
        btnFacebook.setReadPermissions(mPermissFb);
        btnFacebook.registerCallback(callbackManager, mCallBackFb);

    }

    /**
     * Resumes a stored login by its type, and does nothing if no account is stored. Type 0 asks
     * the presenter to check the login. Type 1 logs in to Facebook again only if an access token
     * is present. Type 2 runs a silent Google sign-in. Any other type does nothing. For example, a
     * stored type 2 goes to onCheckLoginGoogle, then silentSignIn, then handleSignInResult, and
     * ends in onLoginSocial(2, idToken).
     */
    public void autoLogin() {
        final ResponseLogin mData = Utils.getAccount(this);
        if (mData != null) {
            switch (mData.getTypeLogin()) {
                case 0: // not social
                    presenter.onCheckLogin();
                    break;
                case 1: // Facebook
                    final AccessToken token = AccessToken.getCurrentAccessToken();
                    if (token != null) {
                        LoginManager.getInstance().logInWithReadPermissions(this, mPermissFb);
                        LoginManager.getInstance().registerCallback(callbackManager, mCallBackFb);
                    }
                    break;
                case 2: // Google
                    onCheckLoginGoogle();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //for facebook sdk
        callbackManager.onActivityResult(requestCode, resultCode, data);
        //for google
        if (requestCode == RC_SIGN_IN) {
            // The Google result is decoded from the returned intent and goes through the same
            // handling as a silent sign-in.
            final GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter and clears the application's reference to the
        // Google client that loginWithGoogle set.
        presenter.detachView();
        DleeShopApplication.get(this).setGoogleApiClient(null);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void isLoadding(final boolean isLoading) {
        // Shows or hides the loading state on the root view through Utils.
        Utils.onLoadding(view, isLoading);
    }

    /**
     * The fbClick view forwards taps to the Facebook LoginButton through performClick. The
     * googleGoneClick case has no break and falls into default, which only breaks.
     */
    @OnClick({R.id.btnLogin, R.id.tvRegsiter, R.id.fbClick, R.id.googleGoneClick})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                if (isValdidate()) {
                    // The username is trimmed but the password is sent as typed.
                    presenter.onLogin(edUserName.getText().toString().trim(),
                            edPassword.getText().toString());
                }
                break;
            case R.id.tvRegsiter:
                presenter.onRegister();
                break;
            case R.id.fbClick:
                btnFacebook.performClick();
                break;
            case R.id.googleGoneClick:
                signIn();
            default:
                break;
        }
    }

    /**
     * The binder calls this right after onClick(View) for googleGoneClick; its body is empty.
     */
    @OnClick(R.id.googleGoneClick)
    public void onClick() {
    }

    /**
     * The username is checked first, after trimming, and the password is checked only if the
     * username passes. The password is not trimmed, so only an empty password fails. For example,
     * a username of "  " trims to empty, shows the username message and returns false without
     * checking the password.
     */
    public boolean isValdidate() {
        boolean isValid = false;
        if (edUserName.getText().toString().trim().isEmpty()) {
            Utils.showMessage(this, getString(R.string.vui_long_nhap_tai_khoan));
        } else {
            if (edPassword.getText().toString().isEmpty()) {
                Utils.showMessage(this, getString(R.string.vui_long_nhap_mat_khau));
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    @Override
    public void upDateView(final String username) {
        edUserName.setText(username);
    }

    /**
     * Connection failures from the auto-managed Google client are ignored.
     */
    @Override
    public void onConnectionFailed(@NonNull final ConnectionResult connectionResult) {
    }
}
