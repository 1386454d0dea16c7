/*
 * Holds a company and its ackRemaining count, and sets the inherited sender name from the
 * company's name.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.Company

class AckLeftFirstNotification constructor(company: Company, ackRemaining: Int) : UserNotification() {

    val company: Company
    val ackRemaining: Int

    init {
        this.company = company
        this.ackRemaining = ackRemaining
        senderName = company.name
    }
}
