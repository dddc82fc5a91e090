package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for a marker on the map: made by GoogleMap.addMarker, which puts it in the map's list
 * of markers; remove() takes it out again.
 */
public class Marker {
    private final LatLng position;
    private final String title;
    private final List<Marker> markers;

    public Marker(MarkerOptions options, List<Marker> markers) {
        this.position = options.position;
        this.title = options.title;
        this.markers = markers;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void remove() {
        markers.remove(this);
    }
}
