/*
 * Extension functions that let an ImageView start a load through ImageLoader.instance(). Each
 * passes along the view, the source data, the placeholder, the transformation and the start and
 * completion callbacks in that order. The variants differ in how the placeholder is given, as a
 * Drawable or a drawable resource id. They also differ in what they return: an ImageRequest, a
 * nullable one for a Uri, or nothing for the suspending form. By default there is no
 * transformation and both callbacks do nothing.
 */
package app.imageloading

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.imageloading.ImageLoader.Transformation
import app.imageloading.ImageRequest

fun ImageView.loadImage(
        data: Any?,
        placeholderDrawable: Drawable,
        transformation: Transformation = Transformation.None,
        onStart: () -> Unit = {},
        onComplete: () -> Unit = {}
): ImageRequest {
    return ImageLoader.instance().load(this, data, placeholderDrawable, transformation, onStart, onComplete)
}

fun ImageView.loadUri(
        uri: Uri?,
        @DrawableRes placeholderResId: Int? = null,
        transformation: Transformation = Transformation.None,
        onStart: () -> Unit = {},
        onComplete: () -> Unit = {}
): ImageRequest? {
    return ImageLoader.instance().loadUri(this, uri, placeholderResId, transformation, onStart, onComplete)
}

fun ImageView.loadImageResId(
        data: Any?,
        @DrawableRes placeholderResId: Int? = null,
        transformation: Transformation = Transformation.None,
        onStart: () -> Unit = {},
        onComplete: () -> Unit = {}
): ImageRequest {
    return ImageLoader.instance()
        .loadResId(this, data, placeholderResId, transformation, onStart, onComplete)
}

/**
 * Must run inside a coroutine. Every optional argument is nullable, so callers can pass null
 * explicitly instead of taking the defaults.
 */
suspend fun ImageView.loadImageSuspend(
    data: Any?,
    placeholderDrawable: Drawable?,
    transformation: Transformation? = Transformation.None,
    onStart: (() -> Unit)? = {},
    onComplete: (() -> Unit)? = {}
) {

    ImageLoader.instance()
        .loadSuspend(this, data, placeholderDrawable, transformation, onStart, onComplete)
}
