/*
 * Gson model of a user's levels list and total points. totalPoints is a primitive double, so a
 * missing total_points key reads as 0.0, while a missing levels key gives null.
 */
package com.welmelio.guudjob.android.restV1.responses;

import com.welmelio.guudjob.android.restV1.entity.UserLevelEntity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserPointsAndLevelsResponse {

  @SerializedName("levels")
  private List<UserLevelEntity> levels;
  @SerializedName("total_points")
  private double totalPoints;

  public List<UserLevelEntity> getLevels() {
    return levels;
  }

  public double getTotalPoints() {
    return totalPoints;
  }
}
