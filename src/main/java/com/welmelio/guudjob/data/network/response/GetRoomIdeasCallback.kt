/*
 * Hands the result of loading a room together with its ideas back to the requesting code.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.models.Room

/**
 * onSuccess receives the room with its page of ideas, or null when the room does not exist; onError carries no reason.
 */
interface GetRoomIdeasCallback {
    fun onSuccess(room: Room?)
    fun onError()
}
