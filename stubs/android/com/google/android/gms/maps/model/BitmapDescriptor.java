/*
 * Stand-in for play-services-maps' com.google.android.gms.maps.model.BitmapDescriptor: the whole
 * library is replaced because its map needs Google Play services, which no machine here has (under
 * Robolectric SupportMapFragment shows only a notice and getMapAsync never calls back). Keeps the
 * bitmap it was made from.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
