package com.diystoreiq.app.network.models.userProfile

/** The signed-in user's profile. */
data class UserProfileData(
    val id: Long? = null,
    val first_name: String? = null,
    val last_name: String? = null,
    val email: String? = null,
    val ams_wishlist: ArrayList<String>? = null,
    val ams_bookmarks: ArrayList<Long>? = null,
)
