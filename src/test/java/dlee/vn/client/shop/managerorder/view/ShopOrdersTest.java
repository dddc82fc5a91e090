/*
 * Tests ShopActivity's order tabs end to end against the server at server.getUrl(). Each test
 * makes a shop and its orders through the app's own VinShipService, opens the activity, then
 * checks what the tab pages, rows and dialogs show. The cases are tab counts and paging, reloads
 * set off by the refresh flag or EventBus events, deleting and cancelling a new order, editing an
 * order through the three-step screen, tapping an order to geocode it and open its detail, and the
 * QR code of an order id. The fields token and controller are shared by the helpers within one
 * test: newShop must run before any helper that calls the service, and openShop stores the
 * controller that closeShop tears down afterwards. Conditions that depend on server replies are
 * polled with waitFor, while click and row idle the main looper so posted UI work has run first.
 */
package dlee.vn.client.shop.managerorder.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import dlee.vn.client.AppTestCase;
import dlee.vn.client.R;
import dlee.vn.client.base.model.NotificationShow;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.base.service.VinShipService;
import dlee.vn.client.shipper.managerorder.view.OrderDetailtActivityPanel;
import dlee.vn.client.shop.createorder.model.BodyCreateMultipe;
import dlee.vn.client.shop.createorder.model.BodyOrder;
import dlee.vn.client.shop.createorder.view.CreateOrderStepActivity;
import dlee.vn.client.shop.managerorder.model.BodyUpdateInfo;
import dlee.vn.client.shop.managerorder.model.OrderModel;
import dlee.vn.client.shop.managerorder.view.adapter.OrderAdapter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ShopActivity's order tabs, the actions on a new order and an order's QR code,
 * against the server stand-in.
 */
public class ShopOrdersTest extends AppTestCase {
    /**
     * Text of a tab's empty view when the tab has no orders.
     */
    private static final String EMPTY = "Không tìm thấy đơn hàng ở trạng thái này!";
    /**
     * The access token of the shop made by newShop. It is null before that, so every service
     * helper needs newShop first.
     */
    private String token;
    /**
     * JUnit makes a new instance for each test, so this is null unless openShop ran in the current
     * test.
     */
    private ActivityController<ShopActivity> controller;

