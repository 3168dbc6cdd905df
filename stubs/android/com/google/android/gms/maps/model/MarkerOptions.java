/*
 * Stand-in for play-services-maps' com.google.android.gms.maps.model.MarkerOptions: the whole
 * library is replaced because its map needs Google Play services, which no machine here has (under
 * Robolectric SupportMapFragment shows only a notice and getMapAsync never calls back). Keeps the
 * icon and position the app sets.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private BitmapDescriptor icon;
    private LatLng position;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public LatLng getPosition() {
        return position;
    }
}
