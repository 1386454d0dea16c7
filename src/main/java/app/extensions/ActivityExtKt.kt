/*
 * Adds hideKeyboard to any AppCompatActivity by passing the activity to
 * ColorResources.hideKeyboard.
 */
package app.extensions

import androidx.appcompat.app.AppCompatActivity
import app.support.ColorResources

fun AppCompatActivity.hideKeyboard(){
    ColorResources.hideKeyboard(this)
}
