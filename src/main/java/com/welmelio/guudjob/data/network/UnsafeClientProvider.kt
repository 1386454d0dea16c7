/*
 * Builds a new OkHttpClient on each call. Its TLS socket factory comes from an SSLContext set up
 * with the platform's default trust managers.
 */
package com.welmelio.guudjob.data.network

import okhttp3.OkHttpClient
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object UnsafeClientProvider: Function0<OkHttpClient> {
    override fun invoke(): OkHttpClient {
        try {
            // Default platform trust managers
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory load the system's default trust store.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustManagers, SecureRandom())
            // OkHttp's sslSocketFactory needs the X509TrustManager alongside the factory. Only the
            // first manager is used, and a non-X509 one would fail this cast.
            val trustManager: X509TrustManager = trustManagers[0] as X509TrustManager

            return OkHttpClient.Builder().apply {
                sslSocketFactory(sslContext.socketFactory, trustManager)
            }.build()
        } catch (e: Exception) {
            // Checked setup exceptions, such as NoSuchAlgorithmException or
            // KeyManagementException, reach callers unchecked, with the original as the cause.
            throw RuntimeException(e)
        }
    }
}
