/*
 * Loads a user's ranking as a PeldaNex through a Request subclass. createRequest builds a
 * RankingRequest, and execute asks RestServices for the data, passing the request itself as the
 * listener. onSuccess validates and maps the response, merges in the current user's entry and
 * passes the result to the inherited callback. Any exception raised during validation, mapping,
 * merging or in the callback itself is routed to onUnknownFailure. RestServices is a constructor
 * parameter that defaults to the shared instance, so another one can be supplied.
 */
package app.network

import com.welmelio.guudjob.android.models.PeldaNex
import com.welmelio.guudjob.android.models.PeldaNexConfiguration
import com.welmelio.guudjob.android.models.RankingItem
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.interfaces.IRatedRankingInterface
import com.welmelio.guudjob.android.restV1.mapper.RatedRankingItemMapper
import com.welmelio.guudjob.android.restV1.mapper.RatedRankingMetaMapper
import com.welmelio.guudjob.android.restV1.responses.RatedRankingResponse
import app.request.Request
import app.ranking.RankingMerger

class RankingLoader(private val services : RestServices = RestServices.getInstance())
{
    fun createRequest(userId : String, limited : Boolean) : Request<PeldaNex>
    {
        return RankingRequest(userId, limited, services)
    }

    private class RankingRequest(private val userId : String, private val limited : Boolean, private val services : RestServices) : Request<PeldaNex>(), IRatedRankingInterface
    {
        // Each mapper and the merger is held as a Lazy behind a delegated property below, so it is
        // built only when a successful response first needs it.
        private val itemMapperLazy = lazy {
            RatedRankingItemMapper()
        }

        private val metaMapperLayz = lazy {
            RatedRankingMetaMapper()
        }

        private val mergerLazy = lazy {
            RankingMerger()
        }

        private val merger by mergerLazy
        private val itemMapper by itemMapperLazy
        private val metaMapper by metaMapperLayz

        override fun execute()
        {
            // The request registers itself as the IRatedRankingInterface listener, so the server's
            // answer comes back to onSuccess or the failure handlers of this same object.
            services.getPeldaNex(userId, limited, this)
        }

        override fun onSuccess(response : RatedRankingResponse)
        {
            try
            {
                buildRanking(response)
            }
            catch (exception : Exception)
            {
                onUnknownFailure(exception)
            }
        }

        // Each required part is checked in order, and a missing part throws with a message naming
        // it, which onSuccess turns into an unknown failure. These checks also let the code below
        // use the fields as non-null.
        private fun buildRanking(result : RatedRankingResponse)
        {
            if (result.ranking == null)
            {
                throw Exception("missing ranking")
            }

            if (result.meta == null)
            {
                throw Exception("missing meta")
            }

            if (result.meta.currentProfile == null)
            {
                throw Exception("missing current profile")
            }

            if (result.meta.currentPosition == null)
            {
                throw Exception("missing current position")
            }

            // The current profile is mapped together with its position from meta, separately from
            // the ranking list.
            val currentProfile : RankingItem = itemMapper.transform(result.meta.currentProfile, result.meta.currentPosition)
            val mappedRanking = itemMapper.transform(result.ranking)
            // Combines the mapped ranking with the current user's own entry
            val mergedRanking : List<RankingItem> = merger.merge(mappedRanking, currentProfile)
            val mappedMeta : PeldaNexConfiguration = metaMapper.transform(result.meta)

            callback.invoke(PeldaNex(mergedRanking, mappedMeta))
        }
    }
}
