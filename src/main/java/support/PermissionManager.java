/*
 * Asks for fine location and reports the outcome of the latest request to its callback. A request
 * stores its callback and sets the pending flag. check then runs right away if a fragment is
 * attached, or on the next attach if not. If the permission is already granted, the callback gets
 * onSkipped. Otherwise Dexter shows the system dialog, and the answer decides the outcome: all
 * granted gives onSuccess, a permanent denial with a fragment attached opens the app's settings
 * page, and anything else gives onDenied. After the settings page, the fragment must forward its
 * activity result here, where the grant is checked once more.
 */
package support;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Asks for the permissions the app needs at startup. A request made while no fragment is attached
 * waits for the next attach. When a permission is permanently denied the app settings are opened,
 * and the answer is read when they return through {@link #onActivityResult}.
 */
public class PermissionManager {

    /**
     * Each request ends in at most one of these calls.
     */
    public interface PermissionCallback {
        void onSkipped();
        void onDenied();
        void onSuccess();
    }

    /**
     * Matched in onActivityResult to recognise the return from the settings page.
     */
    private static final int REQUEST_CODE_SETTINGS = 4711;

    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};

    @Nullable
    private Fragment fragment;
    @Nullable
    private PermissionCallback callback;
    /**
     * Set by a request and cleared by check, so a request made with no fragment runs once, on the
     * next attach.
     */
    private boolean pending;

    public void requestPermissions(PermissionCallback callback) {
        // A second request made before the first is answered replaces the callback; only the
        // latest one hears the result.
        this.callback = callback;
        pending = true;
        if (fragment != null) {
            check();
        }
    }

    public void attach(Fragment fragment) {
        this.fragment = fragment;
        if (pending) {
            check();
        }
    }

    public void detach() {
        // The callback and the pending flag stay, so a request can still finish after a later
        // attach.
        fragment = null;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes return false, so the caller can handle them itself.
        if (requestCode != REQUEST_CODE_SETTINGS) {
            return false;
        }
        // With no fragment the grant cannot be read, so denied is reported.
        if (fragment != null && allGranted()) {
            deliverSuccess();
        } else {
            deliverDenied();
        }
        return true;
    }

    private boolean allGranted() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void check() {
        // Cleared first, so attaching again does not ask a second time.
        pending = false;
        if (allGranted()) {
            PermissionCallback current = callback;
            // Cleared before the call, so the callback may start a new request from inside it.
            callback = null;
            current.onSkipped();
            return;
        }
        Dexter.withContext(fragment.requireContext())
                .withPermissions(PERMISSIONS)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            deliverSuccess();
                        } else if (report.isAnyPermissionPermanentlyDenied() && fragment != null) {
                            // Reached only with a fragment attached; without one, a permanent
                            // denial falls through to denied.
                            openSettings();
                        } else {
                            deliverDenied();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                   PermissionToken token) {
                        // Goes on to the system dialog without showing a rationale.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
        // The result arrives in the fragment's onActivityResult, which has to pass it on to this
        // class.
        fragment.startActivityForResult(intent, REQUEST_CODE_SETTINGS);
    }

    private void deliverSuccess() {
        PermissionCallback current = callback;
        // Cleared before the call, so any later result finds no callback and reports nothing.
        callback = null;
        if (current != null) {
            current.onSuccess();
        }
    }

    private void deliverDenied() {
        PermissionCallback current = callback;
        callback = null;
        if (current != null) {
            current.onDenied();
        }
    }
}
