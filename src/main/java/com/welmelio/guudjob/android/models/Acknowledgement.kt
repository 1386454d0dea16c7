/*
 * Internal rating with an optional badge URL and an optional reason.
 */
package com.welmelio.guudjob.android.models

class Acknowledgement(
        var badgeUrl: String? = null,
        var reason: AcknowledgementReason? = null
) : InternalRating()
