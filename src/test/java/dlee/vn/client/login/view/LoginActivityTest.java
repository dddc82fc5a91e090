/*
 * Drives LoginActivity against the server started for the class. The tests cover auto-login of a
 * saved plain account, manual log-in with its field checks and error toasts, and Facebook and
 * Google sign-in. Saved state goes through Utils under DATA_LOGIN and DATA_ACC. Each test reads
 * the account back to check its log-in type: 0 plain, 1 Facebook, 2 Google. Every successful path
 * ends with the activity finishing and ShopActivity as the next started screen.
 */
package dlee.vn.client.login.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import dlee.vn.client.AppTestCase;
import dlee.vn.client.R;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.login.presenter.AccountInfo;
import dlee.vn.client.shop.managerorder.view.ShopActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start and auto-login, log in, social log-in.
 */
public class LoginActivityTest extends AppTestCase {

    /** Starts the login screen; shown, it runs its logo and form animations to their end. */
    private static LoginActivity start() {
        // setup runs the lifecycle through resume and visible; the three seconds of main-looper
        // time let the form's animation finish before the test types into it.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    /** A new shop saved as a log-in of that type saves it, with the plain account as well. */
    private static void saveLoggedInShop(int typeLogin) throws Exception {
        ResponseLogin shop = saveNewShop();
        // DATA_ACC holds the username and the password saveNewShop registered with; saved with
        // DATA_LOGIN of type 0, it makes the next start log in by itself.
        Utils.saveObj(app(), new AccountInfo(shop.getData().getUsername(), "123456"), "DATA_ACC");
        shop.setTypeLogin(typeLogin);
        Utils.saveObj(app(), shop, "DATA_LOGIN");
    }

    /**
     * Idling runs what the click posted to the main looper; a server reply still needs waitFor.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void logIn(LoginActivity activity, String username, String password) {
        ((EditText) activity.findViewById(R.id.edUserName)).setText(username);
        ((EditText) activity.findViewById(R.id.edPassword)).setText(password);
        click(activity, R.id.btnLogin);
    }

    private static void waitForShop(final Activity activity) throws Exception {
        // Finishing marks a log-in that went through; the screen started must then be
        // ShopActivity.
        waitFor(activity::isFinishing);
        assertEquals(ShopActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startLogsInASavedPlainAccountAfterTheAnimation() throws Exception {
        saveLoggedInShop(0);
        // Only create has run, so the form is still hidden; it is checked again after start
        // through visible.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).create();
        LoginActivity activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.loginForm).getVisibility());

        // Shown, the screen runs its animations to their end.
        controller.start().postCreate(null).resume().visible();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginForm).getVisibility());
        waitForShop(activity);
    }

    @Test
    public void logInOpensShopsOnlyAndSavesThem() throws Exception {
        // Saved as registering saves it, without the plain account: nothing logs in by itself.
        String username = saveNewShop().getData().getUsername();
        LoginActivity activity = start();

        // A wrong password and then shipper2, an account this app refuses, each give their own
        // toast and start no screen.
        logIn(activity, username, "654321");
        waitFor(() -> "Sai tên đăng nhập hoặc mật khẩu".equals(ShadowToast.getTextOfLatestToast()));
        logIn(activity, "shipper2", "123456");
        waitFor(() -> "Tài khoản của bạn không hợp lệ".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        logIn(activity, username, "123456");
        waitForShop(activity);
        // After a plain log-in, the saved account has type 0 and DATA_ACC holds the typed
        // password.
        assertEquals(0, Utils.getAccount(app()).getTypeLogin());
        assertEquals(username, Utils.getAccount(app()).getData().getUsername());
        assertEquals("123456", Utils.getAccountInfo(app()).getPassword());
    }

    @Test
    public void logInChecksTheUsernameFirst() {
        LoginActivity activity = start();
        // With both fields empty, only the username message shows, so the username is checked
        // before the password.
        logIn(activity, "", "");
        assertEquals(activity.getString(R.string.vui_long_nhap_tai_khoan), ShadowToast.getTextOfLatestToast());
        logIn(activity, "shop", "");
        assertEquals(activity.getString(R.string.vui_long_nhap_mat_khau), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookSignInLogsInAndItsCancelFallsBackToTheSavedAccount() throws Exception {
        LoginActivity activity = start();
        // The test feeds the Facebook result straight to the activity's callbackManager, with the
        // login request code and an access-token extra.
        activity.callbackManager.onActivityResult(CallbackManager.LOGIN_REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra(CallbackManager.EXTRA_ACCESS_TOKEN, "fbtok"));
        waitForShop(activity);
        assertEquals(1, Utils.getAccount(app()).getTypeLogin());

        // No Facebook here: the button's log-in ends in a cancel, which logs in the saved account.
        activity = start();
        // The account is saved only after this screen's start has run, so start-up cannot have
        // logged it in; only the cancel from the Facebook button can.
        saveLoggedInShop(0);
        click(activity, R.id.fbClick);
        waitForShop(activity);
    }

    @Test
    public void googleSignInResultLogsIn() throws Exception {
        LoginActivity activity = start();
        click(activity, R.id.googleGoneClick);
        // The Google button starts the sign-in intent for a result with request code 122;
        // receiveResult sends the reply back through that same intent.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GoogleSignInApi.ACTION_SIGN_IN, signIn.intent.getAction());
        assertEquals(122, signIn.requestCode);

        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignInAccount.EXTRA_ID_TOKEN, "idtok"));
        waitForShop(activity);
        ResponseLogin account = Utils.getAccount(app());
        assertEquals(2, account.getTypeLogin());
        // An account from Google sign-in has data type 1, the same type a registered shop gets.
        assertEquals(1, account.getData().getType());
    }

    @Test
    public void autoLoginOfASocialAccountWaitsForItsSignIn() throws Exception {
        // Types 1 and 2 each run with a new shop. The form must show, and no direct child of the
        // screen may be a shown ProgressBar, which means no log-in was sent.
        for (int typeLogin = 1; typeLogin <= 2; typeLogin++) {
            saveLoggedInShop(typeLogin);
            LoginActivity activity = start();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.loginForm).getVisibility());
            ViewGroup screen = activity.findViewById(R.id.view);
            for (int i = 0; i < screen.getChildCount(); i++) {
                assertFalse("no log-in sent", screen.getChildAt(i) instanceof ProgressBar
                        && screen.getChildAt(i).isShown());
            }
        }
    }
}
