/*
 * Defines a small image-loading API and its single implementation. The implementation builds Coil
 * requests on the target view's context and runs them through the loader ImageLoaderHolder
 * returns. Every entry point goes through request(), which sets the data, target, transformation
 * and listener. load and loadResId enqueue the request and return a handle that can dispose it,
 * while loadSuspend executes it and waits. loadUri is loadResId with a null guard in front.
 */
package app.imageloading

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.imagecache.ImageLoaderHolder
import coil.request.ImageRequest as CoilRequest
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation

/**
 * Loads images into views through the app's shared Coil loader. onStart runs when a load begins and
 * onComplete when it ends, whether it succeeded or failed.
 */
interface ImageLoader {

    /**
     * The placeholder drawable is required here, whereas loadResId accepts a null resource id.
     */
    fun load(target: ImageView, data: Any?, placeholderDrawable: Drawable, transformation: Transformation,
             onStart: () -> Unit, onComplete: () -> Unit): ImageRequest

    /**
     * Null when there is no uri, as then nothing is loaded.
     */
    fun loadUri(target: ImageView, uri: Uri?, @DrawableRes placeholderResId: Int?, transformation: Transformation,
                onStart: () -> Unit, onComplete: () -> Unit): ImageRequest?

    fun loadResId(target: ImageView, data: Any?, @DrawableRes placeholderResId: Int?, transformation: Transformation,
                  onStart: () -> Unit, onComplete: () -> Unit): ImageRequest

    /**
     * Returns once the image is loaded and shown, or has failed.
     */
    suspend fun loadSuspend(target: ImageView, data: Any?, placeholderDrawable: Drawable?, transformation: Transformation?,
                            onStart: (() -> Unit)?, onComplete: (() -> Unit)?)

    /**
     * None maps to no transformation. The RoundedCorners radius goes unchanged to Coil's
     * RoundedCornersTransformation.
     */
    sealed class Transformation {
        object None : Transformation()
        object Circle : Transformation()
        class RoundedCorners(val radius: Float) : Transformation()
    }

    companion object {
        /**
         * Always returns the same singleton, so all callers share one implementation.
         */
        fun instance(): ImageLoader = CoilImageLoader
    }
}

private object CoilImageLoader : ImageLoader {

    override fun load(target: ImageView, data: Any?, placeholderDrawable: Drawable, transformation: ImageLoader.Transformation,
                      onStart: () -> Unit, onComplete: () -> Unit): ImageRequest =
        enqueue(target, request(target, data, transformation, onStart, onComplete).placeholder(placeholderDrawable))

    override fun loadUri(target: ImageView, uri: Uri?, placeholderResId: Int?, transformation: ImageLoader.Transformation,
                         onStart: () -> Unit, onComplete: () -> Unit): ImageRequest? =
        uri?.let { loadResId(target, it, placeholderResId, transformation, onStart, onComplete) }

    override fun loadResId(target: ImageView, data: Any?, placeholderResId: Int?, transformation: ImageLoader.Transformation,
                           onStart: () -> Unit, onComplete: () -> Unit): ImageRequest {
        val builder = request(target, data, transformation, onStart, onComplete)
        // A null id leaves the builder's placeholder unset.
        placeholderResId?.let { builder.placeholder(it) }
        return enqueue(target, builder)
    }

    override suspend fun loadSuspend(target: ImageView, data: Any?, placeholderDrawable: Drawable?, transformation: ImageLoader.Transformation?,
                                     onStart: (() -> Unit)?, onComplete: (() -> Unit)?) {
        // A null placeholder, transformation or callback is accepted here. request treats a null
        // transformation like None and skips null callbacks.
        val builder = request(target, data, transformation, onStart, onComplete).placeholder(placeholderDrawable)
        // execute suspends until the request finishes, so the caller resumes after success or
        // error. No handle is returned for disposal.
        ImageLoaderHolder.get(target.context).execute(builder.build())
    }

    /**
     * The Disposable returned by enqueue is wrapped in ImageRequest so callers cancel through app
     * types.
     */
    private fun enqueue(target: ImageView, builder: CoilRequest.Builder): ImageRequest =
        ImageRequest(ImageLoaderHolder.get(target.context).enqueue(builder.build()))

    /**
     * onComplete runs on both error and success. No onCancel is passed, so a disposed request
     * fires neither. onStart and onComplete default to no-ops when null.
     */
    private fun request(target: ImageView, data: Any?, transformation: ImageLoader.Transformation?,
                        onStart: (() -> Unit)?, onComplete: (() -> Unit)?): CoilRequest.Builder =
        CoilRequest.Builder(target.context)
            .data(data)
            .target(target)
            .transformations(
                when (transformation) {
                    // Circle is an object, matched by equality. RoundedCorners is a class, matched
                    // by type so its radius can be read. Both null and None fall through to an
                    // empty list.
                    ImageLoader.Transformation.Circle -> listOf(CircleCropTransformation())
                    is ImageLoader.Transformation.RoundedCorners -> listOf(RoundedCornersTransformation(transformation.radius))
                    else -> emptyList()
                }
            )
            .listener(
                onStart = { onStart?.invoke() },
                onError = { _, _ -> onComplete?.invoke() },
                onSuccess = { _, _ -> onComplete?.invoke() }
            )
}
