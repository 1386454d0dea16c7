/*
 * Flattens a rooms response into one list of Room models, with each entity converted by mapRoom.
 */
package app.mapper

import com.welmelio.guudjob.android.models.Room
import com.welmelio.guudjob.android.restV1.entity.RoomEntity
import com.welmelio.guudjob.data.network.response.GetRoomsNetworkResponse

class RoomsMapper {

    companion object {

        fun mapRooms(response: GetRoomsNetworkResponse): List<Room> {

            // The feed room, when present, is added before the available rooms, so it comes first.
            // With neither node present, the result is an empty list rather than an error.
            return mutableListOf<Room>().apply {

                response.feedRoom
                        ?.let { feedRoom ->

                            add(mapRoom(feedRoom))

                        }

                addAll(
                        response.availableRooms
                                ?.map { mapRoom(it) }
                                ?: emptyList()
                )

            }

        }



        /**
         * Converts one RoomEntity. id, name and roomType throw RuntimeException when null, and
         * only the large icon URL is kept.
         */
        fun mapRoom(room: RoomEntity): Room {

            return Room(

                    id = room.id ?: throw RuntimeException("missing id"),

                    name = room.name ?: throw RuntimeException("missing name"),

                    roomType = room.roomType ?: throw RuntimeException("missing roomType"),

                    icon = room.icon?.urlBig

            )


        }



    }

}
