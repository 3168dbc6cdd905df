/*
 * Stand-in for play-services-maps' com.google.android.gms.maps.model.BitmapDescriptorFactory: the
 * whole library is replaced because its map needs Google Play services, which no machine here has
 * (under Robolectric SupportMapFragment shows only a notice and getMapAsync never calls back).
 * Only fromBitmap, which the app calls.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import java.util.Objects;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(Objects.requireNonNull(image, "image must not be null"));
    }
}
