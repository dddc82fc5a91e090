package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a line on the map: made by GoogleMap.addPolyline, which puts it in the map's list
 * of lines; remove() takes it out again.
 */
public class Polyline {
    private final List<LatLng> points;
    private final List<Polyline> polylines;

    public Polyline(PolylineOptions options, List<Polyline> polylines) {
        this.points = new ArrayList<>(options.getPoints());
        this.polylines = polylines;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        polylines.remove(this);
    }
}
