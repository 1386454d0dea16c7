package app.imagecache

import android.content.Context
import coil.ImageLoader
import coil.ImageLoaderFactory

/**
 * Object to allow custom [ImageLoaderFactory] instances.  This object uses an internal
 * [ImageLoaderFactory] if none has been provided.
 */
object ImageLoaderHolder {
  private var imageLoader: ImageLoader? = null
  private var loaderFactory: ImageLoaderFactory? = null

  /**
   * Get the current [ImageLoader]
   */
  fun get(context: Context): ImageLoader {
    // Fast path without the lock; a null result falls through to the synchronized check, so
    // concurrent first calls build only one loader.
    return imageLoader ?: getOrCreateImageLoader(context)
  }

  @Synchronized
  private fun getOrCreateImageLoader(context: Context): ImageLoader {
    // Re-checks under the lock because another thread may have built the loader after the
    // unsynchronized read.
    return imageLoader
      ?: (loaderFactory ?: createDefaultFactory(context)).newImageLoader().also { imageLoader = it }
  }

  /**
   * Stores the default factory so later rebuilds reuse it until setFactory replaces it.
   */
  private fun createDefaultFactory(context: Context): ImageLoaderFactory =
    DefaultImageLoaderFactory(context).also { loaderFactory = it }

  @Synchronized
  fun setFactory(factory: ImageLoaderFactory) {
    loaderFactory = factory
    // Dropping the cached loader makes the next get() build one from the new factory.
    imageLoader = null
  }
}
