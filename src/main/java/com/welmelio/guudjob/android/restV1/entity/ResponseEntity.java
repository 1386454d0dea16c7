/*
 * Gson model of a response to a rating: a message, an owner and a creation time, with "created_at"
 * kept as the raw string in time.
 */
package com.welmelio.guudjob.android.restV1.entity;

import com.google.gson.annotations.SerializedName;

public class ResponseEntity {
    @SerializedName("message")
    private String message;

    @SerializedName("owner")
    private ResponseOwnerEntity owner;

    @SerializedName("created_at")
    private String time;

    public String getMessage() {
        return message;
    }

    public ResponseOwnerEntity getOwner() {
        return owner;
    }

    public String getTime() { return time; }
}
