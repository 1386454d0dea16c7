/*
 * Converts a paginated recognitions response into recognition objects plus page markers. Each item
 * is mapped by RecognitionObjectMapper, whose failure on an item propagates out.
 */
package app.mapper

import com.welmelio.guudjob.android.models.Pagination
import com.welmelio.guudjob.android.models.RecognitionObjectsPaginated
import com.welmelio.guudjob.data.network.response.GetInternalRecognitionsNetworkResponse

class RecognitionObjectsPaginatedMapper {

    fun toRecognitionObjectsPaginated(response: GetInternalRecognitionsNetworkResponse): RecognitionObjectsPaginated {
        return RecognitionObjectsPaginated(
            ArrayList(response.recognitionItems?.map(RecognitionObjectMapper::toRecognitionObject) ?: throw Exception("missing recognitions list")),
            response.pagination.let { pagination ->
                pagination ?: throw Exception("missing trainings list")
                // Only reached when pagination exists; its previous and next page values become
                // the domain Pagination.
                Pagination(pagination.prevPage, pagination.nextPage)
            }
        )
    }
}
