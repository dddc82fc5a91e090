package dlee.vn.client;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.register.model.BodyRegister;
import dlee.vn.client.shop.createorder.model.BodyOrder;
import dlee.vn.client.shop.managerorder.model.OrderModel;
import dlee.vn.client.shop.managerorder.view.ShopActivity;
import dlee.vn.server.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the server stand-in, started in-process on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static BackendServer server;
    private static int sShops = 0;

    @BeforeClass
    public static void startServer() throws IOException {
        server = BackendServer.start(0);
        System.setProperty(DleeShopApplication.SERVER_URL, server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(DleeShopApplication.SERVER_URL);
        server.stop();
    }

    /**
     * ButterKnife's click listeners take no click until a runnable that the last click posted has run; a test
     * that ends before that leaves them off, as Robolectric drops the runnable. They start on in every test.
     */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Replies arrive on OkHttp's threads and are posted to the main looper: idles it with short
     * sleeps until the condition holds.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Registers a new shop at the server and saves it as the app's account, as registering does.
     */
    protected static ResponseLogin saveNewShop() throws IOException {
        sShops++;
        String username = "shop" + sShops + "_" + System.nanoTime();
        ResponseLogin shop = DleeShopApplication.get(app()).getVinShipService(server.getUrl())
                .requestRegister(new BodyRegister(username, "123456", "0912345678", username + "@mail.vn"))
                .execute().body();
        Utils.saveObj(app(), shop, "DATA_LOGIN");
        return shop;
    }

    /**
     * Creates an order of the shop at the server (to Quận 1, Hồ Chí Minh, 1 kg, ship type 2, collecting the
     * amount) and returns it as the server's order list gives it.
     */
    protected static OrderModel createOrder(ResponseLogin shop, int amount) throws IOException {
        String token = shop.getData().getAccess_token();
        BodyOrder body = new BodyOrder();
        body.setS_province_id(1);
        body.setS_district_id(101);
        body.setS_address("12 Kim Mã");
        body.setS_phone("0911111111");
        body.setR_province_id(2);
        body.setR_district_id(201);
        body.setR_address("5 Lê Lợi");
        body.setR_phone("0922222222");
        body.setR_name("Trần Văn Nhận");
        body.setP_type("Sách");
        body.setP_weight(1000);
        body.setShip_type(2);
        body.setOrder_amount(amount);
        body.setPay_ship(2);
        DleeShopApplication.get(app()).getVinShipService(server.getUrl()).requestCreateOrder(body, token).execute();
        return DleeShopApplication.get(app()).getVinShipService(server.getUrl()).requestGetOrder(1, 1, token)
                .execute().body().getListOrder().get(0);
    }

    /**
     * Taps the item of ShopActivity's drawer that has this title and gives the Intent of the screen it starts.
     */
    protected static Intent clickDrawerItem(ShopActivity home, String title) {
        RecyclerView menu = (RecyclerView) home.findViewById(R.id.lst_menu_items);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder item = menu.findViewHolderForAdapterPosition(i);
            if (title.equals(((TextView) item.itemView.findViewById(R.id.tvMenuTitle)).getText().toString())) {
                item.itemView.performClick();
                return shadowOf(home).getNextStartedActivity();
            }
        }
        throw new AssertionError("no drawer item " + title);
    }

    /**
     * From now on, fails when the adapter reports a row inserted anywhere but at the end of its list: its rows
     * are only ever appended.
     */
    protected static void assertAppendsAtTheEnd(final RecyclerView.Adapter<?> adapter) {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                assertEquals(adapter.getItemCount() - itemCount, positionStart);
            }
        });
    }

    /**
     * Scrolls the list to its last row, as a user does to see more, and lets the screen react.
     */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
