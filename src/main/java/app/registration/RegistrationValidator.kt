/*
 * Checks registration input field by field and reports only the first problem found, or null when
 * every check passes.
 */
package app.registration

import android.util.Patterns

class RegistrationValidator(private val minPasswordLength: Int) {

    fun validate(registrationData: RegistrationData): RegistrationError? {
        // The order decides the result: blank name plus bad email yields MISSING_NAME.
        // Whitespace-only names count as blank, and a password of exactly minPasswordLength
        // passes.
        return when {
            registrationData.name.isBlank() -> RegistrationError.MISSING_NAME
            registrationData.surname.isBlank() -> RegistrationError.MISSING_SURNAME
            !Patterns.EMAIL_ADDRESS.matcher(registrationData.email).matches() -> RegistrationError.INVALID_EMAIL_FORMAT
            registrationData.password.length < minPasswordLength -> RegistrationError.PASSWORD_TOO_SHORT
            !registrationData.GDPRAccepted -> RegistrationError.GDPR_NOT_ACCEPTED
            else -> null
        }
    }
}
