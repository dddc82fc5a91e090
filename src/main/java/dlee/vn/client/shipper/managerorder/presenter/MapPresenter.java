/*
 * Asks the app's places service for a route between two points and draws the reply on the view's
 * map as a polyline. attachView stores the view, which supplies both the activity used to reach
 * the service and the GoogleMap, so it must be called before onRequestgetPollyline. The reply
 * callback checks the body and its status, removes the line drawn before, then hands the data to
 * addPolyLine. addPolyLine walks routes, legs and steps, adds each step's distance and duration
 * into fields and gathers each step's decoded points. detachView cancels the call held in the
 * shared field.
 */
package dlee.vn.client.shipper.managerorder.presenter;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.service.BaseControl;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.shipper.managerorder.model.ResponseMapRoutes;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapPresenter implements BaseControl<MapMvp> {

    /**
     * Null until attachView; getActivity and addPolyLine both dereference it.
     */
    private MapMvp baseView;

    /**
     * Each request overwrites this, so detachView cancels only the most recent call.
     */
    private Call<ResponseMapRoutes> call;

    /**
     * Line last added to the map, kept so the next usable reply can remove it before drawing a new
     * one.
     */
    private Polyline mPolyline;

    /**
     * Sum of step distance values from the last reply drawn; addPolyLine resets it to zero first.
     */
    private int mdistance = 0;

    /**
     * Sum of step duration values, reset and summed the same way as the distance.
     */
    private int mDuration = 0;

    @Override
    public void attachView(MapMvp view) {
        this.baseView = view;
    }

    @Override
    public void detachView() {
        if (call != null)
            call.cancel();
    }

    @Override
    public AppCompatActivity getActivity() {
        // The view's context must be an AppCompatActivity, or this cast throws.
        return (AppCompatActivity) baseView.getContext();
    }

    /**
     * Coordinates are joined as "lat,lng" text by string concatenation; for example, latitude 10.5
     * and longitude 106.7 give "10.5,106.7".
     */
    public void onRequestgetPollyline(LatLng originPoint, LatLng destinationPoint) {

        call = DleeShopApplication.get(getActivity()).
                getVinShipPlaces().
                requestGetPollyLine(originPoint.latitude + "," + originPoint.longitude, destinationPoint.latitude + "," + destinationPoint.longitude);
        // The call runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, where the map can be changed.
        call.enqueue(new Callback<ResponseMapRoutes>() {
            @Override
            public void onResponse(Call<ResponseMapRoutes> call, Response<ResponseMapRoutes> response) {
                ResponseMapRoutes data = response.body();
                // A reply with no parsed body leaves the current line on the map.
                if (data == null)
                    return;
                // Any status other than OK, in any letter case, also keeps the old line.
                if (!data.getStatus().equalsIgnoreCase("OK")) {
                    return;
                }
                // The old line is removed only once a usable reply has arrived, so a bad reply
                // never leaves the map blank.
                if (mPolyline != null)
                    mPolyline.remove();
                addPolyLine(data);
            }

            @Override
            public void onFailure(Call<ResponseMapRoutes> call, Throwable t) {

            }
        });
    }

    /**
     * Must run on the main thread, because it adds to the GoogleMap.
     */
    public void addPolyLine(ResponseMapRoutes data) {


        // Stays null when the reply holds no routes; nothing is then added to the map.
        PolylineOptions lineOptions = null;
        // Both counters restart here, so they hold only this reply's totals.
        mdistance = 0;
        mDuration = 0;

        List<ResponseMapRoutes.Router> result = data.getRoutes();
        for (int i = 0; i < result.size(); i++) {
            // Points from every leg and step of the route are appended in order, so the line runs
            // unbroken from start to end.
            List<LatLng> points = new ArrayList<>();
            lineOptions = new PolylineOptions();

            // Fetching i-th route
            ResponseMapRoutes.Router path = result.get(i);

            for (int j = 0; j < path.getLegs().size(); j++) {
                ResponseMapRoutes.Legs point = path.getLegs().get(j);
                for (int k = 0; k < point.getSteps().size(); k++) {
                    ResponseMapRoutes.ItemLegs mData = point.getSteps().get(k);
                    // Step values add up directly; for example, steps of 120 and 80 leave
                    // mdistance at 200.
                    mdistance += mData.getDistance().getValue();
                    mDuration += mData.getDuration().getValue();
                    // Turns the step's encoded points string into the list of coordinates for that
                    // step.
                    List<LatLng> mListPoint = Utils.decodePoly(mData.getPolyline().getPoints());
                    // A step that decodes to no points adds none, and its distance and duration are
                    // already counted.
                    if (mListPoint == null || mListPoint.size() == 0)
                        continue;

                    // Keeps the decoded order so that consecutive steps join end to end.
                    for (int l = 0; l < mListPoint.size(); l++) {
                        points.add(mListPoint.get(l));
                    }
                }
            }


            // Adding all the points in the route to LineOptions
            lineOptions.addAll(points);
            // PolylineOptions measures the width in screen pixels.
            lineOptions.width(8);
            lineOptions.color(Color.parseColor("#3883cc"));


        }
        // Whatever options the loop left behind are drawn, and the returned line is kept for
        // removal on the next reply.
        if (lineOptions != null)
          mPolyline = baseView.getMap().addPolyline(lineOptions);
    }

}
