/*
 * Shows the screen that follows a rating, choosing between a fragment that uses a location and one
 * that does not. On creation it checks the device location settings through the Play Services
 * settings client, then the fine-location permission. Only when both pass does it fetch a
 * location, whose arrival swaps in the with-location fragment; otherwise it shows the
 * without-location fragment. View model actions either run the settings check again, resolving a
 * failure through a system dialog that answers in onActivityResult with request code 1, or close
 * the screen. Permission results reach the requester through onRequestPermissionsResult, and its
 * result stream can start a fetch.
 */
package com.welmelio.guudjob.userinterface.rating.success

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.location.FreshLocationManager
import app.extensions.observe
import permission.PermissionRequester
import rating.success.LocationPermissionViewModel
import rating.success.RatingSuccessWithLocationFragment
import rating.success.RatingSuccessWithoutLocationFragment
import app.support.ErrorLogger
import org.jetbrains.anko.internals.AnkoInternals

class RegularRatingSuccessActivity : AppCompatActivity() {

    private val logTag by lazy { javaClass.simpleName }

    /**
     * Read from the "points" extra, with 0 when the extra is absent, and handed to whichever
     * fragment is shown.
     */
    private val points by lazy {
        intent.getIntExtra(
            "points",
            0
        )
    }

    private val viewModel by lazy {
        ViewModelProviders.of(this)
            .get(LocationPermissionViewModel::class.java)
    }

    /**
     * Lazy, so getString runs on first use in onCreate, when the activity already has its
     * resources, not during construction.
     */
    private val permissionRequester by lazy {
        PermissionRequester(
            permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION),
            message = getString(R.string.explanation_location_permission)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_regular_rating_success)

        // Each of the two actions is forwarded unchanged to handleAction.
        viewModel.state.observe(this) {
            when (it) {
                LocationPermissionViewModel.Action.ENABLE_LOCATION -> handleAction(it)
                LocationPermissionViewModel.Action.ACCEPT -> handleAction(it)
            }
        }

        // If the location settings are satisfied and permission is granted, fetch the location;
        // otherwise show the "without location" fragment
        enableLocationAndRun(
            onEnabled = {
                checkPermission(
                    onGranted = { fetchLocation() },
                    onDenied = { showWithoutLocationFragment() }
                )
            },
            onDisabled = { showWithoutLocationFragment() }
        )

