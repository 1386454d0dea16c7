/*
 * Sends each error to two places. In debug builds only, Logcat gets the full stack trace. In every
 * build, Firebase Crashlytics logs the tag and records the error wrapped in an Exception whose
 * message is the tag.
 */
package app.support

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.guudjob.aconnect.BuildConfig

/**
 * Wrapper class for logging and reporting errors to different systems 
 */
object ErrorLogger {
    private val tag = this::class.java.simpleName

    /**
     * Gives Java callers a static ErrorLogger.instance field.
     */
    @JvmField
    val instance: ErrorLogger = this

    private fun logMessage(tag: String, message: String) {
        if (BuildConfig.DEBUG) Log.e(tag, message)
    }

    private fun reportToCrashlytics(tag: String, e: Throwable) {
        try {
            with(FirebaseCrashlytics.getInstance()) {
                log(tag)
                recordException(Exception(tag, e))
            }
        } catch (reportException: Exception) {
            if (reportException.message != null) {
                logMessage(ErrorLogger.tag, reportException.message!!)
            }
        }
    }

    fun logError(tag: String, error: Throwable) {
        logMessage(tag, Log.getStackTraceString(error))
        reportToCrashlytics(tag, error)
    }
}
