/*
 * Wraps the runtime-permission flow so its outcome arrives as GRANTED, DENIED or CANCELLED through
 * a LiveData. A caller registers a fragment or an activity, calls request, and forwards the
 * platform's permission callback to onRequestPermissionsResult. Each path posts GRANTED at once
 * when every permission is already held, and otherwise shows a rationale dialog or asks the system
 * directly. Hosts are held only through weak references, so a collected host makes request post
 * CANCELLED.
 */
package permission

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.jetbrains.anko.alert
import app.extensions.buildAlertDialog
import java.lang.ref.WeakReference

/**
 * Requests a set of runtime permissions from an activity or a fragment.
 * All permission requests use the request code 50.
 */
class PermissionRequester(private val permissions: List<String>, private val message: String) {

    /**
     * Written with value, so every path here must run on the main thread, and observers only ever
     * see the latest outcome.
     */
    private val result = MutableLiveData<Result>()
    /**
     * Both references start empty, so get() returns null until setFragment or setActivity is
     * called.
     */
    private var fragmentRef = WeakReference<Fragment>(null)
    private var activityRef = WeakReference<AppCompatActivity>(null)

    private fun requestFromActivity(activity: AppCompatActivity) {
        // Each permission's state is evaluated here, but the result is not used.
        for (permission in permissions) {
            (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED).toString()
        }

        // Because all is true on an empty list, an empty permission list reports GRANTED without
        // asking the system.
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            result.value = Result.GRANTED
            return
        }

        // One permission that needs a rationale is enough to show the dialog, and its OK button
        // then requests the whole list.
        if (permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            showRationaleDialog(activity)
        } else {
            ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), 50)
        }
    }

    private fun requestFromFragment(fragment: Fragment) {
        // A detached fragment has no context, so the request ends as CANCELLED.
        val context = fragment.context
        if (context == null) {
            result.value = Result.CANCELLED
            return
        }

        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            result.value = Result.GRANTED
            return
        }

        if (permissions.any { fragment.shouldShowRequestPermissionRationale(it) }) {
            showFragmentRationaleDialog(fragment)
        } else {
            // Asking through the fragment sends the answer to the fragment's own callback, which
            // must pass it on to onRequestPermissionsResult.
            fragment.requestPermissions(permissions.toTypedArray(), 50)
        }
    }

    private fun showRationaleDialog(activity: Activity) {
        (activity.alert(message) {
            positiveButton(android.R.string.ok) {
                ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), 50)
            }
        }.build() as AlertDialog).apply {
            // Only a cancel, such as back or a tap outside, posts CANCELLED, while the OK path
            // leaves the outcome to onRequestPermissionsResult.
            setOnCancelListener(this@PermissionRequester::onActivityRationaleCancelled)
            show()
        }
    }

    private fun onActivityRationaleCancelled(di: DialogInterface) {
        result.value = Result.CANCELLED
    }

    private fun showFragmentRationaleDialog(fragment: Fragment) {
        (fragment.buildAlertDialog(message) {
            positiveButton(android.R.string.ok) {
                fragment.requestPermissions(permissions.toTypedArray(), 50)
            }
        }?.build() as AlertDialog?)?.apply {
            setOnCancelListener(this@PermissionRequester::onFragmentRationaleCancelled)
            show()
        }
    }

    private fun onFragmentRationaleCancelled(di: DialogInterface) {
        result.value = Result.CANCELLED
    }

    fun setActivity(activity: AppCompatActivity) {
        activityRef = WeakReference(activity)
    }

    fun setFragment(fragment: Fragment) {
        fragmentRef = WeakReference(fragment)
    }

    fun getResult(): LiveData<Result> = result

    fun areGrantedForActivity(): Boolean {
        // A missing activity gives false, the same answer as a permission that is not granted.
        val activity = activityRef.get() ?: return false
        return permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }
    }

    fun areGrantedForFragment(): Boolean {
        val fragment = fragmentRef.get() ?: return false
        val context = fragment.context ?: return false
        return permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    /**
     * Any request code other than 50 counts as cancelled, so this must only receive results for
     * requests made here. An empty grantResults array, from an interrupted request, also counts as
     * cancelled.
     */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode != 50 || grantResults.isEmpty()) {
            result.value = Result.CANCELLED
            return
        }

        // For example, [GRANTED, DENIED] gives DENIED and [GRANTED, GRANTED] gives GRANTED.
        result.value = if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            Result.GRANTED
        } else {
            Result.DENIED
        }
    }

    fun request() {
        // The fragment takes priority whenever it is still alive, even if an activity was also
        // set.
        val fragment = fragmentRef.get()
        if (fragment != null) {
            requestFromFragment(fragment)
        } else {
            val activity = activityRef.get()
            if (activity != null) {
                requestFromActivity(activity)
            } else {
                // With neither host alive, nothing is asked and the caller sees CANCELLED.
                result.value = Result.CANCELLED
            }
        }
    }

    enum class Result {
        GRANTED,
        DENIED,
        CANCELLED,
    }
}
