/*
 * Holds the points earned and the invitation link, with value equality over both fields.
 */
package app.response

class CreateInvitationResponse(val earnedPoints: Double, val invitationLink: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateInvitationResponse) return false

        // Double.equals uses total ordering, so NaN equals NaN and 0.0 differs from -0.0. This
        // matches earnedPoints.hashCode().
        if (!earnedPoints.equals(other.earnedPoints)) return false
        if (invitationLink != other.invitationLink) return false

        return true
    }

    override fun hashCode(): Int {
        var result = earnedPoints.hashCode()
        result = 31 * result + invitationLink.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreateInvitationResponse(earnedPoints=$earnedPoints, invitationLink=$invitationLink)"
    }
}
