/*
 * Requests Android runtime permissions through Dexter and reports the result through a granted or
 * a denied callback, and also checks permission state without prompting. Each public request
 * method picks a permission list by SDK level and looks up its message strings, then hands off to
 * requestPermissions. That method registers one listener which, on any denial, shows either a
 * snackbar with a settings button or an explanatory dialog, and then calls the denied callback.
 * The check methods count devices older than Marshmallow as granted, because runtime permissions
 * do not exist there.
 */
package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.core.content.ContextCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener
import com.karumi.dexter.listener.multi.DialogOnAnyDeniedMultiplePermissionsListener
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.multi.SnackbarOnAnyDeniedMultiplePermissionsListener
import com.guudjob.aconnect.R
import ui.dp

class PermissionRequester {

    fun requestCameraPermission(
        view: View,
        onPermissionDenied: () -> Unit,
        onPermissionGranted: () -> Unit
    ) {
        // The same camera message string serves as both the snackbar text and the dialog body.
        val snackbarMessage = view.context.getString(R.string.permission_camera_message)
        val dialogTitle = view.context.getString(R.string.permission_camera_title)
        val dialogMessage = view.context.getString(R.string.permission_camera_message)
        return requestPermissions(
            view, snackbarMessage, dialogTitle,
            dialogMessage, listOf(Manifest.permission.CAMERA),
            onPermissionDenied, onPermissionGranted
        )
    }

