/*
 * Binding contract shared by the rating holders and BasicRatingBinder. Set methods store a value,
 * and bind methods write a non-null value into the views.
 */
package app.rating.wrapper

import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.User

interface RatingEventListener {

    fun setSelectionListener(listener: ActionEvent)

    fun setRating(rating: GenericRating?)

    fun bindUser(user: User)

    fun bindRating(rating: GenericRating)

    fun setUser(user: User?)

}
