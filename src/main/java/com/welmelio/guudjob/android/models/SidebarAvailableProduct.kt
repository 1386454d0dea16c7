/*
 * Pairs a visibility flag with a product name, and is Parcelable so it can be passed through
 * Android bundles and intents.
 */
package com.welmelio.guudjob.android.models

import android.os.Parcel
import android.os.Parcelable
import app.extensions.readBoolean
import app.extensions.writeBoolean

data class SidebarAvailableProduct(val show : Boolean, val name : String) : Parcelable {

	/**
	 * Reads the fields in the order writeToParcel writes them, the boolean first and then the
	 * string; a null name becomes an empty string.
	 */
	private constructor(parcel: Parcel): this(
		show = parcel.readBoolean(),
		name = parcel.readString() ?: ""
	)

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeBoolean(show)
		dest.writeString(name)
	}

	/**
	 * Android finds the creator through this CREATOR name when it rebuilds the object from a
	 * parcel.
	 */
	companion object CREATOR : Parcelable.Creator<SidebarAvailableProduct> {
		override fun createFromParcel(parcel: Parcel): SidebarAvailableProduct {
			return SidebarAvailableProduct(parcel)
		}

		override fun newArray(size: Int): Array<SidebarAvailableProduct?> {
			return arrayOfNulls(size)
		}
	}
}
