// Stand-in for EasyImage (com.github.jkwiecien:EasyImage), which no registry serves: opens the gallery or
// the camera by intent and hands the picked media back as files in the app's cache.
package pl.aprilapps.easyphotopicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

enum class ChooserType { CAMERA_AND_DOCUMENTS, CAMERA_AND_GALLERY }

enum class MediaSource { GALLERY, DOCUMENTS, CAMERA_IMAGE, CAMERA_VIDEO, CHOOSER }

class MediaFile(val uri: Uri, val file: File)

interface Callbacks {
    fun onImagePickerError(error: Throwable, source: MediaSource)
    fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource)
    fun onCanceled(source: MediaSource)
}

abstract class DefaultCallback : Callbacks {
    override fun onImagePickerError(error: Throwable, source: MediaSource) {}
    override fun onCanceled(source: MediaSource) {}
}

/**
 * The chooser type is kept but never read, and there is no chooser or documents picker; EasyImage
 * uses it to build its chooser.
 */
class EasyImage private constructor(private val context: Context, private val chooserType: ChooserType) {

    fun openGallery(activity: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        activity.startActivityForResult(intent, RequestCodes.PICK_PICTURE_FROM_GALLERY)
    }

    fun openCameraForImage(activity: Activity) {
        // No output file is passed, so the camera hands back only its small preview bitmap, unlike
        // EasyImage, which has the camera write a full-size file.
        activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), RequestCodes.TAKE_PICTURE)
    }

    fun openCameraForVideo(activity: Activity) {
        activity.startActivityForResult(Intent(MediaStore.ACTION_VIDEO_CAPTURE), RequestCodes.CAPTURE_VIDEO)
    }

    /** Handles only the request codes opened above; other results are left to the caller. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, resultIntent: Intent?, activity: Activity, callbacks: Callbacks) {
        val source = when (requestCode) {
            RequestCodes.PICK_PICTURE_FROM_GALLERY -> MediaSource.GALLERY
            RequestCodes.TAKE_PICTURE -> MediaSource.CAMERA_IMAGE
            RequestCodes.CAPTURE_VIDEO -> MediaSource.CAMERA_VIDEO
            else -> return
        }
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source)
            return
        }
        try {
            val file = when (source) {
                MediaSource.CAMERA_IMAGE -> saveThumbnail(activity, resultIntent)
                MediaSource.CAMERA_VIDEO -> copyToCache(activity, resultIntent?.data, ".mp4")
                else -> copyToCache(activity, resultIntent?.data, ".jpg")
            }
            callbacks.onMediaFilesPicked(arrayOf(MediaFile(Uri.fromFile(file), file)), source)
        } catch (e: Exception) {
            callbacks.onImagePickerError(e, source)
        }
    }

    // Without an output file the camera returns a small bitmap in the "data" extra.
    private fun saveThumbnail(activity: Activity, data: Intent?): File {
        val bitmap = data?.extras?.get("data") as? Bitmap ?: throw IllegalStateException("The camera returned no picture")
        val file = File.createTempFile("camera", ".jpg", activity.cacheDir)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    private fun copyToCache(activity: Activity, uri: Uri?, suffix: String): File {
        requireNotNull(uri) { "No media was returned" }
        val file = File.createTempFile("picked", suffix, activity.cacheDir)
        val input = activity.contentResolver.openInputStream(uri) ?: throw IllegalStateException("Cannot open $uri")
        input.use { inp -> FileOutputStream(file).use { inp.copyTo(it) } }
        return file
    }

    class Builder(private val context: Context) {
        private var chooserType = ChooserType.CAMERA_AND_DOCUMENTS

        fun setChooserType(chooserType: ChooserType): Builder = apply { this.chooserType = chooserType }

        fun build(): EasyImage = EasyImage(context, chooserType)
    }

    private object RequestCodes {
        const val PICK_PICTURE_FROM_GALLERY = 1 shl 13 or (1 shl 11)
        const val TAKE_PICTURE = 1 shl 13 or (1 shl 12)
        const val CAPTURE_VIDEO = 1 shl 13 or (1 shl 10)
    }
}
