/*
 * Drives order creation against the test server. ShopActivity's createNormal and createFast
 * buttons first check the shop's profile and bank details. When one is missing they open
 * ProfileActivity on that tab and go on to the chosen screen after it is saved; otherwise they
 * open CreateOrderStepActivity or MultiCreateOrderActivity directly. Fragments are found with
 * fragment() and filled through their public fields. click() asserts that a listener handled the
 * tap and idles the main looper. A create shows a dialog that confirm() accepts. completeShop sets
 * which shop details exist at the server, and orders() reads back what was created.
 */
package dlee.vn.client.shop.createorder.view;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dlee.vn.client.AppTestCase;
import dlee.vn.client.R;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.base.service.VinShipService;
import dlee.vn.client.database.AddressDB;
import dlee.vn.client.database.NoteOrderDB;
import dlee.vn.client.database.PhoneReciverDB;
import dlee.vn.client.database.ReciverNameDB;
import dlee.vn.client.location.view.LocationDialog;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.shop.createorder.model.BodyOrder;
import dlee.vn.client.shop.managerorder.model.BodyUpdateBank;
import dlee.vn.client.shop.managerorder.model.BodyUpdateInfo;
import dlee.vn.client.shop.managerorder.model.OrderModel;
import dlee.vn.client.shop.managerorder.view.ShopActivity;
import dlee.vn.client.shop.managerorder.view.adapter.OrderAdapter;
import dlee.vn.client.shopinfo.BankFragment;
import dlee.vn.client.shopinfo.ProfileActivity;
import dlee.vn.client.shopinfo.UpdateProfileFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating orders: the shop-info check behind the FAB buttons, the three steps of
 * CreateOrderStepActivity, editing an order through them, and MultiCreateOrderActivity.
 */
public class CreateOrderTest extends AppTestCase {