        // On permission granted, proceed to fetching location
        permissionRequester.getResult().observe(this) {
            // Only a grant matters here; any other result leaves the current fragment in place.
            when (it) {
                PermissionRequester.Result.GRANTED -> {
                    fetchLocation()
                }
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the requester is given this activity before any later request()
        // call.
        permissionRequester.setActivity(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Passes the request code and grant results to the requester, which feeds the result
        // observer set up in onCreate.
        permissionRequester.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 1 is the request code of the location settings resolution
            1 -> when (resultCode) {
                // Only success is handled, so a cancelled settings dialog leaves the screen as it
                // is. If permission is missing, the inner check runs once more and then asks
                // through the requester.
                Activity.RESULT_OK -> {
                    checkPermission(
                        onGranted = { fetchLocation() },
                        onDenied = { checkPermission(
                            onGranted = { fetchLocation() },
                            onDenied = { permissionRequester.request() }
                        ) }
                    )
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun fetchLocation() {
        // Returning without subscribing when permission is absent is what the MissingPermission
        // suppression depends on.
        if (!permissionRequester.areGrantedForActivity()) {
            return
        }

        FreshLocationManager(applicationContext, this)
            .observeLocation()
            .observe(this) {
                // A null emission means no fix was obtained, so the user sees a toast and the
                // fragment stays unchanged.
                if (it != null) {
                    onLocationReceived(it)
                } else {
                    showEnableLocationError()
                }
            }
    }

    private fun onLocationReceived(location: Location) {
        showWithLocationFragment(location)
    }

    private fun handleAction(action: LocationPermissionViewModel.Action) {
        when (action) {
            // Unlike the check in onCreate, a settings failure here goes to handleLocationError
            // and a missing permission is requested instead of falling back.
            LocationPermissionViewModel.Action.ENABLE_LOCATION -> enableLocationAndRun(
                onEnabled = {
                    checkPermission(
                        onGranted = { fetchLocation() },
                        onDenied = { permissionRequester.request() }
                    )
                },
                onDisabled = {
                    handleLocationError(it)
                }
            )
            LocationPermissionViewModel.Action.ACCEPT -> {
                finish()
            }
        }
    }

    private fun handleLocationError(exception: Exception) {
        // A resolvable failure opens the system dialog to change settings; any other failure is
        // logged and reported by toast.
        if (exception is ResolvableApiException) {
            // Result arrives in onActivityResult with request code 1
            exception
                .startResolutionForResult(this, 1)
        } else {
            ErrorLogger.instance.logError(logTag, exception)

            showEnableLocationError()
        }
    }

    private fun showEnableLocationError() {
        Toast.makeText(
            this,
            R.string.regular_rating_success_enable_location_error,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * With a null onDenied, a missing permission simply does nothing.
     */
    private fun checkPermission(onGranted: () -> Unit, onDenied: (() -> Unit)?) {
        if (permissionRequester.areGrantedForActivity()) {
            onGranted()
        } else {
            onDenied?.invoke()
        }
    }

    private fun enableLocationAndRun(onEnabled: () -> Unit, onDisabled: (Exception) -> Unit) {
        // A request with default parameters, used only to ask whether current device settings can
        // satisfy it.
        val locationRequest = LocationRequest.create()

        val locationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .build()

        // Check whether the location settings are satisfied
        LocationServices.getSettingsClient(this)
            .checkLocationSettings(locationSettingsRequest)
            .addOnSuccessListener {
                // Both listeners run asynchronously, after the caller such as onCreate has
                // returned.
                onEnabled()
            }
            .addOnFailureListener {
                onDisabled(it)
            }
    }

    private fun showWithLocationFragment(location: Location) {
        // Once the with-location fragment exists, later location emissions are ignored, so the
        // first location received is the one shown.
        if (findWithLocationFragment() != null) {
            return
        }

        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.regularRatingSuccessRoot,
                RatingSuccessWithLocationFragment.newInstance(
                    location = location,
                    points = points
                ),
                "withLocationFragment"
            )
            .commit()
    }

    private fun showWithoutLocationFragment() {
        // Repeated fallbacks do not recreate this fragment, but showWithLocationFragment can still
        // replace it, because each check looks only at its own tag.
        if (findWithoutLocationFragment() != null) {
            return
        }

        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.regularRatingSuccessRoot,
                RatingSuccessWithoutLocationFragment.newInstance(
                    points = points
                ),
                "withoutLocationFragment"
            )
            .commit()
    }

    /**
     * The safe cast yields null both when no fragment has the tag and when it has another type.
     */
    private fun findWithLocationFragment() = supportFragmentManager
        .findFragmentByTag(
            "withLocationFragment"
        ) as? RatingSuccessWithLocationFragment

    private fun findWithoutLocationFragment() = supportFragmentManager
        .findFragmentByTag(
            "withoutLocationFragment"
        ) as? RatingSuccessWithoutLocationFragment

    companion object {
        /**
         * Started from the fragment so that the result returns to that fragment's onActivityResult
         * with the given request code.
         */
        fun start(
            fragment: Fragment,
            requestCode: Int,
            points: Int
        ) {
            fragment.startActivityForResult(
                fragment.context?.let {
                    AnkoInternals.createIntent(
                        it,
                        RegularRatingSuccessActivity::class.java,
                        arrayOf("points" to points)
                    )
                },
                requestCode
            )
        }
    }
}
