/*
 * Carries a survey's id, name, blocks and two flags through Android parcels. writeToParcel writes
 * the fields in one fixed order, and CREATOR rebuilds a Survey by reading them back through the
 * private constructor in that same order.
 */
package com.welmelio.guudjob.android.models

import android.os.Parcel
import android.os.Parcelable
import app.extensions.readBoolean
import app.extensions.writeBoolean

data class Survey(
        val id: String,
        val name: String,
        val blocks: List<Identifiable>,
        val sendEmailToEmployee: Boolean = false,
        val anonymous: Boolean = false
) : Parcelable {

    /**
     * Reads must follow writeToParcel's order exactly; the !! makes a missing id or name fail
     * here.
     */
    private constructor(parcel: Parcel) : this(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            blocks = parcel.readBlocks(),
            sendEmailToEmployee = parcel.readBoolean(),
            anonymous = parcel.readBoolean()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeList(blocks)
        parcel.writeBoolean(sendEmailToEmployee)
        parcel.writeBoolean(anonymous)
    }

    companion object CREATOR : Parcelable.Creator<Survey> {
        override fun createFromParcel(parcel: Parcel): Survey {
            return Survey(parcel)
        }

        override fun newArray(size: Int): Array<Survey?> {
            return arrayOfNulls(size)
        }

        /**
         * Fills a fresh list, using Identifiable's class loader so readList can rebuild the block
         * objects.
         */
        private fun Parcel.readBlocks() = arrayListOf<Identifiable>().also {
            readList(it as MutableList<Any?>, Identifiable::class.java.classLoader)
        }
    }
}
