/*
 * These tests drive the shop profile screen through Robolectric. Each test first calls
 * saveNewShop, then builds ProfileActivity on its own, from the shop screen's avatar, or with POS,
 * TYPE_NEXT and TYPE_ID extras. The tests find each tab's fragment by type, fill its fields, press
 * btnRegister and check the toast or the next started activity. The helpers share the main looper:
 * click and item idle it so queued work runs before the next step, and save and pick wait for
 * replies that come later. Field values are compared as one string joined by '|', so an empty
 * field shows as nothing between two bars.
 */
package dlee.vn.client.shopinfo;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import dlee.vn.client.AppTestCase;
import dlee.vn.client.R;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.location.view.LocationDialog;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.shop.createorder.view.MultiCreateOrderActivity;
import dlee.vn.client.shop.managerorder.view.ShopActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop's profile: its two tabs, the place pickers and what a save leads to (TYPE_NEXT, TYPE_ID).
 */
public class ProfileActivityTest extends AppTestCase {

    /** From the avatar, both tabs are prefilled, saved, and shown again from the server. */
    @Test
    public void savesShopInfoAndBankDetailsFromTheAvatar() throws Exception {
        saveNewShop();
        // The profile is not built from a fresh Intent here: it is built from the Intent the
        // avatar click started.
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        shop.findViewById(R.id.avatar).performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        ViewPager pager = profile.findViewById(R.id.viewPager);
        assertEquals("Thông tin Shop", pager.getAdapter().getPageTitle(0));
        assertEquals("Thông tin ngân hàng", pager.getAdapter().getPageTitle(1));
        assertEquals(0, pager.getCurrentItem());
        // page finds the fragment by class, not by position, because both tabs are attached at
        // once.
        final View info = page(profile, UpdateProfileFragment.class);
        // The prefilled values arrive later, so the test polls until the email field holds one.
        waitFor(() -> text(info, R.id.edEmail).endsWith("@mail.vn"));
        assertEquals("0912345678", text(info, R.id.edPhone));

        fillProfile(profile, info);
        save(info, "Cập nhật thông tin shop thành công");
        View bank = page(profile, BankFragment.class);
        fillBank(bank);
        save(bank, "Cập nhật thông tin ngân hàng thành công");
        // A plain save leaves the screen open; only TYPE_NEXT 1 closes it.
        assertFalse(profile.isFinishing());

        // This second instance has no extras, so it can only show what the earlier saves stored.
        // It waits on a field from each tab before comparing.
        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        final View info2 = page(again, UpdateProfileFragment.class);
        final View bank2 = page(again, BankFragment.class);
        waitFor(() -> text(info2, R.id.tvPhuongxa).length() > 0 && text(bank2, R.id.edBankBrand).length() > 0);
        assertEquals("Hà Nội|Quận Ba Đình|Phường Điện Biên|Lan|Shop Lan|12 Phố Huế|Cổng xanh",
                texts(info2, R.id.tvTinhtp, R.id.tvQuanhuyen, R.id.tvPhuongxa, R.id.edFullName, R.id.edShopName,
                        R.id.edAddress, R.id.edAddressDesc));
        assertEquals("Lan|0123456789|VCB|Hoàn Kiếm",
                texts(bank2, R.id.edBankAccoutName, R.id.edBankAccount, R.id.edBankName, R.id.edBankBrand));
    }

