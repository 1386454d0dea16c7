/*
 * Rating-flow step with earned points and an external rating provider.
 */
package app.rating6

import com.welmelio.guudjob.android.models.ExternalRatingProvider

class ProviderRatingState(val points: Int, val provider: ExternalRatingProvider) : RatingState()
