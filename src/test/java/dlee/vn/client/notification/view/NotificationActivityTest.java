/*
 * Opens NotificationActivity from ShopActivity's notification menu item and checks paging, order,
 * content and the empty message. Each order created at the server gives one notification. The list
 * is paged by scrolling to its end and waiting on the adapter, while assertAppendsAtTheEnd checks
 * every insert.
 */
package dlee.vn.client.notification.view;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dlee.vn.client.AppTestCase;
import dlee.vn.client.R;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.notification.model.Notification;
import dlee.vn.client.notification.view.adapter.NotificationAdapter;
import dlee.vn.client.shop.managerorder.view.ShopActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop's notifications, five a page, from ShopActivity's notification menu item.
 */
public class NotificationActivityTest extends AppTestCase {

    /**
     * clickMenuItem fires the options item with this id on ShopActivity; the notification screen
     * is built from the intent that item started.
     */
    private NotificationActivity open() {
        ShopActivity home = Robolectric.buildActivity(ShopActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.notification);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
    }

    /**
     * 12 orders made give 12 notifications, newest first: pages 1-3 come as the list is scrolled to its end, and
     * at page_count no further page (nor loading row) is asked for. The loading row and each page are reported
     * where they are added. A row shows its time; a tap its content.
     */
    @Test
    public void pagesUpToPageCountAndShowsTheTappedNotification() throws Exception {
        ResponseLogin shop = saveNewShop();
        int last = 0;
        for (int i = 0; i < 12; i++) {
            // createOrder returns the first order of the server's list, here the one just created,
            // so after the loop last is the id of the twelfth order.
            last = createOrder(shop, 0).getId();
        }
        NotificationActivity activity = open();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        final NotificationAdapter adapter = (NotificationAdapter) list.getAdapter();
        assertAppendsAtTheEnd(adapter);
        // Twelve notifications at five a page arrive as 5, 10, then 12 rows: three pages, the last
        // holding two.
        waitFor(() -> adapter.getItemCount() == 5);
        scrollToEnd(list);
        // A non-null entry at index 9 means page 2 is in place at the end, not just that ten
        // entries are counted.
        waitFor(() -> adapter.getItemCount() == 10 && adapter.getListHistory().get(9) != null);
        scrollToEnd(list);
        waitFor(() -> adapter.getItemCount() == 12 && adapter.getListHistory().get(11) != null);
        // This scroll is past page_count, so the count must stay 12 with no loading row added.
        scrollToEnd(list);
        assertEquals(12, adapter.getItemCount());
        assertNotNull(adapter.getListHistory().get(11));
        for (int i = 0; i < 12; i++) {
            Notification notification = adapter.getItemByPosition(i);
            // Rows are newest first, so row i names order last - i; row 11 then names the first
            // order created, which needs the twelve ids to run in sequence.
            assertEquals("Tạo đơn hàng #" + (last - i), notification.getNotification_title());
        }

        // Scrolling back and idling lays out row 0 so its view holder can be found.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        assertTrue(((TextView) row.findViewById(R.id.tvTime)).getText().toString().endsWith(today));
        row.findViewById(R.id.onCLick).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The tapped row is the newest notification, so the dialog names order last; the fee is
        // 20.000 đ even though the order amount was 0.
        assertEquals("Đơn hàng #" + last + " đã được tạo, phí vận chuyển 20.000 đ",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aShopWithoutNotificationsGetsTheEmptyMessage() throws Exception {
        // A shop that has made no orders has no notifications.
        saveNewShop();
        NotificationActivity activity = open();
        final View empty = activity.findViewById(R.id.view_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("Bạn chưa có tin nhắn nào", ((TextView) activity.findViewById(R.id.messsage)).getText().toString());
    }
}
