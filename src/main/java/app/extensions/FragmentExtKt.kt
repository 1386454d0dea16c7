/*
 * Fragment shortcuts that reach the attached activity, context or view and forward the call to
 * Anko, the platform or app helpers. When the fragment is detached, they return null or false
 * instead of throwing.
 */
package app.extensions

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.support.SnackbarHelper
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.alert
import org.jetbrains.anko.browse
import org.jetbrains.anko.share

fun Fragment.showAlertDialog(message: CharSequence, title: CharSequence? = null, configure:((AlertBuilder<DialogInterface>)->Unit)? = null): AlertBuilder<AlertDialog>? {
    // Returns the Anko builder without showing it, and configure runs while it is built.
    return activity?.let { it.alert(message, title, configure) }
}

fun Fragment.openUrl(url:String,newTask:Boolean = false):Boolean?{
    // Returns null when detached, and otherwise Anko browse's result, which is false when no app
    // can open the url.
    return activity?.let { it.browse(url,newTask) }
}

fun Fragment.findChildFragmentByTag(tag:String):Fragment?{
    return this.childFragmentManager.findFragmentByTag(tag)
}

fun Fragment.hasPermission(permission:String):Boolean{
    return context?.hasPermission(permission) ?: false
}

fun Fragment.isLocationEnabled():Boolean{
    return context?.isLocationEnabled() ?: false
}

fun Fragment.showToast(message:Int):Toast?{
    // message is a string resource id shown with LENGTH_LONG; the toast is returned so the caller
    // can cancel it.
    return activity?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).also { it.show() } }
}

fun Fragment.shareText(text:String,subject:String = ""):Boolean?{
    return context?.let { it.share(text,subject) }
}


fun Fragment.showSnackbar(message:String): Unit? {
    // The nullable Unit lets callers tell that the fragment had no view, for example before
    // onCreateView.
    return view?.let { SnackbarHelper.showSnackbar(it, message) }
}

/**
 * Does nothing when detached or when the device has no vibrator. On API 26 and above it uses a
 * one-shot effect, where amplitude -1 equals VibrationEffect.DEFAULT_AMPLITUDE; older devices
 * ignore amplitude.
 */
fun Fragment.vibrate(milles:Long,amplitude:Int = -1){
    (activity?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)
        ?.takeIf { it.hasVibrator() }
        ?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibrate(VibrationEffect.createOneShot(milles,amplitude))
            else vibrate(milles)
        }
}

/**
 * Returns null when the fragment has no activity attached; the caller builds and shows it.
 */
fun Fragment.buildAlertDialog(message: CharSequence, init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<AlertDialog>? =
    activity?.alert(message, null, init)
