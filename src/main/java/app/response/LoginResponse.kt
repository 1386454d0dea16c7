/*
 * Holds a login result: user id, access and refresh tokens, and two consent flags. The getters
 * expose these under other names: getSessionToken returns accessToken, getRenewalToken returns
 * refreshToken, isGdprConsent returns gdprAccepted, and isTermsAccepted returns
 * termsConditionsNoPremium.
 */
package app.response

class LoginResponse(val userId: String, val accessToken: String, val refreshToken: String, val gdprAccepted: Boolean, val termsConditionsNoPremium: Boolean) {

    fun getSessionToken() : String{
        return accessToken
    }

    fun isGdprConsent() : Boolean{
        return gdprAccepted
    }
    fun getRenewalToken() :String{
        return refreshToken
    }

    fun isTermsAccepted() : Boolean{
        return termsConditionsNoPremium
    }
    fun getUserIdValue() : String {
        return userId
    }

    /**
     * All five fields must match, including both tokens, so two logins for the same user with
     * different tokens are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginResponse) return false

        if (userId != other.userId) return false
        if (accessToken != other.accessToken) return false
        if (refreshToken != other.refreshToken) return false
        if (gdprAccepted != other.gdprAccepted) return false
        return termsConditionsNoPremium == other.termsConditionsNoPremium
    }

    /**
     * Booleans contribute 1 or 0, which keeps the hash consistent with equals over the same five
     * fields.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + accessToken.hashCode()
        result = 31 * result + refreshToken.hashCode()
        result = 31 * result + (if (gdprAccepted) 1 else 0)
        result = 31 * result + (if (termsConditionsNoPremium) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LoginResponse(userId=$userId, accessToken=$accessToken, refreshToken=$refreshToken, gdprAccepted=$gdprAccepted, termsConditionsNoPremium=$termsConditionsNoPremium)"
    }


}