    /**
     * From Android 13 (TIRAMISU) the storage read permission is split by media type, so images,
     * video and audio are requested together; older versions ask for the single
     * READ_EXTERNAL_STORAGE permission instead.
     */
    fun requestReadMediaPermissions(
        view: View,
        onPermissionDenied: () -> Unit,
        onPermissionGranted: () -> Unit
    ) =
        requestWithRationale(
            view,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                listOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
                )
            else listOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            onPermissionDenied,
            onPermissionGranted
        )

    /**
     * Same version split as requestReadMediaPermissions but without audio; it matches the list
     * that hasImageVideoReadPermission checks.
     */
    fun requestReadImagesAndVideo(
        view: View,
        onPermissionDenied: () -> Unit,
        onPermissionGranted: () -> Unit
    ) =
        requestWithRationale(
            view,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                listOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            else
                listOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            onPermissionDenied,
            onPermissionGranted
        )

    /**
     * onPermissionDenied defaults to a no-op, so callers may pass only the granted callback.
     */
    fun requestWriteStoragePermission(
        view: View,
        onPermissionDenied: () -> Unit = {},
        onPermissionGranted: () -> Unit
    ) {
        val permissionToCheck = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val permissions = listOf(permissionToCheck)
        // with scoped storage no write permission is needed
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Environment.isExternalStorageLegacy()) {
            // Dexter is used only below Q or when the app still runs with legacy external storage;
            // isExternalStorageLegacy is evaluated only on Q and later because the version test
            // short-circuits.
            val snackbarMessage = view.context.getString(R.string.permission_setting_message)
            val dialogTitle = view.context.getString(R.string.permission_storage_title)
            val dialogMessage = view.context.getString(R.string.permission_storage_message)

            return requestPermissions(
                view, snackbarMessage, dialogTitle, dialogMessage,
                permissions, onPermissionDenied, onPermissionGranted
            )
        }
        // Under scoped storage on Q and later the granted callback runs at once, without any
        // prompt.
        onPermissionGranted()
    }

    /**
     * All request paths end here, so the snackbar or dialog choice and the denied callback behave
     * the same for every permission set.
     */
    private fun requestPermissions(
        view: View,
        snackbarMessage: String,
        dialogTitle: String,
        dialogMessage: String,
        permissions: List<String>,
        onPermissionDenied: () -> Unit,
        onPermissionGranted: () -> Unit
    ) {
        val multiplePermissionsListener: MultiplePermissionsListener =
            object : BaseMultiplePermissionsListener() {
                override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                    // One missing permission is enough for the denial branch; a partial grant
                    // never calls onPermissionGranted.
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        onPermissionGranted()
                    } else {
                        // A permanently denied permission can no longer be prompted for, so the
                        // snackbar offers an open-settings button; otherwise a dialog explains why
                        // the permission is wanted.
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
                            val listener = buildSnackbarListener(view, snackbarMessage)
                            listener.onPermissionsChecked(multiplePermissionsReport)
                        } else {
                            val dialogListener = buildDialogListener(
                                view.context, dialogTitle,
                                dialogMessage
                            )
                            // The report is handed to the dialog listener, which shows its dialog
                            // only if some permission was denied.
                            dialogListener.onPermissionsChecked(multiplePermissionsReport)
                        }
                        // Runs after the snackbar or dialog has been set up, on both denial paths.
                        onPermissionDenied()
                    }
                }
            }
        // Dexter calls onPermissionsChecked once with a report covering the whole permission list.
        Dexter.withContext(view.context).withPermissions(permissions)
            .withListener(multiplePermissionsListener).check()
    }

    /**
     * Shared by both media read requests, which use the same settings message and storage title
     * and message.
     */
    private fun requestWithRationale(
        view: View,
        permissions: List<String>,
        onPermissionDenied: () -> Unit,
        onPermissionGranted: () -> Unit
    ) {
        val snackbarMessage = view.context.getString(R.string.permission_setting_message)
        val dialogTitle = view.context.getString(R.string.permission_storage_title)
        val dialogMessage = view.context.getString(R.string.permission_storage_message)

        requestPermissions(
            view,
            snackbarMessage,
            dialogTitle,
            dialogMessage,
            permissions,
            onPermissionDenied,
            onPermissionGranted
        )
    }

    /**
     * Below Marshmallow permissions are granted at install time, so this returns true without
     * asking the system.
     */
    fun isCameraGranted(context: Context) =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * True only when every permission in the list for this SDK level is granted; on Android 13 and
     * later that means images, video and audio.
     */
    fun hasMediaReadPermission(context: Context) =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasAllPermissions(
                context,
                listOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
                )
            )
        } else hasAllPermissions(
            context,
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        ))

    /**
     * Mirrors hasMediaReadPermission, but on Android 13 and later audio is not required.
     */
    fun hasImageVideoReadPermission(context: Context) =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasAllPermissions(
                context,
                listOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                )
            )
        } else hasAllPermissions(
            context,
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        ))

    /**
     * An empty list gives true, since all holds for no elements.
     */
    private fun hasAllPermissions(context: Context, permissions: List<String>) =
        permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Returns false when the manifest does not declare CAMERA, so callers do not prompt for a
     * permission the app never requested.
     */
    fun needsCameraPermission(context: Context) =
        isPermissionDeclared(context, Manifest.permission.CAMERA) && !isCameraGranted(context)

    /**
     * Reads the permissions requested in the app's own manifest through PackageManager with
     * GET_PERMISSIONS.
     */
    private fun isPermissionDeclared(context: Context, permission: String) = context
        .packageManager
        .getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        .requestedPermissions.contains(permission)

    /**
     * The snackbar is anchored to the given view, and its button opens the app's system settings
     * page.
     */
    private fun buildSnackbarListener(
        view: View,
        snackbarMessage: String
    ): SnackbarOnAnyDeniedMultiplePermissionsListener =
        SnackbarOnAnyDeniedMultiplePermissionsListener.Builder
            .with(view, snackbarMessage)
            .withOpenSettingsButton(R.string.open_settings)
            .withCallback(SnackbarCallback())
            .build()

    /**
     * The dialog only informs: it has a single OK button and does not request the permission
     * again.
     */
    private fun buildDialogListener(
        context: Context,
        dialogTitle: String,
        dialogMessage: String
    ): DialogOnAnyDeniedMultiplePermissionsListener =
        DialogOnAnyDeniedMultiplePermissionsListener.Builder
            .withContext(context)
            .withTitle(dialogTitle)
            .withMessage(dialogMessage)
            .withButtonText(android.R.string.ok)
            .build()

    /**
     * Lifts the snackbar above other views once it is shown.
     */
    private class SnackbarCallback() : Snackbar.Callback() {
        override fun onShown(snackbar: Snackbar?) {
            // The snackbar may be null, in which case the elevation change is skipped.
            val snackbarView = snackbar?.view
            snackbarView?.elevation = 20.dp
        }
    }
}
