/*
 * Builds a single sign-on config file for the running app. A raw JSON resource chosen by app id is
 * read as UTF-8, its redirect_uri is set to a msauth URI built from the signing certificate hash,
 * and the result is written to the app's files directory. getConfigFileFor drives
 * resolveConfigFile, readRawResource, writeConfigFile and buildRedirectUri in that order, and the
 * companion also gates SSO by app identity and build type.
 */
package app.support

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import com.guudjob.aconnect.BuildConfig
import com.guudjob.aconnect.R
import com.welmelio.guudjob.Guudjob
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.StringWriter
import java.net.URLEncoder
import java.security.MessageDigest
import org.json.JSONObject

class AzureSsoConfig(private val context: Context) {
    companion object AzureSsoConfigHelper {
        fun isSsoSupported() : Boolean {
            return Guudjob.isIndra() || Guudjob.isCepsa()
        }

        fun getConfigFileFor(context: Context) : File{
            return AzureSsoConfig(context).resolveConfigFile()
        }

        fun getEnvironmentName() : String {
            // Throws for any app id other than the two listed, instead of returning a default
            // name.
            return when (Guudjob.getAppId()) {
                "com.guudjob.indra" -> "indra"
                "com.guudjob.cepsa" -> "cepsa"
                else -> throw RuntimeException("This app identifier is not configured for Azure SSO")
            }
        }

        fun isSsoEnabledInRelease() : Boolean {
            // True only for the release build type, so debug builds report SSO as off even for
            // supported apps.
            return BuildConfig.BUILD_TYPE == "release" && isSsoSupported()
        }

    }

    private fun resolveConfigFile(): File {
        val resourceId = when (Guudjob.getAppId()) {
            "com.guudjob.indra" -> R.raw.azure_auth_config_indra
            "com.guudjob.cepsa" -> R.raw.azure_auth_config_cepsa_produccion
            else -> throw RuntimeException("This app identifier is not configured for Azure SSO")
        }

        return writeConfigFile(readRawResource(resourceId))
    }

    private fun readRawResource(resourceId: Int): String {
        val inputStream =  context.resources.openRawResource(resourceId)
        inputStream.use { inputStream ->
            val writer = StringWriter()
            val buffer = CharArray(1024)
            // Reads 1024-char chunks until read returns -1; use closes the stream on return or
            // exception.
            val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
            var n = reader.read(buffer)
            while (n != -1) {
                writer.write(buffer, 0, n)
                n = reader.read(buffer)
            }
            return writer.toString()
        }
    }

    private fun getSignatureHash(): String {
        val result = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        if (result.signatures.isNotEmpty()) {
            val signature = result.signatures[0]
            val messageDigest = MessageDigest.getInstance("SHA")
            messageDigest.update(signature.toByteArray())
            val baseSignature = messageDigest.digest()
            // SHA is SHA-1, so the 20-byte digest gives 28 Base64 characters; Base64.DEFAULT
            // appends a newline, which trim removes.
            return Base64.encode(baseSignature, Base64.DEFAULT).toString(Charsets.UTF_8).trim()
        }
        else throw RuntimeException("Couldn't find hash key for app")
    }

    private fun buildRedirectUri() : String {
        val hash =  getSignatureHash()
        // Base64 may contain +, / and =, which encode to %2B, %2F and %3D so the hash stays one
        // path segment.
        val urlParsedHash = URLEncoder.encode(hash, "utf-8")
        return "msauth://${Guudjob.getAppId()}/$urlParsedHash"
    }

    private fun writeConfigFile(jsonStr: String) : File {
        // Fixed name in the private files directory; each call overwrites it, and put replaces any
        // redirect_uri from the resource.
        val file = File(context.filesDir, "azure_config.json")
        FileOutputStream(file).use {
            val configJson = JSONObject(jsonStr)
            configJson.put("redirect_uri", buildRedirectUri())
            val saveConfigJson = configJson.toString().toByteArray(Charsets.UTF_8)
            it.write(saveConfigJson)
        }
        return file
    }
}
