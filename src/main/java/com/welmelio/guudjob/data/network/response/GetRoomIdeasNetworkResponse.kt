/*
 * Pairs a nested ideas response with a room entity, and both may be null.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.restV1.entity.RoomEntity

data class GetRoomIdeasNetworkResponse(
    val results: GetIdeasNetworkResponse?,
    val room: RoomEntity?
)
