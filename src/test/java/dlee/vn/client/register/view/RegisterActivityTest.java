/*
 * Opens RegisterActivity as a user does, through the register link on the login screen, then fills
 * its five fields and sends the form. One test registers a new username, expects ShopActivity and
 * an account saved with type 1, then sends the same username again and expects the name-taken
 * toast. The other test walks eight forms, each wrong at one field, and checks the toast for that
 * field.
 */
package dlee.vn.client.register.view;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import dlee.vn.client.AppTestCase;
import dlee.vn.client.R;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.login.view.LoginActivity;
import dlee.vn.client.shop.managerorder.view.ShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering a shop.
 */
public class RegisterActivityTest extends AppTestCase {

    /**
     * The register screen is built from the intent the login screen started, so it gets whatever
     * that link put in it.
     */
    private static RegisterActivity openFromLogin() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvRegsiter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity())
                .setup().get();
    }

    /** Fills the form with the values given, from the username down, and sends it. */
    private static void register(RegisterActivity activity, String... values) {
        // Fields are filled top down; a missing value leaves its field empty, as the seventh form
        // does for the email.
        int[] ids = {R.id.edUserName, R.id.edPassword, R.id.edPasswordCf, R.id.edPhone, R.id.edEmail};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(i < values.length ? values[i] : "");
        }
        activity.findViewById(R.id.btnRegister).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aValidFormCreatesAShopAndOpensIt() throws Exception {
        final RegisterActivity activity = openFromLogin();
        String username = "newshop" + System.nanoTime();
        // System.nanoTime keeps the name new, because the server starts once per class and keeps
        // what earlier tests registered.
        register(activity, username, "123456", "123456", "0912345678", "shop@mail.vn");
        waitFor(activity::isFinishing);
        assertEquals(ShopActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(username, Utils.getAccount(app()).getData().getUsername());
        assertEquals(1, Utils.getAccount(app()).getData().getType());

        final RegisterActivity again = openFromLogin();
        // Every field but the username differs from the first registration, so the refusal can
        // only come from the name.
        register(again, username, "654321", "654321", "0912345679", "other@mail.vn");
        waitFor(() -> "Tên đăng nhập đã tồn tại".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void theFormIsCheckedFieldByFieldFromTheTop() {
        RegisterActivity activity = openFromLogin();
        // Each form is right down to one field and wrong below it: only that field's message shows.
        String[][] forms = {
                {"", "", "1", "1", "shop"},
                {"shop", "", "1", "1", "shop"},
                {"shop", "123456", "", "1", "shop"},
                {"shop", "123456", "123457", "1", "shop"},
                {"shop", "123456", "123456", "", "shop"},
                {"shop", "123456", "123456", "091234567", "shop"},
                {"shop", "123456", "123456", "0912345678"},
                {"shop", "123456", "123456", "0912345678", "shop@mail"},
        };
        // messages[i] is the toast for forms[i]. The third form (empty confirmation) and the
        // fourth (123457 against 123456) both give the mismatch message. The sixth has a
        // nine-digit phone, and the eighth's shop@mail is refused as invalid.
        int[] messages = {R.string.vui_long_nhap_tai_khoan, R.string.vui_long_nhap_pass,
                R.string.nhap_lia_pass_chua_dung, R.string.nhap_lia_pass_chua_dung, R.string.vui_long_nhap_sdt,
                R.string.sdt_khong_dung, R.string.vui_long_nhap_email, R.string.email_khong_hop_le};
        for (int i = 0; i < forms.length; i++) {
            // One activity serves all eight forms; each send rewrites all five fields, so nothing
            // carries over from the form before.
            register(activity, forms[i]);
            assertEquals("form " + i, activity.getString(messages[i]), ShadowToast.getTextOfLatestToast());
        }
    }
}
