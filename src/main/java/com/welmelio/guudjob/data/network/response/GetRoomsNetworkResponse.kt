/*
 * Holds a feed room and a list of available rooms, and each may be null.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.restV1.entity.RoomEntity

data class GetRoomsNetworkResponse(
    val feedRoom: RoomEntity?,
    val availableRooms: ArrayList<RoomEntity>?
)
