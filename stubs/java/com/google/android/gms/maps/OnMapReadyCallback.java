package com.google.android.gms.maps;

/**
 * Stand-in for the maps callback that receives a ready map.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
