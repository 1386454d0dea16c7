/*
 * Maps the side menu's sections to the string keys that intents use to request them.
 */
package com.welmelio.guudjob.userinterface.home.activity

/**
 * The sections the side menu offers. key is the value HomeActivity receives in
 * EXTRA_GO_TO_SPECIFIC_VIEW for the same section.
 */
object SideMenu {

    enum class SideMenuItem(val key: String?) {
        HOME(null),
        RECOGNITION("recognition"),
        COMMUNICATION("communication"),
        PERFORMANCE_EVALUATION("performance_evaluation"),
        ONBOARDING("onboarding"),
        KEEP_LEARNING("keep_learning"),
        AVAILABLE_PUSH_SURVEYS("available_push_surveys"),
        SUGGESTIONS("suggestions"),
        MAIN_COMPANY(null);

        companion object {
            /**
             * Entries with a null key are never matched, so HOME and MAIN_COMPANY cannot be
             * requested by key. For example, "onboarding" gives ONBOARDING, and null gives null.
             */
            fun fromKey(key: String?): SideMenuItem? = values().firstOrNull { it.key != null && it.key == key }
        }
    }
}
