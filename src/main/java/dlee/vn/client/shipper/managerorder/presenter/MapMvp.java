/*
 * Contract for a view that can supply the Google map to draw on.
 */
package dlee.vn.client.shipper.managerorder.presenter;

import com.google.android.gms.maps.GoogleMap;

import dlee.vn.client.base.service.BaseView;

public interface MapMvp extends BaseView {

    GoogleMap getMap();
    
}
