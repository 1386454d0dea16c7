/*
 * Builds activity intents from key-value pairs and starts them. Every launch variant leads to
 * createIntent, then to either startActivity or startActivityForResult. putExtra chooses the
 * Intent.putExtra overload from the value's runtime type. A value of an unsupported type throws
 * before anything is started.
 */
package launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Starts activities with extras given as key-value pairs; each value goes in with the putExtra
 * overload of its type.
 */
object ActivityLauncher {

    /**
     * Pairs are applied in order, so if a key repeats, its last value wins.
     */
    fun createIntent(context: Context, destination: Class<out Activity>, vararg params: Pair<String, Any?>): Intent {
        val intent = Intent(context, destination)
        params.forEach { (key, value) -> putExtra(intent, key, value) }
        return intent
    }

    fun start(context: Context, destination: Class<out Activity>, vararg params: Pair<String, Any?>) {
        // The spread operator passes the received array on as varargs.
        context.startActivity(createIntent(context, destination, *params))
    }

    /**
     * Same as start.
     */
    fun startActivity(context: Context, destination: Class<out Activity>, vararg params: Pair<String, Any?>) {
        start(context, destination, *params)
    }

    /**
     * Same as start. The name does not matter, since any Context is accepted.
     */
    fun launch(activity: Context, destination: Class<out Activity>, vararg params: Pair<String, Any?>) {
        start(activity, destination, *params)
    }

    /**
     * Takes an already-built array instead of varargs, and starts without a request code.
     */
    fun launch(activity: Activity, destination: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        start(activity, destination, *params)
    }

    /**
     * The only variant that asks for a result. The others that take a request code call this one.
     */
    fun launch(activity: Activity, destination: Class<out Activity>, requestCode: Int, vararg params: Pair<String, Any?>) {
        activity.startActivityForResult(createIntent(activity, destination, *params), requestCode)
    }

    fun launchForResult(activity: Activity, destination: Class<out Activity>, requestCode: Int, vararg params: Pair<String, Any?>) {
        // Same as launch with a request code.
        launch(activity, destination, requestCode, *params)
    }

    fun startForResult(activity: Activity, destination: Class<out Activity>, requestCode: Int, vararg params: Pair<String, Any?>) {
        // Same as launch with a request code.
        launch(activity, destination, requestCode, *params)
    }

    fun startActivityForResult(activity: Activity, destination: Class<out Activity>, requestCode: Int, params: Array<out Pair<String, Any?>>) {
        // Array form of launch with a request code.
        launch(activity, destination, requestCode, *params)
    }

    private fun putExtra(intent: Intent, key: String, value: Any?) {
        // Order matters, because the first matching branch wins. String comes before CharSequence
        // and Bundle before Parcelable, so the narrower overload is used. Collections such as
        // ArrayList go in as Serializable. Any other type throws IllegalArgumentException.
        when (value) {
            // The cast selects one overload, so the key is stored with a null value.
            null -> intent.putExtra(key, null as Serializable?)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Short -> intent.putExtra(key, value)
            is Byte -> intent.putExtra(key, value)
            is Char -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is CharSequence -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is IntArray -> intent.putExtra(key, value)
            is LongArray -> intent.putExtra(key, value)
            is BooleanArray -> intent.putExtra(key, value)
            is Array<*> -> @Suppress("UNCHECKED_CAST") when {
                // isArrayOf checks the array's element type, not its contents. An Array<Any>
                // holding strings falls through to the Serializable branch.
                value.isArrayOf<String>() -> intent.putExtra(key, value as Array<String>)
                // Arrays of any Parcelable subtype go in as a Parcelable array, and other arrays
                // as a Serializable.
                value.isArrayOf<Parcelable>() -> intent.putExtra(key, value as Array<Parcelable>)
                else -> intent.putExtra(key, value as Serializable)
            }
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has unsupported type ${value.javaClass.name}")
        }
    }
}
