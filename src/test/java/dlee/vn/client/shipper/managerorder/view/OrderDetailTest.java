/*
 * Drives the two order-detail screens, OrderDetailtActivityPanel and OrderDetailtActivity, under
 * Robolectric against the test server. It checks the text filled in from the ORDER extra, the
 * route drawn to LAT/LNG after each simulated location fix, the direction button and the call
 * popup with its permission round. detail builds the launch Intent, fix pushes a location through
 * the shadow LocationManager, and assertRoute waits for the line drawn after that fix. One test
 * instead feeds a hand-built routes JSON straight into MapPresenter, to check the totals it keeps
 * and which route it draws.
 */
package dlee.vn.client.shipper.managerorder.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.Gson;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.wunderlist.slidinglayer.SlidingLayer;

import dlee.vn.client.AppTestCase;
import dlee.vn.client.R;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.base.service.VinShipService;
import dlee.vn.client.login.model.BodyLogin;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.shipper.managerorder.model.ResponseMapRoutes;
import dlee.vn.client.shipper.managerorder.presenter.MapPresenter;
import dlee.vn.client.shop.managerorder.model.OrderModel;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order detail screens: order data, the map, location fixes, the route, the direction button and
 * the call popup.
 */
public class OrderDetailTest extends AppTestCase {
    /**
     * The destination handed to both screens as extras; every route asserted here ends at this
     * point.
     */
    private static final double LAT = 10.776;
    private static final double LNG = 106.7;

    /**
     * Both screens take the same extras, so only the class passed in decides which screen the
     * Intent starts.
     */
    private static Intent detail(Class<?> screen, OrderModel order) {
        return new Intent(app(), screen).putExtra("ORDER", order).putExtra("LAT", LAT).putExtra("LNG", LNG);
    }

