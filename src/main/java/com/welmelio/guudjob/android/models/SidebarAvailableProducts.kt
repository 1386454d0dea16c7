/*
 * Bundles ten SidebarAvailableProduct entries so they can be passed through Android Parcels.
 * writeToParcel writes the entries in declaration order, and the private constructor reads them
 * back in that same order. CREATOR hands that constructor to the framework. If an entry reads back
 * as null, it is replaced by a fallback built from false and an empty string, so every property
 * stays non-null.
 */
package com.welmelio.guudjob.android.models

import android.os.Parcel
import android.os.Parcelable

data class SidebarAvailableProducts(
        val homeView: SidebarAvailableProduct,
        val communication: SidebarAvailableProduct,
        val performanceEvaluation: SidebarAvailableProduct,
        val onboarding : SidebarAvailableProduct,
        val keepLearning : SidebarAvailableProduct,
        val availablePushSurveys : SidebarAvailableProduct,
        val instructionsUrl: SidebarAvailableProduct,
        val recognition: SidebarAvailableProduct,
        val review: SidebarAvailableProduct,
        val suggestionBox: SidebarAvailableProduct
) : Parcelable {
    /**
     * Each read is positional and must match the write at the same index in writeToParcel. For
     * example, if the third parceled entry is null, only performanceEvaluation gets the fallback
     * and the other nine keep their parceled values.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readParcelable(SidebarAvailableProduct::class.java.classLoader) ?: SidebarAvailableProduct(false,""),
            parcel.readParcelable(SidebarAvailableProduct::class.java.classLoader) ?: SidebarAvailableProduct(false,""),
            parcel.readParcelable(SidebarAvailableProduct::class.java.classLoader)?: SidebarAvailableProduct(false,""),
            parcel.readParcelable(SidebarAvailableProduct::class.java.classLoader)?: SidebarAvailableProduct(false,""),
            parcel.readParcelable(SidebarAvailableProduct::class.java.classLoader)?: SidebarAvailableProduct(false,""),
            parcel.readParcelable(SidebarAvailableProduct::class.java.classLoader)?: SidebarAvailableProduct(false,""),
            parcel.readParcelable(SidebarAvailableProduct::class.java.classLoader)?: SidebarAvailableProduct(false,""),
            parcel.readParcelable(SidebarAvailableProduct::class.java.classLoader)?: SidebarAvailableProduct(false,""),
            parcel.readParcelable(SidebarAvailableProduct::class.java.classLoader)?: SidebarAvailableProduct(false,""),
            parcel.readParcelable(SidebarAvailableProduct::class.java.classLoader)?: SidebarAvailableProduct(false,"")
    

    )

    /**
     * This write order is the parcel layout. A new property needs a write here and a read at the
     * same position in the constructor, or every later property would be read into the wrong
     * field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(homeView, flags)
        parcel.writeParcelable(communication, flags)
        parcel.writeParcelable(performanceEvaluation, flags)
        parcel.writeParcelable(onboarding, flags)
        parcel.writeParcelable(keepLearning, flags)
        parcel.writeParcelable(availablePushSurveys, flags)
        parcel.writeParcelable(instructionsUrl, flags)
        parcel.writeParcelable(recognition, flags)
        parcel.writeParcelable(review, flags)
        parcel.writeParcelable(suggestionBox, flags)
    }

    /**
     * Returns 0 because none of the written entries are flagged as holding special objects such as
     * file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The companion must be named CREATOR because Android looks up that static field to rebuild
     * instances. newArray returns an array of nulls, which the framework fills in.
     */
    companion object CREATOR : Parcelable.Creator<SidebarAvailableProducts> {
        override fun createFromParcel(parcel: Parcel): SidebarAvailableProducts = SidebarAvailableProducts(parcel)

        override fun newArray(size: Int): Array<SidebarAvailableProducts?> = arrayOfNulls(size)
    }
}
