/*
 * Shows one order's details in a sliding panel over a map and tracks the shipper's position toward
 * the order's destination point. onCreate reads the order and destination from the intent, fills
 * the panel and starts network location updates, while the map arrives asynchronously in
 * onMapReady. Each location fix, once both the map and a fix exist, clears the old overlays, moves
 * the camera, draws new markers and asks the presenter for a route between the current position
 * and the destination. The call button opens a popup whose entries dial the shop or the receiver,
 * going through a runtime permission request when needed.
 */
package dlee.vn.client.shipper.managerorder.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import dlee.vn.client.R;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.view.BaseAppCompatActivity;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.shipper.managerorder.presenter.MapMvp;
import dlee.vn.client.shipper.managerorder.presenter.MapPresenter;
import dlee.vn.client.shop.managerorder.model.OrderModel;

/**
 * Acts as the presenter's view (MapMvp), the map-ready callback and the location listener, so map
 * setup, location updates and route drawing all meet in this one object.
 */
public class OrderDetailtActivityPanel extends BaseAppCompatActivity implements MapMvp
        , OnMapReadyCallback
        , GoogleMap.OnMyLocationButtonClickListener
        , LocationListener {
    /**
     * Passed with MIN_TIME_BW_UPDATES to requestLocationUpdates in onCreate to limit how often
     * onLocationChanged runs.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 3; // 3 meters
    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 30000; // 30 seconds
    /**
     * Bound fields are package-visible rather than private so the ViewBinder can assign and clear
     * them.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.tvProductName)
    TextView tvProductName;
    @Bind(R.id.tvFee)
    TextView tvFee;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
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
    @Bind(R.id.tvReciverName)
    TextView tvReciverName;
    @Bind(R.id.btnBackhome)
    Button btnBackhome;
    @Bind(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;
    private MapPresenter presenter;
    private String address;
    private OrderModel model;
    private GoogleMap mMap;
    private CameraPosition mCurrentCamera;
    /**
     * Destination point from the intent's LAT and LNG extras; both default to 0.0 when the extras
     * are absent.
     */
    private LatLng mReciverPoint;
    /**
     * Stays null until the first usable fix, and the direction and menu handlers check it before
     * moving the camera.
     */
    private LatLng mCurrentPoint;
    private Marker mCurrentMaker;
    private Marker mShopMaker;
    private Circle circle;
    private LocationManager locationManager;
    private PopupWindow mPopupWindow;
    /**
     * Number chosen in the popup, kept so onRequestPermissionsResult can dial it once the
     * permission has been granted.
     */
    private String mPhoneCall;
    /**
     * Holds only CALL_PHONE; it is the array handed to requestPermissions in
     * requestPermissionCall.
     */
    private final String[] CALL_PHONE = {Manifest.permission.CALL_PHONE};
    /**
     * Identifies the call-permission request in onRequestPermissionsResult.
     */
    private final int permsRequestCode = 200;
    @Override
    public int getLayoutId() {
        return R.layout.order_detailt_activity_panel;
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
     * Removing this listener stops further location callbacks into a destroyed activity.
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
     * Without a fix it only shows a message; otherwise it collapses the panel, jumps to the user's
     * position at zoom 10 and then animates in to zoom 15 over 2 seconds.
     */
    @OnClick(R.id.imgDirection)
    public void onClickDirection(View v) {
        if (mCurrentPoint == null) {
            Utils.showMessage(this, "Không tìm thấy vị trí của bạn");
            return;
        } else {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentPoint, 10));
            mMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mReciverPoint = new LatLng(intent.getDoubleExtra("LAT", 0.0), intent.getDoubleExtra("LNG", 0.0));
        //initializing maps
        MapFragment mapFragment = (MapFragment) getFragmentManager().
                findFragmentById(R.id.map);
        // The map arrives later in onMapReady; until then mMap is null and location fixes wait
        // for it.
        mapFragment.getMapAsync(this);
        presenter = new MapPresenter();
        presenter.attachView(this);
        // The order arrives as a serialized extra under the key ORDER; every text filled below
        // reads from it.
        model = (OrderModel) intent.getSerializableExtra("ORDER");
        ResponseLogin mUserData = Utils.getAccount(this);
        // Account type 2 shows the shop's address and phone; any other type shows the receiver's,
        // with placeholder text when the receiver phone is null or empty.
        if (mUserData.getData().getType() == 2) {
            address = model.getShop_address() + "," + model.getShop_district() + "," + model.getShop_province();
            tvPhone.setText(model.getShop_phone());
        } else {
            address = model.getReceiver_address() + "," + model.getReceiver_district() + "," + model.getReceiver_province();
            tvPhone.setText(model.getReceiver_phone()!=null && !model.getReceiver_phone().isEmpty()?model.getReceiver_phone():"Chưa cập nhật");
        }
        // Only status codes 1, 9, 6, 5 and 7 set a label; any other code leaves tvStatus as the
        // layout defines it.
        if (model.getOrder_status() == 1) {
            tvStatus.setText("Vừa đăng");
        } else if (model.getOrder_status() == 9) {
            tvStatus.setText("Đang giao");
        } else if (model.getOrder_status() == 6) {
            tvStatus.setText("Thành công");
        } else if (model.getOrder_status() == 5) {
            tvStatus.setText("Đã hủy");
        } else if (model.getOrder_status() == 7) {
            tvStatus.setText("Giao lại");
        }
        tvProductName.setText("Mã vận đơn: #" + model.getId());
        tvReciverName.setText(model.getReceiver_name()!= null && !model.getReceiver_name().isEmpty() ? model.getReceiver_name() : "Chưa cập nhật");
        tvFee.setText(model.getTotal_ship_fee());
        tvAddress.setText(address);
        tvPayShipDesc.setText(model.getPay_ship_desc()!= null && !model.getPay_ship_desc().isEmpty() ? model.getPay_ship_desc() : "Chưa cập nhật");
        // The order amount is formatted by Utils.formatMoney and a currency suffix is appended.
        tvOrderAmount.setText(Utils.formatMoney(model.getOrder_amount()) + " đ");
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only the network provider is used, and fixes are delivered to this activity's
        // onLocationChanged.
        locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                MIN_TIME_BW_UPDATES,
                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i("onPanelSlide", "onPanelSlide, offset " + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i("onPanelStateChanged", "onPanelStateChanged " + newState);
            }
        });
        // Tapping the faded area over the map collapses the panel.
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        // The ANCHORED state, used by the call button and the notification menu item, stops the
        // panel at 0.7 of its slide range instead of opening it fully.
        mLayout.setAnchorPoint(0.7f);
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        mLayout.setCoveredFadeColor(Color.parseColor("#00000000"));
    }
    /**
     * Anchors the panel, then toggles the popup: the first tap builds and shows it, and later taps
     * show or dismiss the same instance.
     */
    @OnClick(R.id.imgCall)
    public void onClickCardType(ImageView view) {
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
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
     * Builds the popup with two entries, for the shop and for the receiver. Each entry stores its
     * number in mPhoneCall, dials at once if the permission is already held and closes the popup.
     * When permission is still needed, the call is placed later from onRequestPermissionsResult.
     */
    public void initPopupMenu() {
        LayoutInflater layoutInflater
                = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.layout_card_type, null);
        mPopupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(5.0f);
        }
        View shopCall = popupView.findViewById(R.id.onCLickPhoneShop);
        shopCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneCall = model.getShop_phone();
                if (requestPermissionCall()) {
                    Utils.callPhone(mPhoneCall, OrderDetailtActivityPanel.this);
                }
                mPopupWindow.dismiss();

            }
        });
        View reciverCall = popupView.findViewById(R.id.onCLickPhoneReciver);
        reciverCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneCall = model.getReceiver_phone();
                if(requestPermissionCall()) {
                    Utils.callPhone(mPhoneCall, OrderDetailtActivityPanel.this);
                }
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.showAsDropDown(imgCall);
    }
    /**
     * Returns true below Android 6.0 or when CALL_PHONE is already granted. Otherwise it starts
     * the runtime request and returns false, so the caller must not dial yet.
     */
    public boolean requestPermissionCall() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_DENIED) {
                requestPermissions(CALL_PHONE, permsRequestCode);
                return false;
            } else {
                return true;
            }
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Checks the permission's current state instead of reading grantResults, and dials
        // mPhoneCall, the number saved before the request.
        if (requestCode == permsRequestCode &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_DENIED) {
            Utils.callPhone(mPhoneCall, this);

        }
    }
    @Override
    public Context getContext() {
        return this;
    }
    @Override
    public void isLoadding(boolean isLoading) {
    }
    public void setLayoutParamMap(int mH) {
    }
    @Override
    public GoogleMap getMap() {
        return mMap;
    }
    /**
     * Returning false leaves the event unconsumed, so the map keeps its default my-location button
     * behaviour.
     */
    @Override
    public boolean onMyLocationButtonClick() {
        return false;
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // A fix that came before the map was ready is taken now.
        if (locationManager != null) {
            onLocationChanged(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
        }
    }
    /**
     * Runs both for provider updates and from onMapReady with the last known location, which may
     * be null; null input, a missing map or a missing destination are ignored.
     */
    @Override
    public void onLocationChanged(Location location) {
        Log.d("onLocationChanged", "onLocationChanged");
        // A fix that arrives before the map is ready is taken again in onMapReady.
        if (location != null && mMap != null && mReciverPoint != null) {
            // Clears the previous fix's markers and circle so each fix leaves only one set on the
            // map.
            resetMap();
            mCurrentPoint = new LatLng(location.getLatitude(), location.getLongitude());
            // Jumps to zoom 3 at the new position, animates to the same position over 2 seconds,
            // then asks for an animated zoom to 10.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentPoint, 3));
            //init move to current position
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
     * Draws a circle with a 400 metre radius around the current position, a marker there and a
     * marker at the destination titled with the address. It then asks the presenter for a route
     * between the two points, so mCurrentPoint must already be set.
     */
    public void initMaker() {
        circle = mMap.addCircle(new CircleOptions()
                .center(mCurrentPoint)
                .radius(400.0)
                .strokeColor(Color.parseColor("#1525cff9"))
                .fillColor(Color.parseColor("#1525cff9")));
        mMap.setOnMyLocationButtonClickListener(this);
        mCurrentMaker = mMap.addMarker(new MarkerOptions().
                position(mCurrentPoint).
                title("Vị trí của bạn"));
        mShopMaker = mMap.addMarker(new MarkerOptions().
                position(mReciverPoint).
                title(address));
        presenter.onRequestgetPollyline(mCurrentPoint, mReciverPoint);
    }
    /**
     * Each overlay is null until the first fix has drawn it, hence the checks.
     */
    public void resetMap() {
        if (mCurrentMaker != null) {
            mCurrentMaker.remove();
        }
        if (mShopMaker != null) {
            mShopMaker.remove();
        }
        if (circle != null) {
            circle.remove();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shop_menu_about, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The notification item anchors the panel and, once a fix exists, recentres on the user's
        // position at zoom 10.
        switch (item.getItemId()) {
            case R.id.notification:
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                if (mCurrentPoint != null) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentPoint, 10));
                    mMap.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Required by LocationListener; provider status changes need no handling here.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
    @Override
    public void onProviderEnabled(String provider) {
    }
    @Override
    public void onProviderDisabled(String provider) {
    }

    private void changeCamera(CameraUpdate update, GoogleMap.CancelableCallback callback) {
        // Every camera change lasts 2 seconds.
        mMap.animateCamera(update, 2000, callback);
    }
}
