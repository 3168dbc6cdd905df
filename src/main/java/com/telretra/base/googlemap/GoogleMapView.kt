/*
 * Wraps a Google map that arrives asynchronously from a SupportMapFragment. The wrapper styles the
 * map, hides its built-in controls and centres it on a fixed start point at zoom 17. googleMap is
 * assigned only inside init's callback, so the other methods must run after initCompleteListener
 * fires.
 */
package com.telretra.base.googlemap

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.telretra.base.R

class GoogleMapView(val context: Context) {
    private val initCenter = LatLng(InitLat, InitLng)
    /**
     * Built on first access, which therefore needs googleMap assigned. It starts hidden at
     * initCenter so that nothing shows until a real location arrives. It throws if the drawable
     * cannot be loaded as a bitmap.
     */
    private val pointMarker: Marker? by lazy {
        googleMap.addMarker(MarkerOptions().apply {
            val bitmap = ContextCompat.getDrawable(
                context,
                R.drawable.icon_default_normal
            )?.toBitmap() ?: throw Exception("未知錯誤")
            icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            position(initCenter)
        }).apply {
            this?.isVisible = false
        }
    }
    private var moveToCenterFlag = false
    private lateinit var googleMap: GoogleMap

    companion object {
        const val InitLat = 23.707359
        const val InitLng = 120.53751
    }

    fun init(mapFragment: SupportMapFragment, initCompleteListener: () -> Unit) {
        mapFragment.getMapAsync {
            // A style resource that fails to load or apply is swallowed, so the map still
            // initialises with its default look.
            runCatching {
                it.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.google_style))
            }
            googleMap = it
            // Enabling the my-location layer needs location permission granted beforehand,
            // otherwise the SDK throws a SecurityException.
            googleMap.isMyLocationEnabled = true
            googleMap.uiSettings.isMyLocationButtonEnabled = false
            googleMap.uiSettings.isMapToolbarEnabled = false
            googleMap.uiSettings.isZoomControlsEnabled = false
            googleMap.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder().target(initCenter).zoom(17f).build()
                )
            )
            // From here on googleMap is set and the other methods may be called.
            initCompleteListener()
        }
    }

    /**
     * Call only after init's callback. The point's marker moves there and shows; the camera
     * follows it while moveToCenterFlag is false.
     */
    fun updatePointLocation(lat: Double, lng: Double) {
        pointMarker?.apply {
            position = LatLng(lat, lng)
            isVisible = true
        }
        if (!moveToCenterFlag) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(lat, lng)))
        }
    }


    /**
     * The points form a closed red polygon outline, not an open polyline. Each call adds another
     * shape and keeps the earlier ones.
     */
    fun drawLines(points: List<LatLng>) {
        PolygonOptions().apply {
            strokeColor(Color.RED)
            for (p in points) {
                add(p)
            }
        }.also { googleMap.addPolygon(it) }
    }
}
