package com.welmelio.guudjob.android.models

import java.util.ArrayList

/**
 * One page of trainings together with its pagination state.
 */
data class TrainingsPaginated(val trainings: ArrayList<Training>, val pagination: Pagination)
