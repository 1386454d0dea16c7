/*
 * Delivers one device location through a LiveData that observeLocation creates and returns. It
 * first asks the fused provider for the last known location: a present value is posted directly,
 * and a null result falls back to live updates through startLocationRequest. A live fix, an empty
 * result, unavailability or a lookup failure goes through publishLocation, which clears
 * pendingRequest and removes updates. pendingRequest ties the live request to the owner's
 * lifecycle, so onStart resumes updates while it is set and onStop removes them. Wherever
 * fine-location permission is missing, null is posted instead of a request.
 */
package com.welmelio.guudjob.userinterface.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import app.support.ErrorLogger

class FreshLocationManager(
	private val context: Context,
	private val lifecycleOwner: LifecycleOwner
) :
	LifecycleObserver {

	private val logTag by lazy { javaClass.simpleName }

	private val fusedClient by lazy {
		LocationServices.getFusedLocationProviderClient(context)
	}

	// Set while live updates are wanted, so they are resumed on ON_START
	private var pendingRequest: Boolean = false

	/**
	 * Assigned only by observeLocation, so every other method that writes it needs that call
	 * first; otherwise Kotlin throws UninitializedPropertyAccessException.
	 */
	private lateinit var locationData: MutableLiveData<Location?>

	private val locationCallback: FreshLocationCallback by lazy { FreshLocationCallback() }

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	private fun onStart() {
		if (pendingRequest) {
			if (ContextCompat.checkSelfPermission(
					context,
					Manifest.permission.ACCESS_FINE_LOCATION
				) != PackageManager.PERMISSION_GRANTED
			) {
				// Permission may be revoked while stopped, so observers get null rather than
				// waiting for updates.
				locationData.value = null
				return
			}
			requestLocationUpdates()
		}
	}

	/**
	 * Both callers check fine-location permission before calling this, so the lint warning is
	 * suppressed.
	 */
	@SuppressLint("MissingPermission")
	private fun requestLocationUpdates() {
		// Callbacks arrive on the calling thread's looper; a thread without one makes the !!
		// throw.
		fusedClient.requestLocationUpdates(
			LocationRequest.create().apply {
				setPriority(100)
				setInterval(1000L)
			},
			locationCallback,
			Looper.myLooper()!!
		)
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	private fun onStop() {
		stopLocationUpdates()
	}

	private fun startLocationRequest() {
		pendingRequest = true
		// When the owner is not yet started, the set flag lets onStart issue the request later.
		if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
			if (ContextCompat.checkSelfPermission(
					context,
					Manifest.permission.ACCESS_FINE_LOCATION
				) != PackageManager.PERMISSION_GRANTED
			) {
				locationData.value = null
				return
			}
			requestLocationUpdates()
		}
	}

	private fun stopLocationUpdates() {
		fusedClient.removeLocationUpdates(locationCallback)
	}

	private fun publishLocation(location: Location?) {
		locationData.value = location
		// Any published result, null included, ends the live request.
		cancelPendingRequest()
	}

	private fun cancelPendingRequest() {
		pendingRequest = false
		// Updates run only while started, and onStop already removed them otherwise.
		if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
			stopLocationUpdates()
		}
	}

	fun observeLocation(): MutableLiveData<Location?> {
		locationData = MutableLiveData()
		if (ContextCompat.checkSelfPermission(
				context,
				Manifest.permission.ACCESS_FINE_LOCATION
			) != PackageManager.PERMISSION_GRANTED
		) {
			locationData.value = null
			return locationData
		}
		fusedClient.lastLocation
			.addOnSuccessListener(::onLocationResultReceived)
			.addOnFailureListener(::onLocationError)
		return locationData
	}

	private fun onLocationError(exception: Exception) {
		ErrorLogger.instance.logError(logTag, exception)
		publishLocation(null)
	}

	// Without a last known location, fall back to live updates
	private fun onLocationResultReceived(location: Location?) {
		if (location != null) {
			locationData.value = location
			return
		}
		startLocationRequest()
	}

	private inner class FreshLocationCallback : LocationCallback() {
		override fun onLocationResult(result: LocationResult) {
			// An empty batch is logged and published as null, which still ends the request.
			if (result.locations.isEmpty()) {
				ErrorLogger.instance.logError(logTag, Exception("no locations received"))
				publishLocation(null)
				return
			}
			publishLocation(
				result.locations.first()
			)
		}

		override fun onLocationAvailability(availability: LocationAvailability) {
			// An available signal is ignored, so the next onLocationResult carries the fix.
			if (!availability.isLocationAvailable) {
				publishLocation(null)
			}
		}
	}
}
