package app.imagecache

import android.content.Context
import android.os.Build
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.decode.VideoFrameDecoder
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Creates a new [ImageLoader] to be used across the app
 * @param appContext context used for the loader and its caches
 * @param builder optional lambda where you can further customize the [ImageLoader]
 */
class DefaultImageLoaderFactory(
  private val appContext: Context,
  private val builder: (ImageLoader.Builder) -> Unit = NoOpBuilder
) : ImageLoaderFactory {
  override fun newImageLoader(): ImageLoader {
    val loaderBuilder = ImageLoader.Builder(appContext)
      .memoryCache {
        // The memory cache may take up to a quarter of the memory Coil considers available to the
        // app.
        MemoryCache.Builder(appContext)
          .maxSizePercent(0.25)
          .build()
      }
      .allowHardware(false)
      .crossfade(true)
      .okHttpClient(CacheClientFactory)
      .diskCache {
        DiskCache.Builder()
          .directory(appContext.cacheDir.resolve("image_cache"))
          .maxSizePercent(0.02)
          .build()
      }
      .components {
        // Animated images: the platform decoder on API 28+, the GIF decoder below that
        if (Build.VERSION.SDK_INT >= 28) {
          // true asks the decoder to enforce minimum frame delays for animated images.
          add(ImageDecoderDecoder.Factory(true))
        } else {
          add(GifDecoder.Factory(true))
        }
        add(VideoFrameDecoder.Factory())
      }

    // The caller's customization runs after the defaults, so it can override any of them before
    // build().
    builder(loaderBuilder)
    return loaderBuilder.build()
  }

  private object NoOpBuilder : (ImageLoader.Builder) -> Unit {
    override fun invoke(p1: ImageLoader.Builder) = Unit
  }

  /**
   * Passed as a factory lambda, so the OkHttp client is built only when the loader first needs it.
   */
  private object CacheClientFactory : () -> OkHttpClient {
    override fun invoke() = getClient()

    private fun getClient(): OkHttpClient {
      val cacheInterceptor = Interceptor { chain -> addCacheHeaders(chain) }

      val dispatcher = Dispatcher()
      dispatcher.maxRequestsPerHost = dispatcher.maxRequests

      return OkHttpClient.Builder()
        .dispatcher(dispatcher)
        .addNetworkInterceptor(cacheInterceptor)
        .build()
    }

    /**
     * Marks every response as publicly cacheable for one hour
     */
    private fun addCacheHeaders(chain: Interceptor.Chain): Response {
      // Overrides whatever Cache-Control the server sent, so the disk cache keeps every response
      // for 3600 seconds (one hour).
      return chain.proceed(chain.request()).newBuilder()
        .header("Cache-Control", "max-age=3600,public").build()
    }
  }
}