    /** Each level lists the children of its parent, searched without accents; a new parent clears its children. */
    @Test
    public void pickersFollowTheirParentAndANewParentClearsItsChildren() throws Exception {
        saveNewShop();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        final View info = page(profile, UpdateProfileFragment.class);
        waitFor(() -> text(info, R.id.edEmail).length() > 0);
        click(info, R.id.tvQuanhuyen);
        assertEquals(app().getString(R.string.vui_long_chon_tinh), ShadowToast.getTextOfLatestToast());
        click(info, R.id.tvPhuongxa);
        assertEquals(app().getString(R.string.vui_long_chon_quan_huyen), ShadowToast.getTextOfLatestToast());

        // pick returns the names the dialog listed, and List.toString gives the bracketed,
        // comma-separated form.
        assertEquals("[Hà Nội, Hồ Chí Minh, Đà Nẵng]", pick(profile, info, R.id.tvTinhtp, null, "Hà Nội").toString());
        assertEquals("[Quận Ba Đình, Quận Hoàn Kiếm, Quận Cầu Giấy]",
                pick(profile, info, R.id.tvQuanhuyen, null, "Quận Ba Đình").toString());
        // The search "dien BIEN" leaves a single row, so matching ignores case and accents. The
        // names are read after the search text is set, so the list is the filtered one.
        assertEquals("[Phường Điện Biên]", pick(profile, info, R.id.tvPhuongxa, "dien BIEN", "Phường Điện Biên").toString());
        // Picking the same province again keeps the district and ward that were already chosen.
        pick(profile, info, R.id.tvTinhtp, null, "Hà Nội");
        assertEquals("Hà Nội|Quận Ba Đình|Phường Điện Biên", texts(info, R.id.tvTinhtp, R.id.tvQuanhuyen, R.id.tvPhuongxa));

        pick(profile, info, R.id.tvQuanhuyen, null, "Quận Hoàn Kiếm");
        // A new district clears only the ward, which shows as the empty part after the last bar.
        assertEquals("Hà Nội|Quận Hoàn Kiếm|", texts(info, R.id.tvTinhtp, R.id.tvQuanhuyen, R.id.tvPhuongxa));
        assertEquals("[Phường Hàng Bạc, Phường Tràng Tiền, Phường Hàng Trống]",
                pick(profile, info, R.id.tvPhuongxa, null, "Phường Hàng Bạc").toString());
        pick(profile, info, R.id.tvTinhtp, null, "Hồ Chí Minh");
        // A new province clears both the district and the ward.
        assertEquals("Hồ Chí Minh||", texts(info, R.id.tvTinhtp, R.id.tvQuanhuyen, R.id.tvPhuongxa));
        // A null name closes the picker without choosing, so the district stays empty.
        assertEquals("[Quận 1, Quận 3, Quận Bình Thạnh]", pick(profile, info, R.id.tvQuanhuyen, null, null).toString());
        fill(info, R.id.edFullName, "Lan", R.id.edShopName, "Shop Lan", R.id.edAddress, "1", R.id.edAddressDesc, "2");
        // Every text field is filled here, so the only missing value is the district.
        save(info, R.string.vui_long_chon_quan_huyen);
    }

    /** Opened on the bank tab (POS 1): its four checks come in order, then the shop info's, one message at a time. */
    @Test
    public void checksTheFieldsInOrder() throws Exception {
        saveNewShop();
        // POS 1 opens the pager on the bank tab instead of tab 0.
        Intent intent = new Intent(app(), ProfileActivity.class).putExtra("POS", 1);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        ViewPager pager = profile.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        View bank = page(profile, BankFragment.class);
        save(bank, R.string.vui_long_nhap_ctk);
        // An account number of only spaces still counts as missing.
        fill(bank, R.id.edBankAccoutName, "Lan", R.id.edBankAccount, "  ");
        save(bank, R.string.vui_long_nhap_stk);
        fill(bank, R.id.edBankAccount, "0123");
        save(bank, R.string.vui_long_nhap_bank_name);
        fill(bank, R.id.edBankName, "VCB");
        save(bank, R.string.vui_long_nhap_cn);

        pager.setCurrentItem(0);
        final View info = page(profile, UpdateProfileFragment.class);
        waitFor(() -> text(info, R.id.edEmail).length() > 0);
        // The email is cleared too, so its own checks fail later, after the phone and name checks.
        fill(info, R.id.edPhone, " ", R.id.edEmail, "");
        save(info, R.string.vui_long_nhap_sdt);
        // A 9-digit and a 12-digit phone number are both rejected; the 11-digit one below passes.
        fill(info, R.id.edPhone, "091234567");
        save(info, R.string.sdt_khong_hop_le);
        fill(info, R.id.edPhone, "091234567890");
        save(info, R.string.sdt_khong_hop_le);
        fill(info, R.id.edPhone, "09123456789");
        save(info, R.string.vui_long_nhap_chu_shop);
        fill(info, R.id.edFullName, "Lan");
        save(info, R.string.vui_long_nhap_ten_shop);
        fill(info, R.id.edShopName, "Shop Lan");
        save(info, R.string.vui_long_nhap_email);
        // An address with no dot after the @ is rejected as invalid.
        fill(info, R.id.edEmail, "lan@mail");
        save(info, R.string.email_khong_hop_le);
        fill(info, R.id.edEmail, "lan@mail.vn");
        save(info, R.string.vui_long_chon_tinh);
        pick(profile, info, R.id.tvTinhtp, null, "Đà Nẵng");
        save(info, R.string.vui_long_chon_quan_huyen);
        pick(profile, info, R.id.tvQuanhuyen, null, "Quận Sơn Trà");
        save(info, R.string.vui_long_chon_phuong_xa);
        pick(profile, info, R.id.tvPhuongxa, null, "Phường Mân Thái");
        save(info, R.string.vui_long_nhap_dia_chi);
        fill(info, R.id.edAddress, "5 Ngô Quyền");
        // Every field but the description is now set, so this is the last check in the chain.
        save(info, R.string.vui_long_nhap_mo_ta);
    }

