/*
 * Holds the name, email, password and GDPR consent given for registration.
 */
package app.registration

data class RegistrationData(
        val name: String,
        val surname: String,
        val email: String,
        val password: String,
        val GDPRAccepted: Boolean
)
