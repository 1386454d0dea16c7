package com.welmelio.guudjob.android.models

/**
 * An internal rating of a co-worker that is not an acknowledgement.
 */
class StandardInternalRating : InternalRating()
