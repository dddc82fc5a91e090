/*
 * Sets up payments at the server by creating orders and setting their status to 6, then opens the
 * history screen through ShopActivity's drawer. One test pages 11 payments at ten a page; the
 * other checks that a shop with an order but no payment gets the empty view.
 */
package dlee.vn.client.historypay.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dlee.vn.client.AppTestCase;
import dlee.vn.client.R;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.historypay.view.adapter.HistoryPayAdapter;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.shop.managerorder.view.ShopActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The shop's payment history (drawer item lichsu), ten a page; a payment arises when an order is done.
 */
public class HistoryPayActivityTest extends AppTestCase {

    /**
     * ShopActivity needs a saved account, so each test saves its shop before calling this. The
     * history screen is built from the intent the drawer tap started.
     */
    private HistoryPayActivity open() {
        ShopActivity home = Robolectric.buildActivity(ShopActivity.class).setup().get();
        return Robolectric.buildActivity(HistoryPayActivity.class,
                clickDrawerItem(home, home.getString(R.string.lich_su_thanh_toan))).setup().get();
    }

    /**
     * 11 orders done give 11 payments: page 2 comes when the list is scrolled to its end, then nothing more
     * (page_count 2). Each row shows its time.
     */
    @Test
    public void pagesUpToPageCountWithEachPaymentsTime() throws Exception {
        ResponseLogin shop = saveNewShop();
        // Eleven passes give one full page of ten plus a page of one; each order is created with
        // 100000 and moved to status 6 with the shop's token.
        for (int i = 0; i < 11; i++) {
            DleeShopApplication.get(app()).getVinShipService(server.getUrl())
                    .requestUpdateStatus(createOrder(shop, 100000).getId(), 6, null, shop.getData().getAccess_token())
                    .execute();
        }
        HistoryPayActivity activity = open();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        final HistoryPayAdapter adapter = (HistoryPayAdapter) list.getAdapter();
        waitFor(() -> adapter.getItemCount() == 10);
        scrollToEnd(list);
        // Requiring a non-null entry at index 10 makes the wait pass only once that position holds
        // a payment, not merely once eleven entries are counted.
        waitFor(() -> adapter.getItemCount() == 11 && adapter.getListHistory().get(10) != null);
        // Scrolling again with page_count 2 reached must ask for nothing more: the count stays 11
        // and the last entry stays non-null.
        scrollToEnd(list);
        assertEquals(11, adapter.getItemCount());
        assertNotNull(adapter.getListHistory().get(10));

        TextView time = (TextView) list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.tvTime);
        // The row's time must be an hour and minute followed by today's date, as the payments were
        // made moments earlier in this test.
        assertTrue(time.getText().toString().matches("Thời gian: \\d\\d:\\d\\d "
                + new SimpleDateFormat("dd-MM-yyyy").format(new Date())));
    }

    @Test
    public void aShopNeverPaidGetsTheEmptyMessage() throws Exception {
        ResponseLogin shop = saveNewShop();
        // The order is created but its status is never set to 6, so the shop has an order and no
        // payment.
        createOrder(shop, 100000);
        HistoryPayActivity activity = open();
        final View empty = activity.findViewById(R.id.view_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("Bạn chưa được thanh toán lần nào",
                ((TextView) activity.findViewById(R.id.messsage)).getText().toString());
    }
}
