/*
 * Stand-in for play-services-maps' com.google.android.gms.maps.OnMapReadyCallback: the whole
 * library is replaced because its map needs Google Play services, which no machine here has (under
 * Robolectric SupportMapFragment shows only a notice and getMapAsync never calls back). Same
 * single method.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
