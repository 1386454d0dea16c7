/*
 * Helpers for text fields and views that turn listener callbacks into a lambda, set resource-based
 * errors, show tooltips, and update text without re-triggering a given watcher.
 */
@file:JvmName("EditTextExtKt")

package app.extensions

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.guudjob.aconnect.R
import app.support.ColorResources
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip

fun EditText.onTextChange(action:(String)-> Unit){
    addTextChangedListener(object :TextWatcher{
        // Only afterTextChanged forwards, so the lambda receives the full text after each edit.
        override fun afterTextChanged(editedText: Editable) { action(editedText.toString()) }
        override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
    })
}

fun TextInputLayout.setErrorRes(res:Int){
    error = resources.getString(res)
}

fun View.showMessage(message:String){
    // The tooltip is built and shown at once, and no reference to it is kept for dismissing it
    // later.
    SimpleTooltip.Builder(context)
        .anchorView(this)
        .text(message)
        .textColor(ColorResources.getColor(android.R.color.white))
        .backgroundColor(ColorResources.getColor(R.color.main_app_color))
        .arrowColor(ColorResources.getColor(R.color.main_app_color))
        .build()
        .show()
}


/**
 * Equal text skips the update entirely. Otherwise the watcher is detached around setText so this
 * programmatic change does not fire it, which would loop if that watcher writes back to this
 * field.
 */
fun EditText.setTextIfChanged(text:String,watcher: TextWatcher?){
    if(this.text.toString() != text){
        watcher?.let { removeTextChangedListener(watcher) }
        setText(text)
        watcher?.let { addTextChangedListener(watcher) }
    }
}
