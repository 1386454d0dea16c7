/*
 * Holds one page of ratings together with the pagination data for that page.
 */
package com.welmelio.guudjob.android.models

import java.util.ArrayList

data class RatingsPaginated(val ratings : ArrayList<Rating>, val pagination : Pagination)
