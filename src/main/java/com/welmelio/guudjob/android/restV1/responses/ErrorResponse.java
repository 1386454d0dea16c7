/*
 * Gson model of an error body: integer codes from guudjob_errors and an ErrorUserInfoResponse from
 * user_info, each null if its key is absent.
 */
package com.welmelio.guudjob.android.restV1.responses;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @SerializedName("guudjob_errors")
    private List<Integer> errors;
    @SerializedName("user_info")
    private ErrorUserInfoResponse userInfo;

    public List<Integer> getErrors() {
        return errors;
    }

    public ErrorUserInfoResponse getUserInfo() {
        return userInfo;
    }
}
