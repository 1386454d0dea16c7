/*
 * String helpers for HTML markup and spans, accent- and whitespace-tolerant comparison, checks for
 * null-like text, file name cleanup and lenient parsing.
 */
@file:JvmName("StringExtKt")

package app.extensions

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import org.apache.commons.lang3.StringUtils

fun String.replaceSpacesWithUnderscores() = this.replace(' ','_')
fun String.italic():String = "<i>$this</i>"
fun String.bold():String = "<b>$this</b>"
/**
 * API 24 and above use compact mode, while older devices use the one-argument call.
 */
fun String.toSpanned():Spanned = if(Build.VERSION.SDK_INT >= 24){
    Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
}else{
    Html.fromHtml(this)
}


fun String.colorize(color: Int):String{
    // For 0xFFFF0000, toHexString gives ffff0000, and dropping the first two characters removes
    // alpha, leaving #ff0000.
    val hex = Integer.toHexString(color)
    val hexColor = hex.substring(2)
    return "<font color=#${hexColor}>$this</font>"
}


fun String.equalsIgnoringAccents(text: String):Boolean{
    return stripAccents2().equals(text.stripAccents2(), true)
}

fun String.stripAccents2():String {
    return StringUtils.stripAccents(this)
}

fun String.equalsTrimmed(other: String, ignoreCase: Boolean):Boolean{
    return this.trim().equals(
        other.trim(), 
        ignoreCase
    )
}

fun String?.isNotEmptyOrNull():Boolean{
    // The literal text null, in any letter case, counts as empty, as it does in isEmptyOrNull.
    return TextUtils.isEmpty(this).not() 
            && "null".equals(this, true).not()
}

fun String?.isEmptyOrNull():Boolean{
    return TextUtils.isEmpty(this) 
            || this.equals("null", true)
}

fun String?.sanitizeFileName():String? {
    // Removes backslash, slash, colon, asterisk, question mark, percent, double quote, angle
    // brackets and pipe; a null input stays null.
    return this?.let { Regex("[\\\\/:*?%\"<>|]").replace(it, "") }
}



/**
 * Both null and unparsable text such as abc give 0f.
 */
fun String?.toFloatOrZero():Float{
    return if(this == null){
        0f
    }else{
        toFloatOrNull() ?: 0f
    }
}
