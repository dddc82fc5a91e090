package dlee.vn.client.base.service;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

import dlee.vn.client.base.model.Utils;
import dlee.vn.client.database.SuggestDatabase;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DleeShopApplication extends Application {

    /**
     * When this system property is set, every base URL that the code names is replaced by its
     * value, e.g. -Ddlee.server.url=http://localhost:8080/ for the server stand-in.
     */
    public static final String SERVER_URL = "dlee.server.url";

    private static final String PLACES_URL = "https://maps.googleapis.com/maps/api/";

    private final Map<String, VinShipService> mServices = new HashMap<>();
    private VinShipPlaces mPlaces;
    private GoogleApiClient mGoogleApiClient;
    private boolean mRefreshOrder = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // The order suggestions saved on the device are read through static look-ups, so their
        // database is opened here once with the application context.
        SuggestDatabase.init(this);
    }

    public static DleeShopApplication get(Context context) {
        return (DleeShopApplication) context.getApplicationContext();
    }

    public VinShipService getVinShipService(String baseUrl) {
        String url = System.getProperty(SERVER_URL, baseUrl);
        VinShipService service = mServices.get(url);
        if (service == null) {
            service = create(url).create(VinShipService.class);
            mServices.put(url, service);
        }
        return service;
    }

    public VinShipPlaces getVinShipPlaces() {
        if (mPlaces == null) {
            mPlaces = create(System.getProperty(SERVER_URL, PLACES_URL)).create(VinShipPlaces.class);
        }
        return mPlaces;
    }

    private Retrofit create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        mGoogleApiClient = googleApiClient;
    }

    /**
     * Auto-login runs only while an account is saved; logging out clears it.
     */
    public boolean isAutoLogin() {
        return Utils.getAccount(this) != null;
    }

    public boolean isRefreshOrder() {
        return mRefreshOrder;
    }

    public void setRefreshOrder(boolean refreshOrder) {
        mRefreshOrder = refreshOrder;
    }
}
