/*
 * Tag carried by CompanySearchResult; only these two values exist.
 */
package com.welmelio.guudjob.android.models

/**
 * A search result is either a registered company or a place not yet registered.
 */
enum class CompanyItemType {
    COMPANY,
    PLACE
}
