/*
 * Lets the caller pick or capture an image or a video and returns its absolute file path as an
 * activity result. A static chooser dialog maps the chosen row to an option number, which this
 * screen reads from its intent. It then asks for camera and media permissions and, once they are
 * granted, opens the gallery, the camera or the system video picker. Picked images go through a
 * crop step before their path is returned under picture_absolute_path. Videos are returned
 * directly under video_absolute_path. Errors, cancellation and denied permissions end the screen,
 * with a message where one applies.
 */
package com.welmelio.guudjob.userinterface.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.guudjob.aconnect.R
import com.theartofdev.edmodo.cropper.CropImage
import com.afollestad.materialdialogs.list.listItems
import app.extensions.observe
import permission.PermissionRequester
import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource
import app.resources3.ResourceIds
import app.support.ErrorLogger
import app.support.FilePathResolver
import java.io.File
import java.net.URI
import com.afollestad.materialdialogs.MaterialDialog

class ChoosePictureActivity : AppCompatActivity() {

    companion object ChoosePictureLauncher {
        /**
         * The result arrives at the caller's onActivityResult under imageRequestCode. The option
         * picks the source as launchPicker reads it: 1 gallery, 2 camera image, 3 camera video, 4
         * system video picker.
         */
        fun start(activity: AppCompatActivity, option: Int, imageRequestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, ChoosePictureActivity::class.java).putExtra("extra_option", option), imageRequestCode
            )
        }

        fun showImageOptions(activity: AppCompatActivity, imageRequestCode: Int) {
            val optionDialog = MaterialDialog(activity)
            // Row 0 maps to option 2 (camera image) and row 1 to option 1 (gallery). Any other row
            // starts nothing.
            optionDialog.listItems(R.array.imageOptions) { _, which, _ ->
                when (which) {
                    0 -> start(activity, 2, imageRequestCode)
                    1 -> start(activity, 1, imageRequestCode)
                }
            }
            optionDialog.show()
        }

        fun showImageVideoOptions(activity: AppCompatActivity, imageRequestCode: Int) {
            val optionDialog = MaterialDialog(activity)
            // Adds video rows on top of the image rows: row 2 maps to option 4 (video picker) and
            // row 3 to option 3 (camera video).
            optionDialog.listItems(R.array.imageVideoOptions) { _, which, _ ->
                when (which) {
                    0 -> start(activity, 2, imageRequestCode)
                    1 -> start(activity, 1, imageRequestCode)
                    2 -> start(activity, 4, imageRequestCode)
                    3 -> start(activity, 3, imageRequestCode)
                }
            }
            optionDialog.show()
        }
    }

    /**
     * A missing extra falls back to 1, so the gallery is opened.
     */
    private val requestOption: Int by lazy { intent.getIntExtra("extra_option", 1) }
    /**
     * Options 1 and 2 are image sources whose result goes through cropping. Options 3 and 4 are
     * video sources whose result is returned as is.
     */
    private val imageOptionFlag: Boolean by lazy { requestOption == 1 || requestOption == 2 }
    private val pickerConfig by lazy { EasyImage.Builder(this).setChooserType(ChooserType.CAMERA_AND_GALLERY).build() }
    private val logTag: String by lazy { javaClass.simpleName }
    private val permissionRequest by lazy {
        // From API 33 storage access is split into image and video permissions, so those are
        // requested instead of READ_EXTERNAL_STORAGE.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            listOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        val explanation = getString(R.string.explanation_pictures_permission)
        PermissionRequester(permissions, explanation)
    }

    private val pickerCallback by lazy {
        object : DefaultCallback() {
            /**
             * Only the first picked file is used. Images go on to the crop screen. Videos from the
             * camera end this screen with their path.
             */
            override fun onMediaFilesPicked(files: Array<MediaFile>, source: MediaSource) {
                val file = files.first().file
                if (imageOptionFlag) {
                    startCrop(file)
                } else {
                    val intent = Intent().putExtra("video_absolute_path", file.absolutePath)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }

            override fun onImagePickerError(error: Throwable, source: MediaSource) {
                super.onImagePickerError(error, source)
                showError(error)
            }

            /**
             * Leaving the picker without choosing ends this screen without setting a result, so
             * the caller sees RESULT_CANCELED.
             */
            override fun onCanceled(source: MediaSource) {
                super.onCanceled(source)
                finish()
            }
        }
    }

    private fun startCrop(file: File) {
        val sourceUri: Uri = Uri.fromFile(file)
        CropImage.activity(sourceUri).start(this)
    }

    private fun returnImagePath(file: File) {
        val intent: Intent = Intent().putExtra("picture_absolute_path", file.absolutePath)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * A null intent ends the screen without a result. Otherwise resultCode 204 is treated as a
     * crop failure and its error is shown, and any other code returns the cropped file's path.
     * Turning the URI into a File works only for a file: URI.
     */
    private fun handleCropResult(resultCode: Int, data: Intent?) {
        if (data == null) {
            finish()
        } else {
            val result = CropImage.getActivityResult(data)
            if (resultCode == 204) {
                showError(result.error)
            } else {
                returnImagePath(File(URI(result.uri.toString())))
            }
        }
    }

    /**
     * The error is logged only when present, but the message is always shown and the screen always
     * finishes, so the caller receives no result.
     */
    private fun showError(e: Throwable?) {
        e?.let {
            ErrorLogger.logError(logTag, e)
        }
        Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
        finish()
    }

    private fun pickVideo() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "video/*"
        // Uses request code 1, which onActivityResult resolves to a file path through
        // FilePathResolver.
        startActivityForResult(intent, 1)
    }

    private fun requestMediaPermissions(firstStart: Boolean) {
        // The observer is registered before the request is made so an immediate result is not
        // missed; a recreated screen only observes the request made by the first. Results other
        // than granted, denied or cancelled are ignored.
        observe(permissionRequest.getResult(), this) { result ->
            when (result) {
                PermissionRequester.Result.GRANTED -> {
                    launchPicker()
                }
                PermissionRequester.Result.DENIED,
                PermissionRequester.Result.CANCELLED -> {
                    showPermissionError()
                    finish()
                }
                else -> {
                }
            }
        }
        permissionRequest.setActivity(this)
        if (firstStart) permissionRequest.request()
    }

    private fun showPermissionError() {
        Toast.makeText(this, R.string.edit_user_permission_error, Toast.LENGTH_LONG).show()
    }

    private fun launchPicker() {
        when (requestOption) {
            1 -> pickerConfig.openGallery(this)
            2 -> pickerConfig.openCameraForImage(this)
            3 -> pickerConfig.openCameraForVideo(this)
            4 -> pickVideo()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is first offered to the image picker, so its callback handles gallery and
        // camera returns. The request code switch below then handles crop results (203) and system
        // video picker results (1).
        pickerConfig.handleActivityResult(requestCode, resultCode, data, this, pickerCallback)
        when (requestCode) {
            203 -> {
                handleCropResult(resultCode, data)
            }
            1 -> {
                // A cancelled pick or a missing URI leaves this screen open with no result set.
                if (resultCode == RESULT_OK && data?.data != null) {
                    val selectedImageURI = data.data ?: return
                    val path = FilePathResolver().getFilePath(this, selectedImageURI)
                    val intent = Intent().putExtra("video_absolute_path", path)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.progress)
        // The spinner covers the wait for permissions. onPause hides it once the picker, camera or
        // crop screen comes on top.
        findViewById<FrameLayout>(ResourceIds.progressLayout).visibility = View.VISIBLE
        requestMediaPermissions(firstStart = savedInstanceState == null)
    }

    override fun onPause() {
        super.onPause()
        findViewById<FrameLayout>(ResourceIds.progressLayout).visibility = View.GONE
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The grant results are passed on to the requester, whose result the observer in
        // requestMediaPermissions acts on.
        permissionRequest.onRequestPermissionsResult(requestCode, grantResults)
    }
}
