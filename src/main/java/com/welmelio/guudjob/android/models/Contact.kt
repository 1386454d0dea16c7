package com.welmelio.guudjob.android.models

/**
 * One e-mail entry of a device contact.
 */
data class Contact(val lookupKey: String?,
                   val name: String?,
                   val picture: String?,
                   val email: String?)
