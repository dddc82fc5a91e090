package dlee.vn.client.location.view;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dlee.vn.client.AppTestCase;
import dlee.vn.client.R;
import dlee.vn.client.shopinfo.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The picker dialog: the places it loads; when the server has none under the parent, its empty view, the retry,
 * the close view; a reply that comes once it is closed.
 */
public class LocationDialogTest extends AppTestCase {

    @Test
    public void anEmptyListShowsTheEmptyViewWhichRetries() throws Exception {
        saveNewShop();
        ProfileActivity host = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        final LocationDialog dialog = LocationDialog.newInstance(3, "Phường Xã", 999);
        dialog.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        final View empty = dialog.getView().findViewById(R.id.view_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("Dữ liệu chưa được cập nhật. Vui lòng thử lại sau",
                ((TextView) dialog.getView().findViewById(R.id.messsage)).getText().toString());

        empty.performClick();
        assertEquals(View.GONE, empty.getVisibility());
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        dialog.getView().findViewById(R.id.onCLick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    /**
     * The provinces are reported where they are added; a picker closed while its list is loading is left alone
     * by the reply.
     */
    @Test
    public void listsThePlacesAndTakesNoReplyOnceClosed() throws Exception {
        saveNewShop();
        ProfileActivity host = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        LocationDialog provinces = LocationDialog.newInstance(1, "Tỉnh thành phố", 0);
        provinces.showNow(host.getSupportFragmentManager(), null);
        final RecyclerView list = provinces.getView().findViewById(R.id.recyclerview);
        assertAppendsAtTheEnd(list.getAdapter());
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        provinces.dismiss();

        LocationDialog wards = LocationDialog.newInstance(3, "Phường Xã", 999);
        wards.showNow(host.getSupportFragmentManager(), null);
        wards.getView().findViewById(R.id.onCLick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wards.isAdded());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
