package app.login

/**
 * Target app types, each with its string value.
 */
enum class LoginTargetApp(private val targetApp: String) {
  FACEBOOK("facebook"),
  INSTAGRAM("instagram");

  override fun toString(): String {
    return targetApp
  }

  companion object {
    /** Returns the target app whose value matches, or [FACEBOOK] if none does. */
    @JvmStatic
    fun fromValue(stringValue: String?): LoginTargetApp {
      // Matches the string value, not the enum name; null or unknown values fall back to FACEBOOK.
      for (targetApp in values()) {
        if (targetApp.toString() == stringValue) {
          return targetApp
        }
      }
      return FACEBOOK
    }
  }
}
