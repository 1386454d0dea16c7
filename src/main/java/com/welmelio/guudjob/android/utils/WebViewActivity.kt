/*
 * Shows one web page in a WebView, with an up button that closes the activity. Launcher.start puts
 * the URL into the intent under EXTRA_URL, and onCreate reads it lazily. Views are looked up
 * through a small per-activity cache.
 */
package com.welmelio.guudjob.android.utils

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.guudjob.aconnect.R

class WebViewActivity : AppCompatActivity() {
    private val viewCache = mutableMapOf<Int, View>()

    private val url by lazy { intent.getStringExtra(EXTRA_URL) }

    @Suppress("UNCHECKED_CAST")
    private fun <VIEW> findCachedView(@IdRes id: Int): VIEW? {
        // The return inside getOrPut leaves a missing view out of the cache, so a failed lookup is
        // tried again on the next call. The cast is unchecked, so a wrong VIEW type fails where
        // the caller uses it.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null } as VIEW
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        setSupportActionBar(findCachedView(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findCachedView<WebView>(R.id.web_view)!!
            .settings
            .javaScriptEnabled = true
        // With no URL the activity finishes right after creation instead of showing an empty page.
        url?.let {
            findCachedView<WebView>(R.id.web_view)!!
                .loadUrl(it)
        } ?: finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object Launcher {
        fun start(fragment: Fragment, url: String) {
            fragment
                .context
                .let { Intent(it, WebViewActivity::class.java) }
                .apply { putExtra(EXTRA_URL, url) }
                .let { fragment.startActivity(it) }
        }
    }
}

private const val EXTRA_URL = "extra_url"
