/*
 * Shows one order to a shipper, with a map taking the top third of the screen and a bottom sliding
 * panel taking the other two thirds for the order's text. onCreate reads the shop coordinates and
 * the order from the launching intent, fills the text views, starts network location updates and
 * asks for the map asynchronously. Each location fix goes through onLocationChanged, which is
 * ignored until onMapReady has stored the map; it then redraws the markers and circle, moves the
 * camera and passes both points to MapPresenter for a route. The call button opens a popup that
 * calls the shop or the receiver, holding the number in mPhoneCall while the runtime CALL_PHONE
 * permission is requested.
 */
package dlee.vn.client.shipper.managerorder.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.wunderlist.slidinglayer.SlidingLayer;

import dlee.vn.client.R;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.view.BaseAppCompatActivity;
import dlee.vn.client.shipper.managerorder.presenter.MapMvp;
import dlee.vn.client.shipper.managerorder.presenter.MapPresenter;
import dlee.vn.client.shop.managerorder.model.OrderModel;

/**
 * Implements MapMvp so the presenter can reach this activity's context and map.
 */
public class OrderDetailtActivity extends BaseAppCompatActivity implements MapMvp,
        OnMapReadyCallback,
        GoogleMap.OnMyLocationButtonClickListener,LocationListener  {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.tvProductName)
    TextView tvProductName;
    @Bind(R.id.tvFee)
    TextView tvFee;
    @Bind(R.id.imgDirection)
    ImageView imgDirection;
    @Bind(R.id.imgCall)
    ImageView imgCall;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvOrderAmount)
    TextView tvOrderAmount;
    @Bind(R.id.tvPayShipDesc)
    TextView tvPayShipDesc;
    @Bind(R.id.slidingLayerTop)
    SlidingLayer slidingLayer;
    @Bind(R.id.viewMap)
    FrameLayout viewMap;
    @Bind(R.id.btnBackhome)
    Button btnBackhome;
    private CameraPosition mCurrentCamera;
    /**
     * Usable screen height in pixels, split between map and panel in onCreate, onClickDirection
     * and onOptionsItemSelected.
     */
    private int height;
    /**
     * Set from intent extras that default to 0.0, so it is never null after onCreate.
     */
    private LatLng mShopPoint ;
    /**
     * Null until the first usable fix; onClickDirection and the panel's onClose check it before
     * using it.
     */
    private LatLng mCurrentPoint;
    private Marker mCurrentMaker;
    private Marker mShopMaker;
    private Circle circle;
    private String address;
    private OrderModel model;
    private MapPresenter presenter;
    private LocationManager locationManager;
    private PopupWindow mPopupWindow;
    private GoogleMap mMap;
    /**
     * Holds the chosen number between the permission request and onRequestPermissionsResult.
     */
    private String mPhoneCall;
    private final String[] CALL_PHONE = {Manifest.permission.CALL_PHONE};
    /**
     * Must match the case label in onRequestPermissionsResult.
     */
    private final int permsRequestCode = 200;
    /**
     * 1000 * 30 * 1 = 30000 ms, so updates come at most every 30 seconds.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 30 * 1;
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 3; // 3 meters


    @Override
    public int getLayoutId() {
        return R.layout.order_detailt_activity;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public AppBarLayout getAppBar() {
        return appbar;
    }

    /**
     * Detaching the presenter and removing this listener stops further callbacks; locationManager
     * is null afterwards, so a late onMapReady skips its last-fix lookup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        locationManager.removeUpdates(this);
        locationManager = null;
    }

    @OnClick(R.id.btnBackhome)
    public void onClick() {
        finish();
    }

    /**
     * Acts only when a fix exists and the panel is open: it closes the panel, gives the map the
     * full height, jumps to zoom 10 on the current point, then animates to zoom 15 over 2 s.
     */
    @OnClick(R.id.imgDirection)
    public void onClickDirection(View view){
        if(mCurrentPoint != null && slidingLayer.isOpened()) {
            slidingLayer.closeLayer(true);
            setLayoutParamMap(height);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentPoint, 10));
            mMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
        }
    }
    /**
     * Bound views such as slidingLayer are used right after super.onCreate, so binding must have
     * happened by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mShopPoint = new LatLng(intent.getDoubleExtra("LAT", 0.0), intent.getDoubleExtra("LNG", 0.0));
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // height is the display height minus a 55 dp strip converted to pixels.
        height = size.y - (int)Utils.convertDpToPixel(55,this);
        int sizeOffset = (int) Utils.convertDpToPixel(60, this);
        slidingLayer.setOffsetDistance(sizeOffset);
        slidingLayer.setPreviewOffsetDistance(sizeOffset);
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // onMapReady arrives later, so mMap stays null until then and location fixes before it are
        // ignored.
        mapFragment.getMapAsync(this);
        // Disables touch dragging, so the panel moves only through openLayer and closeLayer calls.
        slidingLayer.setSlidingEnabled(false);
        // Integer division splits the height: for height 1756 the map gets 1756 / 3 * 1 = 585 px
        // and the panel 1756 / 3 * 2 = 1170 px, leaving 1 px unused.
        setLayoutParamMap(height / 3 * 1);
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) slidingLayer.getLayoutParams();
        rlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        rlp.height = (height / 3 * 2);
        slidingLayer.setLayoutParams(rlp);
        slidingLayer.setStickTo(SlidingLayer.STICK_TO_BOTTOM);
        presenter = new MapPresenter();
        presenter.attachView(this);
        // The ORDER extra is required, because model is dereferenced on the next line.
        model = (OrderModel) intent.getSerializableExtra("ORDER");
        // Joins four receiver fields with commas; the same string becomes the shop marker's title
        // in initMaker.
        address = model.getReceiver_address() + "," + model.getReceiver_phoenix() + ","
                + model.getReceiver_district() + "," + model.getReceiver_province();
        tvProductName.setText(model.getShop_product_type());
        tvFee.setText(model.getTotal_ship_fee());
        tvAddress.setText(address);
        tvPayShipDesc.setText(model.getPay_ship_desc());
        tvOrderAmount.setText(Utils.formatMoney(model.getOrder_amount()) + " đ");
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Fixes come from the network provider no more often than every 30 s and only after at
        // least 3 m of movement, and are delivered to onLocationChanged.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                MIN_TIME_BW_UPDATES,
                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
        slidingLayer.setOnInteractListener(new SlidingLayer.OnInteractListener() {
            @Override
            public void onOpen() {
                // The toolbar menu is cleared while the panel opens and inflated again in
                // onClosed, so the notification item shows only while the panel is closed.
                toolbar.getMenu().clear();
                Log.d("setOnInteractListener", "onOpen");
            }
            @Override
            public void onShowPreview() {
                Log.d("setOnInteractListener", "onShowPreview");
            }
            @Override
            public void onClose() {
                // Closing the panel asks for the route again, but only once both points are known.
                if (mShopPoint != null && mCurrentPoint != null) {
                    presenter.onRequestgetPollyline(mCurrentPoint, mShopPoint);
                }
                Log.d("setOnInteractListener", "onClose");
            }
            @Override
            public void onOpened() {
                Log.d("setOnInteractListener", "onOpened");
            }
            @Override
            public void onPreviewShowed() {
                Log.d("setOnInteractListener", "onPreviewShowed");
            }
            @Override
            public void onClosed() {
                Log.d("setOnInteractListener", "onClosed");
                toolbar.getMenu().clear();
                toolbar.inflateMenu(R.menu.shop_menu_about);
            }
        });
        // The panel opens with animation 400 ms after onCreate, on a Handler bound to the main
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Code here will run in UI thread
                slidingLayer.openLayer(true);
            }
        }, 400);
    }
    /**
     * The first tap builds and shows the popup; later taps toggle it between shown and dismissed.
     */
    @OnClick(R.id.imgCall)
    public void onClickCardType(ImageView view) {
        if (mPopupWindow != null) {
            if (!mPopupWindow.isShowing()) {
                mPopupWindow.showAsDropDown(imgCall);
            } else {
                mPopupWindow.dismiss();
            }
        } else {
            initPopupMenu();
        }
    }
    /**
     * Builds the popup from layout_card_type and wires its two entries to call the shop or the
     * receiver, then shows it under imgCall.
     */
    public void initPopupMenu() {
        LayoutInflater layoutInflater =
                (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.layout_card_type, null);
        mPopupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Elevation is set only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(5.0f);
        }
        View shopCall = customView.findViewById(R.id.onCLickPhoneShop);
        shopCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remember the number so the call can go on once permission is granted
                mPhoneCall = model.getShop_phone();
                // With permission already held the call starts at once; otherwise a request is
                // made and onRequestPermissionsResult places the call.
                if (requestPermissionCall()) {
                    Utils.callPhone(mPhoneCall, OrderDetailtActivity.this);
                }
                mPopupWindow.dismiss();
            }
        });
        View reciverCall = customView.findViewById(R.id.onCLickPhoneReciver);
        reciverCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneCall = model.getReceiver_phone();
                if (requestPermissionCall()) {
                    Utils.callPhone(mPhoneCall, OrderDetailtActivity.this);
                }
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.showAsDropDown(imgCall);
    }
    /**
     * Returns true below Android M or when CALL_PHONE is already held; otherwise it starts the
     * permission request and returns false.
     */
    public boolean requestPermissionCall() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(CALL_PHONE, permsRequestCode);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case permsRequestCode: {
                // Rechecks the permission rather than reading grantResults, so a denial and an
                // empty result are handled the same way.
                boolean granted = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_DENIED;
                if (granted) {
                    Utils.callPhone(mPhoneCall, this);
                }
                break;
            }

        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void isLoadding(boolean isLoading) {

    }

    /**
     * Resizes the map container to mH pixels high and full width; its layout params must be
     * LinearLayout ones, or the cast fails.
     */
    public void setLayoutParamMap(int mH){
        LinearLayout.LayoutParams fmp = (LinearLayout.LayoutParams)viewMap.getLayoutParams();
        fmp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        fmp.height = mH;
        viewMap.setLayoutParams(fmp);
    }
    @Override
    public GoogleMap getMap() {
        return mMap;
    }
    private boolean mPermissionDenied = false;

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false lets the map keep its default response to the my-location button.
        return false;
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // A fix that came before the map was ready is taken now.
        if (locationManager != null) {
            // getLastKnownLocation may give null, which onLocationChanged ignores.
            onLocationChanged(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
        }
    }
    private void changeCamera(CameraUpdate update, GoogleMap.CancelableCallback callback) {
        // Every animated camera move here lasts 2000 ms.
        mMap.animateCamera(update, 2000, callback);
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d("onLocationChanged", "onLocationChanged");
        // Until the map is ready, onMapReady takes the last fix. resetMap must run before
        // initMaker, or every 30 s / 3 m update would stack another circle and two more markers.
        if(location != null && mMap != null && mShopPoint != null) {
            resetMap();
            mCurrentPoint = new LatLng(location.getLatitude(), location.getLongitude());
            // Zoom in the Google Map
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentPoint, 3));
            mCurrentCamera = new CameraPosition.Builder()
                    .target(mCurrentPoint)
                    .zoom(3)
                    .bearing(0)
                    .build();
            changeCamera(CameraUpdateFactory.newCameraPosition(mCurrentCamera), null);
            mMap.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);
            initMaker();
        }
    }

    /**
     * Needs mMap and mCurrentPoint set: it draws a 400 m circle and two markers, keeps references
     * to them for resetMap, and passes both points to the presenter for the route.
     */
    public void initMaker(){
        circle = mMap.addCircle(new CircleOptions()
                .center(mCurrentPoint)
                .radius(400)
                .strokeColor(Color.parseColor("#1525cff9"))
                .fillColor(Color.parseColor("#1525cff9")));
        mMap.setOnMyLocationButtonClickListener(this);
        mCurrentMaker = mMap.addMarker(new MarkerOptions().position(mCurrentPoint).title("Vị trí của bạn"));
        mShopMaker  = mMap.addMarker(new MarkerOptions().position(mShopPoint).title(address));
        presenter.onRequestgetPollyline(mCurrentPoint, mShopPoint);
    }

    /**
     * The null checks cover the first fix, before anything has been drawn.
     */
    public void resetMap(){
        if(mCurrentMaker != null) mCurrentMaker.remove();
            if(mShopMaker != null) mShopMaker.remove();
        if(circle != null) circle.remove();
    }
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
    @Override
    public void onProviderEnabled(String provider) {

    }
    @Override
    public void onProviderDisabled(String provider) {

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The same menu is inflated again whenever the panel finishes closing.
        getMenuInflater().inflate(R.menu.shop_menu_about, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The notification item reopens the panel, shrinks the map to a third of height and
            // zooms out to 10.
            case R.id.notification:
                slidingLayer.openLayer(true);
                setLayoutParamMap(height/3);
                mMap.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
