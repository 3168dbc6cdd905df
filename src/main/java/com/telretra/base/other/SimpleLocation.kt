package com.telretra.base.other

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Keeps the device's newest position once askPermissionAndObserve has the location permission and
 * the GPS provider is on.
 */
object SimpleLocation {

    private val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    private val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)

    private var lastLocation: Location? = null

    private val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            lastLocation = location
        }

        // Needed below API 30, where these have no default body.
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    /**
     * Denied permission calls onPermissionFailed; granted with the GPS provider off calls
     * onGPSClosed; otherwise both providers keep updating the kept position.
     */
    @SuppressLint("MissingPermission")
    fun FragmentActivity.askPermissionAndObserve(
        onGPSClosed: () -> Unit,
        onPermissionFailed: () -> Unit
    ) {
        SimplePermission.check(this, permissions) { success, _ ->
            if (!success) {
                onPermissionFailed()
                return@check
            }
            val manager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                onGPSClosed()
                return@check
            }
            providers.filter { it in manager.allProviders }.forEach {
                manager.requestLocationUpdates(it, 1000L, 0f, listener, Looper.getMainLooper())
            }
        }
    }

    /**
     * The kept position, else the newest last known one of the providers, or null.
     */
    @SuppressLint("MissingPermission")
    fun tryGetLocation(fragment: Fragment): Location? {
        lastLocation?.let { return it }
        val manager = fragment.requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return providers.filter { it in manager.allProviders }
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    }
}
