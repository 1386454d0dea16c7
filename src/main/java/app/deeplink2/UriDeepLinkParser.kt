/*
 * Translates an incoming link URI into a navigation target by matching its first path segment,
 * case-insensitively, against a fixed set of keywords, returning on the first match. Size checks
 * guard every segment index before it is read. Company and main-company segments go through
 * helpers that keep only the part before the first dash. Anything unmatched throws
 * UnknownDeepLinkException naming the whole URI.
 */
package app.deeplink2

import android.net.Uri
import com.welmelio.guudjob.android.deeplinking.factory.UnknownDeepLinkException
import app.deeplink.AvailablePushSurveysRoute
import deeplink.ChatHistoryRoute
import app.deeplink.CompaniesSearchLink
import app.deeplink.CompanyIdLink
import app.deeplink.CurrentUserLink
import app.deeplink.DeepLinkTarget
import app.deeplink.EditCurrentUserLink
import app.deeplink.HomeRoute
import app.deeplink.MainCompanyDetailRoute
import app.deeplink.OpenRatingDetailRoute
import app.deeplink.ProfileUrlRoute
import app.deeplink.ProRankingLink
import app.deeplink.RecognitionLink
import app.deeplink.RegularRatingDetailRoute
import app.deeplink.SearchLink
import app.deeplink.SectionLink
import app.deeplink.UserFullSearchRoute
import app.deeplink.UserUrlRoute

class UriDeepLinkParser {

    @Throws(UnknownDeepLinkException::class)
    fun parseUri(uri: Uri): DeepLinkTarget {
        val segments = uri.pathSegments
        // With no path segments, only a link_type query equal to -1 yields HomeRoute; a missing
        // query value compares unequal, so a bare URI falls through to the final throw.
        if (segments.isEmpty() && uri.getQueryParameter("link_type").equals("-1", ignoreCase = true)) {
            return HomeRoute()
        }
        if (segments.size >= 1 && segments[0].equals("home", ignoreCase = true)) {
            return HomeRoute()
        }
        if (segments.size >= 1 && segments[0].equals("edit_current_user", ignoreCase = true)) {
            return EditCurrentUserLink()
        }
        // Keywords that carry an id require two segments, so a URI of just /rates matches no rule
        // and ends in the exception.
        if (segments.size >= 2 && segments[0].equals("rates", ignoreCase = true)) {
            return RegularRatingDetailRoute(segments[1])
        }
        if (segments.size >= 2 && segments[0].equals("void_rates", ignoreCase = true)) {
            return OpenRatingDetailRoute(segments[1])
        }
        if (segments.size >= 1 && segments[0].equals("search", ignoreCase = true)) {
            return SearchLink()
        }
        if (segments.size >= 1 && segments[0].equals("companies_search", ignoreCase = true)) {
            return CompaniesSearchLink()
        }
        if (segments.size >= 1 && segments[0].equals("users_search", ignoreCase = true)) {
            return UserFullSearchRoute()
        }
        if (segments.size >= 2 && segments[0].equals("companies", ignoreCase = true)) {
            return parseCompanyLink(segments[1])
        }
        if (segments.size >= 2 && segments[0].equals("sections", ignoreCase = true)) {
            return SectionLink(segments[1])
        }
        if (segments.size >= 1 && segments[0].equals("current_user", ignoreCase = true)) {
            return CurrentUserLink()
        }
        // Under the u prefix, internal_recognitions as third segment plus a fourth segment yields
        // a recognition. For example, /u/abc/internal_recognitions/42 gives RecognitionLink(42),
        // while /u/abc gives UserUrlRoute(abc).
        if (segments.size >= 2 && segments[0].equals("u", ignoreCase = true)) {
            if (segments.size >= 4 && segments[2].equals("internal_recognitions", ignoreCase = true)) {
                return RecognitionLink(segments[3])
            }
            return UserUrlRoute(segments[1])
        }
        if (segments.size >= 2 && segments[0].equals("main_companies", ignoreCase = true)) {
            return parseMainCompanyLink(segments[1])
        }
        if (segments.size >= 1 && segments[0].equals("current_user_pro_ranking", ignoreCase = true)) {
            return ProRankingLink()
        }
        if (segments.size >= 1 && segments[0].equals("chat_history", ignoreCase = true)) {
            return ChatHistoryRoute()
        }
        if (segments.size >= 1 && segments[0].equals("rated", ignoreCase = true)) {
            // profile_id comes from the query string and is passed on as is, so it is null when
            // the query lacks it.
            val profileId = uri.getQueryParameter("profile_id")
            return ProfileUrlRoute(profileId)
        }
        // Only the exact pair push_surveys/availables matches; any other second segment under
        // push_surveys falls through to the exception.
        if (segments.size >= 2 && segments[0].equals("push_surveys", ignoreCase = true) && segments[1].equals("availables", ignoreCase = true)) {
            return AvailablePushSurveysRoute()
        }
        throw UnknownDeepLinkException("unknown deep link url: $uri")
    }

    @Throws(UnknownDeepLinkException::class)
    private fun parseCompanyLink(companyIdsString: String): DeepLinkTarget {
        // The first dash-separated piece is taken as the id. For example, 12-acme-ltd gives
        // CompanyIdLink(12), and a segment without a dash is used whole.
        val companyIds = companyIdsString.split("-")
        if (companyIds.isEmpty()) {
            throw UnknownDeepLinkException("can't find company id in segment: $companyIdsString")
        }
        return CompanyIdLink(companyIds.first())
    }

    @Throws(UnknownDeepLinkException::class)
    private fun parseMainCompanyLink(mainCompanyIdsString: String): DeepLinkTarget {
        // Same rule as parseCompanyLink: 7-north-branch yields MainCompanyDetailRoute(7).
        val mainCompanyIds = mainCompanyIdsString.split("-")
        if (mainCompanyIds.isEmpty()) {
            throw UnknownDeepLinkException("can't find main company id in segment: $mainCompanyIdsString")
        }
        return MainCompanyDetailRoute(mainCompanyIds.first())
    }
}
