/*
 * Uses the user's full name for both userName and the inherited sender name, copies the company
 * name, and takes recognitionId from the GenericRating passed as acknowledgement; all three fields
 * are nullable.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.Company
import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.User

class PeerReceivedInternalRecognitionNotification constructor(user: User, company: Company, acknowledgement: GenericRating) : UserNotification() {

    val userName: String?
    val companyName: String?
    val recognitionId: String?

    init {
        userName = user.fullName
        companyName = company.name
        recognitionId = acknowledgement.id
        senderName = user.fullName
    }
}
