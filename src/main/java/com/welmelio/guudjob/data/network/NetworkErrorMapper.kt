/*
 * Turns a backend error code in an ApiResponse into a specific DataException for the repository
 * layer. When the response carries no error code the result is null. Codes that are not
 * recognised, or whose required payload is missing, become UnknownDataException.
 */
package com.welmelio.guudjob.data.network

import api.ApiResponse
import com.welmelio.guudjob.data.repository.AccountAlreadyUsedByEmailException
import com.welmelio.guudjob.data.repository.AccountAlreadyUsedByFacebookException
import com.welmelio.guudjob.data.repository.AccountAlreadyUsedByGoogleException
import com.welmelio.guudjob.data.repository.AzureUserNotRegistered
import com.welmelio.guudjob.data.repository.BannedUserException
import com.welmelio.guudjob.data.repository.DataException
import com.welmelio.guudjob.data.repository.InvalidMultiopticaUserException
import com.welmelio.guudjob.data.repository.NewPasswordRequiredException
import com.welmelio.guudjob.data.repository.NoAccountForThatEmailException
import com.welmelio.guudjob.data.repository.NoAccountForThatSocialAccountException
import com.welmelio.guudjob.data.repository.PremiumCompanyRegistrationException
import com.welmelio.guudjob.data.repository.PushSurveyAlreadyAnsweredException
import com.welmelio.guudjob.data.repository.SurveyAlreadyAnsweredException
import com.welmelio.guudjob.data.repository.UnconfirmedUserException
import com.welmelio.guudjob.data.repository.UnknownDataException
import com.welmelio.guudjob.data.repository.UserBlockedException
import com.welmelio.guudjob.data.repository.WrongPasswordException

class NetworkErrorMapper {

    /**
     * Returns null only when getErrorCode() is null, and every non-null code yields an exception.
     * For example, code 7 falls to else and gives "unexpected error code: 7".
     */
    fun mapToDataException(response: ApiResponse<*>): DataException? {
        return response.getErrorCode()?.let {
            when (it) {
                1 -> NoAccountForThatEmailException()
                // Code 2 carries the email that still needs confirming. If the email is missing,
                // an UnknownDataException is returned in its place.
                2 -> response.getEmail()?.let { email ->
                    UnconfirmedUserException(email)
                } ?: UnknownDataException(Exception("missing email to confirm"))
                3 -> WrongPasswordException()
                4 -> BannedUserException()
                5 -> NoAccountForThatSocialAccountException()
                8 -> AccountAlreadyUsedByEmailException()
                11 -> AccountAlreadyUsedByFacebookException()
                12 -> AccountAlreadyUsedByGoogleException()
                // Code 19 needs registration info that has a url. If the url is null, the throw
                // inside try is caught and wrapped as UnknownDataException. If the registration
                // info itself is null, the "missing user message" fallback is used.
                19 -> response.getRegistrationInfo()?.let { registrationInfo ->
                    try {
                        PremiumCompanyRegistrationException(
                            registrationInfo.url ?: throw Exception("missing url")
                        )
                    } catch (e: Exception) {
                        UnknownDataException(e)
                    }
                } ?: UnknownDataException(Exception("missing user message"))
                21 -> SurveyAlreadyAnsweredException()
                23 -> PushSurveyAlreadyAnsweredException()
                24 -> AzureUserNotRegistered()
                // Codes 26 and 27 pass the response's accompanying info to the exception without
                // checking it here.
                26 -> NewPasswordRequiredException(response.getNewPasswordRequiredInfo())
                27 -> InvalidMultiopticaUserException(
                    response.getMultiopticaUserInfo(),
                    response.getMultiopticaUserDetail(),
                    response.getMultiopticaUserExtra()
                )
                28 -> UserBlockedException()
                else -> UnknownDataException(Exception("unexpected error code: ${response.getErrorCode()}"))
            }
        }

    }
}
