/*
 * Java callback for the rooms request, with a separate path so callers can react to missing access
 * differently.
 */
package com.welmelio.guudjob.data.network.response;

import com.welmelio.guudjob.android.models.Room;

import java.util.List;

/**
 * onSuccess receives the rooms; a 403 is told apart through onForbidden, any other failure goes to
 * onError.
 */
public interface GetRoomsCallback {
    void onSuccess(List<Room> rooms);
    void onForbidden();
    void onError();
}
