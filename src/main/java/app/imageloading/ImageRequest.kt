/*
 * Wraps Coil's Disposable so callers cancel a load through an app type.
 */
package app.imageloading

import coil.request.Disposable

/**
 * An image load that was started; dispose stops it if it is still running.
 */
class ImageRequest(private val disposable: Disposable) {

    fun dispose() = disposable.dispose()
}
