// Stand-in for Anko (org.jetbrains.anko:anko-commons), which no registry serves: the toast helpers the app calls.
package org.jetbrains.anko

import android.content.Context
import android.widget.Toast

/**
 * Only the string-resource forms exist here; Anko also takes a CharSequence.
 */
fun Context.toast(message: Int): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

fun Context.longToast(message: Int): Toast = Toast.makeText(this, message, Toast.LENGTH_LONG).apply { show() }