    /**
     * TYPE_NEXT 1: a refused save shows the server's description and stays; a saved profile closes the screen
     * and opens the chosen create screen.
     */
    @Test
    public void typeNextOneClosesOnlyAfterTheServerSaves() throws Exception {
        // The stored login is kept so it can be put back after the refused save.
        ResponseLogin shop = saveNewShop();
        Intent intent = new Intent(app(), ProfileActivity.class).putExtra("TYPE_NEXT", 1)
                .putExtra("TYPE_ID", R.id.createFast);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        final View info = page(profile, UpdateProfileFragment.class);
        waitFor(() -> text(info, R.id.edEmail).length() > 0);
        fillProfile(profile, info);
        // The stored login is swapped for one with the token "old", which the server refuses. The
        // test expects the server's own description as the toast.
        Utils.saveObj(app(), new Gson().fromJson("{\"data\":{\"access_token\":\"old\",\"type\":1}}",
                ResponseLogin.class), "DATA_LOGIN");
        save(info, "Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại");
        assertFalse(profile.isFinishing());

        // btnRegister is clicked directly rather than through save, because this step waits for
        // the screen to close, not for a toast.
        Utils.saveObj(app(), shop, "DATA_LOGIN");
        info.findViewById(R.id.btnRegister).performClick();
        waitFor(profile::isFinishing);
        // Because TYPE_ID is createFast, the screen opened after closing is
        // MultiCreateOrderActivity.
        assertEquals(MultiCreateOrderActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // The list holds both pager pages and any open dialog; the first fragment of the asked
        // type wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Fails the test when no fragment of that type is attached.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String texts(View root, int... ids) {
        // ids needs at least one entry, or ids[0] throws. For example, fields "a", "" and "c" give
        // "a||c".
        StringBuilder texts = new StringBuilder(text(root, ids[0]));
        for (int i = 1; i < ids.length; i++) {
            texts.append('|').append(text(root, ids[i]));
        }
        return texts.toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void fill(View root, Object... idsAndTexts) {
        // Arguments alternate id, text. An odd count makes idsAndTexts[i + 1] throw, and a wrong
        // type fails its cast.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) root.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /** Clicks and lets the click finish (ButterKnife's listeners take no other click until then). */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main thread before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(View root, int message) throws Exception {
        save(root, app().getString(message));
    }

    /** Clicks the save button and waits for the toast (a validation message or the server's reply). */
    private static void save(View root, final String toast) throws Exception {
        // Resetting stops a toast left over from an earlier save from passing the wait.
        ShadowToast.reset();
        click(root, R.id.btnRegister);
        try {
            waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError timedOut) {
            // When waitFor gives up, this assertion reports the expected and the actual toast
            // instead of a bare timeout.
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Opens the picker of the field, waits for its list from the server, types the search if any and taps the
     * named place (none when null: the picker is closed). Returns the names the picker listed.
     */
    private static List<String> pick(FragmentActivity activity, View root, int field, String search, String name)
            throws Exception {
        click(root, field);
        LocationDialog dialog = null;
        // The loop keeps the last LocationDialog in the list. If none is attached, dialog stays
        // null and the next line fails.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LocationDialog) {
                dialog = (LocationDialog) fragment;
            }
        }
        final RecyclerView list = dialog.getView().findViewById(R.id.recyclerview);
        // The dialog's rows arrive later, so the test waits for at least one before reading or
        // searching.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        if (search != null) {
            ((TextView) dialog.getView().findViewById(R.id.edKeySearch)).setText(search);
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(item(list, i), R.id.tvName));
        }
        if (name != null) {
            // A name that is not listed gives indexOf -1, and no view holder is found for that
            // position.
            item(list, names.indexOf(name)).performClick();
        } else {
            // The dialog's R.id.onCLick view closes it without a choice.
            click(dialog.getView(), R.id.onCLick);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Either path must dismiss the dialog; a dialog still added fails here.
        assertFalse(dialog.isAdded());
        return names;
    }

    private static View item(RecyclerView list, int position) {
        // RecyclerView binds only rows near the visible window. Scrolling and idling first makes
        // sure a view holder exists for the position.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void fillProfile(FragmentActivity activity, View info) throws Exception {
        // These values are the ones the first test expects to read back after reopening the
        // screen.
        fill(info, R.id.edFullName, "Lan", R.id.edShopName, "Shop Lan", R.id.edAddress, "12 Phố Huế",
                R.id.edAddressDesc, "Cổng xanh");
        // The picks go province, district, ward, because each picker refuses to open before its
        // parent is chosen.
        pick(activity, info, R.id.tvTinhtp, null, "Hà Nội");
        pick(activity, info, R.id.tvQuanhuyen, null, "Quận Ba Đình");
        pick(activity, info, R.id.tvPhuongxa, null, "Phường Điện Biên");
    }

    private static void fillBank(View bank) {
        // These match the bank values asserted after the reopen, joined in the same field order.
        fill(bank, R.id.edBankAccoutName, "Lan", R.id.edBankAccount, "0123456789", R.id.edBankName, "VCB",
                R.id.edBankBrand, "Hoàn Kiếm");
    }
}
