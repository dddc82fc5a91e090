/*
 * Runs ShopActivity under Robolectric to check its home screen. The name and balance come from the
 * saved account as soon as the screen opens, and opening the drawer replaces that balance with the
 * server's. The toolbar menu opens notifications, or logs out after a confirmation and leads to a
 * login screen that stays put. A second test checks the order in which back presses are used:
 * first the floating menu, then the drawer, and only then an exit question. The helpers tap the
 * toolbar's icon and draw frames so the drawer's slide moves on, and the main looper is idled
 * between steps so posted work has run before each check.
 */
package dlee.vn.client.shop.managerorder.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;

import dlee.vn.client.AppTestCase;
import dlee.vn.client.R;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.login.view.LoginActivity;
import dlee.vn.client.notification.view.NotificationActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop's home screen and logging out.
 */
public class ShopActivityTest extends AppTestCase {

    /** Taps the toolbar's menu icon. */
    private static void toggleDrawer(ShopActivity activity) {
        // Every ImageButton child of the toolbar gets clicked, so if the toolbar held more than
        // one, each would be tapped.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        // The click only starts the slide, and isDrawerOpen is checked only after these frames
        // have been drawn.
        slide(activity);
    }

    /** Draws the screen frame by frame for a while, as a device does: the drawer slides as it is drawn. */
    private static void slide(ShopActivity activity) {
        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's size, so this needs a window that has been laid out:
        // createBitmap throws on a width or height of 0.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 50 frames of 16 ms move the clock on by 800 ms in all, the time these tests allow a
        // slide to finish.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    /**
     * Fails unless the most recent dialog is still showing with exactly this message. If no dialog
     * was ever shown, getLatestDialog gives null and the isShowing call fails with an exception
     * rather than an assertion.
     */
    private static AlertDialog latestDialog(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void showsTheShopReloadsItsBalanceAndLogsOut() throws Exception {
        // The replace only changes the JSON if the new shop's balance serialises as exactly
        // "balance":0. The account saved under DATA_LOGIN then carries 150000.
        ResponseLogin shop = saveNewShop();
        // Saved with a balance that the server no longer has, as after a payout since the log-in.
        Utils.saveObj(app(), new Gson().fromJson(new Gson().toJson(shop).replace("\"balance\":0",
                "\"balance\":150000"), ResponseLogin.class), "DATA_LOGIN");
        // Built after the account is rewritten, so the first balance shown is the saved 150000,
        // printed as 150.000.
        final ShopActivity activity = Robolectric.buildActivity(ShopActivity.class).setup().get();
        assertEquals(shop.getData().getUsername(), activity.tvShopName.getText().toString());
        assertEquals("Doanh thu: 150.000 đ", activity.tvBalance.getText().toString());
        assertEquals(9, activity.mRecyclerView.getAdapter().getItemCount());

        toggleDrawer(activity);
        assertTrue(activity.drawer.isDrawerOpen(Gravity.START));
        // The server's balance reaches the screen asynchronously after the drawer opens, so this
        // polls until the saved 150.000 has become 0.
        waitFor(() -> "Doanh thu: 0 đ".equals(activity.tvBalance.getText().toString()));

        // performIdentifierAction runs the item's handler as a tap would, without needing the
        // toolbar's menu to be drawn.
        activity.toolbar.getMenu().performIdentifierAction(R.id.notification, 0);
        assertEquals(NotificationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.toolbar.getMenu().performIdentifierAction(R.id.logout, 0);
        // Idling lets the posted confirmation dialog appear before latestDialog looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        latestDialog("Bạn có thực sự muốn đăng xuất").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirmation, the logout's posted work must finish the activity, clear the
        // saved account and start LoginActivity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(Utils.getAccount(app()));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The login intent the shop sent is replayed, and 3 seconds pass. The form must then be
        // visible and no activity started, so with the account cleared the user stays on the form.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, next.findViewById(R.id.loginForm).getVisibility());
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    @Test
    public void backClosesTheMenuThenTheDrawerThenAsksToExit() throws Exception {
        saveNewShop();
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // open(false) opens the menu without animation, and the one-second idle lets its state
        // settle.
        activity.menu.open(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.menu.isOpened());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.menu.isOpened());
        // A back press that only closed the menu must not also raise the exit question.
        assertNull(ShadowDialog.getLatestDialog());

        toggleDrawer(activity);
        assertTrue(activity.drawer.isDrawerOpen(Gravity.START));
        activity.onBackPressed();
        // The drawer also closes with a slide, so frames are drawn before checking that it is
        // shut.
        slide(activity);
        assertFalse(activity.drawer.isDrawerOpen(Gravity.START));
        assertNull(ShadowDialog.getLatestDialog());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // With the menu and drawer both shut, back asks whether to exit; the negative button
        // leaves the activity running.
        latestDialog("Bạn có thực sự muốn thoát").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());
    }
}