    /** A network fix, later than any before it, as the device's location service gives it. */
    private static void fix(double lat, double lng) {
        // Moves the looper clock on a minute first, so each simulated fix comes after the previous
        // one and after any timed work the screen has posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Both the wall-clock time and the elapsed-realtime stamp are set to now, so the fix reads
        // as current on either clock.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // Hands the fix to the listeners registered with the shadow LocationManager; the idle
        // after it runs whatever they post to the main thread.
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the route from the fix to LAT/LNG: one polyline of the decoded points of its three steps. */
    private static void assertRoute(final GoogleMap map, double lat, double lng) throws Exception {
        // Waiting on the first point's latitude, and not only on the count, tells the line for
        // this fix apart from one drawn for an earlier fix. The check uses ==, so it relies on the
        // route starting at exactly the fixed coordinates.
        waitFor(() -> map.getPolylines().size() == 1
                && map.getPolylines().get(0).getPoints().get(0).latitude == lat);
        // The second fix makes the same counts hold again, so redrawing replaces the circle and
        // markers instead of adding to them.
        assertEquals(1, map.getCircles().size());
        assertEquals(2, map.getMarkers().size());
        List<LatLng> points = map.getPolylines().get(0).getPoints();
        // With three steps, the six points run from the fix at index 0 to LAT/LNG at index 5.
        assertEquals(6, points.size());
        assertPoint(lat, lng, points.get(0));
        assertPoint(LAT, LNG, points.get(5));
    }

    /** Clicks as a user does: ButterKnife's listeners take the next click only after the looper has run. */
    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Without this idle, ButterKnife would drop the next click on a bound view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertPoint(double lat, double lng, LatLng point) {
        // The tolerance of 1e-9 absorbs rounding in the doubles that decoding and the map produce.
        assertEquals(lat, point.latitude, 1e-9);
        assertEquals(lng, point.longitude, 1e-9);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void panelShowsTheOrderRouteDirectionAndCall() throws Exception {
        // The order amount of 150000 is shown as "150.000 đ", grouped by dots; the 20.000 đ fee
        // comes from the server.
        OrderModel order = createOrder(saveNewShop(), 150000);
        OrderDetailtActivityPanel activity = Robolectric
                .buildActivity(OrderDetailtActivityPanel.class, detail(OrderDetailtActivityPanel.class, order))
                .setup().get();
        // The panel shows the order id as its title and joins the address parts with single
        // commas. The activity variant shows the product name and a ",," instead.
        assertEquals("Mã vận đơn: #" + order.getId(), text(activity, R.id.tvProductName));
        assertEquals("Vừa đăng", text(activity, R.id.tvStatus));
        assertEquals("Trần Văn Nhận", text(activity, R.id.tvReciverName));
        assertEquals("5 Lê Lợi,Quận 1,Hồ Chí Minh", text(activity, R.id.tvAddress));
        assertEquals("0922222222", text(activity, R.id.tvPhone));
        assertEquals("150.000 đ", text(activity, R.id.tvOrderAmount));
        assertEquals("20.000 đ", text(activity, R.id.tvFee));
        assertEquals("Shop trả", text(activity, R.id.tvPayShipDesc));

        // Before any fix the screen has no position, so the direction button only shows this
        // toast.
        click(activity, R.id.imgDirection);
        assertEquals("Không tìm thấy vị trí của bạn", ShadowToast.getTextOfLatestToast());

        GoogleMap map = activity.getMap();
        fix(10.8, 106.65);
        // Two fixes in a row each bring a fresh route that starts at the newer position.
        assertRoute(map, 10.8, 106.65);
        fix(10.81, 106.66);
        assertRoute(map, 10.81, 106.66);

        SlidingUpPanelLayout panel = activity.findViewById(R.id.sliding_layout);
        // With the panel expanded, the direction button collapses it and centres the camera on the
        // latest fix, not on the destination, at zoom 15.
        panel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        click(activity, R.id.imgDirection);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
        assertPoint(10.81, 106.66, map.getCameraPosition().target);
        assertEquals(15, map.getCameraPosition().zoom, 0);

        click(activity, R.id.imgCall);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.onCLickPhoneReciver).performClick();
        assertFalse(popup.isShowing());
        // The first tap on a phone entry only asks for CALL_PHONE. getNextStartedActivity must
        // return an activity here, or getAction would throw, and that activity is not a call.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        assertFalse(Intent.ACTION_CALL.equals(shadowOf(activity).getNextStartedActivity().getAction()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Feeding the grant back through onRequestPermissionsResult is what starts the pending
        // call, to the receiver's number.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0922222222", call.getDataString());
        click(activity, R.id.imgCall);
        // The popup object is reused, so the second tap shows the same window; the shop entry now
        // calls the shop's number.
        popup.getContentView().findViewById(R.id.onCLickPhoneShop).performClick();
        assertEquals("tel:0911111111", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void activityOpensItsSheetAndRoutesAgainWhenItCloses() throws Exception {
        OrderModel order = createOrder(saveNewShop(), 150000);
        OrderDetailtActivity activity = Robolectric
                .buildActivity(OrderDetailtActivity.class, detail(OrderDetailtActivity.class, order))
                .setup().get();
        assertEquals("Sách", text(activity, R.id.tvProductName));
        assertEquals("5 Lê Lợi,,Quận 1,Hồ Chí Minh", text(activity, R.id.tvAddress));
        assertEquals("150.000 đ", text(activity, R.id.tvOrderAmount));
        SlidingLayer sheet = activity.findViewById(R.id.slidingLayerTop);
        assertFalse(sheet.isOpened());
        // The sheet opens on a delayed post; 400 ms of looper time is enough for it to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(sheet.isOpened());

        GoogleMap map = activity.getMap();
        fix(10.8, 106.65);
        assertRoute(map, 10.8, 106.65);
        // The first line is kept so the wait below can see a new line object replace it.
        Polyline first = map.getPolylines().get(0);
        // Closing the sheet through the direction button makes the screen ask for the route again;
        // the new line has the same shape, because the fix has not changed.
        click(activity, R.id.imgDirection);
        assertFalse(sheet.isOpened());
        assertEquals(15, map.getCameraPosition().zoom, 0);
        waitFor(() -> map.getPolylines().get(0) != first);
        assertRoute(map, 10.8, 106.65);

        // With the permission granted beforehand, the shop entry starts the call at once, without
        // a request round.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(activity, R.id.imgCall);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.onCLickPhoneShop).performClick();
        assertEquals("tel:0911111111", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** A shipper of type 2 sees the shop's address and phone; status 7 reads "Giao lại". */
    @Test
    public void panelForTypeTwoShowsTheShopAndStatusSeven() throws Exception {
        ResponseLogin shop = saveNewShop();
        String token = shop.getData().getAccess_token();
        VinShipService service = DleeShopApplication.get(app()).getVinShipService(server.getUrl());
        // Status 7 with the note "Vắng nhà" is set at the server, and the order is read back from
        // the server so it carries that status.
        service.requestUpdateStatus(createOrder(shop, 150000).getId(), 7, "Vắng nhà", token).execute();
        OrderModel order = service.requestGetOrder(1, 7, token).execute().body().getListOrder().get(0);
        // Saving shipper2's login under DATA_LOGIN replaces the shop's login, so the screen opened
        // next reads the account type from that login.
        Utils.saveObj(app(), service.requestLogin(new BodyLogin("shipper2", "123456")).execute().body(), "DATA_LOGIN");
        OrderDetailtActivityPanel activity = Robolectric
                .buildActivity(OrderDetailtActivityPanel.class, detail(OrderDetailtActivityPanel.class, order))
                .setup().get();
        assertEquals("Giao lại", text(activity, R.id.tvStatus));
        assertEquals("12 Kim Mã,Quận Ba Đình,Hà Nội", text(activity, R.id.tvAddress));
        assertEquals("0911111111", text(activity, R.id.tvPhone));
    }

    /** The totals sum every step of every route, only the last route is drawn, an empty step adds no points. */
    @Test
    public void routeTotalsAndPolylineDecoding() throws Exception {
        // The test decodes a known string to three points, which shows what decodePoly yields
        // before it is used on route data.
        List<LatLng> points = Utils.decodePoly("_p~iF~ps|U_ulLnnqC_mqNvxq`@");
        assertEquals(3, points.size());
        assertPoint(38.5, -120.2, points.get(0));
        assertPoint(40.7, -120.95, points.get(1));
        assertPoint(43.252, -126.453, points.get(2));

        saveNewShop();
        OrderDetailtActivityPanel activity = Robolectric.buildActivity(OrderDetailtActivityPanel.class,
                detail(OrderDetailtActivityPanel.class, createOrder(Utils.getAccount(app()), 150000))).setup().get();
        // Gson's fromJson reads this single-quoted JSON. It holds two routes: the first has one
        // step (100 m, 10 s); the second has two legs, with steps of 200, 300 (empty polyline) and
        // 400, and then 500.
        String step = "{'distance':{'value':%d},'duration':{'value':%d},'polyline':{'points':'%s'}}";
        String json = "{'status':'OK','routes':[{'legs':[{'steps':[" + String.format(step, 100, 10, "_p~iF~ps|U")
                + "]}]},{'legs':[{'steps':[" + String.format(step, 200, 20, "_ulLnnqC") + ","
                + String.format(step, 300, 30, "") + "," + String.format(step, 400, 40, "_mqNvxq`@") + "]},"
                + "{'steps':[" + String.format(step, 500, 50, "_ulLnnqC") + "]}]}]}";
        MapPresenter presenter = new MapPresenter();
        presenter.attachView(activity);
        presenter.addPolyLine(new Gson().fromJson(json, ResponseMapRoutes.class));
        // The distance sums every step of both routes: 100+200+300+400+500 = 1500. The duration
        // sums 10+20+30+40+50 = 150.
        assertEquals(1500, field(presenter, "mdistance"));
        assertEquals(150, field(presenter, "mDuration"));
        List<Polyline> lines = activity.getMap().getPolylines();
        // Only one line is drawn, so a route replaces the one before it and the last route wins.
        // Its three points come from the three non-empty steps of the second route; the empty 300
        // step adds none.
        assertEquals(1, lines.size());
        assertEquals(3, lines.get(0).getPoints().size());
        assertPoint(2.2, -0.75, lines.get(0).getPoints().get(0));
    }

    private static int field(Object object, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so the field must be declared on
        // MapPresenter itself and not on a superclass.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(object);
    }
}
