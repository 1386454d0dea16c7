/*
 * Maps a room-ideas response into a Room whose ideasPaginated field comes from
 * IdeasPaginatedMapper applied to the results node.
 */
package app.mapper

import com.welmelio.guudjob.android.models.Room
import com.welmelio.guudjob.data.network.response.GetRoomIdeasNetworkResponse

class RoomIdeasMapper {

    fun mapRoomIdeas(response: GetRoomIdeasNetworkResponse): Room {

        // Room id, name and type are required and throw in that order. Only the large icon URL is
        // kept, and publishingAllowed defaults to false. The ideas list throws both when results
        // is absent and when the mapper returns null.
        return Room(

                id = response.room?.id ?: throw Exception("missing id"),

                name = response.room?.name ?: throw Exception("missing name"),

                roomType = response.room?.roomType ?: throw Exception("missing room type"),

                icon = response.room?.icon?.urlBig,

                publishingAllowed = response.room?.publishingAllowed ?: false,

                ideasPaginated = IdeasPaginatedMapper().toIdeasPaginated(

                        response = response.results ?: throw Exception("missing ideas list")

                )
                        ?: throw Exception("missing ideas list")

        )

    }

}
