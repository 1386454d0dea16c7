/*
 * Maps a push message's integer link type to a navigation target, attaching the message's resource
 * id where the target needs one. fromPushMessage hands both fields to resolveLink, whose when
 * table picks one private builder per code. Several codes share a builder, so the table is
 * many-to-one. Builders that take an id throw MissingResourceIdException carrying the link type
 * when the id is null, and any code outside the table throws UnknownDeepLinkException.
 */
package app.deeplink2

import com.welmelio.guudjob.android.deeplinking.factory.MissingResourceIdException
import com.welmelio.guudjob.android.deeplinking.factory.UnknownDeepLinkException
import com.welmelio.guudjob.android.models.PushMessage
import app.deeplink.AcknowledgementDetailRoute
import app.deeplink.AvailablePushSurveysRoute
import app.deeplink.CompaniesLink
import app.deeplink.CompanyIdLink
import app.deeplink.CompanyLink
import app.deeplink.CurrentUserLink
import app.deeplink.DeepLinkTarget
import app.deeplink.InternalRatingDetailRoute
import deeplink.MainLink
import app.deeplink.RecognitionLink
import app.deeplink.RegularRatingDetailRoute
import app.deeplink.SearchLink
import app.deeplink.SurveyNotificationsRoute
import app.deeplink.TrainingRoute

/**
 * Builds a [DeepLinkTarget] from the link type and resource id of a [PushMessage].
 */
class PushDeepLinkFactory {

    @Throws(Exception::class)
    fun fromPushMessage(pushMessage: PushMessage): DeepLinkTarget {
        return resolveLink(pushMessage.linkType, pushMessage.resourceId)
    }

    @Throws(Exception::class)
    private fun resolveLink(type: Int, resourceId: String?): DeepLinkTarget {
        // Codes are not contiguous and often overlap. For example, 9 and 21 both give
        // RegularRatingDetailRoute, 15 and 16 both give TrainingRoute, and 1, 20, 101, 102, 105
        // and 106 all give MainLink.
        return when (type) {
            0 -> buildCurrentUserLink()
            1 -> buildMainLink()
            6 -> buildSearchLink()
            9 -> buildUsersRatesLink(type, resourceId)
            15 -> buildSectionsLink(type, resourceId)
            16 -> buildSectionsLink(type, resourceId)
            20 -> buildMainLink()
            21 -> buildUsersRatesLink(type, resourceId)
            25 -> buildSectionLink(type, resourceId)
            99 -> buildSurveyLink(type, resourceId)
            100 -> buildCompanyLink(type, resourceId)
            101 -> buildMainLink()
            102 -> buildMainLink()
            103 -> buildRatedLink(type, resourceId)
            104 -> buildCompanyLink(type, resourceId)
            105 -> buildMainLink()
            106 -> buildMainLink()
            107 -> buildVoidRatesLink(type, resourceId)
            108 -> buildAvailablesLink()
            109 -> buildRecognitionLink(type, resourceId)
            110 -> buildRatesLink(type, resourceId)
            111 -> buildRatedLink(type, resourceId)
            112 -> buildCompanyLink(type, resourceId)
            else -> throw UnknownDeepLinkException("Unknown deep link with code $type")
        }
    }

    /**
     * Builders without an id parameter ignore resourceId entirely, so codes such as 0, 6 or 108
     * succeed even when the message carries no id.
     */
    private fun buildMainLink(): DeepLinkTarget = MainLink()

    private fun buildCurrentUserLink(): DeepLinkTarget = CurrentUserLink()

    /**
     * Every id-taking builder has this shape: a null id throws
     * MissingResourceIdException(linkType), while an empty string is passed through unchanged;
     * linkType only labels the exception.
     */
    private fun buildSectionLink(linkType: Int, resourceId: String?): DeepLinkTarget {
        return CompanyIdLink(resourceId ?: throw MissingResourceIdException(linkType))
    }

    private fun buildSurveyLink(linkType: Int, resourceId: String?): DeepLinkTarget {
        return InternalRatingDetailRoute(resourceId ?: throw MissingResourceIdException(linkType))
    }

    private fun buildRatesLink(linkType: Int, resourceId: String?): DeepLinkTarget {
        return CompaniesLink(resourceId ?: throw MissingResourceIdException(linkType))
    }

    private fun buildUsersRatesLink(linkType: Int, resourceId: String?): DeepLinkTarget {
        return RegularRatingDetailRoute(resourceId ?: throw MissingResourceIdException(linkType))
    }

    private fun buildVoidRatesLink(linkType: Int, resourceId: String?): DeepLinkTarget {
        return SurveyNotificationsRoute(resourceId ?: throw MissingResourceIdException(linkType))
    }

    private fun buildSectionsLink(linkType: Int, resourceId: String?): DeepLinkTarget {
        return TrainingRoute(resourceId ?: throw MissingResourceIdException(linkType))
    }

    private fun buildRecognitionLink(linkType: Int, resourceId: String?): DeepLinkTarget {
        return RecognitionLink(resourceId ?: throw MissingResourceIdException(linkType))
    }

    private fun buildCompanyLink(linkType: Int, resourceId: String?): DeepLinkTarget {
        return CompanyLink(resourceId ?: throw MissingResourceIdException(linkType))
    }

    private fun buildSearchLink(): DeepLinkTarget = SearchLink()

    private fun buildAvailablesLink(): DeepLinkTarget = AvailablePushSurveysRoute()

    /**
     * Codes 103 and 111 both land here, so giving another code this target needs only a new branch
     * in resolveLink.
     */
    private fun buildRatedLink(linkType: Int, resourceId: String?): DeepLinkTarget {
        return AcknowledgementDetailRoute(resourceId ?: throw MissingResourceIdException(linkType))
    }
}