    @Test
    public void createsAnOrderInThreeStepsAndOffersItsReceiverToTheNext() throws Exception {
        // With both the profile and the bank details filled, createNormal opens the step screen
        // without going through ProfileActivity.
        ResponseLogin shop = completeShop(saveNewShop(), true, true);
        ActivityController<ShopActivity> home = Robolectric.buildActivity(ShopActivity.class).setup();
        CreateOrderStepActivity activity = openSteps(home.get());
        CreateOrderStep1 step1 = fragment(activity, CreateOrderStep1.class);
        // Step 1 is prefilled from the shop's profile that completeShop set: its phone, province
        // and district.
        assertEquals("0987654321", step1.edPhone.getText().toString());
        assertEquals("Hà Nội", step1.tvTinhtp.getText().toString());
        assertEquals("Quận Ba Đình", step1.tvQuanhuyen.getText().toString());
        click(step1.btnRegister);
        assertEquals(1, activity.stepIndicator.getCurrentStepPosition());
        fillStep2(activity);
        // Two back presses from step 3 take both the pager and the step indicator back to step 1.
        activity.onBackPressed();
        activity.onBackPressed();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(0, activity.stepIndicator.getCurrentStepPosition());
        click(step1.btnRegister);
        CreateOrderStep2 step2 = fragment(activity, CreateOrderStep2.class);
        // Coming back to step 2 keeps the receiver that was typed before.
        assertEquals("Chị Lan", step2.edRName.getText().toString());
        click(step2.btnCreateOrder);
        assertEquals(2, activity.viewPager.getCurrentItem());

        final CreateOrderStep3 step3 = fragment(activity, CreateOrderStep3.class);
        step3.edRefundMoney.setText("150000");
        // The amount field groups thousands with dots while the user types.
        assertEquals("150.000", step3.edRefundMoney.getText().toString());
        chooseWeight(activity, R.id.two, "Đến 5 kg");
        // Hồ Chí Minh 20.000 + 4 started kg over the first 20.000 + fast delivery 10.000
        waitFor(() -> "50.000 đ".equals(step3.tvFee.getText().toString()));
        // Switching the toggle on takes 10.000 off the fee, from 50.000 to 40.000. The fee is read
        // only after a wait, because it is worked out asynchronously.
        step3.toggleOnOff.setChecked(true);
        waitFor(() -> "40.000 đ".equals(step3.tvFee.getText().toString()));
        step3.edNote.setText("Gọi trước khi giao");
        click(step3.btnCreateOrder);
        confirm();
        // Accepting the dialog creates the order and closes the step screen.
        assertTrue(activity.isFinishing());

        // The pause and resume make the home list load again, so the new order shows up.
        home.pause().resume();
        final RecyclerView list = home.get().findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        OrderModel order = ((OrderAdapter) list.getAdapter()).getItemByPosition(0);
        assertEquals("Chị Lan", order.getReceiver_name());
        assertEquals(150000, order.getOrder_amount());
        // The server returns the total fee as a formatted string, not as a number.
        assertEquals("40.000 đ", order.getTotal_ship_fee());

        // The next order is offered what the first saved on the device; the same values are not
        // saved again. With no amount to collect the order keeps the chosen weight.
        activity = openSteps(home.get());
        // Step 1 is already prefilled, so the test goes straight on to step 2.
        click(fragment(activity, CreateOrderStep1.class).btnRegister);
        step2 = fragment(activity, CreateOrderStep2.class);
        // Each suggestion list holds the single entry saved by the first order.
        assertEquals(1, step2.edRName.getAdapter().getCount());
        assertEquals("Chị Lan", step2.edRName.getAdapter().getItem(0));
        assertEquals("0911222333", step2.edPhone.getAdapter().getItem(0));
        assertEquals("12 Lý Thường Kiệt", step2.edAddress.getAdapter().getItem(0));
        fillStep2(activity);
        CreateOrderStep3 next = fragment(activity, CreateOrderStep3.class);
        assertEquals("Gọi trước khi giao", next.edNote.getAdapter().getItem(0));
        chooseWeight(activity, R.id.three, "Đến 9 kg");
        next.edNote.setText("Gọi trước khi giao");
        click(next.btnCreateOrder);
        confirm();
        // The second order used the same values, so each table still holds one row.
        assertEquals(1, ReciverNameDB.getAllName().size());
        assertEquals(1, PhoneReciverDB.getAllProduct().size());
        assertEquals(1, AddressDB.getAllProduct().size());
        assertEquals(1, NoteOrderDB.getAllProduct().size());
        order = orders(shop).get(0);
        assertEquals(0, order.getOrder_amount());
        // The 9 kg choice comes back from the server as the string "9000.0".
        assertEquals("9000.0", order.getShop_product_weight());
    }

