package com.welmelio.guudjob.data.twitter

import ud.c_2

/**
 * Annotated names must match the API's JSON keys; renaming the fields alone keeps the mapping.
 */
data class TwitterUserEntity(
    @c_2("id_str")
    val idStr: String?,
    @c_2("name")
    val name: String?,
    @c_2("profile_image_url_https")
    val profileImageUrlHttps: String?,
    @c_2("screen_name")
    val screenName: String?
)
