/*
 * Gson model exposing the integer action field of a JSON reply; null if absent.
 */
package com.welmelio.guudjob.android.restV1.responses;

import com.google.gson.annotations.SerializedName;

public class CheckOsVersionResponse {

  @SerializedName("action")
  private Integer action;

  public Integer getAction() {
    return action;
  }
}