    @After
    public void closeShop() {
        if (controller != null) {
            // Drives the activity through pause, stop and destroy so it does not outlive its test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void tabsShowTheirCountsAndListTheirOrdersPageByPage() throws Exception {
        newShop();
        createOrders(13);
        List<OrderModel> made = orders(1);
        // One order goes to status 5 with a reason and one to status 2, leaving 11 of the 13 in
        // status 1. The titles then read 11, 1, 0, 1, 0, where tab 3 shows status 5 and tab 1
        // shows status 2.
        setStatus(made.get(0).getId(), 5, "Khách đổi ý");
        setStatus(made.get(1).getId(), 2, "");
        ShopActivity shop = openShop();

        assertEquals("Vừa đăng(11) Đang giao(1) Thành công(0) Đã hủy(1) Giao lại(0)", titles(shop));
        final RecyclerView rows = rows(shop, 1);
        // The first page holds 10 of the 11 new orders.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // A new order's row shows its action bar (viewOption); a cancelled order's row hides it,
        // as checked below.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.viewOption).getVisibility());
        // The end of the list asks for page 2; after page_count (2) it asks for nothing more. The loading row
        // and page 2 are reported where they are added.
        assertAppendsAtTheEnd(rows.getAdapter());
        // Reaching row 9 requests page 2. The wait also needs the null loading row gone, so the
        // list ends as 10 + 1 real orders.
        rows.scrollToPosition(9);
        waitFor(() -> rows.getAdapter().getItemCount() == 11
                && !((OrderAdapter) rows.getAdapter()).getListHistory().contains(null));
        // Going back to the top and then to the last row reaches the end a second time. The count
        // must stay 11, with no extra page and no leftover loading row.
        rows.scrollToPosition(0);
        idle();
        rows.scrollToPosition(10);
        idle();
        assertEquals(11, rows.getAdapter().getItemCount());
        // Pull to refresh starts again from page 1, newest first.
        createOrders(1);
        // The refresh must drop back to the 10 rows of page 1, and the first row must be the order
        // that orders(1) lists first, which is the one just made.
        pull(page(shop, 1).getView().findViewById(R.id.swiperefresh));
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("Mã đơn: " + orders(1).get(0).getId(), text(row(rows, 0), R.id.tvShopName));

        // Tab 3 shows the status-5 page; its single order is the one cancelled earlier, and its
        // reason shows after the label.
        click(tab(shop, 3));
        final RecyclerView cancelled = rows(shop, 5);
        waitFor(() -> cancelled.getAdapter().getItemCount() == 1);
        View row = row(cancelled, 0);
        assertEquals("Lý do hủy đơn: Khách đổi ý", text(row, R.id.tvNote));
        assertEquals(View.GONE, row.findViewById(R.id.viewOption).getVisibility());

        // Tab 4 shows status 7, which no order has, so the page shows its empty view with EMPTY
        // instead of rows.
        click(tab(shop, 4));
        final View empty = page(shop, 7).getView().findViewById(R.id.view_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(EMPTY, text(empty, R.id.messsage));
    }

    @Test
    public void theRefreshFlagAndTheEventsReloadTheTab() throws Exception {
        newShop();
        createOrder("An");
        ShopActivity shop = openShop();
        final RecyclerView rows = rows(shop, 1);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);

        // An order made or a code scanned sets the flag: coming back reloads the tab and the counts.
        createOrder("Bình");
        // The flag alone must cause the reload on resume: the new second order shows, the first
        // tab's count becomes 2, and the flag is reset to false.
        DleeShopApplication.get(app()).setRefreshOrder(true);
        controller.pause().resume();
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && titles(shop).startsWith("Vừa đăng(2)"));
        assertFalse(DleeShopApplication.get(app()).isRefreshOrder());

        createOrder("Chi");
        // UpdateCountOrder refreshes only the counts, so the title reaches 3 while the list keeps
        // 2 rows. NotificationShow then reloads the list itself.
        EventBus.getDefault().post(new UpdateCountOrder());
        waitFor(() -> titles(shop).startsWith("Vừa đăng(3)"));
        assertEquals(2, rows.getAdapter().getItemCount());
        EventBus.getDefault().post(new NotificationShow());
        waitFor(() -> rows.getAdapter().getItemCount() == 3);

        // Made again, as on a rotation, the shop still reloads the tab that it shows.
        controller.recreate();
        // recreate builds a new activity, so the old rows view is stale; the list is looked up
        // again through controller.get().
        final RecyclerView shown = rows(controller.get(), 1);
        waitFor(() -> shown.getAdapter().getItemCount() == 3);
        createOrder("Dung");
        DleeShopApplication.get(app()).setRefreshOrder(true);
        controller.pause().resume();
        waitFor(() -> shown.getAdapter().getItemCount() == 4);
    }

    @Test
    public void deleteAndCancelANewOrder() throws Exception {
        newShop();
        createOrders(3);
        ShopActivity shop = openShop();
        final RecyclerView rows = rows(shop, 1);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // The first row and the first entry of orders(1) are the same order, the one to be
        // deleted.
        int deleted = orders(1).get(0).getId();

        // Delete first asks for confirmation. Its positive button sends the delete, after which
        // both the list and the first tab's count drop to 2.
        click(row(rows, 0).findViewById(R.id.tvXoa));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(shop.getString(R.string.ban_co_muon_xoa),
                text(ask.getWindow().getDecorView(), android.R.id.message));
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && titles(shop).startsWith("Vừa đăng(2)"));
        // Compared by id: the deleted order must be gone from the server's status-1 list.
        assertTrue(orders(1).get(0).getId() != deleted);

