/*
 * Turns a file into a content uri that other apps can be given. It uses the authority the
 * installed package declares for StreamFileProvider, looked up at run time. A missing provider
 * declaration makes getProviderInfo throw. A file outside the provider's configured paths makes
 * getUriForFile throw.
 */
package app.provider

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.qualerex.sdk.chat.StreamFileProvider
import java.io.File

/**
 * Content uris for files shared through StreamFileProvider; the authority is the one the manifest
 * declares for that provider.
 */
object FileUriProvider {

    fun uriForFile(context: Context, file: File): Uri {
        val component = ComponentName(context, StreamFileProvider::class.java)
        val authority = context.packageManager.getProviderInfo(component, 0).authority
        return FileProvider.getUriForFile(context, authority, file)
    }
}
