package com.qualerex.sdk.chat.startup

import android.content.Context
import androidx.startup.Initializer
import coroutines.DispatcherProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import threeten.ThreeTenSetup

/**
 * Initializes ThreeTen on application start up.
 */
internal class ThreeTenInitializer : Initializer<Unit> {

    /**
     * Returns as soon as the background job is launched, so startup is not blocked; ThreeTen may
     * not be ready right after create returns.
     */
    override fun create(context: Context) = initializeAsync(context)

    /**
     * No dependencies, so App Startup may run this before any other initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    fun initializeAsync(context: Context) {
        GlobalScope.launch(DispatcherProvider.dispatcher) { initThreeTen(context) }
    }

    private fun initThreeTen(context: Context) {
        ThreeTenSetup.init(context)
    }
}