    @Test
    public void stepsCheckTheirFieldsInOrder() throws Exception {
        saveNewShop();
        // Only saveNewShop runs here, and the step screen is built directly rather than through
        // the shop-info check.
        CreateOrderStepActivity activity = Robolectric.buildActivity(CreateOrderStepActivity.class).setup().get();
        final CreateOrderStep1 step1 = fragment(activity, CreateOrderStep1.class);
        // The wait lets the server's phone arrive first; clearing the field before that would let
        // the prefill overwrite it.
        waitFor(() -> step1.edPhone.length() > 0);
        step1.edPhone.setText("");
        // The checks run in a fixed order: the phone is required, then the address, then the
        // phone's format. The short "0912" therefore gets the address message before the format
        // message.
        expect(step1.btnRegister, R.string.vui_long_nhap_sdt);
        step1.edPhone.setText("0912");
        expect(step1.btnRegister, R.string.vui_long_nhap_dia_chi);
        step1.edAddress.setText("5 Kim Mã");
        expect(step1.btnRegister, R.string.sdt_khong_hop_le);
        step1.edPhone.setText("0912345678");
        expect(step1.btnRegister, R.string.vui_long_chon_tinh);
        // Tapping the district before any province is chosen asks for the province.
        expect(step1.tvQuanhuyen, R.string.vui_long_chon_tinh);
        pick(activity, step1.tvTinhtp, "ha noi", "Hà Nội");
        pick(activity, step1.tvQuanhuyen, "cau giay", "Quận Cầu Giấy");
        pick(activity, step1.tvTinhtp, "da nang", "Đà Nẵng");
        // Choosing another province clears the district chosen for the old one.
        assertEquals("", step1.tvQuanhuyen.getText().toString());
        expect(step1.btnRegister, R.string.vui_long_chon_quan_huyen);
        pick(activity, step1.tvQuanhuyen, "son tra", "Quận Sơn Trà");
        click(step1.btnRegister);
        assertEquals(1, activity.viewPager.getCurrentItem());

        CreateOrderStep2 step2 = fragment(activity, CreateOrderStep2.class);
        // Step 2 checks name, address, province, district, phone and then the phone's format. A
        // 12-digit phone is refused and a 10-digit one accepted.
        expect(step2.btnCreateOrder, R.string.vui_long_nhap_ten_nguoi_nhan);
        step2.edRName.setText("Anh Minh");
        expect(step2.btnCreateOrder, R.string.vui_long_nhap_dia_chi);
        step2.edAddress.setText("3 Trần Phú");
        expect(step2.btnCreateOrder, R.string.vui_long_chon_tinh);
        pick(activity, step2.tvTinhtp, "ha noi", "Hà Nội");
        expect(step2.btnCreateOrder, R.string.vui_long_chon_quan_huyen);
        pick(activity, step2.tvQuanhuyen, "hoan kiem", "Quận Hoàn Kiếm");
        expect(step2.btnCreateOrder, R.string.vui_long_nhap_sdt);
        step2.edPhone.setText("091122233344");
        expect(step2.btnCreateOrder, R.string.sdt_khong_hop_le);
        step2.edPhone.setText("0911222333");
        click(step2.btnCreateOrder);
        assertEquals(2, activity.viewPager.getCurrentItem());

        CreateOrderStep3 step3 = fragment(activity, CreateOrderStep3.class);
        // 999 is refused as an amount to collect and 1000 is accepted, so the limit lies between
        // them.
        step3.edRefundMoney.setText("999");
        expect(step3.btnCreateOrder, R.string.so_tien_thu_ho);
        step3.edRefundMoney.setText("1000");
        click(step3.btnCreateOrder);
        confirm();
        assertTrue(activity.isFinishing());
    }

    /** Made again on step 1, as on a rotation, the steps still hand the order on and create it. */
    @Test
    public void stepsGoOnAfterTheScreenIsMadeAgain() throws Exception {
        ResponseLogin shop = completeShop(saveNewShop(), true, true);
        ActivityController<CreateOrderStepActivity> controller =
                Robolectric.buildActivity(CreateOrderStepActivity.class).setup();
        // recreate rebuilds the activity and its fragments, as a rotation does; the rebuilt step 1
        // must prefill and hand the order on again.
        controller.recreate();
        CreateOrderStepActivity activity = controller.get();
        final CreateOrderStep1 step1 = fragment(activity, CreateOrderStep1.class);
        waitFor(() -> step1.edAddress.length() > 0);
        click(step1.btnRegister);
        fillStep2(activity);
        click(fragment(activity, CreateOrderStep3.class).btnCreateOrder);
        confirm();
        assertEquals(1, orders(shop).size());
    }

