/*
 * Standalone helpers that wrap platform and library calls so callers get plain results (booleans,
 * strings or nullable values) instead of exceptions or listener objects; no function shares state.
 */
package app.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.webkit.MimeTypeMap
import com.google.android.libraries.places.compat.Place
import com.welmelio.guudjob.android.models.UserAddress
import java.util.Locale
import org.apache.commons.text.WordUtils

/**
 * This opens the dialer rather than placing a call, and any exception from parsing or starting the
 * activity is printed and returned as false.
 */
infix fun Context.dial(number:String):Boolean{
    return try{
        val uri = Uri.parse("tel:$number")
        val intent = Intent(Intent.ACTION_DIAL,uri)
        startActivity(intent)
        true
    }
    catch (e:Exception){
        e.printStackTrace()
        false
    }
}


/**
 * Builds a pattern such as %.2f, so 3.14159 with digits 2 gives 3.14, and the default locale picks
 * the decimal separator.
 */
fun Double.formatDecimal(digits:Int):String{
    val format = "%.${digits}f"
    return java.lang.String.format(format,this)
}

/**
 * Only the receiver's language is used; displayCountry still renders in the default display locale
 * before each word is capitalized.
 */
fun Locale.getCountryName(countryCode:String):String = WordUtils.capitalizeFully(Locale(this.language,countryCode).displayCountry)




fun <T> androidx.lifecycle.LiveData<T>.observe(owner:androidx.lifecycle.LifecycleOwner, action:(T)-> Unit) = observe(owner, androidx.lifecycle.Observer<T> { value -> action(value) })

fun java.io.File.getMimeType(): String? {
    val  extension = MimeTypeMap.getFileExtensionFromUrl(absolutePath)
    return  extension?.run {  MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) }
}


/**
 * Any nonzero byte reads as true, matching the 1 or 0 that writeBoolean stores.
 */
fun Parcel.readBoolean() = readByte() != 0.toByte()
fun Parcel.writeBoolean(value:Boolean){ writeByte(if(value) 1.toByte() else 0.toByte()) }

fun Map<String,String>.toBundle():Bundle = Bundle().also { bundle ->  
    toList().forEach {
        bundle.putString(it.first,it.second)
    }
}



/**
 * Coordinates and raw address are set only when the Place has them, so otherwise UserAddress keeps
 * its defaults.
 */
fun Place.toUserAddress():UserAddress = UserAddress().apply { 
    this@toUserAddress.latLng?.run { 
        setLatitude(latitude)
        setLongitude(longitude)
    }
    this@toUserAddress.address?.toString()?.let {
        setRawAddress(it) 
    }
}
