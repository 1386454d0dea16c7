package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.UserKind

class UserKindMapper() {

    /**
     * Converts UserKind to its integer code, RATER 1 and RATED 2; the exhaustive when needs a
     * branch for any new kind.
     */
    fun transformToData(kind : UserKind) : Int {
        return when(kind) {
            UserKind.RATER -> 1
            UserKind.RATED -> 2
        }
    }

}
