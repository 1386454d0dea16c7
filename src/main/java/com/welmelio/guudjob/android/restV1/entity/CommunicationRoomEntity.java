/*
 * Serializable Gson model of a room, holding its id and title as read from the "id" and "title"
 * keys.
 */
package com.welmelio.guudjob.android.restV1.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommunicationRoomEntity implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