    /** CreateOrderNormal, the receiver form with a ward: the ward needs its district, then the order goes on. */
    @Test
    public void theReceiverFormWithAWardHandsTheOrderOn() throws Exception {
        saveNewShop();
        CreateOrderStepActivity activity = Robolectric.buildActivity(CreateOrderStepActivity.class).setup().get();
        // The form is given its own BodyOrder and added over the step screen. commitNow makes its
        // views exist at once.
        CreateOrderNormal form = CreateOrderNormal.newInstance();
        BodyOrder body = new BodyOrder();
        form.setBodyOrder(body);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        form.edRName.setText("Chị Lan");
        form.edAddress.setText("12 Lý Thường Kiệt");
        form.edPhone.setText("0911222333");
        pick(activity, form.tvTinhtp, "ho chi minh", "Hồ Chí Minh");
        View ward = form.getView().findViewById(R.id.tvPhuongxa);
        // The ward picker asks for a district until one is chosen.
        expect(ward, R.string.vui_long_chon_quan_huyen);
        pick(activity, form.tvQuanhuyen, "quan 3", "Quận 3");
        expect(form.btnCreateOrder, R.string.vui_long_chon_phuong_xa);
        pick(activity, ward, "vo thi sau", "Phường Võ Thị Sáu");
        click(form.btnCreateOrder);
        // The form moves the step screen's pager on to step 3 and writes the chosen ward's id into
        // the body it was given.
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(20201, body.getR_phoenix_id());
    }

