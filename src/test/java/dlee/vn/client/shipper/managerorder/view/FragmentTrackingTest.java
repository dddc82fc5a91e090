package dlee.vn.client.shipper.managerorder.view;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import dlee.vn.client.AppTestCase;
import dlee.vn.client.R;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.shop.managerorder.view.ShopActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The statistics screen (drawer item thongke): the day's totals from the server, another day picked
 * in the date picker, a reply without totals.
 */
public class FragmentTrackingTest extends AppTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks the day in the picker that tapping tvChonngay shows, and presses OK. */
    private static void pick(Activity activity, int year, int month, int day) {
        activity.findViewById(R.id.tvChonngay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("Datepickerdialog");
        picker.onDayOfMonthSelected(year, month, day);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Three orders made today (1.500.000 đ of them done), 20.000 đ fee each: today's counts, fees and amounts,
     * with thousands grouped by dots and " đ"; a day without orders (5 March, sent as yyyy-03-05) gives zeros;
     * today picked again gives the totals back.
     */
    @Test
    public void showsTodaysTotalsThenThePickedDays() throws Exception {
        ResponseLogin shop = saveNewShop();
        createOrder(shop, 100000);
        createOrder(shop, 200000);
        DleeShopApplication.get(app()).getVinShipService(server.getUrl())
                .requestUpdateStatus(createOrder(shop, 1500000).getId(), 6, null, shop.getData().getAccess_token()).execute();
        ShopActivity home = Robolectric.buildActivity(ShopActivity.class).setup().get();
        final TrackingActivity activity = Robolectric.buildActivity(TrackingActivity.class,
                clickDrawerItem(home, home.getString(R.string.thongke))).setup().get();
        waitFor(() -> text(activity, R.id.tvTotalOrder).equals("3"));
        Calendar today = Calendar.getInstance();
        assertEquals("Ngày: " + new SimpleDateFormat("dd-MM-yyyy").format(today.getTime()),
                text(activity, R.id.tvChonngay));
        assertEquals(shop.getData().getUsername(), text(activity, R.id.tvShopName));
        String[] totals = {"3", "1", "2", "60.000 đ", "20.000 đ", "40.000 đ", "1.800.000 đ", "1.500.000 đ", "300.000 đ"};
        int[] views = {R.id.tvTotalOrder, R.id.tvTotalDone, R.id.tvTotalInventory, R.id.tvTotalFee, R.id.tvDoneFee,
                R.id.tvNoDoneFee, R.id.tvTotalRefun, R.id.tvDoneThuho, R.id.tvNoDoneThuho};
        for (int i = 0; i < views.length; i++) {
            assertEquals(totals[i], text(activity, views[i]));
        }

        int year = today.get(Calendar.YEAR) - 1;
        pick(activity, year, 2, 5);
        waitFor(() -> text(activity, R.id.tvTotalOrder).equals("0"));
        assertEquals("Ngày: 5-3-" + year, text(activity, R.id.tvChonngay));
        for (int i = 3; i < views.length; i++) {
            assertEquals("0 đ", text(activity, views[i]));
        }

        pick(activity, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        waitFor(() -> text(activity, R.id.tvTotalOrder).equals("3"));
        assertEquals("1.800.000 đ", text(activity, R.id.tvTotalRefun));
    }

    /** A reply with an error status and no body ends the loading all the same. */
    @Test
    public void anErrorStatusEndsTheLoading() throws Exception {
        saveNewShop();
        System.setProperty(DleeShopApplication.SERVER_URL, server.getUrl() + "missing/");
        try {
            TrackingActivity activity = Robolectric.buildActivity(TrackingActivity.class).setup().get();
            final View loading = activity.getWindow().getDecorView().findViewWithTag("LOADING_VIEW");
            waitFor(() -> loading.getVisibility() == View.GONE);
        } finally {
            System.setProperty(DleeShopApplication.SERVER_URL, server.getUrl());
        }
    }
}
