package com.welmelio.guudjob.android.models

import android.os.Parcel
import android.os.Parcelable
import app.extensions.readBoolean
import app.extensions.writeBoolean

data class UserDetailConfiguration(
        val canEdit: Boolean,
        val availableActions: List<AvailableAction>,

        val canAskForRatings: Boolean,
        val canInvite: Boolean,
        val canShare: Boolean,
        val canShowSentAcknowledgements: Boolean,
        val canShowSentRatings: Boolean,
        val canShowPoints: Boolean,
        val canShowRanking: Boolean,
        val canShowOnboarding: Boolean,
        val canShowPeldaNex: Boolean,
        val canShowTabs: Boolean,
        val canShowSingleInfo: Boolean,
        val chatGetStreamEnabled: Boolean,
        val instructionsUrl: String?,
): Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering, adding or removing
     * a field on one side only misaligns every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readBoolean(),
        mutableListOf<AvailableAction>().apply { parcel.readList(this, AvailableAction::class.java.classLoader) },
        parcel.readBoolean(),
        parcel.readBoolean(),
        parcel.readBoolean(),
        parcel.readBoolean(),
        parcel.readBoolean(),
        parcel.readBoolean(),
        parcel.readBoolean(),
        parcel.readBoolean(),
        parcel.readBoolean(),
        parcel.readBoolean(),
        parcel.readBoolean(),
        parcel.readBoolean(),
        parcel.readString()
    )

    /**
     * These lazy flags are computed once from availableActions, which is fixed after construction,
     * so caching never goes stale.
     */
    val canPerformAcknowledgement: Boolean by lazy {
        availableActions.contains(AvailableAction.INTERNAL_RECOGNITION)
    }

    val canPerformInternalRating: Boolean by lazy {
        availableActions.contains(AvailableAction.INTERNAL_RATING)
    }

    val canPerformRegularRating: Boolean by lazy {
        availableActions.contains(AvailableAction.RATE)
    }

    val canPerformInternalSurvey: Boolean by lazy {
        availableActions.contains(AvailableAction.INTERNAL_SURVEY_SERVICE)
    }

    val canPerformPerformance: Boolean by lazy {
        availableActions.contains(AvailableAction.PERFORMANCE_SURVEY)
    }

    fun canPerformAny(): Boolean {
        // A single-info view offers no actions, whatever the other flags or available actions say.
        if (canShowSingleInfo) return false
        return canPerformRegularRating || canPerformInternalRating || canPerformAcknowledgement || canAskForRatings || canInvite || canPerformInternalSurvey || canPerformPerformance
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeBoolean(canEdit)
        // The list goes second, between canEdit and canAskForRatings, so the reading constructor
        // must read it at that same position.
        parcel.writeList(availableActions)

        parcel.writeBoolean(canAskForRatings)
        parcel.writeBoolean(canInvite)
        parcel.writeBoolean(canShare)
        parcel.writeBoolean(canShowSentAcknowledgements)
        parcel.writeBoolean(canShowSentRatings)
        parcel.writeBoolean(canShowPoints)
        parcel.writeBoolean(canShowRanking)
        parcel.writeBoolean(canShowOnboarding)
        parcel.writeBoolean(canShowPeldaNex)
        parcel.writeBoolean(canShowTabs)
        parcel.writeBoolean(canShowSingleInfo)
        parcel.writeBoolean(chatGetStreamEnabled)
        // instructionsUrl may be null; writeString and readString carry null through unchanged.
        parcel.writeString(instructionsUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android finds the static field it requires to recreate
     * this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserDetailConfiguration> {
        override fun createFromParcel(parcel: Parcel): UserDetailConfiguration {
            return UserDetailConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<UserDetailConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
