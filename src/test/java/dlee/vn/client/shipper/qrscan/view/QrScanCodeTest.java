/*
 * Tests the scan screen. It is reached from ShopActivity's toolbar menu through a camera
 * permission request, and codes are pushed straight into the ZBarScannerView with deliver. The
 * order's status at the server is checked once the answer dialog shows. deliver returns whether
 * the scanner took the code, which shows when scanning stops and starts again: after a scan, after
 * each dialog button, and across pause and resume. Flash and camera state are read from the green
 * or white color filter on their icons.
 */
package dlee.vn.client.shipper.qrscan.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dlee.vn.client.AppTestCase;
import dlee.vn.client.R;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.login.model.BodyLogin;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.shop.managerorder.model.OrderModel;
import dlee.vn.client.shop.managerorder.view.ShopActivity;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scanning an order's code: opened from the shop's menu once the camera is granted, the server moves
 * the order, the dialog tells, its buttons, flash and camera, the camera freed while the screen is away.
 */
public class QrScanCodeTest extends AppTestCase {
    /**
     * PorterDuffColorFilter compares by color and mode, so the icons' filters can be checked with
     * assertEquals. Green marks a feature that is on, white one that is off.
     */
    private static final PorterDuffColorFilter GREEN =
            new PorterDuffColorFilter(Color.parseColor("#00d061"), PorterDuff.Mode.SRC_ATOP);
    private static final PorterDuffColorFilter WHITE =
            new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);

    private static ZBarScannerView scanner(QrScanCodeActivity activity) {
        // The scanner view is the first child of viewMain.
        return (ZBarScannerView) ((ViewGroup) activity.findViewById(R.id.viewMain)).getChildAt(0);
    }

    /** Waits for the dialog with the server's answer and returns its message. */
    private static AlertDialog answer() throws Exception {
        // Polls until the newest dialog is an AlertDialog and is showing, so a dialog that is
        // still being built or already closed is not taken.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static int statusAtServer(ResponseLogin shop, int id) throws Exception {
        // Scans the list that requestGetOrder(1, 9, ...) returns for the order with this id. When
        // the order is absent it returns 0, so the status assertion fails instead of throwing.
        for (OrderModel order : DleeShopApplication.get(app()).getVinShipService(server.getUrl())
                .requestGetOrder(1, 9, shop.getData().getAccess_token()).execute().body().getListOrder()) {
            if (order.getId() == id) {
                return order.getOrder_status();
            }
        }
        return 0;
    }

    private static void click(QrScanCodeActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanFromTheShopMenuMovesTheOrderAndTheDialogRestartsTheCamera() throws Exception {
        ResponseLogin shop = saveNewShop();
        OrderModel order = createOrder(shop, 150000);
        ShopActivity home = Robolectric.buildActivity(ShopActivity.class).setup().get();
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.scan, 0);
        // The menu action first asks for CAMERA with request code 200 before it opens anything.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(200, asked.requestCode);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(home).getNextStartedActivity();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once the grant is fed back with code 200, the scan screen is started for a result with
        // request code 2.
        home.onRequestPermissionsResult(200, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(2, scan.requestCode);
        assertEquals(QrScanCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The controller is kept so the test can pause and resume the screen later.
        ActivityController<QrScanCodeActivity> controller =
                Robolectric.buildActivity(QrScanCodeActivity.class, scan.intent).setup();
        QrScanCodeActivity activity = controller.get();
        ZBarScannerView scanner = scanner(activity);

        // A code with a leading space and a trailing newline is still read as the order's id, as
        // the dialog message shows.
        assertTrue(scanner.deliver(" " + order.getId() + "\n"));
        // A second code right after the first is refused, because scanning stops once a code is
        // taken.
        assertFalse(scanner.deliver(String.valueOf(order.getId())));
        AlertDialog dialog = answer();
        assertEquals("Đơn hàng #" + order.getId() + " đã được cập nhật", message(dialog));
        // The scan moves the order to status 2 at the server and sets the application's refresh
        // flag for order lists.
        assertEquals(2, statusAtServer(shop, order.getId()));
        assertTrue(DleeShopApplication.get(app()).isRefreshOrder());

        // The positive button closes the dialog and starts scanning again, which the next deliver
        // returning true shows.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(scanner.deliver("X-1"));
        dialog = answer();
        assertEquals("Không tìm thấy đơn hàng có mã X-1", message(dialog));
        // The negative button closes the dialog but leaves scanning stopped, so the next code is
        // refused.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(scanner.deliver("X-1"));

        ImageView flash = activity.findViewById(R.id.btnFlash);
        // The tap goes to the Flash container, while the color is read from the btnFlash icon
        // inside it.
        click(activity, R.id.Flash);
        assertTrue(scanner.getFlash());
        assertEquals(GREEN, flash.getColorFilter());
        click(activity, R.id.Flash);
        assertFalse(scanner.getFlash());
        assertEquals(WHITE, flash.getColorFilter());

        ImageView camera = activity.findViewById(R.id.btnCamera);
        // The camera starts on, with a green icon; each tap toggles it.
        assertEquals(GREEN, camera.getColorFilter());
        click(activity, R.id.Camera);
        assertEquals(WHITE, camera.getColorFilter());
        click(activity, R.id.Camera);
        assertEquals(GREEN, camera.getColorFilter());
        // Away, the screen frees the camera; back, it scans again.
        controller.pause();
        // While paused, the scanner takes no code; after resume it does, and the unknown code gets
        // the not-found dialog.
        assertFalse(scanner.deliver("X-2"));
        controller.resume();
        assertTrue(scanner.deliver("X-2"));
        assertEquals("Không tìm thấy đơn hàng có mã X-2", message(answer()));
    }

    /** An account of type 3 moves a scanned order to 4 (any other type to 2, as above). */
    @Test
    public void typeThreeMovesTheOrderToFour() throws Exception {
        ResponseLogin shop = saveNewShop();
        OrderModel order = createOrder(shop, 150000);
        // Saving shipper3's login under DATA_LOGIN makes the scan screen act for that account.
        Utils.saveObj(app(), DleeShopApplication.get(app()).getVinShipService(server.getUrl())
                .requestLogin(new BodyLogin("shipper3", "123456")).execute().body(), "DATA_LOGIN");
        QrScanCodeActivity activity = Robolectric.buildActivity(QrScanCodeActivity.class).setup().get();
        // getQrcode is the order's own code string, and the scanner accepts it as it stands.
        scanner(activity).deliver(order.getQrcode());
        assertEquals("Đơn hàng #" + order.getId() + " đã được cập nhật", message(answer()));
        assertEquals(4, statusAtServer(shop, order.getId()));
    }
}
