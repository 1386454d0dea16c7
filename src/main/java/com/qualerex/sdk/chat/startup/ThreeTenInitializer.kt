/*
 * Runs ThreeTen's Android setup through the androidx.startup framework, handing the work to a
 * background coroutine so that create returns without waiting for it.
 */
package com.qualerex.sdk.chat.startup

import android.content.Context
import androidx.startup.Initializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.jakewharton.threetenabp.AndroidThreeTen

/**
 * Initializes ThreeTen on application start up.
 */
internal class ThreeTenInitializer : Initializer<Unit> {

    override fun create(context: Context) = initializeAsync(context)

    /**
     * No other initializer has to run first, so the dependency list is empty.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    fun initializeAsync(context: Context) {
        // Because the coroutine is launched in GlobalScope on the IO dispatcher, create returns
        // before AndroidThreeTen.init has run, and the setup finishes later on an IO thread.
        GlobalScope.launch(Dispatchers.IO) { initThreeTen(context) }
    }

    private fun initThreeTen(context: Context) {
        AndroidThreeTen.init(context)
    }
}