    @Test
    public void createsManyOrdersAtOnce() throws Exception {
        ResponseLogin shop = completeShop(saveNewShop(), true, true);
        ActivityController<ShopActivity> home = Robolectric.buildActivity(ShopActivity.class).setup();
        click(home.get().findViewById(R.id.createFast));
        // With the shop complete, createFast opens the many-orders screen directly.
        MultiCreateOrderActivity activity = next(home.get(), MultiCreateOrderActivity.class);
        View create = activity.findViewById(R.id.btnRegister);
        click(create);
        // Counts are checked in order: empty, then zero or less, then a value past int's
        // 2,147,483,647, which gets the invalid message.
        assertEquals("Vui lòng nhập số lương đơn", ShadowToast.getTextOfLatestToast());
        activity.edCount.setText("0");
        click(create);
        assertEquals("Số đơn phải lớn hơn 0", ShadowToast.getTextOfLatestToast());
        activity.edCount.setText("99999999999");
        click(create);
        assertEquals("Số đơn không hợp lệ", ShadowToast.getTextOfLatestToast());
        activity.edCount.setText("3");
        click(create);
        confirm();
        assertTrue(activity.isFinishing());
        // Accepting the dialog creates all three orders at the server.
        assertEquals(3, orders(shop).size());
        home.pause().resume();
        final RecyclerView list = home.get().findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void shopInfoCheckSendsTheShopToTheMissingTabThenOnToTheChosenScreen() throws Exception {
        ResponseLogin shop = completeShop(saveNewShop(), false, false);
        ShopActivity home = Robolectric.buildActivity(ShopActivity.class).setup().get();

        // Both missing: the shop tab, then the bank tab, then the step screen.
        ProfileActivity profile = openProfile(home, R.id.createNormal, 0);
        save(fragment(profile, UpdateProfileFragment.class), R.id.edShopName, R.id.edAddressDesc, "Gần chợ");
        final ViewPager tabs = profile.findViewById(R.id.viewPager);
        // Saving the shop tab moves on to the bank tab with a toast, because bank details are
        // still missing.
        waitFor(() -> tabs.getCurrentItem() == 1);
        assertEquals("Vui lòng nhập thông tin thẻ ngân hàng", ShadowToast.getTextOfLatestToast());
        save(fragment(profile, BankFragment.class), R.id.edBankName, R.id.edBankAccount, "0123456789");
        // Saving the last missing tab starts the screen that the button chose and closes the
        // profile screen.
        assertEquals(CreateOrderStepActivity.class.getName(), waitForIntent(profile).getComponent().getClassName());
        assertTrue(profile.isFinishing());

        // Bank details missing: the bank tab, then the many-orders screen.
        completeShop(shop, true, false);
        // Only the bank is missing now, so the profile opens on tab 1 and then goes on to the
        // many-orders screen that createFast chose.
        profile = openProfile(home, R.id.createFast, 1);
        save(fragment(profile, BankFragment.class), R.id.edBankName, R.id.edBankAccount, "0123456789");
        assertEquals(MultiCreateOrderActivity.class.getName(), waitForIntent(profile).getComponent().getClassName());

        // Shop info incomplete: the shop tab, then the step screen.
        completeShop(shop, false, true);
        profile = openProfile(home, R.id.createNormal, 0);
        save(fragment(profile, UpdateProfileFragment.class), R.id.edShopName, R.id.edAddressDesc, "Gần chợ");
        assertEquals(CreateOrderStepActivity.class.getName(), waitForIntent(profile).getComponent().getClassName());
        assertTrue(profile.isFinishing());
    }

    /** Made again on the way, as on a rotation, the profile screen still goes on to the chosen screen. */
    @Test
    public void shopInfoCheckGoesOnAfterTheProfileIsMadeAgain() throws Exception {
        completeShop(saveNewShop(), false, false);
        ShopActivity home = Robolectric.buildActivity(ShopActivity.class).setup().get();
        click(home.findViewById(R.id.createNormal));
        ActivityController<ProfileActivity> controller =
                Robolectric.buildActivity(ProfileActivity.class, waitForIntent(home)).setup();
        // The profile screen is rebuilt before anything is saved, and it must still remember that
        // the steps were chosen.
        controller.recreate();
        ProfileActivity profile = controller.get();
        save(fragment(profile, UpdateProfileFragment.class), R.id.edShopName, R.id.edAddressDesc, "Gần chợ");
        final ViewPager tabs = profile.findViewById(R.id.viewPager);
        waitFor(() -> tabs.getCurrentItem() == 1);
        save(fragment(profile, BankFragment.class), R.id.edBankName, R.id.edBankAccount, "0123456789");
        assertEquals(CreateOrderStepActivity.class.getName(), waitForIntent(profile).getComponent().getClassName());
    }

    // ---- helpers ----

    /** Presses the button of the dialog that a create shows. */
    private static void confirm() throws Exception {
        // Polls until the newest dialog is a showing AlertDialog, then presses its positive button
        // and idles so that what the button starts runs.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares the newest toast, so a click that shows no toast would leave the previous toast in
     * place.
     */
    private static void expect(View view, int message) {
        click(view);
        assertEquals(app().getString(message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A RecyclerView under Robolectric has no child rows until it is measured and laid out; this
     * gives it a fixed 800 by 1600 size so getChildAt(0) exists.
     */
    private static void layout(RecyclerView list) {
        list.measure(makeMeasureSpec(800, EXACTLY), makeMeasureSpec(1600, EXACTLY));
        list.layout(0, 0, 800, 1600);
    }

    private static void click(View view) {
        // performClick returns false when no listener is set, so a view the screen never bound
        // fails here.
        assertTrue(view.performClick());
        idle();
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Only the activity's own top-level fragments are searched, not child fragments. The first
        // fragment of the type is returned, and an AssertionError is thrown when there is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The screen the activity started, built from that Intent as Android would. */
    private static <T extends FragmentActivity> T next(FragmentActivity from, Class<T> type) throws Exception {
        Intent intent = waitForIntent(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the next screen from the Intent that was started, so it gets the same extras
        // Android would pass.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent waitForIntent(final FragmentActivity from) throws Exception {
        // The one-element array carries the Intent out of the lambda. Each call takes that Intent
        // off the activity's queue of started activities.
        final Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Opens the picker, types the search without accents and taps the one place it leaves. */
    private static void pick(FragmentActivity activity, View picker, String search, String name) throws Exception {
        click(picker);
        final LocationDialog dialog = fragment(activity, LocationDialog.class);
        final RecyclerView list = dialog.getView().findViewById(R.id.recyclerview);
        // The list fills asynchronously, so the search is typed only once the places are there.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        ((EditText) dialog.getView().findViewById(R.id.edKeySearch)).setText(search);
        // Typing the search filters the list at once to a single place.
        assertEquals(1, list.getAdapter().getItemCount());
        layout(list);
        assertEquals(name, ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        click(list.getChildAt(0));
        // Tapping a place fills the picker field and removes the dialog.
        assertFalse(dialog.isAdded());
    }

    private static void chooseWeight(FragmentActivity activity, int option, String label) {
        CreateOrderStep3 step3 = fragment(activity, CreateOrderStep3.class);
        click(step3.tvPayShip);
        // The option dialog sets the weight label on tvPayShip.
        click(fragment(activity, OptionFeeDialog.class).getView().findViewById(option));
        assertEquals(label, step3.tvPayShip.getText().toString());
    }

    /** Opens ProfileActivity through the shop-info check of the button, on the tab it names. */
    private static ProfileActivity openProfile(ShopActivity home, int button, int tab) throws Exception {
        click(home.findViewById(button));
        ProfileActivity profile = next(home, ProfileActivity.class);
        // The tab the check opens on shows which detail it found missing first.
        assertEquals(tab, ((ViewPager) profile.findViewById(R.id.viewPager)).getCurrentItem());
        return profile;
    }

    /** Once the page has the server's values, types the missing one and saves the page. */
    private static void save(Fragment page, int prefilled, int missing, String text) throws Exception {
        final TextView shown = page.getView().findViewById(prefilled);
        // The page fills its fields from the server; typing before that arrives could be
        // overwritten.
        waitFor(() -> shown.length() > 0);
        ((EditText) page.getView().findViewById(missing)).setText(text);
        click(page.getView().findViewById(R.id.btnRegister));
    }

    /** The step screen through the createNormal button, once step 1 has the shop's address. */
    private static CreateOrderStepActivity openSteps(ShopActivity home) throws Exception {
        click(home.findViewById(R.id.createNormal));
        CreateOrderStepActivity activity = next(home, CreateOrderStepActivity.class);
        final CreateOrderStep1 step1 = fragment(activity, CreateOrderStep1.class);
        // Step 1 gets the shop's address from the server; the wait keeps later steps from running
        // before it is there.
        waitFor(() -> step1.edAddress.length() > 0);
        return activity;
    }

    private static void fillStep2(CreateOrderStepActivity activity) throws Exception {
        CreateOrderStep2 step2 = fragment(activity, CreateOrderStep2.class);
        step2.edRName.setText("Chị Lan");
        step2.edPhone.setText("0911222333");
        step2.edAddress.setText("12 Lý Thường Kiệt");
        pick(activity, step2.tvTinhtp, "ho chi minh", "Hồ Chí Minh");
        pick(activity, step2.tvQuanhuyen, "quan 3", "Quận 3");
        // Step 2 passes only once name, phone, address, province and district are set; the pager
        // and the indicator both move to step 3.
        click(step2.btnCreateOrder);
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(2, activity.stepIndicator.getCurrentStepPosition());
    }

    private static VinShipService service() {
        return DleeShopApplication.get(app()).getVinShipService(server.getUrl());
    }

    /** Fills the shop's profile (Hà Nội, Quận Ba Đình, Phường Điện Biên) and bank details at the server. */
    private static ResponseLogin completeShop(ResponseLogin shop, boolean profile, boolean bank) throws Exception {
        String token = shop.getData().getAccess_token();
        // With profile false the address description is sent empty, and with bank false the
        // account number is. The shop-info check then treats that part as missing.
        service().requestUpdateInfo(new BodyUpdateInfo(token, "Nguyễn Văn A", "Shop A", "a@mail.vn", "0987654321",
                "5 Kim Mã", profile ? "Gần chợ" : "", 1, 101, 10101)).execute();
        service().requestUpdateBank(new BodyUpdateBank(token, bank ? "0123456789" : "", "VCB", "Ba Đình",
                "NGUYEN VAN A")).execute();
        return shop;
    }

    private static List<OrderModel> orders(ResponseLogin shop) throws Exception {
        // Reads back the list that requestGetOrder(1, 1, ...) returns for the shop, which the
        // tests use to count and inspect created orders.
        return service().requestGetOrder(1, 1, shop.getData().getAccess_token()).execute().body().getListOrder();
    }
}