        // The cancel view sends code 1: a reason is asked for, and an empty one is refused.
        final int cancelled = orders(1).get(0).getId();
        // The first cancel is confirmed with the reason left empty. That shows a toast and sends
        // nothing, so the server still holds 2 new orders.
        click(row(rows, 0).findViewById(R.id.tvHuy));
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(shop.getString(R.string.vui_long_nhap_ly_do), ShadowToast.getTextOfLatestToast());
        assertEquals(2, orders(1).size());
        // The second cancel carries a reason, which moves the order to status 5: the counts become
        // 1 new and 1 cancelled.
        click(row(rows, 0).findViewById(R.id.tvHuy));
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.edDesc)).setText("Hết hàng");
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> rows.getAdapter().getItemCount() == 1
                && titles(shop).startsWith("Vừa đăng(1) Đang giao(0) Thành công(0) Đã hủy(1)"));
        // The server's status-5 list holds the same order that was cancelled from the first row.
        assertEquals(cancelled, orders(5).get(0).getId());
        click(tab(shop, 3));
        final RecyclerView cancelledRows = rows(shop, 5);
        waitFor(() -> cancelledRows.getAdapter().getItemCount() == 1);
        assertEquals("Lý do hủy đơn: Hết hàng", text(row(cancelledRows, 0), R.id.tvNote));
    }

    @Test
    public void editFillsTheThreeStepsWithTheOrderAndSavesThatOrder() throws Exception {
        newShop();
        createOrder("An");
        ShopActivity shop = openShop();
        final RecyclerView rows = rows(shop, 1);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Kept to show that the edit updates this order rather than creating a second one.
        int id = orders(1).get(0).getId();

        click(row(rows, 0).findViewById(R.id.tvEdit));
        // Edit opens CreateOrderStepActivity for a result, and its intent is replayed here to
        // build that screen.
        Intent intent = shadowOf(shop).getNextStartedActivityForResult().intent;
        assertEquals(CreateOrderStepActivity.class.getName(), intent.getComponent().getClassName());
        final CreateOrderStepActivity edit = Robolectric.buildActivity(CreateOrderStepActivity.class, intent)
                .setup().get();
        // Step 0 holds the sender, filled from the profile that newShop saved; step 1 holds the
        // receiver, filled from the order.
        View step = step(edit, 0);
        assertEquals("Hà Nội Quận Ba Đình 1 Đội Cấn 0912345678", text(step, R.id.tvTinhtp) + " "
                + text(step, R.id.tvQuanhuyen) + " " + text(step, R.id.edAddress) + " " + text(step, R.id.edPhone));
        click(step.findViewById(R.id.btnRegister));
        step = step(edit, 1);
        assertEquals("An Hồ Chí Minh Quận 1 12 Lê Lợi 0987654321", text(step, R.id.edReciverName) + " "
                + text(step, R.id.tvTinhtp) + " " + text(step, R.id.tvQuanhuyen) + " " + text(step, R.id.edAddress)
                + " " + text(step, R.id.edPhone));
        ((EditText) step.findViewById(R.id.edAddress)).setText("34 Nguyễn Huệ");
        // Only the receiver's address is changed before moving on.
        click(step.findViewById(R.id.btnRegister));
        step = step(edit, 2);
        // The order's 150000 from createOrder shows with a dot as thousands separator.
        assertEquals("150.000", text(step, R.id.edRefundMoney));
        click(step.findViewById(R.id.btnRegister));
        // The closing dialog appears only after the save's reply, hence the wait. Its positive
        // button closes the edit screen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(edit.isFinishing());

        // Still one order with the same id, the new address, and the amount unchanged at 150000.
        List<OrderModel> after = orders(1);
        assertEquals(1, after.size());
        assertEquals(id + " 34 Nguyễn Huệ 150000",
                after.get(0).getId() + " " + after.get(0).getReceiver_address() + " " + after.get(0).getOrder_amount());
        // Coming back to the shop must reload the row, which then shows the new address joined
        // with district and province by commas.
        controller.pause().resume();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(text(row(rows, 0), R.id.tvLocation).startsWith("34 Nguyễn Huệ,Quận 1,Hồ Chí Minh"));
    }

    @Test
    public void tappingAnOrderGeocodesItsAddressAndOpensTheDetailAfterThePermission() throws Exception {
        newShop();
        createOrders(1);
        // Two orders: the batch one and a named one to the receiver address set in createOrder.
        // The named one is newest, so it comes first in made and in the rows.
        createOrder("An");
        final ShopActivity shop = openShop();
        final RecyclerView rows = rows(shop, 1);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        List<OrderModel> made = orders(1);

        // Without the permission the tap asks for it (request 300); the grant goes on to the detail.
        click(row(rows, 0).findViewById(R.id.onCLick));
        // Code 300 is the one handed back by hand to onRequestPermissionsResult below.
        ShadowActivity.PermissionsRequest asked = shadowOf(shop).getLastRequestedPermission();
        assertEquals(300, asked.requestCode);
        // Robolectric records a permission request as a started activity with this action. Taking
        // it out leaves the queue empty, and the next check proves nothing else started before the
        // grant.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(shop).getNextStartedActivity().getAction());
        assertNull(shadowOf(shop).getNextStartedActivity());
        // The grant makes later permission checks pass, but the result has to be delivered by
        // calling onRequestPermissionsResult directly.
        shadowOf(shop.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shop.onRequestPermissionsResult(300, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // The receiver's address is geocoded: the detail opens at the first result's northeast corner.
        waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);
        Intent detail = shadowOf(shop).getNextStartedActivity();
        assertEquals(made.get(0).getId(), order(detail).getId());
        assertEquals(10.7856, detail.getDoubleExtra("LAT", 0), 1e-9);
        assertEquals(106.7119, detail.getDoubleExtra("LNG", 0), 1e-9);
        View panel = Robolectric.buildActivity(OrderDetailtActivityPanel.class, detail).setup().get()
                .getWindow().getDecorView();
        assertEquals("Mã vận đơn: #" + made.get(0).getId(), text(panel, R.id.tvProductName));
        assertEquals("12 Lê Lợi,Quận 1,Hồ Chí Minh", text(panel, R.id.tvAddress));

        // With the permission held a tap geocodes at once; an address that matches nothing opens it at 0,0.
        click(row(rows, 1).findViewById(R.id.onCLick));
        waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);
        detail = shadowOf(shop).getNextStartedActivity();
        assertEquals(made.get(1).getId(), order(detail).getId());
        assertEquals("0.0 0.0", detail.getDoubleExtra("LAT", 1) + " " + detail.getDoubleExtra("LNG", 1));
    }

    @Test
    public void showQrCodeShowsTheOrderIdAsAQrCode() throws Exception {
        newShop();
        createOrders(1);
        ShopActivity shop = openShop();
        final RecyclerView rows = rows(shop, 1);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);

        // Called on the page directly with position 0 and the adapter's list, instead of through a
        // tap.
        page(shop, 1).showQrCode(0, ((OrderAdapter) rows.getAdapter()).getListHistory());
        ImageView image = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.qrImage);
        Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Reads the bitmap as ARGB ints in row order, width times height, the layout
        // RGBLuminanceSource takes.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap code = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(String.valueOf(orders(1).get(0).getId()),
                new QRCodeReader().decode(code, Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText());
    }

    /**
     * Fails unless the intent targets the detail screen, then returns the order carried in its
     * ORDER extra.
     */
    private static OrderModel order(Intent detail) {
        assertEquals(OrderDetailtActivityPanel.class.getName(), detail.getComponent().getClassName());
        return (OrderModel) detail.getSerializableExtra("ORDER");
    }

    private static View step(CreateOrderStepActivity edit, int index) {
        // Takes the fragment manager's list order as the step order, 0 to 2.
        return edit.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /**
     * Pulls the list down. Robolectric runs no view animation, and the end of the spinner's animation is what
     * calls the refresh listener: call it as that does.
     */
    private static void pull(View swipe) throws Exception {
        // Reads the private mListener field of the support SwipeRefreshLayout. getDeclaredField
        // throws NoSuchFieldException if the field does not exist, and a layout with no listener
        // set gives null, so the onRefresh call would throw.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private VinShipService service() {
        // Each call asks the application for a service aimed at the server's URL.
        return DleeShopApplication.get(app()).getVinShipService(server.getUrl());
    }

    /** A new shop with its profile (Hà Nội, Quận Ba Đình), saved as the app's account. */
    private void newShop() throws IOException {
        token = saveNewShop().getData().getAccess_token();
        // The profile ids (1, 101, 10101) are the sender's province and district that createOrder
        // also uses, and they fill the edit screen's first step.
        service().requestUpdateInfo(new BodyUpdateInfo(token, "Nguyễn An", "Shop An", "an@mail.vn", "0912345678",
                "1 Đội Cấn", "Tầng 2", 1, 101, 10101)).execute();
    }

    private void createOrders(int count) throws IOException {
        // One request makes count orders at once.
        service().requestCreateMultiple(new BodyCreateMultipe(count), token).execute();
    }

    /** An order to 12 Lê Lợi, Quận 1, Hồ Chí Minh. */
    private void createOrder(String receiver) throws IOException {
        // The sender is province 1, district 101, with the profile's address and phone; the
        // receiver is province 2, district 201. The weight is 2000, the ship type 2 and the amount
        // 150000.
        BodyOrder body = new BodyOrder();
        body.setS_province_id(1);
        body.setS_district_id(101);
        body.setS_address("1 Đội Cấn");
        body.setS_phone("0912345678");
        body.setR_province_id(2);
        body.setR_district_id(201);
        body.setR_address("12 Lê Lợi");
        body.setR_name(receiver);
        body.setR_phone("0987654321");
        body.setP_weight(2000);
        body.setShip_type(2);
        body.setOrder_amount(150000);
        service().requestCreateOrder(body, token).execute();
    }

    private List<OrderModel> orders(int status) throws IOException {
        // Reads only page 1 of the given status, newest first.
        return service().requestGetOrder(1, status, token).execute().body().getListOrder();
    }

    private void setStatus(int orderId, int status, String desc) throws IOException {
        service().requestUpdateStatus(orderId, status, desc, token).execute();
    }

    private ShopActivity openShop() throws Exception {
        // setup takes the activity through create, start, resume and visible. The controller is
        // kept so tests can pause, resume or recreate it and closeShop can destroy it.
        controller = Robolectric.buildActivity(ShopActivity.class).setup();
        final ShopActivity shop = controller.get();
        // A title gains "(" only once the counts have arrived, so this waits for the first count
        // reply.
        waitFor(() -> titles(shop).contains("("));
        return shop;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling after the click lets dialogs, toasts and fragment changes posted by the handler exist
     * before the next check.
     */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static View tab(ShopActivity shop, int index) {
        return ((ViewGroup) shop.findViewById(R.id.viewTab)).getChildAt(index);
    }

    private static String titles(ShopActivity shop) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            // Each tab's first child is taken as its title TextView, and the five titles are
            // joined by single spaces.
            text.append(i > 0 ? " " : "").append(((TextView) ((ViewGroup) tab(shop, i)).getChildAt(0)).getText());
        }
        return text.toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static FragmentItemOrder page(ShopActivity shop, int status) {
        // The tab pages are children of the fragment in container_layout and are matched on their
        // "status" argument. If no page with that status exists, this throws an AssertionError.
        Fragment tabs = shop.getSupportFragmentManager().findFragmentById(R.id.container_layout);
        for (Fragment fragment : tabs.getChildFragmentManager().getFragments()) {
            if (fragment instanceof FragmentItemOrder && fragment.getArguments().getInt("status") == status) {
                return (FragmentItemOrder) fragment;
            }
        }
        throw new AssertionError("no tab " + status);
    }

    private static RecyclerView rows(ShopActivity shop, int status) {
        return (RecyclerView) page(shop, status).getView().findViewById(R.id.recyclerview);
    }

    private static View row(RecyclerView rows, int position) {
        // Scrolling and idling bind the row first: findViewHolderForAdapterPosition gives null for
        // a position that is not laid out, and the itemView access would then throw.
        rows.scrollToPosition(position);
        idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
