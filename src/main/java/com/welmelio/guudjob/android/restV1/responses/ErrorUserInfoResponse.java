/*
 * Gson model of the user data in an error body; Gson sets the private fields by reflection from
 * the snake_case keys, and only getters expose them. A key missing from the JSON leaves its getter
 * returning null.
 */
package com.welmelio.guudjob.android.restV1.responses;

import com.google.gson.annotations.SerializedName;

/**
 * The "user_info" node of an error body, sent when the user still has to confirm the mail.
 */
public class ErrorUserInfoResponse {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("email")
    private String email;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
