/*
 * Place variant of the open-rating screen. The place is read lazily from the intent and passed
 * whole to the view model, and its name is shown as the rated name. No sponsor is ever provided.
 * It can only be started for a result from a fragment.
 */
package com.welmelio.guudjob.userinterface.rating.creation.open

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.welmelio.guudjob.android.models.Place
import app.viewmodel.PlaceRating
import org.jetbrains.anko.internals.AnkoInternals

class CreatePlaceOpenRatingActivity : CreateOpenRatingActivity() {

    /**
     * Resolved on first access, once the intent exists; a missing extra throws then.
     */
    private val placeHolder = lazy { intent.getParcelableExtra<Place>(KEY_PLACE)!! }

    private val place get() = placeHolder.value

    override fun createViewModel(): PlaceRating {
        val ratingModel = ViewModelProviders.of(this)[PlaceRating::class.java]
        ratingModel.place = place
        return ratingModel
    }

    /**
     * Nothing? narrows the inherited return type, so null is the only possible value.
     */
    override fun provideCompanySponsor(): Nothing? {
        return null
    }

    override fun provideRatedUserName(): String {
        return place.getName()
    }

    companion object Launcher {
        fun launchForResult(fragment: Fragment, requestCode: Int, place: Place) {
            fragment.startActivityForResult(fragment.context?.let { AnkoInternals.createIntent(it, CreatePlaceOpenRatingActivity::class.java, arrayOf(KEY_PLACE to place)) }, requestCode)
        }

    }
}

private const val KEY_PLACE = "place"
