/*
 * Context helpers that ask the platform directly for pixel size, permission state and location
 * provider state.
 */
package app.extensions

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.util.TypedValue

fun Context.dpToPx(dip: Float): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.displayMetrics).toInt()
}

fun Context.hasPermission(permission:String):Boolean{
    return androidx.core.content.ContextCompat.checkSelfPermission(this,permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * Returns false when no LocationManager is available, and true if either the network or the GPS
 * provider is on.
 */
fun Context.isLocationEnabled():Boolean = run {
    (getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.run {
        listOf(
            LocationManager.NETWORK_PROVIDER,
            LocationManager.GPS_PROVIDER
        ).any { isProviderEnabled(it) }
    } ?: false
}
